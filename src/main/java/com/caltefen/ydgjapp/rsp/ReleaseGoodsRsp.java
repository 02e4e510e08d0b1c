/*
 * Result of publishing a goods item: a static Data mirrors the item's whole definition, covering
 * identity, logos, sale counts, several prices, the settlement flag, unit, category, descriptions,
 * staff and group fields, attachment IDs and service mode. getData and setData move that Data to
 * and from the response. Each accessor stores or returns its field exactly as given, with no
 * validation, conversion or copying, so the numeric codes listed in the field notes are
 * conventions that this class does not check.
 */
package com.caltefen.ydgjapp.rsp;

/**
 * 商品发布结果
 * 
 */
public class ReleaseGoodsRsp extends BaseRSP {

	private Data data;

	/**
	 * Returns null until setData runs, because this class never creates a Data itself.
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * This Data is static, unlike most nested Data types in this package, so it can be made with
	 * new ReleaseGoodsRsp.Data() without an outer instance.
	 */
	public static class Data {
		/**
		 * 商品ID
		 */
		private int goodsId;
		/**
		 * 商品名称：不超过50个字
		 */
		private String goodsName;
		/**
		 * 商品类型：1-实物商品2-虚拟商品
		 */
		private int goodsType;
		/**
		 * 商品编号：字幕和数字的组合，不超过50个字
		 */
		private String goodsNo;
		/**
		 * logo1上传完成后的返回值
		 */
		private String goodsLogo1;
		/**
		 * logo ID
		 */
		private String goodsLogoId;
		/**
		 * logo2上传完成后的返回值
		 */
		private String goodsLogo2;
		/**
		 * 商品链接
		 */
		private String goodsUrl;
		/**
		 * 已售数量
		 */
		private int soldNumber;
		/**
		 * 初始和销售过程中不用填写，已赞数量
		 */
		private int zanNumber;
		/**
		 * 原价
		 */
		private float standardPrice;

		/**
		 * 虚拟商品组合价格的最小金额
		 */
		private float min_price;
		/**
		 * 虚拟商品组合价格的最大金额
		 */
		private float max_price;
		/**
		 * 折扣价格
		 */
		private float discountPrice;
		/**
		 * 会员价格
		 */
		private float vipPrice;
		/**
		 * 当前价格：由原价和销售价格计算而来
		 */
		private float finalPrice;
		/**
		 * 商品结算标识(0:按商品定义,1:商品单价结算,2:商品总价结算)
		 */
		private int goodsSettleFlag;
		/**
		 * 商品计量单位：只有平时使用
		 */
		private String unit;
		/**
		 * 商品所属分类ID
		 */
		private int goodsCategoryId;
		/**
		 * 商品所属分类名称
		 */
		private String goodsCategoryName;
		/**
		 * 商品简短介绍
		 */
		private String goodsDesc;
		/**
		 * 商品详细介绍
		 */
		private String goodsDetailDesc;
		/**
		 * taste, spiciness and isExpert are plain Strings with no parsing; isExpert is text, so
		 * callers compare strings rather than test a boolean.
		 */
		private String taste;

		private String spiciness;

		private String isExpert;

		/**
		 * 约定服务人员IDs
		 */
		private String expertIds;

		/**
		 * useTime and keepTime are ints with no unit conversion here, and unset values read 0.
		 */
		private int useTime;

		private int keepTime;
		/**
		 * 斋果图片URL
		 */
		private String goodsGroupLogoUrls;
		/**
		 * 斋果分类ID
		 */
		private String goodsGroupCategoryIds;
		/**
		 * 斋果分类名称
		 */
		private String goodsGroupCategoryNames;
		/**
		 * 商品归属技师集合
		 */
		private String techIds;
		/**
		 * 技师名字集合
		 */
		private String techNames;

		/**
		 * Stays null until setAttachementIds is called.
		 */
		private String attachementIds[];

		/**
		 * 是否支持市场价 0 不支持 1支持
		 */
		private int isSupportMarketPrices;

		/**
		 * 规格描述
		 */
		private String specsDesc;

		/**
		 * 商品服务类型：0-无，1-单次服务，2-多次服务，3-会员服务
		 */
		private int goodsServerMode;

		/**
		 * Hands out the stored array itself, so a caller who edits it changes this object's
		 * contents.
		 */
		public String[] getAttachementIds() {
			return attachementIds;
		}

		/**
		 * Keeps the caller's array rather than a copy, so later writes to that array show through
		 * the getter.
		 */
		public void setAttachementIds(String[] attachementIds) {
			this.attachementIds = attachementIds;
		}

		public String getSpecsDesc() {
			return specsDesc;
		}

		public void setSpecsDesc(String specsDesc) {
			this.specsDesc = specsDesc;
		}

		public int getGoodsServerMode() {
			return goodsServerMode;
		}

		/**
		 * Any int is accepted; the 0 to 3 codes listed on the field are not checked, and the same
		 * holds for goodsType and goodsSettleFlag.
		 */
		public void setGoodsServerMode(int goodsServerMode) {
			this.goodsServerMode = goodsServerMode;
		}

