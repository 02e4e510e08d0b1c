/*
 * Collects the first step of a merchant sign-up form (shop name, owner, phone, referrer, member
 * discount, rebate, address, trade and merchant type) and keeps it in a ShopBean that ShopDao
 * mirrors to the local database. On start, getIntents either fetches the shop from the server
 * (audit status 0 or 2) or reloads a local record, then fills the views. Address, trade and type
 * come back from picker screens through onActivityResult. fillBean copies views and picked values
 * into the bean and saveBean writes them, both on Next and in onDestroy.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.Date;

/**
 * 商家入驻资料填写
 */
public class BusinessEnterSetup2_1Activity extends BaseKitKatActivity implements View.OnClickListener{
	private EditText et_shopName,et_masterName,et_telephone,et_vipDiscount,et_recommend;
	/**
	 * et_fandian and tv_shope_type are bound by ButterKnife.inject in onCreate; the other views
	 * are looked up in findView.
	 */
	@InjectView(R.id.et_fandian) EditText et_fandian;
	private RelativeLayout rl_address,rl_trade;
	private TextView tv_address,tv_trade,tv_next,tv_enter_protocal;
	@InjectView(R.id.tv_shope_type) TextView tv_shope_type;
	private String userId;
	private String mobile;
	/**
	 * Region ids start at 0, and checkText treats any id at or below 0 as not chosen, which blocks
	 * Next.
	 */
	private int provinceId = 0;
	private int cityId = 0;
	private int districtId = 0;
	private int townId = 0;
	private String columnId = "";
	private String subColumnId = "";
	/**
	 * Read from the intent with -1 when absent; 0 and 2 make getIntents load from the server, and
	 * the value is forwarded to the certificate screen.
	 */
	private int auditStatus;
	/**
	 * Request codes that onActivityResult uses to tell which picker returned.
	 */
	private final int requestCode_address = 1;
	private final int requestCode_trade = 2;
	private final int requestCode_shopClassify = 3;
	/**
	 * Kept apart from tv_address, which shows only one of them; both are saved, and checkText
	 * requires each to be non-empty.
	 */
	private String text_area = "";
	private String text_detailAddress = "";
	private double latitude,longitude;
	private String text_trade = "";
	private boolean isVip ;
	/**
	 * Values 1, 2 and 3 pick the label text and the certificate screen; it starts at 2.
	 */
	private int shopClassify = 2;
	private ShopBean shopBean;

	/**
	 * Column names handed to insertOrUpdataSpecialColumeByShopId with the bean in saveBean; the
	 * twenty names match the twenty fields fillBean sets.
	 */
	private String[] specialColumes = new String[]{"shopName","shopkeeper","memberDiscount","telephone","address","area",
			"detailAddress", "provinceId", "cityId", "districtId", "townId", "shopTrade",
			"columnId", "subColumnId","date","latitude","longitude","referMobileOrUserId","shopClassify","percentage"
			 
	};

