/*
 * Collects the first page of a shop's onboarding data and stores it as a ShopBean through ShopDao.
 * That data is the shop name, keeper, telephone, member discount, region and address, and trade
 * category. onCreate binds the views, wires the listeners, then reads the intent: an auditStatus
 * of 2 fills the form from the shop-detail request, while any other value loads the draft saved
 * for the user or starts a new bean. Address and trade come back from ShopAddressActivity and
 * TradeActivity through onActivityResult into the id and text fields. fillBean copies the form
 * into the bean and saveBean writes it; both run when Next passes checkText and again in
 * onDestroy, so a half-filled form is kept when the page closes.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.ShopDetailRsp;

import java.util.Date;

/**
 * 商家入驻(第一页)
 */
public class BusinessEnterActivity extends BaseKitKatActivity implements View.OnClickListener {
    /**
     * Region ids stay 0 until an address is picked or a saved bean supplies them; checkText treats
     * any id not above 0 as an unchosen address.
     */
    private int provinceId = 0;       //省份ID
    private int cityId = 0;           //城市ID
    private int districtId = 0;       //城区ID
    private int townId = 0;           //乡镇ID
    /**
     * Trade ids are set from the TradeActivity result or a saved bean, and fillBean copies them
     * into the bean.
     */
    private String columnId = "";         //栏目ID
    private String subColumnId = "";      //子栏目ID