		public int getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(int goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public int getGoodsType() {
			return goodsType;
		}

		public String getGoodsNo() {
			return goodsNo;
		}

		public String getGoodsLogo1() {
			return goodsLogo1;
		}

		public String getGoodsLogoId() {
			return goodsLogoId;
		}

		public String getGoodsLogo2() {
			return goodsLogo2;
		}

		public String getGoodsUrl() {
			return goodsUrl;
		}

		public int getSoldNumber() {
			return soldNumber;
		}

		public int getZanNumber() {
			return zanNumber;
		}

		/**
		 * Prices are floats with about seven significant digits, unlike the doubles used in the
		 * other responses; for example, 16777217 set as a float reads back as 1.6777216E7.
		 */
		public float getStandardPrice() {
			return standardPrice;
		}

		/**
		 * min_price and max_price are stored independently; nothing checks that the minimum is not
		 * above the maximum.
		 */
		public float getMin_price() {
			return min_price;
		}

		public float getMax_price() {
			return max_price;
		}

		public float getDiscountPrice() {
			return discountPrice;
		}

		public float getVipPrice() {
			return vipPrice;
		}

		/**
		 * finalPrice is returned as stored; this class does not compute it from the other prices.
		 */
		public float getFinalPrice() {
			return finalPrice;
		}

		public int getGoodsSettleFlag() {
			return goodsSettleFlag;
		}

		public String getUnit() {
			return unit;
		}

		public int getGoodsCategoryId() {
			return goodsCategoryId;
		}

		public String getGoodsCategoryName() {
			return goodsCategoryName;
		}

		public String getGoodsDesc() {
			return goodsDesc;
		}

		public String getGoodsDetailDesc() {
			return goodsDetailDesc;
		}

		public String getTaste() {
			return taste;
		}

		public String getSpiciness() {
			return spiciness;
		}

		public String getIsExpert() {
			return isExpert;
		}

		/**
		 * expertIds, techIds, techNames and the goods group fields are single Strings; any list
		 * they hold is not split here.
		 */
		public String getExpertIds() {
			return expertIds;
		}

		public int getUseTime() {
			return useTime;
		}

		public int getKeepTime() {
			return keepTime;
		}

		public String getGoodsGroupLogoUrls() {
			return goodsGroupLogoUrls;
		}

		public String getGoodsGroupCategoryIds() {
			return goodsGroupCategoryIds;
		}

		public String getGoodsGroupCategoryNames() {
			return goodsGroupCategoryNames;
		}

		public String getTechIds() {
			return techIds;
		}

		public String getTechNames() {
			return techNames;
		}

		public int getIsSupportMarketPrices() {
			return isSupportMarketPrices;
		}

		/**
		 * Accepts any String, including null or one longer than the 50 characters noted on the
		 * field; no length check happens here.
		 */
		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setGoodsType(int goodsType) {
			this.goodsType = goodsType;
		}

		public void setGoodsNo(String goodsNo) {
			this.goodsNo = goodsNo;
		}

		public void setGoodsLogo1(String goodsLogo1) {
			this.goodsLogo1 = goodsLogo1;
		}

		public void setGoodsLogoId(String goodsLogoId) {
			this.goodsLogoId = goodsLogoId;
		}

		public void setGoodsLogo2(String goodsLogo2) {
			this.goodsLogo2 = goodsLogo2;
		}

		public void setGoodsUrl(String goodsUrl) {
			this.goodsUrl = goodsUrl;
		}

		public void setSoldNumber(int soldNumber) {
			this.soldNumber = soldNumber;
		}

		public void setZanNumber(int zanNumber) {
			this.zanNumber = zanNumber;
		}

		public void setStandardPrice(float standardPrice) {
			this.standardPrice = standardPrice;
		}

		public void setMin_price(float min_price) {
			this.min_price = min_price;
		}

		public void setMax_price(float max_price) {
			this.max_price = max_price;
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

		public void setGoodsCategoryId(int goodsCategoryId) {
			this.goodsCategoryId = goodsCategoryId;
		}

		public void setGoodsCategoryName(String goodsCategoryName) {
			this.goodsCategoryName = goodsCategoryName;
		}

		public void setGoodsDesc(String goodsDesc) {
			this.goodsDesc = goodsDesc;
		}

		public void setGoodsDetailDesc(String goodsDetailDesc) {
			this.goodsDetailDesc = goodsDetailDesc;
		}

		public void setTaste(String taste) {
			this.taste = taste;
		}

		public void setSpiciness(String spiciness) {
			this.spiciness = spiciness;
		}

		public void setIsExpert(String isExpert) {
			this.isExpert = isExpert;
		}

		public void setExpertIds(String expertIds) {
			this.expertIds = expertIds;
		}

		public void setUseTime(int useTime) {
			this.useTime = useTime;
		}

		public void setKeepTime(int keepTime) {
			this.keepTime = keepTime;
		}

		public void setGoodsGroupLogoUrls(String goodsGroupLogoUrls) {
			this.goodsGroupLogoUrls = goodsGroupLogoUrls;
		}

		public void setGoodsGroupCategoryIds(String goodsGroupCategoryIds) {
			this.goodsGroupCategoryIds = goodsGroupCategoryIds;
		}

		public void setGoodsGroupCategoryNames(String goodsGroupCategoryNames) {
			this.goodsGroupCategoryNames = goodsGroupCategoryNames;
		}

		public void setTechIds(String techIds) {
			this.techIds = techIds;
		}

		public void setTechNames(String techNames) {
			this.techNames = techNames;
		}

		/**
		 * Any int is stored; 0 and 1 are only the values listed on the field.
		 */
		public void setIsSupportMarketPrices(int isSupportMarketPrices) {
			this.isSupportMarketPrices = isSupportMarketPrices;
		}
	}

}
