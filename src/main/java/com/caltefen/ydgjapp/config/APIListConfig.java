/*
 * Builds the full server URLs the app calls, one public method per endpoint. Almost every method
 * asks ConfigUtils.getPropertiesURL for a base URL under a key, passing the caller's Context, and
 * appends a fixed path. A few append a caller-supplied id, and two return a literal address that
 * ignores configuration. Callers reach the methods through the shared instance from getCurrent,
 * which creates it on first use. Instances hold no fields, so each result depends only on the
 * arguments and on what getPropertiesURL returns for that key.
 */
package com.caltefen.ydgjapp.config;

import android.content.Context;

import com.caltefen.ydgjapp.utils.ConfigUtils;

/**
 * 获取API地址类
 */

public class APIListConfig {

    /**
     * Shared instance behind getCurrent. It is null until getCurrent or getInitCurrentConfig first
     * runs, and every later getInitCurrentConfig call replaces it.
     */
    private static APIListConfig current;

    /**
     * Synchronized on the class, so if two threads both see null on first use, only one instance
     * results: the second thread waits, then finds current already set and returns it. Later calls
     * just return the stored reference.
     */
    public static synchronized APIListConfig getCurrent() {
        if (current == null)
            current = getInitCurrentConfig();
        return current;
    }

    /**
     * Always builds a fresh instance and stores it in current, replacing any earlier one. It does
     * not check current first and is not synchronized. Because instances carry no state, a caller
     * still holding an older instance gets exactly the same URLs from it.
     */
    public static APIListConfig getInitCurrentConfig() {
        current = new APIListConfig();
        return current;
    }

    //商户登陆
    public String shopLogin(Context context) {
        // getPropertiesURL is called afresh on every invocation and nothing is cached in this
        // class, so the base is whatever that call returns at that moment. The parts are joined by
        // plain concatenation: for a base B the result is B + "/shop/shopLogin", and a base that
        // ends in a slash gives a doubled slash.
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/shopLogin";
    }
    //添加商店信息

    public String MS19(Context context) {
        // This adds a shop detail. MS20 and modifyShopData both point at updateShopDetail instead,
        // under the same shopManage module.
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/addShopDetail";
    }

    //更新商店信息

    public String MS20(Context context) {
        // Returns exactly the same string as modifyShopData, so editing the path in one method
        // leaves the other unchanged.
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/updateShopDetail";
    }

    //获取全部省份
    public String S12(Context context) {
        // The four region lookups S12, S10, S9 and S24 all sit under /home and use the "address"
        // base.
        return ConfigUtils.getPropertiesURL(context, "address") + "/home/getAllProvinces";
    }

    //获取城市
    public String S10(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/home/getCitis";
    }

    //获取区县

    public String S9(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/home/getDistricts";
    }

    //获取乡镇

    public String S24(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/home/getTowns";

    }

    //栏目信息
    public String A2(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/column/getColumnInfo";
    }

    /**
     * 注册界面验证码
     *
     * @param context
     * @return
     */
    public String veriCode(Context context) {
        // Fetching and checking a code are separate routes under /common: this one fetches and
        // verificationCode checks. CU4 and checkSmsPayVeriCode use other paths for payment codes.
        return ConfigUtils.getPropertiesURL(context, "address") + "/common/getVeriCode";
    }

    /**
     * 校验验证码
     *
     * @param context
     * @return
     */

    public String verificationCode(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/common/checkVeriCode";
    }


    /**
     * 登录注册界面重新设置密码
     *
     * @param context
     * @return
     */

    public String resetPassword(Context context) {
        // Same path as modifyLoginPwd, /user/modifyPwd, so both methods build an identical string.
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/modifyPwd";
    }

    /**
     * 注册
     *
     * @param context
     * @return
     */

    public String register(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/register";
    }


    /**
     * 商铺账户余额
     *
     * @param context
     * @return
     */

