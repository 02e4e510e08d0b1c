/*
 * Lets an enterprise merchant review and resubmit certification documents. On creation it loads a
 * ShopBean from ShopDao using the mobile, shopId and auditStatus extras, marks rows whose
 * documents are already present, and records the entry step. Each row opens a sub-screen with
 * startActivityForResult, and onActivityResult copies the returned extras into the shared shopBean
 * in memory. Commit validates three fields, then posts the bean to MS20 (audit status 0 or 2) or
 * to MS19. On success it stores the new audit status and shop id, then opens CommitVerify in a
 * cleared task.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.MS19RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

/**
 * 企业商家更新认证信息
 */
public class UpdateCertificateQiYeActivity extends BaseKitKatActivity implements View.OnClickListener{
	
	
	/**
	 * Request codes tie each startActivityForResult call in onClick to its branch in
	 * onActivityResult, so the five values must stay distinct and match on both sides.
	 */
	private final int activity_request_code_sfz=1;
	private final int activity_request_code_yyzz=2;
	private final int activity_request_code_shopPic=3;
	private final int activity_request_code_jyxk=4;
	private final int activity_request_code_bczl=5;

	
	/**
	 * Filled by the generated injector during ButterKnife.inject, and set to "已选择" when the
	 * matching document is present.
	 */
	@InjectView(R.id.tv_sfz)TextView tv_sfz;
	@InjectView(R.id.tv_yyzz)TextView tv_yyzz;
	@InjectView(R.id.tv_jyxkz)TextView tv_jyxkz;
	@InjectView(R.id.tv_shope_logo)TextView tv_shope_logo;
	/**
	 * Null when the DAO finds no record; in that case every row click is ignored, and commit only
	 * shows a toast.
	 */
	private ShopBean shopBean;
	/**
	 * Defaults to -1 when the extra is missing; the values 0 and 2 switch doRequst to the update
	 * endpoint and keep the existing shop id.
	 */
	private int auditStatus;
	private String mobile;
	private String[] specialColumes = new String[]{};
	/**
	 * Written to the DAO as the entry step each time getIntents runs.
	 */
	public final int ENTERSETUP = 4;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_update_certificate_qiye);
		// Must follow setContentView, since views are looked up in the inflated layout, and must
		// precede getIntents, which writes to the injected labels.
		ButterKnife.inject(this);
		// findView assigns tv_title, which initView then uses, so this order matters.
		findView();
		initView();
		getIntents();
	}
	
	/**
	 * The shopId extra is read as a long and turned into a string, e.g. 123 becomes "123"; a
	 * missing extra gives "0". The ID card row is marked only when both the front and back image
	 * URLs are present.
	 */
	private void getIntents() {
		ShopDao shopDao = new ShopDao(this);
		mobile= getIntent().getStringExtra("mobile");
		String shopId= "" + getIntent().getLongExtra("shopId", 0);
		auditStatus=getIntent().getIntExtra("auditStatus", -1);
		shopBean = shopDao.queryShopByAuditStatus(mobile, shopId, auditStatus);
		if (shopBean!=null) {
			if (!TextUtils.isEmpty(shopBean.getIdentityCardPicUrl())&&!TextUtils.isEmpty(shopBean.getIdentityCardNextPicUrl())) {
				tv_sfz.setText("已选择");
			}
			if (!TextUtils.isEmpty(shopBean.getBusinessLicencePicUrl())) {
				tv_yyzz.setText("已选择");
			}
			if (!TextUtils.isEmpty(shopBean.getBusinessCertificatePics())) {
				tv_jyxkz.setText("已选择");
			}
			if (!TextUtils.isEmpty(shopBean.getShopLogoUrl())) {
				tv_shope_logo.setText("已选择");
			}
		}
		//保存当前进入的位置
		shopDao.updateEnterSetup(mobile, shopId, ENTERSETUP);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Persists shopBean through the DAO, passing the specialColumes array as the column list.
	 */
	private void saveBean() {
		ShopDao shopDao = new ShopDao(this);
		shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, specialColumes);//填充哪些更新哪些
	}

	@Override
	public void findView() {
		// tv_title is inherited from the base activity.
		tv_title=(TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void initView() {
		tv_title.setText("商家入驻");
	}

	/**
	 * Closes without writing anything; changes that onActivityResult made to shopBean are not
	 * stored by this method.
	 */
	@Override
	public void onBack(View v) {
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK) {
			if (data!=null) {
				if (requestCode==activity_request_code_sfz) {
					String  identityCardNo=data.getStringExtra("identityCardNo");
					String  identityCardPicId=data.getStringExtra("identityCardPicId");
					String  identityCardNextPicId=data.getStringExtra("identityCardNextPicId");
					String  identityCardPicUrl=data.getStringExtra("identityCardPicUrl");
					String  identityCardNextPicUrl=data.getStringExtra("identityCardNextPicUrl");
					if (shopBean!=null) {
						// Both sides of the card are needed before the row counts as selected,
						// matching the check in getIntents.
						if (!TextUtils.isEmpty(identityCardPicUrl)&&!TextUtils.isEmpty(identityCardNextPicUrl)) {
							tv_sfz.setText("已选择");
						}
						shopBean.setIdentityCardNo(identityCardNo);
						shopBean.setIdentityCardPicId(identityCardPicId);
						shopBean.setIdentityCardNextPicId(identityCardNextPicId);
						shopBean.setIdentityCardPicUrl(identityCardPicUrl);
						shopBean.setIdentityCardNextPicUrl(identityCardNextPicUrl);
					}
				}else if (requestCode==activity_request_code_yyzz) {
					// is3In1 falls back to 0 when the sub-screen does not return it.
					int   is3In1=data.getIntExtra("is3In1", 0);
					String businessLicenceNo= data.getStringExtra("businessLicenceNo");
					String businessLicenceId = data.getStringExtra("businessLicenceId");
					String businessLicencePicUrl = data.getStringExtra("businessLicencePicUrl");
					String organizationCode = data.getStringExtra("organizationCode");
					String organizationCodePicId = data.getStringExtra("organizationCodePicId");
					String organizationCodePic = data.getStringExtra("organizationCodePic");
					String taxRegistrationCertificate = data.getStringExtra("taxRegistrationCertificate");
					String taxRegistrationCertificatePicId = data.getStringExtra("taxRegistrationCertificatePicId");
					String taxRegistrationCertificatePic = data.getStringExtra("taxRegistrationCertificatePic");
					if (shopBean!=null) {
						if (!TextUtils.isEmpty(businessLicencePicUrl)) {
							tv_yyzz.setText("已选择");
						}
						shopBean.setIs3In1(is3In1);
						shopBean.setBusinessLicenceNo(businessLicenceNo);
						shopBean.setBusinessLicenceId(businessLicenceId);
						shopBean.setBusinessLicencePicUrl(businessLicencePicUrl);
						shopBean.setOrganizationCode(organizationCode);
						shopBean.setOrganizationCodePicId(organizationCodePicId);
						shopBean.setOrganizationCodePic(organizationCodePic);
						shopBean.setTaxRegistrationCertificate(taxRegistrationCertificate);
						shopBean.setTaxRegistrationCertificatePicId(taxRegistrationCertificatePicId);
						shopBean.setTaxRegistrationCertificatePic(taxRegistrationCertificatePic);
					}
				}else if (requestCode==activity_request_code_jyxk) {
					String businessCertificatePicIds =data.getStringExtra("businessCertificatePicIds");
					String businessCertificatePics =data.getStringExtra("businessCertificatePics");
					String businessCertificates =data.getStringExtra("businessCertificates");
					if (shopBean!=null) {
						if (!TextUtils.isEmpty(businessCertificatePics)) {
							tv_jyxkz.setText("已选择");
						}
						shopBean.setBusinessCertificatePicIds(businessCertificatePicIds);
						shopBean.setBusinessCertificates(businessCertificates);
						shopBean.setBusinessCertificatePics(businessCertificatePics);
					}
				}else if (requestCode==activity_request_code_shopPic) {
					if (shopBean!=null) {
						String shopLogoId =data.getStringExtra("shopLogoId");
						String shopLogoUrl =data.getStringExtra("shopLogoUrl");
						// The logo row is marked from the returned id, while getIntents marks it
						// from the stored URL.
						if (!TextUtils.isEmpty(shopLogoId)) {
							tv_shope_logo.setText("已选择");
						}
						shopBean.setShopLogoId(shopLogoId);
						shopBean.setShopLogoUrl(shopLogoUrl);
					}
				}else if (requestCode==activity_request_code_bczl) {
					
					// Supplementary data has no label on this screen; it is only copied into the
					// bean for the later submit.
					String principalIdentityCardNo =data.getStringExtra("principalIdentityCardNo");
					String principalIdentityCardPicId1 =data.getStringExtra("principalIdentityCardPicId1");
					String principalIdentityCardPicId2 =data.getStringExtra("principalIdentityCardPicId2");
					String principalIdentityCardPicUrl1 =data.getStringExtra("principalIdentityCardPicUrl1");
					String principalIdentityCardPicUrl2 =data.getStringExtra("principalIdentityCardPicUrl2");
					String authorizationPicId =data.getStringExtra("authorizationPicId");
					String authorizationPic =data.getStringExtra("authorizationPic");
					if (shopBean!=null) {
						shopBean.setPrincipalIdentityCardNo(principalIdentityCardNo);
						shopBean.setPrincipalIdentityCardPicId1(principalIdentityCardPicId1);
						shopBean.setPrincipalIdentityCardPicId2(principalIdentityCardPicId2);
						shopBean.setPrincipalIdentityCardPicUrl1(principalIdentityCardPicUrl1);
						shopBean.setPrincipalIdentityCardPicUrl2(principalIdentityCardPicUrl2);
						shopBean.setAuthorizationPic(authorizationPic);
						shopBean.setAuthorizationPicId(authorizationPicId);
					}
				}
			}
		}
	}

	@Override
	@OnClick({R.id.rl_sfz,R.id.rl_shop_logo,R.id.bt_commit,R.id.rl_yyzz,R.id.rl_jyxkz,R.id.rl_bczl})
	public void onClick(View view) {
		if (shopBean==null && view.getId()!=R.id.bt_commit) {
			return;
		}
		switch (view.getId()) {
		case R.id.rl_sfz://身份证
			// Each sub-screen receives the same three extras: auditStatus, shopId and mobile.
			Intent  intent_shenFenZheng=new Intent(UpdateCertificateQiYeActivity.this, CertificateShenFenZhengActivity.class);
			intent_shenFenZheng.putExtra("auditStatus", auditStatus);
			intent_shenFenZheng.putExtra("shopId", shopBean.getShopId());
			intent_shenFenZheng.putExtra("mobile", mobile);
			startActivityForResult(intent_shenFenZheng, activity_request_code_sfz);
			break;
		case R.id.rl_jyxkz://经营许可证  
			Intent  intent_jyxk=new Intent(UpdateCertificateQiYeActivity.this, CertificateJingYingXuKeActivity.class);
			intent_jyxk.putExtra("auditStatus", auditStatus);
			intent_jyxk.putExtra("shopId", shopBean.getShopId());
			intent_jyxk.putExtra("mobile", mobile);
			startActivityForResult(intent_jyxk,activity_request_code_jyxk );
			break;
		case R.id.rl_bczl://补充资料
			Intent  intent_bczl =new Intent(UpdateCertificateQiYeActivity.this, CertificateBuChongZiLiaoActivity.class);
			intent_bczl.putExtra("auditStatus", auditStatus);
			intent_bczl.putExtra("shopId", shopBean.getShopId());
			intent_bczl.putExtra("mobile", mobile);
			startActivityForResult(intent_bczl, activity_request_code_bczl);
			break;
		case R.id.rl_yyzz: //营业执照
			Intent  intent_yyzz=new Intent(UpdateCertificateQiYeActivity.this, CertificateYingYeZhiZhengActivity.class);
			intent_yyzz.putExtra("auditStatus", auditStatus);
			intent_yyzz.putExtra("shopId", shopBean.getShopId());
			intent_yyzz.putExtra("mobile", mobile);
			startActivityForResult(intent_yyzz, activity_request_code_yyzz);
			break;
		case R.id.rl_shop_logo://商家首张图
			Intent  intent_shop=new Intent(UpdateCertificateQiYeActivity.this, CertificateShopPicActivity.class);
			intent_shop.putExtra("auditStatus", auditStatus);
			intent_shop.putExtra("shopId", shopBean.getShopId());
			intent_shop.putExtra("mobile", mobile);
			startActivityForResult(intent_shop, activity_request_code_shopPic);
			break;
		case R.id.bt_commit://提交
			// The request goes out only after validation passes.
			if (checkText()) {
				doRequst(shopBean);
			}
			break;


		default:
			break;
		}
	}
	
	/**
	 * Checks run in this order: licence number, licence picture, shop logo. The first missing one
	 * shows its toast and returns false. ID card, permit and supplementary data are not checked
	 * here.
	 */
	private boolean checkText(){
		if (shopBean==null) {
			Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
			return false;
		}
		if (TextUtils.isEmpty(shopBean.getBusinessLicenceNo())) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_bl_no_null), Toast.LENGTH_SHORT).show();
			return false;
		}else if (TextUtils.isEmpty(shopBean.getBusinessLicencePicUrl())) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_businessLicence), Toast.LENGTH_SHORT).show();
			return false;
		}
		 else if (TextUtils.isEmpty(shopBean.getShopLogoUrl())) {
			 Toast.makeText(this, getResources().getString(R.string.commit_notice_shopPic_no_null), Toast.LENGTH_SHORT).show();
			return false;
		}else {
			return true;
		}
	}
	
	private void fillBean(){
	}
	
	/**
	 * The parameter shadows the field; the success callback captures this parameter. auditStatus 0
	 * or 2 posts to MS20 with the existing shopId and auditStatus reset to 0. Any other value
	 * posts to MS19 without a shopId, and the new id comes back in the response.
	 */
	private void doRequst(final ShopBean shopBean){
		if (shopBean != null) {
			long userId = shopBean.getUserId();
			RequestParams params = new RequestParams();
			RequestInfo info = null;
			String apiUrl = null;
			if (auditStatus == 0 || auditStatus == 2) {
				apiUrl = APIListConfig.getCurrent().MS20(this);
				params.addJsonParameter("shopId", shopBean.getShopId());
				params.addJsonParameter("auditStatus", 0);
			} else {
				apiUrl = APIListConfig.getCurrent().MS19(this);
			}
			info = new RequestInfo(this, apiUrl);
			
			params.addJsonParameter("userId", userId);
			params.addJsonParameter("shopName", shopBean.getShopName());
			params.addJsonParameter("shopkeeper", shopBean.getShopkeeper());
			params.addJsonParameter("telephone", shopBean.getTelephone());
			params.addJsonParameter("provinceId", shopBean.getProvinceId());
			params.addJsonParameter("cityId", shopBean.getCityId());
			params.addJsonParameter("districtId", shopBean.getDistrictId());
			params.addJsonParameter("townId", shopBean.getTownId());
			params.addJsonParameter("address", shopBean.getAddress());
			params.addJsonParameter("columnId", shopBean.getColumnId());//店铺标签修饰
			params.addJsonParameter("subColumnId", shopBean.getSubColumnId());//店铺子标签修饰
			// The stored discount is divided by 10 before rounding, e.g. 8.5 becomes 0.85.
			params.addJsonParameter("memberDiscount", BigDecimalUtils.roun_half_up(2,shopBean.getMemberDiscount()/10f));
			// Front and back image ids are joined as one comma-separated value, e.g. 11 and 12
			// give "11,12".
			params.addJsonParameter("idCardImgs", shopBean.getIdentityCardPicId()+","+shopBean.getIdentityCardNextPicId());//身份证
			params.addJsonParameter("businessLicenceId", shopBean.getBusinessLicenceId());//营业执照
			params.addJsonParameter("businessLicenceNo", shopBean.getBusinessLicenceNo());
			params.addJsonParameter("identityCardNo", shopBean.getIdentityCardNo());
			params.addJsonParameter("longitude", shopBean.getLongitude());
			params.addJsonParameter("latitude", shopBean.getLatitude());
			params.addJsonParameter("referMobileOrUserId", shopBean.getReferMobileOrUserId());
			params.addJsonParameter("shopClassify", shopBean.getShopClassify());//商家分类

			params.addJsonParameter("organizationCode", shopBean.getOrganizationCode());//组织机构代码
			params.addJsonParameter("organizationCodePicId", shopBean.getOrganizationCodePicId());//组织机构代码上传图片ID
			params.addJsonParameter("taxRegistrationCertificate", shopBean.getTaxRegistrationCertificate());//税务登记证编号
			params.addJsonParameter("taxRegistrationCertificatePicId", shopBean.getTaxRegistrationCertificatePicId());//税务登记证上传图片ID
			params.addJsonParameter("businessCertificates", shopBean.getBusinessCertificates());//经营证书证件番号（多个逗号分隔）
			params.addJsonParameter("businessCertificatePicIds", shopBean.getBusinessCertificatePicIds());//经营证书上传图片ID（多个逗号分隔）
			params.addJsonParameter("authorizationPicId", shopBean.getAuthorizationPicId());//授权书ID
			params.addJsonParameter("principalIdentityCardNo", shopBean.getPrincipalIdentityCardNo());//（负责人）身份证号
			params.addJsonParameter("principalIdentityCardPicId1", shopBean.getPrincipalIdentityCardPicId1());//身份证上传图片1ID
			params.addJsonParameter("principalIdentityCardPicId2", shopBean.getPrincipalIdentityCardPicId2());//身份证上传图片2ID
			params.addJsonParameter("skillsCertificateNos", shopBean.getSkillsCertificateNos());//技能证书编号（多个逗号分隔）
			params.addJsonParameter("skillsCertificatePicIds", shopBean.getSkillsCertificatePicIds());//技能证书上传图片（多个逗号分隔）
			// The commission value is divided by 100 before rounding, e.g. 15 becomes 0.15.
			params.addJsonParameter("percentage", BigDecimalUtils.roun_half_up(2,shopBean.getPercentage().doubleValue()/100.0));//积分提成点
			params.addJsonParameter("shopLogoId", shopBean.getShopLogoId());//商家首张图片ID
			params.addJsonParameter("is3In1", shopBean.getIs3In1());//是否三证合一
			
			// Both endpoints parse their reply as MS19RSP. CodeRequestListenerIml calls
			// onCodeSucceed for a successful result.
			HttpUtil.instance().doPost(info, params, new JsonParse(MS19RSP.class),
					new CodeRequestListenerIml<MS19RSP>(this) {
						
						@Override
						public void onRequestPost(ResponseInfo<MS19RSP> responseInfo) {
							super.onRequestPost(responseInfo);
							
						};
						@Override
						public void onCodeSucceed(ResponseInfo<MS19RSP> responseInfo) {
							super.onCodeSucceed(responseInfo);
							if (shopBean != null) {
								Intent intent = new Intent(UpdateCertificateQiYeActivity.this, CommitVerify.class);
								intent.putExtra("mobile", mobile);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								shopBean.setAuditStatus(0);
								if (auditStatus == 0 || auditStatus == 2) {
									
									intent.putExtra("shopId",shopBean.getShopId());
									SharedPreferencesUtils.saveShopId(UpdateCertificateQiYeActivity.this,shopBean.getShopId());
								}else {
									intent.putExtra("shopId",responseInfo.getEntity().getData().getShopId());
									SharedPreferencesUtils.saveShopId(UpdateCertificateQiYeActivity.this,responseInfo.getEntity().getData().getShopId());
								} 
								ShopDao shopDao = new ShopDao(UpdateCertificateQiYeActivity.this);
								shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, "auditStatus");
								startActivity(intent);
								
							}
						};

					}, this);
		}
		
	}
}