	/**
	 * Step value that getIntents writes through updateEnterSetup for this mobile and shop.
	 */
	private final int ENTERSETUP = 3;//保存入驻商家的
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_businesse_enter_setup2_1);
		// Injection and findView must run before initView and getIntents, which both use these
		// views.
		ButterKnife.inject(this);
		findView();
		initView();
		getIntents();
	}
	/**
	 * Reads mobile, shopId, userId and auditStatus from the intent, with ids defaulting to 0 and
	 * status to -1, then builds shopBean from one of two sources.
	 */
	private void getIntents() {
		ShopDao shopDao = new ShopDao(this);
		mobile = getIntent().getStringExtra("mobile");
		long shopId = getIntent().getLongExtra("shopId",0);
		long userId = getIntent().getLongExtra("userId", 0);
		auditStatus = getIntent().getIntExtra("auditStatus", -1);
		//要去服务器拿数据，并插到数据库
		if(auditStatus == 2 || auditStatus == 0){
			shopBean = new ShopBean();
			shopBean.setShopId(shopId);
			shopBean.setUserId(userId);
			shopBean.setMobile(mobile);
			shopBean.setAuditStatus(auditStatus);
			getShopDetail(shopId);
		}else{
			// Any other status loads the local record matched by mobile, shopId and -1; when none
			// exists, a bare bean with the ids is used and the form stays empty.
			shopBean = shopDao.queryShopByAuditStatus(mobile, "" + shopId , -1);
			if(shopBean==null){
				shopBean = new ShopBean();
				shopBean.setShopId(shopId);
				shopBean.setUserId(userId);
				shopBean.setMobile(mobile);
			}else{
				//从shopbean 里取数据
				latitude = shopBean.getLatitude();
				longitude = shopBean.getLongitude();
				text_area = shopBean.getArea();
				text_detailAddress = shopBean.getDetailAddress();
				provinceId = shopBean.getProvinceId();
				cityId = shopBean.getCityId();
				districtId = shopBean.getDistrictId();
				townId = shopBean.getTownId();
				columnId = shopBean.getColumnId();
				subColumnId = shopBean.getSubColumnId();
				et_shopName.setText(shopBean.getShopName());
				et_masterName.setText(shopBean.getShopkeeper());
				et_telephone.setText(shopBean.getTelephone());
				et_recommend.setText(shopBean.getReferMobileOrUserId());
				// A zero or negative rebate or discount leaves its field empty rather than showing
				// 0.
				if(shopBean.getPercentage()>0){
					et_fandian.setText(BigDecimalUtils.roun_half_up(2,shopBean.getPercentage()));
				}

				if(shopBean.getMemberDiscount()>0){
					et_vipDiscount.setText(""+shopBean.getMemberDiscount());
				}

				if (!TextUtils.isEmpty(text_area)) {
					tv_address.setText(text_area);
				}
				// When both are set, the detail address replaces the area text set just above.
				if (!TextUtils.isEmpty(text_detailAddress)) {
					tv_address.setText(text_detailAddress); // it starts with the area
				}
				tv_trade.setText(shopBean.getShopTrade());
				
				// Any other value keeps the current label but still replaces shopClassify.
				shopClassify = shopBean.getShopClassify();
				if(shopClassify==1){
					tv_shope_type.setText("个人商户");
				}else if(shopClassify==2){
					tv_shope_type.setText("个体商户");
				}else if(shopClassify==3){
					tv_shope_type.setText("企业商户");
				}
			}
		}

		// Runs on both branches right after the server request is queued, so it doesn't wait for
		// the response.
		shopDao.updateEnterSetup(mobile,""+shopId,ENTERSETUP);



	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// The typed values are captured and saved on every exit, not only on Next, so leaving the
		// screen keeps them in the database.
		fillBean();
		saveBean();
	}

	private void saveBean(){
		ShopDao shopDao = new ShopDao(this);
		shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, specialColumes);
	}

	/**
	 * Copies trimmed view text and the picked ids, area, coordinates and type into shopBean, and
	 * stamps the current date. Discount and rebate are overwritten only when their fields are
	 * non-empty, so an emptied field keeps the bean's previous value. Values are stored in the
	 * units shown on screen: a rebate typed as 5 is saved as 5.
	 */
	private void fillBean() {
		if (shopBean != null) {
			shopBean.setShopName(et_shopName.getText().toString().trim());
			shopBean.setShopkeeper(et_masterName.getText().toString().trim());
			// In each path that fills tv_address, it holds the detail address, or the area when
			// the local detail address is empty.
			shopBean.setAddress(tv_address.getText().toString().trim());
			shopBean.setShopTrade(tv_trade.getText().toString().trim());
			shopBean.setColumnId(columnId);
			shopBean.setSubColumnId(subColumnId);
			shopBean.setProvinceId(provinceId);
			shopBean.setCityId(cityId);
			shopBean.setDistrictId(districtId);
			shopBean.setTownId(townId);
			shopBean.setDate(new Date());
			shopBean.setTelephone(et_telephone.getText().toString().trim());
			shopBean.setArea(text_area);
			shopBean.setDetailAddress(text_detailAddress);
			shopBean.setLatitude(latitude);
			shopBean.setLongitude(longitude);
			shopBean.setShopClassify(shopClassify);
			shopBean.setReferMobileOrUserId(et_recommend.getText().toString().trim());//推荐人
			if(!TextUtils.isEmpty(et_vipDiscount.getText().toString().trim())){
				shopBean.setMemberDiscount(Float.parseFloat(et_vipDiscount.getText().toString().trim()));
			}
			if(!TextUtils.isEmpty(et_fandian.getText().toString().trim())){
				shopBean.setPercentage(Double.parseDouble(et_fandian.getText().toString().trim()));
			}

		}
	}

	/**
	 * Requests the shop detail by shopId. Only negative ids are skipped, so the default 0 is still
	 * sent. On a response with code 0 and a shop object, it fills the form and stores the
	 * certificate data right away.
	 */
	private void getShopDetail(long shopId) {
		if (shopId >= 0) {
			RequestInfo requestInfo = new RequestInfo(this,	APIListConfig.getCurrent().shopDetail(this));
			RequestParams params = new RequestParams();
			params.addQueryParameter("shopId", shopId);
			HttpUtil.instance().doGet(requestInfo, params, new JsonParse(ShopDetailRsp.class),
					new CodeRequestListenerIml<ShopDetailRsp>(this) {
						@Override
						public void onCodeSucceed(ResponseInfo<ShopDetailRsp> responseInfo) {
							super.onCodeSucceed(responseInfo);
							if (responseInfo.getEntity().getCode() == 0 && responseInfo.getEntity().getData() != null &&
									responseInfo.getEntity().getData().getObj() != null) {
								// This local shopBean shadows the field, so the field is reached
								// below through BusinessEnterSetup2_1Activity.this.
								ShopBean shopBean = responseInfo.getEntity().getData().getObj();
								et_shopName.setText(shopBean.getShopName());
								et_masterName.setText(shopBean.getShopkeeper());
								et_telephone.setText(shopBean.getTelephone());
								// The server discount is scaled by 10 for display, so 0.85 becomes
								// 8.5 before roun_half_up with 2.
								et_vipDiscount.setText(BigDecimalUtils.roun_half_up(2,shopBean.getMemberDiscount()*10));
								et_recommend.setText(shopBean.getReferMobileOrUserId());
								if(shopBean.getPercentage()!=null){
									// The rebate is scaled by 100, so 0.05 becomes 5, which fits
									// the 3 to 100 range that checkText accepts.
									et_fandian.setText(BigDecimalUtils.roun_half_up(2,shopBean.getPercentage()*100));
								}

								tv_trade.setText(shopBean.getShopIndustryName());
								columnId  = shopBean.getColumnId();
								subColumnId = shopBean.getSubColumnId();
								// Joins the four region names with no separator into text_area.
								text_area = new StringBuilder(shopBean.getProvinceName())
										.append(shopBean.getCityName()).append(shopBean.getDistrictName())
										.append(shopBean.getTownName()).toString();//拼成省市县或市县或县
								text_detailAddress = shopBean.getAddress();
								tv_address.setText(shopBean.getAddress());
								provinceId = shopBean.getProvinceId();
								cityId = shopBean.getCityId();
								districtId = shopBean.getDistrictId();
								townId = shopBean.getTownId();
								latitude = shopBean.getLatitude();
								longitude = shopBean.getLongitude();
								shopClassify = shopBean.getShopClassify();

								if(shopClassify==1){
									tv_shope_type.setText("个人商户");
								}else if(shopClassify==2){
									tv_shope_type.setText("个体商户");
								}else if(shopClassify==3){
									tv_shope_type.setText("企业商户");
								}
								//直接保存到数据库
								ShopDao shopDao = new ShopDao(BusinessEnterSetup2_1Activity.this);
								// Only the certificate, licence, logo and 3-in-1 fields go into
								// the activity's bean here; the form fields stay in the views
								// until fillBean reads them.
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessLicenceNo(shopBean.getBusinessLicenceNo());
								BusinessEnterSetup2_1Activity.this.shopBean.setIdentityCardNo(shopBean.getIdentityCardNo());
								BusinessEnterSetup2_1Activity.this.shopBean.setIdentityCardPicId(shopBean.getIdentityCardPicId());
								BusinessEnterSetup2_1Activity.this.shopBean.setIdentityCardPicUrl(shopBean.getIdentityCardPicUrl());
								BusinessEnterSetup2_1Activity.this.shopBean.setIdentityCardNextPicId(shopBean.getIdentityCardNextPicId());
								BusinessEnterSetup2_1Activity.this.shopBean.setIdentityCardNextPicUrl(shopBean.getIdentityCardNextPicUrl());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessLicenceNo(shopBean.getBusinessLicenceNo());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessLicenceId(shopBean.getBusinessLicenceId());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessLicencePicUrl(shopBean.getBusinessLicencePicUrl());
								BusinessEnterSetup2_1Activity.this.shopBean.setOrganizationCode(shopBean.getOrganizationCode());
								BusinessEnterSetup2_1Activity.this.shopBean.setOrganizationCodePicId(shopBean.getOrganizationCodePicId());
								BusinessEnterSetup2_1Activity.this.shopBean.setOrganizationCodePic(shopBean.getOrganizationCodePic());
								BusinessEnterSetup2_1Activity.this.shopBean.setTaxRegistrationCertificate(shopBean.getTaxRegistrationCertificate());
								BusinessEnterSetup2_1Activity.this.shopBean.setTaxRegistrationCertificatePicId(shopBean.getTaxRegistrationCertificatePicId());
								BusinessEnterSetup2_1Activity.this.shopBean.setTaxRegistrationCertificatePic(shopBean.getTaxRegistrationCertificatePic());
								BusinessEnterSetup2_1Activity.this.shopBean.setShopLogoId(shopBean.getShopLogoId());
								BusinessEnterSetup2_1Activity.this.shopBean.setShopLogoUrl(shopBean.getShopLogoUrl());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessCertificates(shopBean.getBusinessCertificates());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessCertificatePicIds(shopBean.getBusinessCertificatePicIds());
								BusinessEnterSetup2_1Activity.this.shopBean.setBusinessCertificatePics(shopBean.getBusinessCertificatePics());
								BusinessEnterSetup2_1Activity.this.shopBean.setPrincipalIdentityCardNo(shopBean.getPrincipalIdentityCardNo());
								BusinessEnterSetup2_1Activity.this.shopBean.setPrincipalIdentityCardPicId1(shopBean.getPrincipalIdentityCardPicId1());
								BusinessEnterSetup2_1Activity.this.shopBean.setPrincipalIdentityCardPicUrl1(shopBean.getPrincipalIdentityCardPicUrl1());
								BusinessEnterSetup2_1Activity.this.shopBean.setPrincipalIdentityCardPicId2(shopBean.getPrincipalIdentityCardPicId2());
								BusinessEnterSetup2_1Activity.this.shopBean.setPrincipalIdentityCardPicUrl2(shopBean.getPrincipalIdentityCardPicUrl2());
								BusinessEnterSetup2_1Activity.this.shopBean.setAuthorizationPicId(shopBean.getAuthorizationPicId());
								BusinessEnterSetup2_1Activity.this.shopBean.setAuthorizationPic(shopBean.getAuthorizationPic());
								BusinessEnterSetup2_1Activity.this.shopBean.setIs3In1(shopBean.getIs3In1());
								// Names the columns written now; the form columns are written
								// later by saveBean with specialColumes.
								String[] columes = new String[]{
										"is3In1","identityCardNo","identityCardPicId","identityCardNextPicId","identityCardPicUrl","identityCardNextPicUrl",
										"businessLicenceNo","businessLicenceId","businessLicencePicUrl","organizationCode","organizationCodePicId","organizationCodePic",
										"taxRegistrationCertificate","taxRegistrationCertificatePicId","taxRegistrationCertificatePic","shopLogoId",
										"shopLogoUrl","businessCertificates","businessCertificatePicIds","businessCertificatePics","principalIdentityCardNo","principalIdentityCardPicId1",
										"principalIdentityCardPicId2","principalIdentityCardPicUrl1","principalIdentityCardPicUrl2","authorizationPicId","authorizationPic"
								};
								shopDao.insertOrUpdataSpecialColumeByShopId(BusinessEnterSetup2_1Activity.this.shopBean, columes);

							}
						}
					}, this);
		}
	}

	@Override
	public void findView() {
		et_shopName = (EditText) findViewById(R.id.et_shop_name);
		et_masterName = (EditText) findViewById(R.id.et_masterName);
		et_telephone = (EditText) findViewById(R.id.et_telephone);
		et_vipDiscount = (EditText) findViewById(R.id.et_vipDiscount);
		et_recommend = (EditText) findViewById(R.id.et_recommend);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_trade = (RelativeLayout) findViewById(R.id.rl_trade);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_trade = (TextView) findViewById(R.id.tv_trade);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_enter_protocal = (TextView) findViewById(R.id.tv_enter_protocal);
	}

	@Override
	public void initView() {
		// tv_title is not declared here and comes from BaseKitKatActivity.
		tv_title.setText("商家入驻");
		et_shopName.requestFocus();
		// rl_shop_type is absent here because the injector attaches its listener.
		tv_next.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		rl_trade.setOnClickListener(this);
		tv_enter_protocal.setOnClickListener(this);
		et_recommend.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Clears isVip whenever the trimmed referrer text isn't exactly 11 characters
				// long.
				if(s.toString().trim().length()!=11){
					isVip = false;
				}
			}
		});
		
		et_vipDiscount.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,	int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Input such as ".5" is wiped. Setting the text fires this watcher again with an
				// empty string, which doesn't start with ".", so it stops there.
				if(s.toString().startsWith(".")){
					et_vipDiscount.setText("");
				}
			}
			
		});
	}

	@Override
	@OnClick(R.id.rl_shop_type)
	public void onClick(View v) {
		// One handler serves every clickable view. Each picker receives the current values and
		// returns its choice through onActivityResult.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_shop_type://商户类型
			intent = new Intent(this,ShopTypeSelectActivity.class);
			intent.putExtra("shopClassify", shopClassify);
			startActivityForResult(intent, requestCode_shopClassify);
			break;
		case R.id.rl_address:
			intent = new Intent(this, ShopAddressActivity.class);
			intent.putExtra("provinceId", provinceId);
			intent.putExtra("cityId", cityId);
			intent.putExtra("districtId", districtId);
			intent.putExtra("townId", townId);
			intent.putExtra("area", text_area);
			intent.putExtra("detailAddress", text_detailAddress);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude", longitude);
			startActivityForResult(intent, requestCode_address);
			break;
		case R.id.rl_trade:
			intent = new Intent(this, TradeActivity.class);
			intent.putExtra("shopClassify", shopClassify);
			startActivityForResult(intent, requestCode_trade);
			break;
		case R.id.tv_next:
			// Validates, then fills and saves the bean before the certificate screen opens, so the
			// stored row holds this step's data.
			if (checkText()) {
				fillBean();
				saveBean();
				// Each merchant type opens its own certificate screen, which receives mobile,
				// auditStatus and shopId.
				if (shopClassify == 1) {// 个人认证
					intent = new Intent(this,
							UpdateCertificateGeRenActivity.class);
				} else if (shopClassify == 2) {// 个体认证
					intent = new Intent(this,
							UpdateCertificateGeTiActivity.class);
				} else if (shopClassify == 3) {// 企业认证
					intent = new Intent(this,
							UpdateCertificateQiYeActivity.class);
				}
				intent.putExtra("mobile", mobile);
				intent.putExtra("auditStatus", auditStatus);
				intent.putExtra("shopId", shopBean.getShopId());
				startActivity(intent);
			}
			break;
		case R.id.tv_enter_protocal://入驻协议
			startActivity(new Intent(this, ShopEnterProtoalActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or a result without data, changes nothing.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == requestCode_address) {
				// Missing extras fall back to 0, which checkText rejects.
				provinceId = data.getIntExtra("provinceId", 0);
				cityId = data.getIntExtra("cityId", 0);
				districtId = data.getIntExtra("districtId", 0);
				townId = data.getIntExtra("townId", 0);
				text_area = data.getStringExtra("area");
				text_detailAddress = data.getStringExtra("detailAddress");
				latitude = data.getDoubleExtra("latitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
				// After picking, only the detailed address is shown: it starts with the area.
				tv_address.setText(text_detailAddress);
			} else if (requestCode == requestCode_trade) {
				columnId = data.getStringExtra("columnId");
				subColumnId = data.getStringExtra("subColumnId");
				text_trade = data.getStringExtra("columnName");
				tv_trade.setText(text_trade);
			} else if (requestCode == requestCode_shopClassify) {
				int _shopClassify = data.getIntExtra("shopClassify", 2);// 默认值为2，个体商户
				// Clearing the label makes checkText refuse Next until a trade is picked again;
				// columnId and subColumnId keep their old values until then.
				if (shopClassify != _shopClassify) {// 如果切换商户类型就清空行业
					tv_trade.setText("");
				}
				shopClassify = _shopClassify;
				if (shopClassify == 1) {
					tv_shope_type.setText("个人商户");
				} else if (shopClassify == 2) {
					tv_shope_type.setText("个体商户");
				} else if (shopClassify == 3) {
					tv_shope_type.setText("企业商户");
				}
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and shows a toast for the first failure only, returning
	 * true only when all pass. The address check needs every region id above 0 and a non-empty
	 * area, then a non-empty detail address, then both coordinates above 0.
	 */
	private boolean checkText() {
		boolean result = false;
		String text_shopName = et_shopName.getText().toString().trim();
		String text_masterName = et_masterName.getText().toString().trim();
		String text_vipDiscount = et_vipDiscount.getText().toString().trim();
		String text_fandian = et_fandian.getText().toString().trim();
		
		String text_trade = tv_trade.getText().toString().trim();
		if (TextUtils.isEmpty(text_shopName)) {
			Toast.makeText(this, getString(R.string.notice_shopName_input_null), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(text_masterName)) {
			Toast.makeText(this, getString(R.string.notice_masterName_input_null), Toast.LENGTH_SHORT).show();
		} else if (provinceId <= 0 || cityId <= 0 || districtId <= 0	|| townId <= 0 || TextUtils.isEmpty(text_area)) {
			Toast.makeText(this, getString(R.string.notice_shopAddress_area_null), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(text_detailAddress)) {
			Toast.makeText(this, getString(R.string.notice_shopAddress_detail_null), Toast.LENGTH_SHORT).show();
		} else if (longitude <= 0 || latitude <= 0) {
			Toast.makeText(this, getString(R.string.notice_shopAddress_jingewi_null), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(text_trade)) {
			Toast.makeText(this, getString(R.string.notice_shopTrade_input_null), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(text_vipDiscount)) {
			Toast.makeText(this, getString(R.string.notice_discount_input_format), Toast.LENGTH_SHORT).show();
		}else if(Float.parseFloat(text_vipDiscount)<1||Float.parseFloat(text_vipDiscount)>9.99){
			et_vipDiscount.setText("");
			Toast.makeText(this, getString(R.string.notice_discount_input_format), Toast.LENGTH_SHORT).show();
		} else {
			//判断商家返点范围
			if(TextUtils.isEmpty(text_fandian)||Float.parseFloat(text_fandian)<3||Float.parseFloat(text_fandian)>100){
				if(!TextUtils.isEmpty(text_fandian)){
					et_fandian.setText("");
					Toast.makeText(this, "商家返点必须在3%-100%之间", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "商家返点必须在3%-100%之间", Toast.LENGTH_SHORT).show();
				}
			}else {

				result = true;
			}
		}
		return result;
	}
}
