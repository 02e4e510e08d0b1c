/*
 * Holds one member's record: ids, mobile, grade, card number, status, profile details, birthday,
 * purchase figures, and BigDecimal money and points balances. Every field is set and read through
 * its own accessor, and no method computes anything. Primitive fields start at 0 and object fields
 * at null until set. The class is Serializable, so a member can travel as one object.
 */
package com.caltefen.ydgjapp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberBean implements Serializable {
    private int memberId;
    private int shopId;
    private int userId;
    private String mobile;
    /**
     * This holds only the grade id. gradeName is a separate field, and the class does not keep the
     * two in step.
     */
    private int grade; // 会员等级id
    private String gradeName;
    private String memberCardNo; // 卡号
    /**
     * An unset bean reads 0 here, which is neither of the listed codes.
     */
    private int memberStatus; // 会员状态 1启用 2禁用
    private int sourceType;
    /**
     * Stored as a String, so no date parsing or time zone handling happens here.
     */
    private String createTime; // 开卡时间

    private String name; // 姓名
    private String qq;
    private String weixinNo; // 微信
    /**
     * Being a primitive int, sex is 0 on a new bean, which the trailing comment maps to unknown.
     */
    private int sex; // 性别 1男 2女 0未知
    private String address;
    private String referMobile; // 推荐人手机号

    /**
     * purchaseNum is an int count kept apart from purchaseMoney; neither is updated from the
     * other.
     */
    private int purchaseNum;

    /**
     * BigDecimal keeps decimal amounts exact. These fields, like cardMoney and chargeMoney below,
     * are null until set, so a caller must check them before calling add or compareTo.
     */
    private BigDecimal totalPoints;
    private BigDecimal points;
    private BigDecimal purchaseMoney;

    /**
     * sortLetters is declared below this accessor. Nothing here computes it from name, so it stays
     * null until a caller sets it.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    private String sortLetters;  //显示数据拼音的首字母


    public String getBirthdayYear() {
        return birthdayYear;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayYear(String birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    /**
     * Birthday is split into two Strings with no format check, so the year and month-day parts are
     * stored and returned exactly as given.
     */
    private String birthdayYear;  // 生日年
    private String birthdayDate;  //生日月日

    public BigDecimal getPurchaseMoney() {
        return purchaseMoney;
    }

    public void setPurchaseMoney(BigDecimal purchaseMoney) {
        this.purchaseMoney = purchaseMoney;
    }

    private String memberDesc;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private BigDecimal cardMoney;
    private BigDecimal chargeMoney; // 充值金额

    public int getMemberId() {
        return memberId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixinNo() {
        return weixinNo;
    }

    public String getAddress() {
        return address;
    }

    public String getReferMobile() {
        return referMobile;
    }

    public BigDecimal getCardMoney() {
        return cardMoney;
    }

    public BigDecimal getChargeMoney() {
        return chargeMoney;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public BigDecimal getTotalPoints() {
        return totalPoints;
    }

    public String getMemberDesc() {
        return memberDesc;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixinNo(String weixinNo) {
        this.weixinNo = weixinNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setReferMobile(String referMobile) {
        this.referMobile = referMobile;
    }

    public void setCardMoney(BigDecimal cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setChargeMoney(BigDecimal chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public void setPurchaseNum(int purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public void setPoints(BigDecimal points) {
        this.points = points;
    }

    public void setTotalPoints(BigDecimal totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setMemberDesc(String memberDesc) {
        this.memberDesc = memberDesc;
    }
}
