/*
 * Shop profile record made of plain fields with getters and, for most, setters, and no logic of
 * its own. Each field marked @Column names a column equal to its field name in the "shop" table
 * declared by @Table, with id as the @Id. The fifteen fields from provinceName to shopPoint carry
 * no annotation and expose only getters. Ids, codes and picture references are kept as plain
 * Strings or ints, so any parsing, splitting or joining is left to callers.
 */
package com.caltefen.ydgjapp.bean;

import com.zalvator.base.db.annotation.Column;
import com.zalvator.base.db.annotation.Id;
import com.zalvator.base.db.annotation.Table;

import java.util.Date;

/**
 * 店铺资料：店铺详情接口的返回，也是入驻资料的本地草稿（shop 表）
 */
@Table(tableName = "shop")
public class ShopBean {

    @Id
    @Column(columnName = "id")
    private int id;
    /**
     * A long, like LoginBean.shopId and PayBean.shopId, so values copy across without narrowing.
     */
    @Column(columnName = "shopId")
    private long shopId;
    /**
     * Also a long, and 0 until set.
     */
    @Column(columnName = "userId")
    private long userId;
    /**
     * mobile and telephone are separate Strings; setting one does not fill the other.
     */
    @Column(columnName = "mobile")
    private String mobile;
    /**
     * An int status that is 0 until set, the same type as LoginBean.auditStatus.
     */
    @Column(columnName = "auditStatus")
    private int auditStatus;
    @Column(columnName = "enterSetup")
    private int enterSetup;
    /**
     * java.util.Date is mutable, and setDate keeps the caller's instance, so later changes to that
     * Date show up here.
     */
    @Column(columnName = "date")
    private Date date;
    @Column(columnName = "recommend")
    private String recommend;
    @Column(columnName = "shopName")
    private String shopName;
    @Column(columnName = "shopkeeper")
    private String shopkeeper;
    @Column(columnName = "telephone")
    private String telephone;
    /**
     * address, shopAddress, area and detailAddress are four independent Strings; none is derived
     * from the others, so each must be set on its own.
     */
    @Column(columnName = "address")
    private String address;
    @Column(columnName = "shopAddress")
    private String shopAddress;
    @Column(columnName = "area")
    private String area;
    @Column(columnName = "detailAddress")
    private String detailAddress;
    @Column(columnName = "shopTrade")
    private String shopTrade;
    @Column(columnName = "referMobileOrUserId")
    private String referMobileOrUserId;
    /**
     * provinceId to townId are ints like AddressBean's ids, so a picked AddressBean level can be
     * copied straight in; the matching names have no setters here.
     */
    @Column(columnName = "provinceId")
    private int provinceId;
    @Column(columnName = "cityId")
    private int cityId;
    @Column(columnName = "districtId")
    private int districtId;
    @Column(columnName = "townId")
    private int townId;
    /**
     * columnId and subColumnId are Strings, although LoginBean.columnId is an int, so values need
     * converting between the two.
     */
    @Column(columnName = "columnId")
    private String columnId;
    @Column(columnName = "subColumnId")
    private String subColumnId;
    /**
     * latitude and longitude are primitive doubles, so an unset position reads as 0.0, 0.0 rather
     * than null.
     */
    @Column(columnName = "latitude")
    private double latitude;
    @Column(columnName = "longitude")
    private double longitude;
    /**
     * memberDiscount and discount are separate floats, both 0 until set.
     */
    @Column(columnName = "memberDiscount")
    private float memberDiscount;
    @Column(columnName = "discount")
    private float discount;
    /**
     * A boxed Double initialized to 0d, so getPercentage returns 0.0 rather than null unless
     * setPercentage(null) is called.
     */
    @Column(columnName = "percentage")
    private Double percentage = 0d;
    @Column(columnName = "shopClassify")
    private int shopClassify = 2; // 个体商户, the entry screen's default
    /**
     * Stored as given; the class places no range on this int.
     */
    @Column(columnName = "is3In1")
    private int is3In1;
    /**
     * shopLogoId and shopLogoUrl are stored separately, and setting one leaves the other
     * unchanged.
     */
    @Column(columnName = "shopLogoId")
    private String shopLogoId;
    @Column(columnName = "shopLogoUrl")
    private String shopLogoUrl;
    /**
     * The identity card number and its two picture pairs, PicId/PicUrl and NextPicId/NextPicUrl,
     * are independent fields that callers must keep in step.
     */
    @Column(columnName = "identityCardNo")
    private String identityCardNo;
    @Column(columnName = "identityCardPicId")
    private String identityCardPicId;
    @Column(columnName = "identityCardPicUrl")
    private String identityCardPicUrl;
    @Column(columnName = "identityCardNextPicId")
    private String identityCardNextPicId;
    @Column(columnName = "identityCardNextPicUrl")
    private String identityCardNextPicUrl;
    /**
     * The principal's card number comes with numbered picture pairs 1 and 2; each Id and each Url
     * is set separately.
     */
    @Column(columnName = "principalIdentityCardNo")
    private String principalIdentityCardNo;
    @Column(columnName = "principalIdentityCardPicId1")
    private String principalIdentityCardPicId1;
    @Column(columnName = "principalIdentityCardPicId2")
    private String principalIdentityCardPicId2;
    @Column(columnName = "principalIdentityCardPicUrl1")
    private String principalIdentityCardPicUrl1;
    @Column(columnName = "principalIdentityCardPicUrl2")
    private String principalIdentityCardPicUrl2;
    /**
     * authorizationPic and authorizationPicId are stored apart, and nothing here ties one to the
     * other.
     */
    @Column(columnName = "authorizationPic")
    private String authorizationPic;
    @Column(columnName = "authorizationPicId")
    private String authorizationPicId;
    /**
     * The licence id, number, picture URL and businessLicence_path are four Strings with no link
     * enforced between them.
     */
    @Column(columnName = "businessLicenceId")
    private String businessLicenceId;
    @Column(columnName = "businessLicenceNo")
    private String businessLicenceNo;
    @Column(columnName = "businessLicencePicUrl")
    private String businessLicencePicUrl;
    @Column(columnName = "businessLicence_path")
    private String businessLicence_path;
    /**
     * These names are plural, but each field is a single String, so any several certificates or
     * ids must be packed into it by the caller.
     */
    @Column(columnName = "businessCertificates")
    private String businessCertificates;
    @Column(columnName = "businessCertificatePicIds")
    private String businessCertificatePicIds;
    @Column(columnName = "businessCertificatePics")
    private String businessCertificatePics;
    /**
     * organizationCode and taxRegistrationCertificate each come with a picture String and a
     * picture-id String, set independently.
     */
    @Column(columnName = "organizationCode")
    private String organizationCode;
    @Column(columnName = "organizationCodePic")
    private String organizationCodePic;
    @Column(columnName = "organizationCodePicId")
    private String organizationCodePicId;
    @Column(columnName = "taxRegistrationCertificate")
    private String taxRegistrationCertificate;
    @Column(columnName = "taxRegistrationCertificatePic")
    private String taxRegistrationCertificatePic;
    @Column(columnName = "taxRegistrationCertificatePicId")
    private String taxRegistrationCertificatePicId;
    /**
     * id_left, id_right, id_left_path and id_right_path are four plain String columns with getters
     * and setters and no checks.
     */
    @Column(columnName = "id_left")
    private String id_left;
    @Column(columnName = "id_right")
    private String id_right;
    @Column(columnName = "id_left_path")
    private String id_left_path;
    @Column(columnName = "id_right_path")
    private String id_right_path;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townName;
    private String shopDesc;
    private String shopHours;
    private String shopIndustryName;
    private String shopServerUserName;
    /**
     * shopSettingIds and shopSettingImgs are single Strings even though their names are plural.
     */
    private String shopSettingIds;
    private String shopSettingImgs;
    /**
     * skillsCertificateNos and skillsCertificatePicIds are likewise single Strings.
     */
    private String skillsCertificateNos;
    private String skillsCertificatePicIds;
    private String levelName;
    /**
     * levelId is an int paired with the String levelName, and shopPoint is a float.
     */
    private int levelId;
    private float shopPoint;