    public String amount(Context context) {
        // Three balance routes exist: this one at /shop/getShopAccountMoney, newAccount at
        // /shopManage/queryShopAccount and PCS16 at /session/shop/queryShopAccount. Each method
        // builds only its own route, and none falls back to another.
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/getShopAccountMoney";
    }

    /**
     * 银行卡列表
     *
     * @param context
     * @return
     */

    public String userBank(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/getUserBankCards";
    }

    /**
     * 上传文件
     *
     * @param context
     * @return
     */

    public String MC1(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/commonUploadFile";
    }

    /**
     * 设置交易(支付)密码
     *
     * @param context
     * @return
     */

    public String setPayPwd(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/setPayPwd";
    }

    /**
     * 提现验证密码
     */
    public String validatePayPwd(Context context) {
        // Checking the pay password goes to /pay/authPayPassword. Setting and changing it
        // (setPayPwd, modifyPayPwd) go to routes under /user.
        return ConfigUtils.getPropertiesURL(context, "address") + "/pay/authPayPassword";
    }

    /**
     * 提现
     *
     * @param context
     * @return
     */

    public String deposit(Context context) {
        // The method is named deposit, but the route it builds is /serverCommunicate/withdraw. Go
        // by the path when matching it to a server call.
        return ConfigUtils.getPropertiesURL(context, "address") + "/serverCommunicate/withdraw";
    }

    /**
     * 绑定银行卡
     *
     * @param context
     * @return
     */

    public String bindBankCard(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/bindBankCard";
    }

    /**
     * 商店信息
     *
     * @param context
     * @return
     */
    public String shopDetail(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/getShopDetails";
    }

    /**
     * 商铺管理员信息
     *
     * @param context
     * @return
     */

    public String MS24(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/getUser";
    }


    /**
     * 商铺结算
     *
     * @param context
     * @return
     */

    public String PS11(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/shopBackSettle";
    }

    /**
     * 保存注册Id
     *
     * @param context
     * @return
     */

    public String addRegId(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/addRegId";
    }

    /**
     * 修改商铺信息
     *
     * @param context
     * @return
     */

    public String modifyShopData(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/updateShopDetail";
    }


    /**
     * 提现列表
     *
     * @param context
     * @return
     */

    public String withdrawList(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/getWithdrawList";
    }

    /**
     * 判断用户是否已设置支付密码
     */
    public String payPwdStatus(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/getPayPwdStatus";
    }
    /**
     * 店员列表
     */
    public String getShopCashiers(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/getShopCashiers";
    }
    /**
     * 新增、编辑店员
     */

    public String optShopCashier(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/optShopCashier";
    }
    /**
     * 删除店员
     */
    public String delShopCashier(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/delShopCashier";
    }

    /**
     * 版本更新
     *
     * @param context
     * @return
     */
    public String checkVersion(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/commonconf/checkVersion";
    }

    /**
     * 订单详情
     *
     * @param context
     * @return
     */
    public String orderDetail(Context context) {
        // Three order-detail routes exist, and they differ: this one at /order/getIdgjOrderDetail,
        // getShopOrderDetail at /order/getShopOrderDetail, and PCO5 at
        // /session/order/getOrderDetail4CR. They are not interchangeable strings.
        return ConfigUtils.getPropertiesURL(context, "address") + "/order/getIdgjOrderDetail";
    }

    /**
     * 获取商家订单详情
     */
    public String getShopOrderDetail(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/order/getShopOrderDetail";
    }

    /**
     * CheckSmsPayVeriCode
     *
     * @param context
     * @return
     */

    public String checkSmsPayVeriCode(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/checkSmsPayVeriCode";
    }


    //全部订单列表
    public String CO12(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/order/getAllOrderList";
    }


    /**
     * 销售统计
     */
    public String getDayOrderStat(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/getDayOrderStat";
    }

    /**
     * 推荐二维码地址,后接推荐用户
     */
    public String recommendQRCode() {
        // Takes no Context and ignores configuration: the host is a literal in the code, so it
        // does not follow the "address" setting. The string ends with "referUser=", so the caller
        // appends the referring user's value and must encode it if it may contain reserved
        // characters.
        return "http://www.shop-app.example/pcreg.php?referUser=";
    }

