/*
 * Collects a merchant's identity card number and business licence number, plus three photos (left
 * and right ID images and a licence image), uploads each photo as soon as it is picked, then
 * submits the whole shop record. One ShopBean, loaded by the userId extra, is shared by every
 * step: fillBean copies the text fields into it, upload callbacks store the returned attachment
 * ids and local paths, and onDestroy writes the listed columns back to the database. Each photo
 * slot has its own request code, so the shared callbacks know which view, progress bar and fields
 * to update.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.zalvator.base.util.BaseBitmapUtils;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.MS19RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.io.File;
import java.lang.reflect.Type;

public class UpdateCertificate extends BaseKitKatActivity implements
		View.OnClickListener {
	private ImageView iv_left, iv_right, iv_business_licence;
	private Button bt_commit;
	/**
	 * Codes for startActivityForResult; onActivityResult maps each to the network code of the same
	 * slot.
	 */
	private final int activity_request_code_left = 1;
	private final int activity_request_code_right = 2;
	private static final int REQUEST_BUSINESS_LICENCE = 3;

	/**
	 * Network request codes carried on each upload's RequestInfo and read back in every callback
	 * to pick the matching image view, progress bar and bean fields.
	 */
	private final int network_request_code_left = 10001;
	private final int network_request_code_right = 10002;
	private final int network_request_code_business = 10004;
	private ProgressBar pb1;
	private ProgressBar pb2;
	private ProgressBar pb3;

	private EditText et_idCard;
	private EditText et_bl;

	private ShopBean shopBean;
	/**
	 * Compared only against 2 in doRequst; the intent default of Integer.MAX_VALUE makes a missing
	 * extra take the non-2 path.
	 */
	private int auditStatus;

	/**
	 * Columns written back in onDestroy, so uploaded ids, paths and typed numbers survive leaving
	 * the screen; they are restored by getIntents on the next visit.
	 */
	private String[] specialColumes = { "id_left", "id_right", "id_left_path",
			"id_right_path", "businessLicenceId", "businessLicence_path",
			"identityCardNo", "businessLicenceNo", "date" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_merchants_settled);

		findView();
		initView();

		// Runs after findView so the edit texts and image views exist before saved values are put
		// into them.
		getIntents();
	}

	private void getIntents() {
		ShopDao shopDao = new ShopDao(this);
		// A missing extra gives 0, and the query then looks up the row with userId "0".
		long userId = getIntent().getLongExtra("userId", 0);

		shopBean = shopDao.queryUnique("userId=?", new String[] { userId + "" });
		auditStatus = getIntent().getIntExtra("auditStatus",
				Integer.MAX_VALUE);

		if (shopBean != null) {

			// Shows the bean's toString as a long toast when the shop name is empty.
			if (TextUtils.isEmpty(shopBean.getShopName())) {
				Toast.makeText(this, shopBean.toString(), Toast.LENGTH_LONG)
						.show();
			}

			String paramId = shopBean.getIdentityCardNo();
			String bLicIcence = shopBean.getBusinessLicenceNo();

			if (!TextUtils.isEmpty(paramId)) {
				et_idCard.setText(paramId);
				// Puts the cursor at the end of the restored text instead of the start.
				et_idCard.setSelection(paramId.length());
			}

			if (!TextUtils.isEmpty(bLicIcence)) {
				et_bl.setText(bLicIcence);
				et_bl.setSelection(bLicIcence.length());
			}

			String id_left = shopBean.getId_left();
			String id_left_path = shopBean.getId_left_path();
			String id_right = shopBean.getId_right();
			String id_right_path = shopBean.getId_right_path();
			String businessLicenceId = shopBean.getBusinessLicenceId();
			String businessLicence_path = shopBean.getBusinessLicence_path();

			// An image is restored only when both the server id and the local path were saved, as
			// the upload callback sets both together.
			if (!TextUtils.isEmpty(id_left) && !TextUtils.isEmpty(id_left_path)) {
				setImageBitmap(iv_left, id_left_path);
			}

			if (!TextUtils.isEmpty(id_right)
					&& !TextUtils.isEmpty(id_right_path)) {
				setImageBitmap(iv_right, id_right_path);
			}

			if (!TextUtils.isEmpty(businessLicenceId)
					&& !TextUtils.isEmpty(businessLicence_path)) {
				setImageBitmap(iv_business_licence, businessLicence_path);
			}

			// Passes ENTERSETUP (4) for this user through the DAO; nothing else on this screen
			// reads it back.
			shopDao.updateEnterSetup(shopBean.getUserId() + "",
					ENTERSETUP);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//保存图片路径 即商家账号 保存到数据库中
		fillBean();
		ShopDao shopDao = new ShopDao(this);
		shopDao.updataSpecialColumeByUserId(shopBean, specialColumes);
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		bt_commit = (Button) findViewById(R.id.bt_commit);

		pb1 = (ProgressBar) findViewById(R.id.pb1);
		pb2 = (ProgressBar) findViewById(R.id.pb2);
		pb3 = (ProgressBar) findViewById(R.id.pb3);

		et_idCard = (EditText) findViewById(R.id.et_idCard);
		et_bl = (EditText) findViewById(R.id.et_bl);

		iv_business_licence = (ImageView) findViewById(R.id.iv_business_licence);
	}

	@Override
	public void initView() {
		tv_title.setText("商家入驻");
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
		iv_business_licence.setOnClickListener(this);

	}

	@Override
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or an empty result leaves the slot unchanged; the picked file is named
		// by the "photoPath" extra.
		if (resultCode == Activity.RESULT_OK && data != null) {
			String filePath = data.getStringExtra("photoPath");
			if (requestCode == activity_request_code_left) {
				setImageBitmap(iv_left, filePath);
				// Alpha 0.6 marks the image as not yet uploaded; the upload success callback sets
				// it back to 1.0.
				iv_left.setAlpha(0.6f);
				doUploadPic(network_request_code_left, filePath);
			} else if (requestCode == activity_request_code_right) {
				setImageBitmap(iv_right, filePath);
				iv_right.setAlpha(0.6f);
				doUploadPic(network_request_code_right, filePath);
			} else if (requestCode == REQUEST_BUSINESS_LICENCE) {
				setImageBitmap(iv_business_licence, filePath);
				iv_business_licence.setAlpha(0.6f);
				doUploadPic(network_request_code_business, filePath);
			}
		}
	}

	/**
	 * Decodes in two passes: the first reads only the image bounds, so the full bitmap is never
	 * loaded at full size.
	 */
	private void setImageBitmap(ImageView iv, String filePath) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, option);

		// The sample size is computed from the view's layout parameter width and height, not from
		// its measured size.
		option.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(option,
				iv.getLayoutParams().width, iv.getLayoutParams().height);
		// The second pass must turn bounds-only mode off, or decodeFile would return no bitmap.
		option.inJustDecodeBounds = false;

		Bitmap bm = BitmapFactory.decodeFile(filePath, option);
		iv.setImageBitmap(bm);
	}

	/**
	 * Does nothing when the path is empty, the file is gone or no shop record was loaded; in that
	 * case the image keeps its 0.6 alpha.
	 */
	private void doUploadPic(int network_request_code, final String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists() && shopBean != null) {
				RequestInfo requestInfo = new RequestInfo(this,
						APIListConfig.getCurrent().MC1(this));
				requestInfo.setRequestCode(network_request_code);

				// The path is kept on the request, but the callbacks below use the captured
				// filePath instead.
				requestInfo.setExtras0(filePath);
				requestInfo.setMessage(getString(R.string.notice_uploading));

				RequestParams requestParams = new RequestParams();
				// The request is sent as multipart form data: the user id, a fixed "jpg" type and
				// the file itself.
				requestParams.addMultipartEntityParameter("userId",
						shopBean.getUserId() + "");
				requestParams.addMultipartEntityParameter("mimeType", "jpg");
				requestParams.addMultipartEntityParameter("file", file);

				Type type = new TypeToken<BaseObjectRSP<PictureBean>>() {
				}.getType();

				HttpUtil.instance().doPost(requestInfo, requestParams,
						new JsonParse(type),
						new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {

							@Override
							public void onCodeSucceed(
									ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
								super.onCodeSucceed(responseInfo);

								// The server's attachment id becomes the value checkText later
								// requires for this slot.
								String id = String.valueOf(responseInfo
										.getEntity().getData().getAttachementId());
								if (responseInfo.getRequestCode() == network_request_code_left) {
									if (shopBean != null) {
										iv_left.setAlpha(1.0f);
										pb1.setVisibility(View.GONE);
										shopBean.setId_left(id);
										// Storing the path with the id lets getIntents redraw this
										// image when the screen is reopened.
										shopBean.setId_left_path(filePath);
									}
								} else if (responseInfo.getRequestCode() == network_request_code_right) {
									if (shopBean != null) {
										iv_right.setAlpha(1.0f);
										pb2.setVisibility(View.GONE);
										shopBean.setId_right(id);
										shopBean.setId_right_path(filePath);
									}
								} else if (responseInfo.getRequestCode() == network_request_code_business) {
									if (shopBean != null) {
										iv_business_licence.setAlpha(1.0f);
										pb3.setVisibility(View.GONE);
										shopBean.setBusinessLicenceId(id);
										shopBean.setBusinessLicence_path(filePath);
									}
								}
							}

							@Override
							public void onRequestStart(RequestInfo requestInfo) {
								super.onRequestStart(requestInfo);
								if (requestInfo.getRequestCode() == network_request_code_left) {
									pb1.setVisibility(View.VISIBLE);
									pb1.setProgress(0);
								} else if (requestInfo.getRequestCode() == network_request_code_right) {
									pb2.setVisibility(View.VISIBLE);
									pb2.setProgress(0);
								} else if (requestInfo.getRequestCode() == network_request_code_business) {
									pb3.setVisibility(View.VISIBLE);
									pb3.setProgress(0);
								}
							}

							@Override
							public void onUploadProgress(
									ResponseInfo responseInfo, int progress) {
								super.onUploadProgress(responseInfo, progress);
								if (responseInfo.getRequestInfo()
										.getRequestCode() == network_request_code_left) {
									pb1.setProgress(progress);
								} else if (responseInfo.getRequestInfo()
										.getRequestCode() == network_request_code_right) {
									pb2.setProgress(progress);
								} else if (responseInfo.getRequestInfo()
										.getRequestCode() == network_request_code_business) {
									pb3.setProgress(progress);
								}
							}
						}, this);
			}
		}
	}

	/**
	 * Sent to ShopDao.updateEnterSetup in getIntents.
	 */
	public final int ENTERSETUP = 4;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			Intent intent_left = new Intent(this, PictureActivity.class);
			// Every picker launch passes the same width and height extras to PictureActivity.
			intent_left.putExtra("width", 640);
			intent_left.putExtra("height", 356);
			startActivityForResult(intent_left, activity_request_code_left);
			break;

		case R.id.iv_right:
			Intent intent_right = new Intent(this, PictureActivity.class);
			intent_right.putExtra("width", 640);
			intent_right.putExtra("height", 356);
			startActivityForResult(intent_right, activity_request_code_right);
			break;

		case R.id.bt_commit:
			// fillBean must run before checkText, which reads the numbers from the bean, not from
			// the edit texts.
			fillBean();
			if (checkText()) {
				doRequst(shopBean);
			}
			break;

		case R.id.iv_business_licence:
			Intent intent = new Intent(this, PictureActivity.class);
			intent.putExtra("width", 640);
			intent.putExtra("height", 356);
			startActivityForResult(intent, REQUEST_BUSINESS_LICENCE);
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is reported by toast. The order is:
	 * card number present, card number of 15 or 18 characters, licence number present, then each
	 * of the three uploaded ids. With no shop record it returns false and shows nothing.
	 */
	private boolean checkText() {
		boolean isReturnTrue = false;
		if (shopBean != null) {

			if (TextUtils.isEmpty(shopBean.getIdentityCardNo())) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_id_card_no_null),
						Toast.LENGTH_SHORT).show();
			} else if (shopBean.getIdentityCardNo().length() != 18
					&& shopBean.getIdentityCardNo().length() != 15) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_id_card_no_length),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(shopBean.getBusinessLicenceNo())) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_bl_no_null),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(shopBean.getId_left())) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_id_card_front),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(shopBean.getId_right())) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_id_card_reverse),
						Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(shopBean.getBusinessLicenceId())) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.commit_notice_businessLicence),
						Toast.LENGTH_SHORT).show();
			} else {
				isReturnTrue = true;
			}
		}
		return isReturnTrue;
	}

	private void fillBean() {
		if (shopBean != null) {
			shopBean.setIdentityCardNo(et_idCard.getText().toString().trim());
			shopBean.setBusinessLicenceNo(et_bl.getText().toString().trim());
		}
	}

	private void doRequst(final ShopBean shopBean) {

		if (shopBean != null) {

			final long userId = shopBean.getUserId();
			RequestParams params = new RequestParams();
			String api;
			// When auditStatus is 2 the MS20 API is used, with the existing shopId and an
			// auditStatus of 0 added; every other value uses MS19, which returns a new shopId.
			if (auditStatus == 2) {
				api = APIListConfig.getCurrent().MS20(this);
				params.addJsonParameter("shopId", shopBean.getShopId());
				params.addJsonParameter("auditStatus", 0);
			} else {
				api = APIListConfig.getCurrent().MS19(this);
			}

			RequestInfo requestInfo = new RequestInfo(this, api);

			params.addJsonParameter("userId", userId);
			params.addJsonParameter("shopName", shopBean.getShopName());
			params.addJsonParameter("shopkeeper", shopBean.getShopkeeper());
			params.addJsonParameter("telephone", shopBean.getTelephone());
			params.addJsonParameter("provinceId", shopBean.getProvinceId());
			params.addJsonParameter("cityId", shopBean.getCityId());
			params.addJsonParameter("districtId", shopBean.getDistrictId());
			params.addJsonParameter("townId", shopBean.getTownId());
			params.addJsonParameter("address", shopBean.getShopAddress());
			params.addJsonParameter("columnId", shopBean.getColumnId());
			params.addJsonParameter("subColumnId", shopBean.getSubColumnId());
			// 注意 传递的数值 是 折扣值a 最终权益的处理是 ：（十分之a）保留两位小数
			params.addJsonParameter("memberDiscount", BigDecimalUtils
					.roun_half_up(2, shopBean.getDiscount() / 10f));
			// The two ID image ids are joined with a comma, for example "12,34".
			params.addJsonParameter("idCardImgs", shopBean.getId_left() + ","
					+ shopBean.getId_right());
			params.addJsonParameter("businessLicenceId",
					shopBean.getBusinessLicenceId());
			params.addJsonParameter("identityCardNo",
					shopBean.getIdentityCardNo());
			params.addJsonParameter("businessLicenceNo",
					shopBean.getBusinessLicenceNo());

			HttpUtil.instance().doPost(requestInfo, params,
					new JsonParse(MS19RSP.class),
					new CodeRequestListenerIml<MS19RSP>(this) {

						@Override
						public void onRequestPost(
								ResponseInfo<MS19RSP> responseInfo) {
							super.onRequestPost(responseInfo);
						}

						@Override
						public void onCodeSucceed(
								ResponseInfo<MS19RSP> responseInfo) {
							super.onCodeSucceed(responseInfo);

							Intent i = new Intent(UpdateCertificate.this,
									CommitVerify.class);
							// Clearing the task means the back button cannot return to this form
							// once the submission succeeds.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							// Only the MS19 path receives a new shopId, and it is saved at once
							// through the DAO's shopId column.
							if (auditStatus != 2) {
								if (shopBean != null) {
									shopBean.getUserId();
									long shopId = responseInfo.getEntity()
											.getData().getShopId();
									shopBean.setShopId(shopId);
									ShopDao shopDao = new ShopDao(
											UpdateCertificate.this);
									shopDao.updataSpecialColumeByUserId(
											shopBean, "shopId");
								}
							}
							// The captured userId is passed on to CommitVerify.
							i.putExtra("userId", userId);
							UpdateCertificate.this.startActivity(i);
						}
					}, this);
		}
	}

}