    /**
     * Returns 0 until a value is set, the same as an unset long reads.
     */
    public long getShopId() {
        return shopId;
    }

    /**
     * Overwrites the value without any check, so 0 and negative values are stored too.
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * No trimming or length check is done, and null is stored as given.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopkeeper() {
        return shopkeeper;
    }

    public void setShopkeeper(String shopkeeper) {
        this.shopkeeper = shopkeeper;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    /**
     * May be null; the class never builds area from provinceName through townName.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returned as stored; nothing combines it with area or the region names.
     */
    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getShopTrade() {
        return shopTrade;
    }

    public void setShopTrade(String shopTrade) {
        this.shopTrade = shopTrade;
    }

    public String getReferMobileOrUserId() {
        return referMobileOrUserId;
    }

    public void setReferMobileOrUserId(String referMobileOrUserId) {
        this.referMobileOrUserId = referMobileOrUserId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * Changing the province does not reset cityId, districtId or townId, so callers must clear the
     * lower levels themselves.
     */
    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Likewise leaves districtId and townId as they were.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    /**
     * Leaves townId as it was.
     */
    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getTownId() {
        return townId;
    }

    /**
     * Town is the lowest level, so setting it changes no other id.
     */
    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getColumnId() {
        return columnId;
    }

    /**
     * Stores the String as given; a null or empty value is kept, not rejected.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getSubColumnId() {
        return subColumnId;
    }

    public void setSubColumnId(String subColumnId) {
        this.subColumnId = subColumnId;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * No range check is done: any double, including NaN, is stored.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(float memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    /**
     * A float, so a value such as 0.95 is held only approximately; compare it with a tolerance
     * rather than ==.
     */
    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public Double getPercentage() {
        return percentage;
    }

    /**
     * Accepts null, which getPercentage then returns, and unboxing that to double would throw
     * NullPointerException.
     */
    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public int getShopClassify() {
        return shopClassify;
    }

    /**
     * Overwrites the default of 2 without a range check.
     */
    public void setShopClassify(int shopClassify) {
        this.shopClassify = shopClassify;
    }

    /**
     * Returns the stored int, which is 0 until set.
     */
    public int getIs3In1() {
        return is3In1;
    }

    public void setIs3In1(int is3In1) {
        this.is3In1 = is3In1;
    }

    public String getShopLogoId() {
        return shopLogoId;
    }

    /**
     * Does not touch shopLogoUrl, so set both when the logo changes.
     */
    public void setShopLogoId(String shopLogoId) {
        this.shopLogoId = shopLogoId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getIdentityCardPicId() {
        return identityCardPicId;
    }

    public void setIdentityCardPicId(String identityCardPicId) {
        this.identityCardPicId = identityCardPicId;
    }

    public String getIdentityCardPicUrl() {
        return identityCardPicUrl;
    }

    public void setIdentityCardPicUrl(String identityCardPicUrl) {
        this.identityCardPicUrl = identityCardPicUrl;
    }

    public String getIdentityCardNextPicId() {
        return identityCardNextPicId;
    }

    public void setIdentityCardNextPicId(String identityCardNextPicId) {
        this.identityCardNextPicId = identityCardNextPicId;
    }

    public String getIdentityCardNextPicUrl() {
        return identityCardNextPicUrl;
    }

    public void setIdentityCardNextPicUrl(String identityCardNextPicUrl) {
        this.identityCardNextPicUrl = identityCardNextPicUrl;
    }

    public String getPrincipalIdentityCardNo() {
        return principalIdentityCardNo;
    }

    public void setPrincipalIdentityCardNo(String principalIdentityCardNo) {
        this.principalIdentityCardNo = principalIdentityCardNo;
    }

    public String getPrincipalIdentityCardPicId1() {
        return principalIdentityCardPicId1;
    }

    public void setPrincipalIdentityCardPicId1(String principalIdentityCardPicId1) {
        this.principalIdentityCardPicId1 = principalIdentityCardPicId1;
    }

    public String getPrincipalIdentityCardPicId2() {
        return principalIdentityCardPicId2;
    }

    public void setPrincipalIdentityCardPicId2(String principalIdentityCardPicId2) {
        this.principalIdentityCardPicId2 = principalIdentityCardPicId2;
    }

    public String getPrincipalIdentityCardPicUrl1() {
        return principalIdentityCardPicUrl1;
    }

    public void setPrincipalIdentityCardPicUrl1(String principalIdentityCardPicUrl1) {
        this.principalIdentityCardPicUrl1 = principalIdentityCardPicUrl1;
    }

    public String getPrincipalIdentityCardPicUrl2() {
        return principalIdentityCardPicUrl2;
    }

    public void setPrincipalIdentityCardPicUrl2(String principalIdentityCardPicUrl2) {
        this.principalIdentityCardPicUrl2 = principalIdentityCardPicUrl2;
    }

    public String getAuthorizationPic() {
        return authorizationPic;
    }

    public void setAuthorizationPic(String authorizationPic) {
        this.authorizationPic = authorizationPic;
    }

    public String getAuthorizationPicId() {
        return authorizationPicId;
    }

    public void setAuthorizationPicId(String authorizationPicId) {
        this.authorizationPicId = authorizationPicId;
    }

    public String getBusinessLicenceId() {
        return businessLicenceId;
    }

    public void setBusinessLicenceId(String businessLicenceId) {
        this.businessLicenceId = businessLicenceId;
    }

    /**
     * Returned unformatted and unchecked.
     */
    public String getBusinessLicenceNo() {
        return businessLicenceNo;
    }

    public void setBusinessLicenceNo(String businessLicenceNo) {
        this.businessLicenceNo = businessLicenceNo;
    }

    public String getBusinessLicencePicUrl() {
        return businessLicencePicUrl;
    }

    public void setBusinessLicencePicUrl(String businessLicencePicUrl) {
        this.businessLicencePicUrl = businessLicencePicUrl;
    }

    public String getBusinessLicence_path() {
        return businessLicence_path;
    }

    /**
     * Independent of businessLicencePicUrl; setting one leaves the other unchanged.
     */
    public void setBusinessLicence_path(String businessLicence_path) {
        this.businessLicence_path = businessLicence_path;
    }

    public String getBusinessCertificates() {
        return businessCertificates;
    }

    public void setBusinessCertificates(String businessCertificates) {
        this.businessCertificates = businessCertificates;
    }

    /**
     * Returns the raw String, and the caller splits any ids packed into it.
     */
    public String getBusinessCertificatePicIds() {
        return businessCertificatePicIds;
    }

    public void setBusinessCertificatePicIds(String businessCertificatePicIds) {
        this.businessCertificatePicIds = businessCertificatePicIds;
    }

    public String getBusinessCertificatePics() {
        return businessCertificatePics;
    }

    public void setBusinessCertificatePics(String businessCertificatePics) {
        this.businessCertificatePics = businessCertificatePics;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationCodePic() {
        return organizationCodePic;
    }

    public void setOrganizationCodePic(String organizationCodePic) {
        this.organizationCodePic = organizationCodePic;
    }

    public String getOrganizationCodePicId() {
        return organizationCodePicId;
    }

    public void setOrganizationCodePicId(String organizationCodePicId) {
        this.organizationCodePicId = organizationCodePicId;
    }

    public String getTaxRegistrationCertificate() {
        return taxRegistrationCertificate;
    }

    public void setTaxRegistrationCertificate(String taxRegistrationCertificate) {
        this.taxRegistrationCertificate = taxRegistrationCertificate;
    }

    public String getTaxRegistrationCertificatePic() {
        return taxRegistrationCertificatePic;
    }

    public void setTaxRegistrationCertificatePic(String taxRegistrationCertificatePic) {
        this.taxRegistrationCertificatePic = taxRegistrationCertificatePic;
    }

    public String getTaxRegistrationCertificatePicId() {
        return taxRegistrationCertificatePicId;
    }

    public void setTaxRegistrationCertificatePicId(String taxRegistrationCertificatePicId) {
        this.taxRegistrationCertificatePicId = taxRegistrationCertificatePicId;
    }

    /**
     * The raw String as stored; id_left_path is kept separately.
     */
    public String getId_left() {
        return id_left;
    }

    public void setId_left(String id_left) {
        this.id_left = id_left;
    }

    public String getId_right() {
        return id_right;
    }

    public void setId_right(String id_right) {
        this.id_right = id_right;
    }

    public String getId_left_path() {
        return id_left_path;
    }

    public void setId_left_path(String id_left_path) {
        this.id_left_path = id_left_path;
    }

    public String getId_right_path() {
        return id_right_path;
    }

    public void setId_right_path(String id_right_path) {
        this.id_right_path = id_right_path;
    }

    /**
     * provinceName, cityName, districtName and townName have no setters, so they cannot be filled
     * from a picked AddressBean through this class and stay null unless filled by other means.
     */
    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTownName() {
        return townName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopHours() {
        return shopHours;
    }

    public String getShopIndustryName() {
        return shopIndustryName;
    }

    public String getShopServerUserName() {
        return shopServerUserName;
    }

    public String getShopSettingIds() {
        return shopSettingIds;
    }

    /**
     * A single raw String; any list inside it must be split by the caller.
     */
    public String getShopSettingImgs() {
        return shopSettingImgs;
    }

    public String getSkillsCertificateNos() {
        return skillsCertificateNos;
    }

    public String getSkillsCertificatePicIds() {
        return skillsCertificatePicIds;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * levelId returns 0 and shopPoint returns 0f when unset, and neither can be told apart from a
     * stored zero.
     */
    public int getLevelId() {
        return levelId;
    }

    public float getShopPoint() {
        return shopPoint;
    }
}
