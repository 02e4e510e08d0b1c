/*
 * Holds the data of one goods item as a Serializable bean: identity, names, images, category,
 * several price fields, stock counts and int code fields whose values are listed in the trailing
 * comments. Every field is private and is read or written only through its own getter and setter.
 * A new object therefore holds 0, 0.0 or null everywhere and carries only what a caller or Java
 * deserialization puts in. The one piece of logic is the static appendIds, which turns a list of
 * these beans into a comma-joined string of their goodsId values. No method depends on another, so
 * calls may come in any order.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    private int goodsId;
    private String goodsName;
    /**
     * A new bean reads 0 here, which is none of the three listed codes.
     */
    private int goodsType; // 商品类型 1通用 2称重 3普通
    private int index; // 折扣后商品数组中商品下标
    private String goodsNo;
    private String goodsLogo1;
    private String goodsLogo2;
    private String goodsUrl;
    /**
     * A double rather than an int, so a sales count can hold a fractional amount such as 1.5.
     */
    private double soldNumber; // 销量
    private int zanNumber;
    private int changeType; // 变动类型，商品变动记录专用 1 入库 2 盘点 3 还原 4 编辑重量
    private String barcode;
    private int goodsCategoryId; // 默认分类id，菜品专用
    /**
     * Kept as one String, not a list; nothing in this class splits it or checks it against
     * goodsCategoryId.
     */
    private String goodsCategoryIds; // 真实分类id列表，实际为分类id，0为特殊类型（如套餐等），如果需要获取加菜或套餐，请直接使用goodsGroupId
    private String goodsCategoryName;
    /**
     * standardPrice, discountPrice, vipPrice and finalPrice are independent floats. No method here
     * derives finalPrice from the others, so whoever fills the bean must set each one.
     */
    private float standardPrice;
    private float discountPrice;
    private float vipPrice;
    private float finalPrice; // 最终售价
    /**
     * storageTotalNumber and storageAfterNumber are plain doubles set by callers; nothing in the
     * class computes one from the other or from changeType.
     */
    private double storageTotalNumber;
    private double storageAfterNumber;

    private float price; // 服务模式 比如美业 传过来的单价
    private int isSupportMarketPrices; // 服务模式 比如美业 传过来的是否支持时价
    private double storageNumber; // 服务模式 比如美业 传过来的商品数量
    private double goodsTotalPrice;
    private String unit;
    private String unitName; //单位名称
    private int digitScale;

    private String specsDesc;
    private String storageBillRemark;
    private double storagePrice;
    /**
     * Nothing here keeps alarmNumberMin at or below alarmNumberMax, or compares any stock count
     * against either bound.
     */
    private double alarmNumberMin; //标准库存下限
    private double alarmNumberMax; //标准库存上限

    /**
     * Joins the goodsId of each bean, in list order and keeping duplicates. A null list returns
     * null while an empty list returns "", so callers can tell the two apart. A null element makes
     * bean.getGoodsId() throw NullPointerException.
     */
    public static String appendIds(List<GoodsBean> beens){
        String beenIds = null;
        if(null == beens){
            return beenIds;
        }
        StringBuilder sb = new StringBuilder();
        for (GoodsBean bean : beens){
            // Every id gets a comma in front, so a non-empty result always starts with exactly one
            // extra separator for the trim below: ids 3 and 7 build ",3,7", and substring(1) gives
            // "3,7".
            sb.append(",").append(bean.getGoodsId());
        }
        // 去掉开头的逗号，空列表时返回空串
        beenIds = sb.length() > 0 ? sb.substring(1) : "";
        return beenIds;
    }

    /**
     * goodsDetailDesc is declared after this getter. Java lets a method use a field declared
     * anywhere in the class body, so field order here has no effect.
     */
    public String getGoodsDetailDesc() {
        return goodsDetailDesc;
    }

    public void setGoodsDetailDesc(String goodsDetailDesc) {
        this.goodsDetailDesc = goodsDetailDesc;
    }

    private String goodsDetailDesc;
    private String attachementIds;
    private String goodsGroupLogoUrls;

    public String getAttachementIds() {
        return attachementIds;
    }

    public void setAttachementIds(String attachementIds) {
        this.attachementIds = attachementIds;
    }

    public String getGoodsGroupLogoUrls() {
        return goodsGroupLogoUrls;
    }

    public void setGoodsGroupLogoUrls(String goodsGroupLogoUrls) {
        this.goodsGroupLogoUrls = goodsGroupLogoUrls;
    }

    public double getStorageTotalNumber() {
        return storageTotalNumber;
    }

    public void setStorageTotalNumber(double storageTotalNumber) {
        this.storageTotalNumber = storageTotalNumber;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public double getStorageAfterNumber() {
        return storageAfterNumber;
    }

    public void setStorageAfterNumber(double storageAfterNumber) {
        this.storageAfterNumber = storageAfterNumber;
    }

    /**
     * An unset bean reads 0 for goodsStatus, which is neither listed code. For goodsGroupId, 0 is
     * the general case named in its trailing comment.
     */
    private int goodsStatus; // 商品状态 1开启 2禁用
    private int goodsGroupId; // 菜品专用 0通用
    /**
     * These two floats are kept apart from the other prices; no code here orders them or compares
     * them with finalPrice.
     */
    private float minPrice;
    private float maxPrice;

    /* 服务模式添加 */
    private int goodsSettleFlag; // 1：个数结算 2：重量结算 3：时间结算
    /**
     * Like goodsSettleFlag, this field defaults to 0, so an unset bean matches none of the listed
     * codes.
     */
    private int goodsServerMode; // 1普通商品 2服务商品

    public double getAlarmNumberMin() {
        return alarmNumberMin;
    }

    public void setAlarmNumberMin(double alarmNumberMin) {
        this.alarmNumberMin = alarmNumberMin;
    }

    public double getStoragePrice() {
        return storagePrice;
    }

    public double getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getStorageBillRemark() {
        return storageBillRemark;
    }

    public String getSpecsDesc() {
        return specsDesc;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getDigitScale() {
        return digitScale;
    }

    public double getAlarmNumberMax() {
        return alarmNumberMax;
    }

    public void setStoragePrice(double storagePrice) {
            this.storagePrice = storagePrice;
    }

    public void setGoodsTotalPrice(double goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setStorageBillRemark(String storageBillRemark) {
        this.storageBillRemark = storageBillRemark;
    }

    public void setSpecsDesc(String specsDesc) {
        this.specsDesc = specsDesc;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setDigitScale(int digitScale) {
        this.digitScale = digitScale;
    }

    public void setAlarmNumberMax(double alarmNumberMax) {
        this.alarmNumberMax = alarmNumberMax;
    }

    public double getStorageNumber() {
        return storageNumber;
    }

    public void setStorageNumber(double storageNumber) {
        this.storageNumber = storageNumber;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsCategoryIds() {
        return goodsCategoryIds;
    }

    public int getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(int goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getGoodsCategoryName() {
        return goodsCategoryName;
    }

    public void setGoodsCategoryName(String goodsCategoryName) {
        this.goodsCategoryName = goodsCategoryName;
    }

    public void setGoodsCategoryIds(String goodsCategoryIds) {
        this.goodsCategoryIds = goodsCategoryIds;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGoodsServerMode() {
        return goodsServerMode;
    }

    public int getIndex() {
        return index;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsLogo1() {
        return goodsLogo1;
    }

    public String getGoodsLogo2() {
        return goodsLogo2;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public double getSoldNumber() {
        return soldNumber;
    }

    public int getZanNumber() {
        return zanNumber;
    }

    public float getStandardPrice() {
        return standardPrice;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public float getVipPrice() {
        return vipPrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public int getGoodsSettleFlag() {
        return goodsSettleFlag;
    }

    public String getUnit() {
        return unit;
    }

    public int getTakeout() {
        return takeout;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getGoodsGroupId() {
        return goodsGroupId;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public int getIsSupportMarketPrices() {
        return isSupportMarketPrices;
    }

    /**
     * Declared after getTakeout. An unset bean reads 0, the default tag in the trailing comment.
     */
    private int takeout; // 商品标签，微商城专用 0 默认 1外卖中

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsServerMode(int goodsServerMode) {
        this.goodsServerMode = goodsServerMode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsLogo1(String goodsLogo1) {
        this.goodsLogo1 = goodsLogo1;
    }

    public void setGoodsLogo2(String goodsLogo2) {
        this.goodsLogo2 = goodsLogo2;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setSoldNumber(double soldNumber) {
        this.soldNumber = soldNumber;
    }

    public void setZanNumber(int zanNumber) {
        this.zanNumber = zanNumber;
    }

    public void setStandardPrice(float standardPrice) {
        this.standardPrice = standardPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setVipPrice(float vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setGoodsSettleFlag(int goodsSettleFlag) {
        this.goodsSettleFlag = goodsSettleFlag;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsGroupId(int goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setIsSupportMarketPrices(int isSupportMarketPrices) {
        this.isSupportMarketPrices = isSupportMarketPrices;
    }
}
