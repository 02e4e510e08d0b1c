/*
 * Lets the user enter the principal's ID card number and attach three photos (both sides of the ID
 * card and an authorization letter), then saves them to the local shop record and returns them to
 * the caller. onCreate binds the views, and getIntents then loads the ShopBean through ShopDao and
 * fills the form. Tapping a picture opens PictureActivityNewActivity. Its result comes back
 * through onActivityResult, which previews the photo and starts doUploadPic. The upload callback
 * writes the attachment id and local path into the shared shopBean, and the confirm button
 * persists the columns listed in specialColumes.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.zalvator.base.util.BaseBitmapUtils;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.view.NetworkImageView;

import java.io.File;

/**
 * 用来补充资料用的。
 */
public class CertificateBuChongZiLiaoActivity extends BaseKitKatActivity implements View.OnClickListener {
	private NetworkImageView iv_left;
	private NetworkImageView iv_right;
	private ProgressBar pb1;
	private ProgressBar pb2;
	private ShopBean shopBean;
	private ImageLoader imageLoader;
	private EditText et_idCard;
	/**
	 * Request codes passed to startActivityForResult for the picker. onActivityResult matches on
	 * them to know which of the three images was picked.
	 */
	private final int activity_request_code_left = 1, activity_request_code_right = 2, activity_request_code_frsqs = 3;
	/**
	 * Codes set on each upload RequestInfo. The shared listener callbacks read them back to choose
	 * the progress bar and ShopBean fields to update. They do not overlap the picker codes.
	 */
	private final int network_request_code_left = 10001, network_request_code_right = 10002, network_request_code_frsqs = 10004;
	/**
	 * Read from the intent, with -1 when the extra is absent, and used only as a key for the shop
	 * query.
	 */
	private int auditStatus;
	/**
	 * Bound by ButterKnife.inject, so it cannot be private. The other views are looked up by hand
	 * in findView.
	 */
	@InjectView(R.id.iv_frsqs)
	NetworkImageView iv_frsqs;
	private ProgressBar pb3;
	/**
	 * Column names that saveBean writes. onClick uses the same seven names as the result extras.
	 */
	private String[] specialColumes = {"principalIdentityCardNo", "principalIdentityCardPicId1", "principalIdentityCardPicId2", "principalIdentityCardPicUrl1", "principalIdentityCardPicUrl2",
		"authorizationPicId", "authorizationPic"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_geti_buchongziliao);
		// Must come after setContentView so the layout exists, and before initView, which sets the
		// click listener on iv_frsqs.
		ButterKnife.inject(this);
		imageLoader = AppIniter.Instance(this).getImageLoader();
		findView();
		initView();
		// Runs last because it writes into et_idCard and the three image views, which findView and
		// ButterKnife must already have bound.
		getIntents();
	}

	/**
	 * Looks up the shop by mobile, shop id and audit status, then prefills the ID number and any
	 * saved pictures. An absent shopId extra becomes the string "0". If no shop is found the form
	 * stays empty and doUploadPic returns without uploading.
	 */
	private void getIntents() {
		ShopDao shopDao = new ShopDao(this);
		String mobile = getIntent().getStringExtra("mobile");
		String shopId = "" + getIntent().getLongExtra("shopId", 0l);
		auditStatus = getIntent().getIntExtra("auditStatus", -1);
		shopBean = shopDao.queryShopByAuditStatus(mobile, shopId, auditStatus);
		if (shopBean != null) {
			String principalIdentityCardNo = shopBean.getPrincipalIdentityCardNo();
			if (!TextUtils.isEmpty(principalIdentityCardNo)) {
				et_idCard.setText(principalIdentityCardNo);
				// Puts the cursor after the prefilled number.
				et_idCard.setSelection(principalIdentityCardNo.length());
			}
			String id_left = shopBean.getPrincipalIdentityCardPicId1(), id_left_path = shopBean.getPrincipalIdentityCardPicUrl1();
			String id_right = shopBean.getPrincipalIdentityCardPicId2(),
				id_right_path = shopBean.getPrincipalIdentityCardPicUrl2();
			// An ID card side is shown only when both its attachment id and its path are set.
			if (!TextUtils.isEmpty(id_left) && !TextUtils.isEmpty(id_left_path)) {
				// Http and https URLs load through the shared ImageLoader. Any other value is decoded
				// as a local file, because an upload stores the local path it sent.
				if (URLUtil.isNetworkUrl(id_left_path)) {
					iv_left.setImageUrl(id_left_path, imageLoader);
				} else {
					setImageBitmap(iv_left, id_left_path);
				}
			}
			if (!TextUtils.isEmpty(id_right) && !TextUtils.isEmpty(id_right_path)) {
				if (URLUtil.isNetworkUrl(id_right_path)) {
					iv_right.setImageUrl(id_right_path, imageLoader);
				} else {
					setImageBitmap(iv_right, id_right_path);
				}
			}
			// For the authorization letter only the picture path is checked, not
			// authorizationPicId.
			String authorizationPic = shopBean.getAuthorizationPic();
			if (!TextUtils.isEmpty(authorizationPic)) {
				if (URLUtil.isNetworkUrl(authorizationPic)) {
					iv_frsqs.setImageUrl(authorizationPic, imageLoader);
				} else {
					setImageBitmap(iv_frsqs, authorizationPic);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_left = (NetworkImageView) findViewById(R.id.iv_left);
		iv_right = (NetworkImageView) findViewById(R.id.iv_right);
		pb1 = (ProgressBar) findViewById(R.id.pb1);
		pb2 = (ProgressBar) findViewById(R.id.pb2);
		pb3 = (ProgressBar) findViewById(R.id.pb3);
		et_idCard = (EditText) findViewById(R.id.et_idCard);
	}


	@Override
	public void initView() {
		tv_title.setText("补充资料");
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		iv_frsqs.setOnClickListener(this);
	}

	@Override
	public void onBack(View view) {
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result with data is handled. A cancelled pick leaves the picture and
		// shopBean unchanged.
		if (resultCode == RESULT_OK && data != null) {
			// The picker returns the chosen file's path in the photoPath extra, and the same path
			// is passed on to the upload.
			String filePath = data.getStringExtra("photoPath");
			if (requestCode == activity_request_code_left) {
				setImageBitmap(iv_left, filePath);
				// The dimmed alpha marks a picture that is not uploaded yet. Only onCodeSucceed
				// restores it to 1.
				iv_left.setAlpha(0.6f);
				doUploadPic(network_request_code_left, filePath);
			} else if (requestCode == activity_request_code_right) {
				setImageBitmap(iv_right, filePath);
				iv_right.setAlpha(0.6f);
				doUploadPic(network_request_code_right, filePath);
			} else if (requestCode == activity_request_code_frsqs) {//法人授权书
				setImageBitmap(iv_frsqs, filePath);
				iv_frsqs.setAlpha(0.6f);
				doUploadPic(network_request_code_frsqs, filePath);
			}
		}
	}

	/**
	 * Decodes a local image scaled down to the view's layout size in two passes. The first pass
	 * only fills the bounds in opts. calculateInSampleSize2 turns those bounds plus the layout
	 * width and height into inSampleSize, and the second pass decodes the pixels. For example,
	 * with inSampleSize 4 a 4000x3000 file decodes as 1000x750, a sixteenth of the pixels.
	 */
	private void setImageBitmap(ImageView imageView, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(opts, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
		opts.inJustDecodeBounds = false;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, opts));
	}

	/**
	 * Uploads one picture as a multipart POST carrying the user id and routes the callbacks by
	 * network_request_code. It returns silently for an empty path, a missing file or a null
	 * shopBean, and in that case the preview stays dimmed.
	 */
	private void doUploadPic(final int network_request_code, final String filePath) {
		if (TextUtils.isEmpty(filePath))
			return;
		File file = new File(filePath);
		if (!file.exists())
			return;
		if (shopBean == null) {
			return;
		}
		RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
		// The code travels with the request, so the single listener below can tell which of the
		// three pictures a callback belongs to.
		request.setRequestCode(network_request_code);
		request.setExtras0(filePath);
		request.setMessage(getString(R.string.notice_uploading));
		RequestParams params = new RequestParams();
		params.addMultipartEntityParameter("userId", "" + shopBean.getUserId());
		// The mimeType field is sent as jpg whatever the file's actual format.
		params.addMultipartEntityParameter("mimeType", "jpg");
		params.addMultipartEntityParameter("file", file);

		HttpUtil.instance().doPost(request, params,
			new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
			}.getType()),
			new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
				@Override
				public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
					super.onCodeSucceed(responseInfo);
					// The server's attachment id becomes the stored picture id. The URL field gets
					// the local filePath captured by this call, which is why getIntents decodes
					// non-URL values from disk.
					String id = String.valueOf(responseInfo.getEntity().getData().getAttachementId());
					if (responseInfo.getRequestCode() == network_request_code_left) {
						if (shopBean != null) {
							iv_left.setAlpha(1f);
							pb1.setVisibility(View.GONE);
							shopBean.setPrincipalIdentityCardPicId1(id);
							shopBean.setPrincipalIdentityCardPicUrl1(filePath);
						}
					} else if (responseInfo.getRequestCode() == network_request_code_right) {
						if (shopBean != null) {
							iv_right.setAlpha(1f);
							pb2.setVisibility(View.GONE);
							shopBean.setPrincipalIdentityCardPicId2(id);
							shopBean.setPrincipalIdentityCardPicUrl2(filePath);
						}
					} else if (responseInfo.getRequestCode() == network_request_code_frsqs) {
						if (shopBean != null) {
							iv_frsqs.setAlpha(1f);
							pb3.setVisibility(View.GONE);
							shopBean.setAuthorizationPicId(id);
							shopBean.setAuthorizationPic(filePath);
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
					} else if (requestInfo.getRequestCode() == network_request_code_frsqs) {
						pb3.setVisibility(View.VISIBLE);
						pb3.setProgress(0);
					}
				}

				@Override
				public void onUploadProgress(ResponseInfo responseInfo, int progress) {
					super.onUploadProgress(responseInfo, progress);
					if (responseInfo.getRequestInfo().getRequestCode() == network_request_code_left) {
						pb1.setProgress(progress);
					} else if (responseInfo.getRequestInfo().getRequestCode() == network_request_code_right) {
						pb2.setProgress(progress);
					} else if (responseInfo.getRequestInfo().getRequestCode() == network_request_code_frsqs) {
						pb3.setProgress(progress);
					}
				}
			}, this);
	}

	@OnClick(R.id.bt_ok)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_ok: {
				// Without a shop record the screen closes without setResult, so the caller gets
				// RESULT_CANCELED.
				if (shopBean == null) {
					finish();
					break;
				}
				// fillBean must run before saveBean so that the typed ID number is both stored and
				// returned.
				fillBean();
				saveBean();
				Intent intent = new Intent();
				intent.putExtra("principalIdentityCardNo", shopBean.getPrincipalIdentityCardNo());
				intent.putExtra("principalIdentityCardPicId1", shopBean.getPrincipalIdentityCardPicId1());
				intent.putExtra("principalIdentityCardPicId2", shopBean.getPrincipalIdentityCardPicId2());
				intent.putExtra("principalIdentityCardPicUrl1", shopBean.getPrincipalIdentityCardPicUrl1());
				intent.putExtra("principalIdentityCardPicUrl2", shopBean.getPrincipalIdentityCardPicUrl2());
				intent.putExtra("authorizationPicId", shopBean.getAuthorizationPicId());
				intent.putExtra("authorizationPic", shopBean.getAuthorizationPic());
				// The result carries the same seven fields that saveBean wrote.
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
			case R.id.iv_left:
				Intent i = new Intent(this, PictureActivityNewActivity.class);
				i.putExtra("ratio", 0.75f);
				startActivityForResult(i, activity_request_code_left);
				break;
			case R.id.iv_right:
				Intent o = new Intent(this, PictureActivityNewActivity.class);
				o.putExtra("ratio", 0.75f);
				startActivityForResult(o, activity_request_code_right);
				break;
			case R.id.iv_frsqs:
				Intent intent = new Intent(this, PictureActivityNewActivity.class);
				intent.putExtra("ratio", 0.75f);
				startActivityForResult(intent, activity_request_code_frsqs);
				break;
		}
	}

	/**
	 * Checks the shop's own ID card number (it must be non-empty and 15 or 18 characters long) and
	 * both ID picture ids. It toasts the first check that fails and returns true only when all of
	 * them pass.
	 */
	private boolean checkText() {
		if (shopBean == null) {
			Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(shopBean.getIdentityCardNo())) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_null), Toast.LENGTH_SHORT).show();
		} else if (shopBean.getIdentityCardNo().length() != 18 && shopBean.getIdentityCardNo().length() != 15) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_length), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(shopBean.getIdentityCardPicId())) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_front), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(shopBean.getIdentityCardNextPicId())) {
			Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_reverse), Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Copies the trimmed ID number into shopBean. An empty field stores an empty string.
	 */
	private void fillBean() {
		if (shopBean != null) {
			shopBean.setPrincipalIdentityCardNo(et_idCard.getText().toString().trim());
		}
	}

	/**
	 * Passes shopBean and the specialColumes names to ShopDao, which matches the record by shop
	 * id.
	 */
	private void saveBean() {
		ShopDao shopDao = new ShopDao(this);
		shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, specialColumes);
	}
}