    /**
     * 账单详情
     *
     * @param context
     * @return
     */

    public String billDetail(Context context) {


        // Bill detail and PCS19 bill statistics are sibling routes under /session/shop.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/getBillDetail";
    }

    /**
     * 商铺余额查询
     *
     * @param context
     * @return
     */
    public String newAccount(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/queryShopAccount";
    }


    /**
     * 修改交易(支付)密码
     *
     * @param context
     * @return
     */

    public String modifyPayPwd(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/modifyPayPwd";
    }

    /**
     * 解绑银行卡
     *
     * @return
     */
    public String unBindBankCard(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/unbindBankCard";
    }

    /**
     * 建行支付
     *
     * @return
     */
    public String ccb3rd(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/serverCommunicate/ccb3rd";
    }

    /**
     * 交纳保证金
     *
     * @param context
     * @return
     */
    public String fillBail(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/service/shop/fillBail";
    }

    /**
     * 充值记录查询
     *
     * @param context
     * @return
     */
    public String rechangeRecord(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/getShopRechargeList";
    }


    /**
     * 广告管理
     *
     * @param context
     * @return
     */
    public String spashPic(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/ad/getAD";
    }
    /**
     * 心跳请求
     */
    public String PC1(Context context) {
        // Heartbeat route under /session/common. This method only builds the address; how often it
        // is requested is left to its callers.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/heartbeat";
    }
    /**
     * 获取商品分类
     */
    public String PCG6(Context context) {
        // PCG6 and newGoodsCategory return the identical string /session/goods/getGoodsCategory,
        // so changing one leaves the other on the old route.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/getGoodsCategory";
    }
    /**
     * 获取商品列表
     */
    public String goodsList(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/goods/getShopGoods";
    }
    /**
     * 商品分类列表
     *
     */
    public String newGoodsCategory(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/getGoodsCategory";
    }

    /**
     * 比对价格
     *
     */

    //请求参数   条形码
    public String goodsPriceEqualsV2(Context context) {
        // The price lookup is answered on the "address" host (config.properties). The
        // jsoncallback value is already percent-encoded ("%3F" is "?"). The
        // string ends with "code=", so the caller must append the barcode, and must encode it if
        // it can hold reserved characters.
        return ConfigUtils.getPropertiesURL(context, "address") + "/index_json.ashx?jsoncallback=%3F&methodName=getcode&code=";
    }

    /**
     * 添加商品分类
     *
     */
    public String addGoodsCategory(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/addGoodsCategory";
    }

    /**
     * 删除商品分类
     *
     */
    public String deleteGoodsCategory(Context context) {
        // Despite the delete name, the route is the general operateGoodsCategory. Whatever marks
        // the request as a delete is not carried in this URL.
        return ConfigUtils.getPropertiesURL(context, "address") + "/shopManage/operateGoodsCategory";
    }
    /**
     * 更新商品
     */
    public String updateGoods(Context context) {
        // updateGoods uses /service/goods/updateGoods, while PCG21 uses
        // /session/goods/updateGoodsInfo. These are two distinct routes.
        return ConfigUtils.getPropertiesURL(context, "address") + "/service/goods/updateGoods";
    }



    /**
     * 更新商品信息
     *
     * @return
     */
    public String PCG21(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/updateGoodsInfo";
    }


    /**
     * 订单同步
     */
    public String PCO1(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/order/syncOrderList";
    }

    /**
     * 在线支付
     */
    public String PCO3(Context context) {
        // Payment routes are split: onlinePay here, multiplePay in PCO15 and payBy3rd in PCP19.
        // The first two sit under /session/order and the last under /service/pay.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/order/onlinePay";
    }


    /**
     * 账单统计
     *
     */
    public String PCS19(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/getBillStat";
    }

