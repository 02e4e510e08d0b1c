/*
 * Screen for entering an ID card number and photos of both card sides for a locally stored shop
 * record. The record is looked up from the mobile, shopId and auditStatus extras, and its saved
 * number and pictures are shown. Tapping a side opens a picture picker, and the returned file is
 * shown dimmed and uploaded. On success, the attachment id and the local path are written into the
 * record and the image is undimmed. Confirming validates the number and both ids, passes the
 * record and the five identity column names to the DAO, and returns those values as result extras.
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
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.util.BaseBitmapUtils;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.method.UserInerface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.view.NetworkImageView;

/**
 * 身份证: 身份证号和正反面照片(经 MC1 上传), 存入本地店铺记录并作为结果返回
 */
public class CertificateShenFenZhengActivity extends BaseKitKatActivity implements View.OnClickListener {
	private NetworkImageView iv_left;
	private NetworkImageView iv_right;
	private ProgressBar pb1;
	private ProgressBar pb2;
	private EditText et_idCard;
	/**
	 * Loaded in getIntents and changed in place by uploads and the confirm button; it is null when
	 * no matching record exists, which blocks uploads and saving.
	 */
	private ShopBean shopBean;
	private ImageLoader imageLoader;
	/**
	 * Picker request codes, matched in onActivityResult to choose the side.
	 */
	private final int activity_request_code_left = 1, activity_request_code_right = 2;
	/**
	 * Upload request codes, carried on the request and the response so that the shared callback
	 * can tell the two sides apart.
	 */
	private final int network_request_code_left = 10001, network_request_code_right = 10002;
	/**
	 * Column names handed to the DAO on confirm, matching the five values returned as extras.
	 */
	private String[] specialColumes = {"identityCardNo", "identityCardPicId", "identityCardNextPicId", "identityCardPicUrl", "identityCardNextPicUrl"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificate_sfz);
		// Fetched before getIntents, which may load pictures by URL through it.
		imageLoader = AppIniter.Instance(this).getImageLoader();
		findView();
		initView();
		// Runs after findView, so the record's values can go into the views that are already
		// bound.
		getIntents();
	}

	private void getIntents() {
		String mobile = getIntent().getStringExtra("mobile");
		// The id is turned into a string for the DAO query; a missing extra becomes "0".
		String shopId = "" + getIntent().getLongExtra("shopId", 0l);
		int auditStatus = getIntent().getIntExtra("auditStatus", -1);
		shopBean = new ShopDao(this).queryShopByAuditStatus(mobile, shopId, auditStatus);
		if (shopBean != null) {
			String identityCardNo = shopBean.getIdentityCardNo();
			if (!TextUtils.isEmpty(identityCardNo)) {
				et_idCard.setText(identityCardNo);
				// Moves the cursor to the end of the prefilled number.
				et_idCard.setSelection(identityCardNo.length());
			}
			showPicture(iv_left, shopBean.getIdentityCardPicId(), shopBean.getIdentityCardPicUrl());
			showPicture(iv_right, shopBean.getIdentityCardNextPicId(), shopBean.getIdentityCardNextPicUrl());
		}
	}

	// 网络地址用 ImageLoader 加载, 否则是上传时记下的本地文件
	private void showPicture(NetworkImageView iv, String id, String path) {
		// Needs both an id and a path, so a path without an uploaded id is not shown.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(path)) {
			// Web addresses are loaded through the shared ImageLoader; any other path is treated
			// as a local file and decoded here.
			if (URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path)) {
				iv.setImageUrl(path, imageLoader);
			} else {
				setImageBitmap(iv, path);
			}
		}
	}

	@Override
	public void findView() {
		iv_left = (NetworkImageView) findViewById(R.id.iv_left);
		iv_right = (NetworkImageView) findViewById(R.id.iv_right);
		pb1 = (ProgressBar) findViewById(R.id.pb1);
		pb2 = (ProgressBar) findViewById(R.id.pb2);
		et_idCard = (EditText) findViewById(R.id.et_idCard);
	}

	@Override
	public void initView() {
		tv_title.setText("身份证");
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		findViewById(R.id.bt_ok).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled picker or missing data changes nothing.
		if (resultCode == RESULT_OK && data != null) {
			String filePath = data.getStringExtra("photoPath");
			if (requestCode == activity_request_code_left) {
				setImageBitmap(iv_left, filePath);
				// Dimmed to 0.6 until a successful upload restores full opacity.
				iv_left.setAlpha(0.6f);
				doUploadPic(network_request_code_left, filePath);
			} else if (requestCode == activity_request_code_right) {
				setImageBitmap(iv_right, filePath);
				iv_right.setAlpha(0.6f);
				doUploadPic(network_request_code_right, filePath);
			}
		}
	}

	private void setImageBitmap(ImageView imageView, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the image size, so no pixels are allocated.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		// The view's layout-param width and height are the target size handed to
		// calculateInSampleSize2.
		opts.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(opts, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
		opts.inJustDecodeBounds = false;
		// The second pass decodes the pixels at the chosen sample size.
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, opts));
	}

	private void doUploadPic(int network_request_code, final String filePath) {
		// Without a record there is no user id to upload under, so only a toast is shown.
		if (shopBean == null) {
			Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
			return;
		}
		// Uploaded under the record's user id, with the request code marking the side.
		UserInerface.doUploadPic(this, network_request_code, "" + shopBean.getUserId(), filePath, new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
			@Override
			public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
				super.onCodeSucceed(responseInfo);
				// The server's attachment id becomes the picture id, while the local file path,
				// not a server URL, is stored as the picture URL.
				String id = String.valueOf(responseInfo.getEntity().getData().getAttachementId());
				// The response's request code sends the result to the matching side's image,
				// progress bar and record fields.
				if (responseInfo.getRequestCode() == network_request_code_left) {
					iv_left.setAlpha(1f);
					pb1.setVisibility(View.GONE);
					shopBean.setIdentityCardPicId(id);
					shopBean.setIdentityCardPicUrl(filePath);
				} else if (responseInfo.getRequestCode() == network_request_code_right) {
					iv_right.setAlpha(1f);
					pb2.setVisibility(View.GONE);
					shopBean.setIdentityCardNextPicId(id);
					shopBean.setIdentityCardNextPicUrl(filePath);
				}
			}

			@Override
			public void onRequestStart(RequestInfo requestInfo) {
				super.onRequestStart(requestInfo);
				// Any code other than the left one is treated as the right side.
				ProgressBar pb = requestInfo.getRequestCode() == network_request_code_left ? pb1 : pb2;
				pb.setVisibility(View.VISIBLE);
				// Reset to 0 so that a repeated upload does not start from the previous progress.
				pb.setProgress(0);
			}

			@Override
			public void onUploadProgress(ResponseInfo responseInfo, int progress) {
				super.onUploadProgress(responseInfo, progress);
				(responseInfo.getRequestInfo().getRequestCode() == network_request_code_left ? pb1 : pb2).setProgress(progress);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_ok:
				// The typed number is stored on the record before validation so that checkText can
				// read it.
				if (shopBean != null) {
					shopBean.setIdentityCardNo(et_idCard.getText().toString().trim());
				}
				if (checkText()) {
					// Saved to the local database only after every check passes.
					new ShopDao(this).insertOrUpdataSpecialColumeByShopId(shopBean, specialColumes);
					Intent intent = new Intent();
					intent.putExtra("identityCardNo", shopBean.getIdentityCardNo());
					intent.putExtra("identityCardPicId", shopBean.getIdentityCardPicId());
					intent.putExtra("identityCardNextPicId", shopBean.getIdentityCardNextPicId());
					intent.putExtra("identityCardPicUrl", shopBean.getIdentityCardPicUrl());
					intent.putExtra("identityCardNextPicUrl", shopBean.getIdentityCardNextPicUrl());
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.iv_left:
				Intent left = new Intent(this, PictureActivityNewActivity.class);
				// Both card sides ask the picker for the same 0.75 ratio.
				left.putExtra("ratio", 0.75f);
				startActivityForResult(left, activity_request_code_left);
				break;
			case R.id.iv_right:
				Intent right = new Intent(this, PictureActivityNewActivity.class);
				right.putExtra("ratio", 0.75f);
				startActivityForResult(right, activity_request_code_right);
				break;
		}
	}

	private boolean checkText() {
		// Checks stop at the first failure and show its message; only a complete record returns
		// true.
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
		// Reached by every failed check.
		return false;
	}
}