    private EditText et_shopName;     //店铺名称
    private EditText et_masterName;   //掌柜名称
    private EditText et_vipDiscount;  //会员折扣
    private EditText et_telephone;    //联系电话
    private RelativeLayout rl_address;//店铺地址
    private RelativeLayout rl_trade;  //经营行业
    private TextView tv_address;      //显示地址
    private TextView tv_trade;        //显示行业
    private TextView tv_next;         //下一步
    private ShopBean shopBean;        //填入信息
    private TextView tv_enter_protocal;     //店铺入驻协议
    /**
     * Request codes that onActivityResult uses to tell the address result from the trade result.
     */
    private final int requestCode_address = 1;
    private final int requestCode_trade = 2;
    /**
     * Area and detail are kept as two strings because the address screen sends them back as two
     * extras; checkText refreshes the other text fields each time it runs.
     */
    private String text_shopName = "", text_masterName = "", text_vipDiscount = "", text_area = "", text_detailAddress = "", text_trade = "",text_telephone = "";
    /**
     * Column names handed with the bean to the DAO's update-by-user call in saveBean; each name
     * has a matching setter call in fillBean, so a newly saved field needs a change in both
     * places.
     */
    private String[] specialColumes = new String[]{"shopName","shopkeeper","discount","telephone","shopAddress","area","detailAddress","provinceId","cityId","districtId","townId","shopTrade","columnId","subColumnId","date"};
    /**
     * Step number written through ShopDao.updateEnterSetup each time this page loads its data.
     */
    private final int ENTERSETUP = 3;  //商家入驻步骤
    /**
     * Read from the intent, it defaults to Integer.MAX_VALUE when absent and is forwarded
     * unchanged to UpdateCertificate.
     */
    private int auditStatus;//审核状态
    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.business_center_main);
        // findView must run before initView and getIntents, since both use the view fields it
        // assigns.
        findView();
        initView();
        getIntents();
    }

    /**
     * 获取传入的参数(shopId,userId,auditStatus)
     */
    private void getIntents() {
        ShopDao shopDao = new ShopDao(BusinessEnterActivity.this);
        long userId = getIntent().getLongExtra("userId", 0);
        long shopId = getIntent().getLongExtra("shopId", 0);
        //审核状态
        auditStatus=getIntent().getIntExtra("auditStatus", Integer.MAX_VALUE);
        // Status 2 loads the form from the server, and shopBean stays null until that response
        // arrives, so fillBean does nothing if the page closes first.
        if(auditStatus == 2){
                getShopDetail(shopId,userId);
        }else{
            // Any other status reuses the draft stored for this user, if there is one; the user id
            // is the only lookup key.
            shopBean = shopDao.queryUnique("userId=?", new String[]{"" + userId});
            if (shopBean == null) {
                shopBean = new ShopBean();
                shopBean.setUserId(userId);
                shopBean.setShopId(shopId);
            } else {//不是第一次入驻
                text_area=shopBean.getArea();
                text_detailAddress=shopBean.getDetailAddress();
                provinceId=shopBean.getProvinceId();
                cityId=shopBean.getCityId();
                districtId=shopBean.getDistrictId();
                townId=shopBean.getTownId();
                columnId=shopBean.getColumnId();
                subColumnId=shopBean.getSubColumnId();
                et_shopName.setText(shopBean.getShopName());
                et_masterName.setText(shopBean.getShopkeeper());
                et_telephone.setText(shopBean.getTelephone());
                // A discount of 0 counts as unset and shows as an empty field.
                et_vipDiscount.setText(shopBean.getDiscount() == 0 ? "" : "" + shopBean.getDiscount());
                // The shown address is the area followed by the detail, the same join
                // onActivityResult uses; either part may be missing.
                if (!TextUtils.isEmpty(text_area)) {
                    tv_address.setText(text_area);
                }
                if (!TextUtils.isEmpty(text_detailAddress)) {
                    tv_address.setText(tv_address.getText().toString()+text_detailAddress);
                }
                tv_trade.setText(shopBean.getShopTrade());
            }
        }
        // Runs in both branches, and in the status-2 case it runs before the asynchronous detail
        // response arrives.
        shopDao.updateEnterSetup(""+userId,ENTERSETUP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fillBean must come before saveBean so the stored row holds the latest field contents,
        // including edits made after the last Next press.
        fillBean();
        saveBean();//保存用户信息
    }

    private void saveBean() {
        ShopDao shopDao = new ShopDao(BusinessEnterActivity.this);
        // Only the columns named in specialColumes are written for the bean's user.
        shopDao.updataSpecialColumeByUserId(shopBean,specialColumes);
    }

    /**
     * 给shopBean填值
     */
    private void fillBean() {
        // The bean is null only in the status-2 path before the detail response has created it.
        if (shopBean != null) {
            shopBean.setShopName(et_shopName.getText().toString().trim());
            shopBean.setShopkeeper(et_masterName.getText().toString().trim());
            shopBean.setShopAddress(tv_address.getText().toString().trim());
            shopBean.setShopTrade(tv_trade.getText().toString().trim());
            shopBean.setColumnId(columnId);
            shopBean.setSubColumnId(subColumnId);
            shopBean.setProvinceId(provinceId);
            shopBean.setCityId(cityId);
            shopBean.setDistrictId(districtId);
            shopBean.setTownId(townId);
            // Stamped with the current time on every fill, so each save refreshes the date column.
            shopBean.setDate(new Date());
            shopBean.setTelephone(et_telephone.getText().toString().trim());
            shopBean.setArea(text_area);
            shopBean.setDetailAddress(text_detailAddress);
            // An empty discount leaves the bean's earlier value untouched instead of resetting it
            // to 0.
            if(!TextUtils.isEmpty(et_vipDiscount.getText().toString().trim())){
                shopBean.setDiscount(Float.parseFloat(et_vipDiscount.getText().toString().trim()));
            }
        }
    }

    /**
     * 获取审核失败的商家信息
     *
     * @param shopId
     * @param userId
     */
    private void getShopDetail(final long shopId,final long userId) {
        // Negative ids skip the request; 0, the intent default, is still sent.
        if (shopId >= 0) {
            RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().shopDetail(this));
            RequestParams params = new RequestParams();
            params.addQueryParameter("shopId", shopId);
            HttpUtil.instance().doGet(request, params, new JsonParse(ShopDetailRsp.class), new CodeRequestListenerIml<ShopDetailRsp>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<ShopDetailRsp> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    // The form is filled only when the code is 0 and both data and obj are
                    // present. Region, address and trade are not filled here, so they must be
                    // picked again before checkText passes.
                    if (responseInfo.getEntity().getCode() == 0 && responseInfo.getEntity().getData() != null && responseInfo.getEntity().getData().getObj() != null) {
                        ShopDetailRsp.Data.Obj obj = responseInfo.getEntity().getData().getObj();
                        et_shopName.setText(obj.getShopName());
                        et_masterName.setText(obj.getShopkeeper());
                        et_telephone.setText(obj.getTelephone());
                        // The server value is scaled by 10 to match the 1 to 10 range that
                        // checkText accepts, e.g. 0.5 shows as 5.0.
                        et_vipDiscount.setText("" + obj.getMemberDiscount() * 10);
                        // Creates the bean so later fillBean and saveBean calls have an object to
                        // write.
                        if (shopBean == null) {
                            shopBean = new ShopBean();
                            shopBean.setUserId(userId);
                            shopBean.setShopId(shopId);
                        }
                    }
                }
            }, this);
        }
    }

    /**
     * 获取view
     */
    @Override
    public void findView() {
        et_shopName = (EditText) findViewById(R.id.et_shop_name);
        et_masterName = (EditText) findViewById(R.id.et_masterName);
        et_telephone = (EditText) findViewById(R.id.et_telephone);
        et_vipDiscount = (EditText) findViewById(R.id.et_vipDiscount);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_trade = (RelativeLayout) findViewById(R.id.rl_trade);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_trade = (TextView) findViewById(R.id.tv_trade);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_enter_protocal= (TextView) findViewById(R.id.tv_enter_protocal);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        tv_title.setText("商家入驻");
        tv_next.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_trade.setOnClickListener(this);
        tv_enter_protocal.setOnClickListener(this);
        // Clearing any value that starts with a dot blocks entries like .5; the resulting empty
        // text fires this watcher again but no longer matches, so it stops.
        et_vipDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().startsWith(".")){
                    et_vipDiscount.setText("");
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_protocal:
                startActivity(new Intent(BusinessEnterActivity.this,ShopEnterProtoalActivity.class));
                break;
            case R.id.rl_address://店铺地址
                // The current region ids and texts are passed so the address screen opens with the
                // existing choice.
                Intent addressintent = new Intent(BusinessEnterActivity.this, ShopAddressActivity.class);
                addressintent.putExtra("provinceId", provinceId);
                addressintent.putExtra("cityId", cityId);
                addressintent.putExtra("districtId", districtId);
                addressintent.putExtra("townId", townId);
                addressintent.putExtra("area",text_area);
                addressintent.putExtra("detailAddress",text_detailAddress);
                startActivityForResult(addressintent, requestCode_address);
                break;
            case R.id.rl_trade://经营行业
                // The trade screen gets no current selection; its result replaces both ids and the
                // shown name.
                startActivityForResult(new Intent(BusinessEnterActivity.this, TradeActivity.class), requestCode_trade);
                break;
            case R.id.tv_next://下一步
                // Next proceeds only when every check passes; otherwise checkText has already
                // shown its toast.
                if (checkText()) {
                    Intent intent = new Intent(BusinessEnterActivity.this, UpdateCertificate.class);
                    intent.putExtra("auditStatus", auditStatus);
                    // Covers the status-2 case where no detail response created a bean.
                    if (shopBean == null) {
                        shopBean = new ShopBean();
                        shopBean.setUserId(getIntent().getLongExtra("userId", 0));
                        shopBean.setShopId(getIntent().getLongExtra("shopId", 0));
                    }
                    // Saving here as well as in onDestroy stores the draft before the next screen
                    // opens.
                    fillBean();
                    saveBean();
                    if (shopBean != null) {
                        intent.putExtra("userId", shopBean.getUserId());
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * startActivityForResult回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or missing data leaves the current selection as it was.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestCode_address) {//店铺地址
                // Missing id extras fall back to 0, which checkText then rejects.
                provinceId = data.getIntExtra("provinceId", 0);
                cityId = data.getIntExtra("cityId", 0);
                districtId = data.getIntExtra("districtId", 0);
                townId = data.getIntExtra("townId", 0);
                text_area=data.getStringExtra("area");
                text_detailAddress=data.getStringExtra("detailAddress");
                tv_address.setText(text_area + text_detailAddress);
            } else if (requestCode == requestCode_trade) {//经营行业
                columnId = data.getStringExtra("columnId");
                subColumnId = data.getStringExtra("subColumnId");
                // text_trade holds the shown name; checkText later reads it again from tv_trade.
                text_trade = data.getStringExtra("columnName");
                tv_trade.setText(text_trade);
            }
        }
    }

    /**
     * 验证must-have项
     *
     * @return
     */
    private boolean checkText() {
        // flag becomes true only in the final branch, so every failed check returns false after
        // exactly one toast.
        boolean flag = false;
        text_shopName = et_shopName.getText().toString().trim();
        text_masterName = et_masterName.getText().toString().trim();
        text_vipDiscount = et_vipDiscount.getText().toString().trim();
        text_trade = tv_trade.getText().toString().trim();
        if (TextUtils.isEmpty(text_shopName)) {
            Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_shopName_input_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(text_masterName)) {
            Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_masterName_input_null), Toast.LENGTH_SHORT).show();
        } else if (provinceId > 0 && cityId > 0 && districtId > 0 && townId > 0 && !TextUtils.isEmpty(text_area)) {
            if (TextUtils.isEmpty(text_detailAddress)) {
                Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_shopAddress_detail_null), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(text_trade)) {
                Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_shopTrade_input_null), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(text_vipDiscount)) {
                Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_discount_input_format), Toast.LENGTH_SHORT).show();
            } else {
                // The accepted range is 1 to 10 inclusive: 8.5 passes, while 0.5 or 12 clears the
                // field and shows the format toast.
                float discount = Float.parseFloat(text_vipDiscount);
                if (discount < 1 || discount > 10) {
                    et_vipDiscount.setText("");
                    Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_discount_input_format), Toast.LENGTH_SHORT).show();
                } else {
                    flag = true;
                }
            }
        } else {
            Toast.makeText(BusinessEnterActivity.this, getString(R.string.notice_shopAddress_area_null), Toast.LENGTH_SHORT).show();
        }
        return flag;
    }
}
