/*
 * Mutable checkout record filled field by field through setters and read back by later steps. It
 * holds no logic, so keeping the amounts consistent with each other is up to its callers. Because
 * it is Serializable, every field, including each OpenBillBean in openBillBeans, must itself be
 * serializable, or writing the object fails with NotSerializableException.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收银结算信息，在结算与各支付界面之间以 "payBean" 传递
 */
public class PayBean implements Serializable {
    /**
     * The same long type as LoginBean.getShopId, so the value copies across without conversion.
     */
    private long shopId;
    private String mobile;
    private String remark;
    private String orderTitle;
    private String username;
    private String platformVipId;
    /**
     * totalPrice, settlePrice and payMoney start null and must be set before any arithmetic on
     * them, unlike the red-packet amounts below, which start at BigDecimal.ZERO.
     */
    private BigDecimal totalPrice;
    private BigDecimal settlePrice;
    private BigDecimal payMoney;
    /** 会员账户余额 */
    private BigDecimal redPacketAmount;
    /** 满送活动赠送的红包金额 */
    private BigDecimal redPackageMoney = BigDecimal.ZERO;
    /** 用余额支付的金额 */
    private BigDecimal redPackagePayAmount = BigDecimal.ZERO;
    /**
     * payType and clientPayType are independent int codes, both 0 until set; setting one never
     * changes the other.
     */
    private int payType;
    private int clientPayType;
    /**
     * Reads 0 until an activity id has been set.
     */
    private int businessAreaActivityId;
    /**
     * isMember and isUseRedPacket are ints, while the flags from discount onward are booleans;
     * each starts at 0 or false.
     */
    private int isMember;
    private int isUseRedPacket;
    /**
     * Here discount is a boolean switch, whereas ShopBean.discount is a float of the same name.
     */
    private boolean discount;
    private boolean isPlatformVip;
    private boolean isShopVip;
    private boolean isRewordRedPackage;
    private boolean hasGoods;
    private boolean userAccountIsEnough;
    /**
     * Declared as ArrayList, a Serializable type, rather than List; it is null until
     * setOpenBillBeans is called.
     */
    private ArrayList<OpenBillBean> openBillBeans;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPlatformVipId() {
        return platformVipId;
    }

    public void setPlatformVipId(String platformVipId) {
        this.platformVipId = platformVipId;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    /**
     * Keeps the reference as given; BigDecimal is immutable, so the caller cannot change the
     * stored value afterwards.
     */
    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(BigDecimal redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    /**
     * Compare it with compareTo rather than equals, because BigDecimal.equals treats 0 and 0.00 as
     * different.
     */
    public BigDecimal getRedPackageMoney() {
        return redPackageMoney;
    }

    /**
     * Passing null replaces the ZERO default, and readers then get null back.
     */
    public void setRedPackageMoney(BigDecimal redPackageMoney) {
        this.redPackageMoney = redPackageMoney;
    }

    public BigDecimal getRedPackagePayAmount() {
        return redPackagePayAmount;
    }

    public void setRedPackagePayAmount(BigDecimal redPackagePayAmount) {
        this.redPackagePayAmount = redPackagePayAmount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setClientPayType(int clientPayType) {
        this.clientPayType = clientPayType;
    }

    public int getBusinessAreaActivityId() {
        return businessAreaActivityId;
    }

    public void setBusinessAreaActivityId(int businessAreaActivityId) {
        this.businessAreaActivityId = businessAreaActivityId;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsUseRedPacket() {
        return isUseRedPacket;
    }

    public void setIsUseRedPacket(int isUseRedPacket) {
        this.isUseRedPacket = isUseRedPacket;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean isPlatformVip() {
        return isPlatformVip;
    }

    public void setIsPlatformVip(boolean isPlatformVip) {
        this.isPlatformVip = isPlatformVip;
    }

    public boolean isShopVip() {
        return isShopVip;
    }

    public void setIsShopVip(boolean isShopVip) {
        this.isShopVip = isShopVip;
    }

    public boolean isRewordRedPackage() {
        return isRewordRedPackage;
    }

    public void setIsRewordRedPackage(boolean isRewordRedPackage) {
        this.isRewordRedPackage = isRewordRedPackage;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public void setHasGoods(boolean hasGoods) {
        this.hasGoods = hasGoods;
    }

    public void setUserAccountIsEnough(boolean userAccountIsEnough) {
        this.userAccountIsEnough = userAccountIsEnough;
    }

    public ArrayList<OpenBillBean> getOpenBillBeans() {
        return openBillBeans;
    }

    public void setOpenBillBeans(ArrayList<OpenBillBean> openBillBeans) {
        this.openBillBeans = openBillBeans;
    }
}