    /**
     * 推荐排行榜
     */
    public String PCS22(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/getReferUserStat";
    }

    /**
     * 商户余额查询
     */

    public String PCS16(Context context) {
        // The path ends in the same queryShopAccount name as newAccount, but with the
        // /session/shop prefix instead of /shopManage. The two methods therefore build different
        // strings.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/shop/queryShopAccount";
    }

    /*
     *   获取商品详情
     */
    public String G1(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/goods/getGoodsDetail";

    }

    /**
     * 第三方支付
     */
    public String PCP19(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/service/pay/payBy3rd";
    }

    /*
     *获取订单详情
     */
    public String PCO5(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/order/getOrderDetail4CR";
    }

    /**
     * 获取支付平台支付结果
     */

    public String PCP5(Context context) {
        // The payment-result route is under /session/pay, separate from the /service/pay route
        // that PCP19 builds for third-party payment.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/pay/getPayResult";
    }


    /*
	 * 查询用户支付卡信息
	 * */
    public String PCP50(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/pay/getBankCardInfo";
    }

    /**
     * 商铺推荐用户列表
     */
    public String MS28(Context context) {
       return  ConfigUtils.getPropertiesURL(context, "address") + "/shop/getShopRefMembers";
    }

    /**
     * 商品分享地址
     */
    public String shareUrl(Context context, long shopId, int goodsId) {
        // Uses its own configuration key, goodsshareaddress, rather than address, so this base can
        // differ from the API base. goodsId becomes decimal text through string concatenation:
        // goodsId 42 gives base + "/shopDetails.php?id=42".
        return ConfigUtils.getPropertiesURL(context, "goodsshareaddress") + "/shopDetails.php?id=" + goodsId; };

    //检查商户余额是否足够
    public String isBalanceOk(Context context) {
        // Like feedBack and CU4, this route sits directly under /session with no module segment.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/isBalanceOk";
    }

    /**
     * 银行卡鉴权
     *
     */
    public String MS30(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/verifyCardNo";
    }

    /**
     * 用户信息详情
     */
    public String MS31(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/getUserInfo";
    }

    /**
     * 商铺销售统计
     */
    public String MS29(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/shop/getShopSalestatistics";
    }
    /**
     * 获取动态配置
     */
    public String getDynamicConfig(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/getDynamicConfig";
    }
    /**
     * 更新活动
     */
    public String updateActivity(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/updateActivity";
    }

    /**
     * 更新商铺会员
     *
     */
    public String PSM4(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/shopMember/updateShopMember";
    }
    /**
     * 商铺会员列表
     *
     */
    public String PSM2(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/shopMember/queryShopMemberList";
    }

    /**
     * 商铺会员详情
     *
     */
    public String PSM3(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/shopMember/getShopMemberDetail";
    }


    /**
     * 导入商铺会员
     */
    public String PSM1(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/shopMember/importShopMember";
    }
    /**
     * 创建海报
     */
    public String createPoster(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/poster/createPoster";
    }
    /**
     * 海报列表
     */
    public String getPosterList(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") +"/session/poster/getPosterList";
    }
    /**
     * 活动详情
     */
    public String getActivityDetail(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/getActivityDetail";
    }


    /**
     * 获取活动列表
     */
    public String PBA3(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/getActivityList";
    }
    /**
     * 操作活动
     */
    public String PBA5(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/operateActivity";
    }

    /**
     * 消息列表
     */
    public String PC14(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/getMessageList";
    }

    /**
     * 意见反馈提交
     */
    public String PC13(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/operateFeedback";
    }

    /**
     *  活动店铺列表
     */
    public String getActivityShopList(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/getActivityShopList";
    }
    /**
     * 搜索会员
     * @param context
     * @return
     */
    public String searchMember(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/user/searchMember";
    }


    /**
     * 活动操作
     */

    public String opreateActivity(Context context) {
        // opreateActivity and PBA5 both return /session/busAreaActivity/operateActivity, so they
        // build identical strings.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/busAreaActivity/operateActivity";
    }
    /**
     * 多次支付
     *
     */
    public String PCO15(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/order/multiplePay";
    }

    /**
     * 分享了QQ之后  点击    跳转到加入拼团
     */
    public String shareByQQ(int businessAreaActivityId) {
        // The host here is a literal and does not come from configuration, unlike newShareHD. The
        // int id is appended in decimal: id 7 gives the literal address +
        // "?businessAreaActivityId=7".
        return "http://wechat-test.shop-app.example/Business/Index/index?businessAreaActivityId=" + businessAreaActivityId ;

    }


    /**
     * H5对应的页面
     */
    public String newShareHD(Context context,int businessAreaActivityId) {
        // The base under "shareaddress" is used as a whole page address with no path added.
        // Because the query starts with "?", a configured value that already carries a query
        // string would give two question marks. Id 7 gives base + "?businessAreaActivityId=7".
        return ConfigUtils.getPropertiesURL(context, "shareaddress") + "?businessAreaActivityId=" + businessAreaActivityId;
    }


    /**
     * 根据商品编码查询商品信息
     */
    public String CC5(Context context) {
        // Barcode lookup under /session/common on the "address" base. Unlike goodsPriceEqualsV2,
        // this URL ends at the route with nothing left for the caller to append.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/queryGoodsByBarcode";
    }

    /**
     * 获取支付验证码
     */
    public String CU4(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/getPayVeriCode";
    }

    /**
     *  操作商品库存
     */
    public String PCS1(Context context) {
        // PCS1 and PCS2 are the two stock routes, both under /session/storage: one operates on
        // shop storage, the other fetches its detail.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/storage/operateShopStorage";
    }

    /**
     *  商品库存详情
     */
    public String PCS2(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/storage/getShopStorageDetail";
    }
    /**
     *  获取单位列表(商铺)
     */
    public String MS34(Context context) {
        // The unit list, update and delete routes (MS34, MS32, MS33) all live under
        // /session/goods, whatever their MS names suggest.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/getGoodsUnitList";
    }

    /**
     * 更新单位
     */
    public String MS32(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/updateGoodsUnit";
    }


    /**
     * 删除单位
     */
    public String MS33(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/delGoodsUnit";
    }
    /**
     * 检查是否存在同名商品
     */
    public String isExistSameName(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/goods/isExistSameName";
    }
    /**
     *  单个商品销售统计
     */
    public String getGoodsSalestatistics(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/goods/getGoodsSalestatistics";
    }

    /**
     * 修改密码
     */
    public String modifyLoginPwd(Context context) {
        // Gives the identical result to resetPassword, since both name /user/modifyPwd.
        return ConfigUtils.getPropertiesURL(context, "address") + "/user/modifyPwd";
    }



    /**
     * 配置信息
     */
    public String getConfigs(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/getConfigs";
    }

    /**
     * 更新商户配置信息
     * @return
     */
    public String updateShopConfigs(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/common/updateShopConfigs";
    }

    /**
     * 意见反馈
     * @param context
     * @return
     */
    public String feedBack(Context context) {
        // feedBack and PC13 point to different routes: /session/feedBack here,
        // /session/common/operateFeedback there.
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/feedBack";
    }
    /**
     * 等级特权权益列表
     */
    public String PCL8(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/level/getPrerogativeList";
    }
    /**
     * 积分明细
     */
    public String PCL10(Context context) {
        return ConfigUtils.getPropertiesURL(context, "address") + "/session/level/getPointDetail";
    }
/**
 * 会员等级列表
 */
public String PCL7(Context context) {
    // The level routes PCL7, PCL8, PCL10 and getPointRuleList all share the /session/level prefix
    // and the "address" base.
    return ConfigUtils.getPropertiesURL(context, "address") + "/session/level/getLevelList";
}
    /**
     * 积分规则列表
     */
public String getPointRuleList(Context context) {
    return ConfigUtils.getPropertiesURL(context, "address") + "/session/level/getPointRuleList";
}

}
