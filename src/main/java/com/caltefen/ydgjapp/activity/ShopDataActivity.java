/*
 * Shows and edits the current shop's profile: onCreate binds views, wires click handlers, then
 * getShopDetail fetches the shop by the shopId kept in SharedPreferencesUtils and fills the
 * fields. Hours and description come back from child activities through onActivityResult, while a
 * picked logo or display picture is uploaded at once and only the returned id is kept.
 * pictureBeanslist, shared with the grid adapter, holds the display pictures in front of one empty
 * add slot that stays last. Tapping save posts every field, adds location and logo id only when
 * set, and closes the screen on a zero result code.
 */
package com.caltefen.ydgjapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.GridViewAdapter;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.ShopDetailRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺资料
 */
public class ShopDataActivity extends BaseKitKatActivity implements View.OnClickListener {
	/**
	 * Request code for picking a display picture from the grid; onActivityResult routes its result
	 * to doUploadPic.
	 */
	private final int ADD_PICTURE_CODE = 1002;


	private TextView tv_title, tv_save;
	private RelativeLayout rl_shop_logo, rl_business_time, rl_shop_desc, rl_shop_address, rl_shop_mc, rl_shop_column, rl_shop_name;
	private EditText et_shop_tel;
	private NetworkImageView iv_shopLogo;
	private TextView et_shop_name, tv_shopkeeper, tv_shop_time, tv_shop_address, tv_shop_desc, tv_shop_column, tv_tuijian, tv_service;
	private LinearLayout ll_contain;
	private GridView noScrollgridview;
	private GridViewAdapter adapter;
	/**
	 * Backing list shared with the grid adapter; pictures are inserted at index 0, so the empty
	 * PictureBean added in findView remains the final cell.
	 */
	private List<PictureBean> pictureBeanslist = new ArrayList<>();
	/**
	 * Path of the last picked image, written by onActivityResult just before doUploadLogo or
	 * doUploadPic reads it.
	 */
	private String filePath = "";    //图片地址

	/**
	 * Request codes matched in onActivityResult; each decides which field or upload a RESULT_OK
	 * reply updates.
	 */
	public static final int REQUEST_LOGO = 1003;
	private static final int REQUEST_TIME = 1004;
	private static final int REQUEST_DESC = 1005;
	private static final int REQUEST_SELECT_ADDRESS = 1006;
	/**
	 * Set only from a REQUEST_SELECT_ADDRESS result; while any of them is still 0, modifyShopData
	 * leaves every location field out of the request.
	 */
	private int provinceId, cityId, districtId, townId;
	private String address;
	/**
	 * Attachment id of a logo uploaded on this screen; 0 means none, and modifyShopData then omits
	 * shopLogoId.
	 */
	private int shopLogoId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_data);
		findView();
		initView();
		// Runs last so that the views and the grid adapter its response fills already exist.
		getShopDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_shopLogo = (NetworkImageView) findViewById(R.id.iv_shopLogo);
		et_shop_name = (TextView) findViewById(R.id.et_shop_name);
		et_shop_tel = (EditText) findViewById(R.id.et_shop_tel);
		tv_shopkeeper = (TextView) findViewById(R.id.tv_shopkeeper);
		tv_shop_time = (TextView) findViewById(R.id.tv_shop_time);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		tv_shop_desc = (TextView) findViewById(R.id.tv_shop_desc);
		rl_shop_logo = (RelativeLayout) findViewById(R.id.rl_shop_logo);
		rl_business_time = (RelativeLayout) findViewById(R.id.rl_business_time);
		rl_shop_desc = (RelativeLayout) findViewById(R.id.rl_shop_desc);
		rl_shop_address = (RelativeLayout) findViewById(R.id.rl_shop_address);
		tv_save = (TextView) findViewById(R.id.tv_save);
		rl_shop_name = (RelativeLayout) findViewById(R.id.rl_shop_name);
		rl_shop_mc = (RelativeLayout) findViewById(R.id.rl_shop_mc);
		tv_shop_column = (TextView) findViewById(R.id.tv_shop_column);
		rl_shop_column = (RelativeLayout) findViewById(R.id.rl_shop_column);
		ll_contain = (LinearLayout) findViewById(R.id.ll_contain);
		tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);
		tv_service = (TextView) findViewById(R.id.tv_service);

		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true only for ACTION_MOVE (value 2) consumes drag events so the grid
				// never scrolls by itself, while down and up events still reach it and item clicks
				// keep working.
				return 2 == event.getAction();
			}
		});
		adapter = new GridViewAdapter(this, pictureBeanslist);
		// This empty bean is the add slot; every later insert goes to index 0, keeping it at the
		// end.
		pictureBeanslist.add(new PictureBean());
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the picker for the last cell or any entry without a file URL; e.g. with
				// [A, B, slot], only position 2 opens it unless A or B lacks a URL.
				if (position == pictureBeanslist.size() - 1 || pictureBeanslist.get(position).getFileUrl() == null) {
					Intent intent = new Intent(ShopDataActivity.this, PictureActivityNewActivity.class);
					// Display pictures ask the picker for ratio 0.5, while the logo in onClick
					// asks for 1.
					intent.putExtra("ratio", 0.5f);
					startActivityForResult(intent, ADD_PICTURE_CODE);
				}
			}
		});
	}

	@Override
	public void initView() {
		tv_title.setText("店铺资料");
		rl_shop_logo.setOnClickListener(this);
		rl_business_time.setOnClickListener(this);
		rl_shop_desc.setOnClickListener(this);
		rl_shop_address.setOnClickListener(this);
		tv_save.setOnClickListener(this);
		rl_shop_name.setOnClickListener(this);
		rl_shop_column.setOnClickListener(this);
		et_shop_name.setOnClickListener(this);

		ll_contain.setFocusable(true);
		ll_contain.setFocusableInTouchMode(true);
		ll_contain.requestFocus();
	}

	/**
	 * 店铺详情
	 */
	private void getShopDetail() {
		RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().shopDetail(this));
		RequestParams params = new RequestParams();
		params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(this));
		HttpUtil.instance().doGet(request, params, new JsonParse(ShopDetailRsp.class),
				new CodeRequestListenerIml<ShopDetailRsp>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<ShopDetailRsp> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// Fields are filled only when the code is 0 and both data and obj are
						// present; any other reply leaves the screen at its layout defaults.
						if (responseInfo.getEntity().getCode() == 0 && responseInfo.getEntity().getData() != null && responseInfo.getEntity().getData().getObj() != null) {
							ImageLoader imageLoader = AppIniter.Instance(ShopDataActivity.this).getImageLoader();
							ShopBean bean = responseInfo.getEntity().getData().getObj();
							// Default and error images are set before the URL so the placeholder
							// logo shows while loading or when loading fails.
							iv_shopLogo.setDefaultImageResId(R.mipmap.default_logo);
							iv_shopLogo.setErrorImageResId(R.mipmap.default_logo);
							iv_shopLogo.setImageUrl(bean.getShopLogoUrl(), imageLoader);
							// Keeps the logo URL in preferences so it is available outside this
							// screen.
							SharedPreferencesUtils.saveShopLogoUrl(ShopDataActivity.this, bean.getShopLogoUrl());
							et_shop_name.setText(bean.getShopName());
							tv_shopkeeper.setText(bean.getShopkeeper());
							// Missing hours show as empty text, which onClick treats as no current
							// value to pass to the time screen.
							if (bean.getShopHours() != null) {
								tv_shop_time.setText(bean.getShopHours());
							} else {
								tv_shop_time.setText("");
							}
							if (StringUtils.isNotEmpty(bean.getReferMobileOrUserId())) {
								tv_tuijian.setText(bean.getReferMobileOrUserId());
							} else {
								tv_tuijian.setText("无");
							}
							if (StringUtils.isNotEmpty(bean.getShopServerUserName())) {
								tv_service.setText(bean.getShopServerUserName());
							} else {
								tv_service.setText("无");
							}
							et_shop_tel.setText(bean.getTelephone());
							tv_shop_address.setText(bean.getAddress());
							tv_shop_desc.setText(bean.getShopDesc());
							tv_shop_column.setText(bean.getShopIndustryName());
							addList(bean.getShopSettingIds(),bean.getShopSettingImgs());
							// Re-setting the adapter makes the grid redraw with the pictures
							// addList just prepended.
							noScrollgridview.setAdapter(adapter);
						}
					}
				}, this);

	}

	/**
	 * 解析所要展示的商铺图片列表
	 *
	 * @param shopSettingIds
	 * @param shopSettingImgs
	 */
	private void addList(String shopSettingIds, String shopSettingImgs) {
		// Ids and URLs are paired by index after splitting on commas; a non-numeric id or fewer
		// URLs than ids throws, and the catch silently ends the loop, keeping beans already
		// inserted, e.g. ids "1,2,3" with URLs "a,b" insert two beans and stop.
		try {
			if (!TextUtils.isEmpty(shopSettingIds) && !TextUtils.isEmpty(shopSettingImgs)) {
				String[] ids = shopSettingIds.split(",");
				String[] Urls = shopSettingImgs.split(",");
				for (int i = 0; i < ids.length; i++) {
					// Each pair goes to index 0, so order is reversed ahead of the add slot: ids
					// "1,2" with URLs "a,b" give [2/b, 1/a, slot].
					pictureBeanslist.add(0, new PictureBean(Integer.valueOf(ids[i]), Urls[i]));
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Only RESULT_OK replies are used; a cancelled picker or child screen leaves every field
		// and filePath unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == ADD_PICTURE_CODE) {
				// Stored in the field because doUploadPic and doUploadLogo take no argument and
				// read filePath.
				filePath = resultIntent.getStringExtra("photoPath");
				doUploadPic();
			} else if (requestCode == REQUEST_LOGO) {
				filePath = resultIntent.getStringExtra("photoPath");
				doUploadLogo();
			} else if (requestCode == REQUEST_TIME) {
				// These extra keys must match the ones the child screens set, e.g. "shopdesc" from
				// ShopDescActivity.
				String times = resultIntent.getStringExtra("times");
				tv_shop_time.setText(times);
			} else if (requestCode == REQUEST_DESC) {
				String shopDesc = resultIntent.getStringExtra("shopdesc");
				tv_shop_desc.setText(shopDesc);
			} else if (requestCode == REQUEST_SELECT_ADDRESS) {
				address = resultIntent.getStringExtra("address");
				// Missing ids default to 0, which modifyShopData treats as no location.
				provinceId = resultIntent.getIntExtra("provinceId", 0);
				cityId = resultIntent.getIntExtra("cityId", 0);
				districtId = resultIntent.getIntExtra("districtId", 0);
				townId = resultIntent.getIntExtra("townId", 0);
				tv_shop_address.setText(address);
			}

		}

	}

	/**
	 * 上传店铺Logo
	 */

	private void doUploadLogo() {
		// Nothing is sent when no path was returned or the file no longer exists on disk.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
				request.setMessage(getString(R.string.notice_uploading));
				RequestParams params = new RequestParams();
				// Multipart upload of the image with the user id and a fixed jpeg mime type;
				// display pictures use the same endpoint and fields.
				params.addMultipartEntityParameter("userId", "" + SharedPreferencesUtils.getUserId(this));
				params.addMultipartEntityParameter("mimeType", "jpeg");
				params.addMultipartEntityParameter("file", file);
				HttpUtil.instance().doRequest(request, params, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
				}.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						BaseObjectRSP<PictureBean> imageBaseObjectRSP = responseInfo.getEntity();
						// Success needs returned data with a non-empty file URL; only then is the
						// attachment id kept and the new logo shown.
						if (imageBaseObjectRSP.getData() != null && StringUtils.isNotEmpty(imageBaseObjectRSP.getData().getFileUrl())) {
							Toast.makeText(ShopDataActivity.this, imageBaseObjectRSP.getMsg(), Toast.LENGTH_SHORT).show();
							PictureBean pictureBean = imageBaseObjectRSP.getData();
							// The id waits in shopLogoId until tv_save passes it to
							// modifyShopData.
							shopLogoId = imageBaseObjectRSP.getData().getAttachementId();
							ImageLoader imageLoader = AppIniter.Instance(ShopDataActivity.this).getImageLoader();
							iv_shopLogo.setDefaultImageResId(R.mipmap.default_logo);
							iv_shopLogo.setErrorImageResId(R.mipmap.default_logo);
							iv_shopLogo.setImageUrl(pictureBean.getFileUrl(), imageLoader);
						}
					}

					@Override
					public void onRequestError(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
						// A failed request only shows a toast; shopLogoId keeps its previous
						// value.
						Toast.makeText(ShopDataActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
					}
				}, this);

			}
		}
	}

	/**
	 * 上传店铺展示图片
	 */
	private void doUploadPic() {
		// Same guards and request as doUploadLogo; only the success handling differs.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {

				RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
				request.setMessage(getString(R.string.notice_uploading));

				RequestParams params = new RequestParams();
				params.addMultipartEntityParameter("userId", "" + SharedPreferencesUtils.getUserId(this));
				params.addMultipartEntityParameter("mimeType", "jpeg");
				params.addMultipartEntityParameter("file", file);

				HttpUtil.instance().doRequest(request, params, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
				}.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
						super.onCodeSucceed(responseInfo);
						BaseObjectRSP<PictureBean> imageBaseObjectRSP = responseInfo.getEntity();
						if (imageBaseObjectRSP.getData() != null && StringUtils.isNotEmpty(imageBaseObjectRSP.getData().getFileUrl())) {
							PictureBean pictureBean = imageBaseObjectRSP.getData();
							// Inserting at 0 keeps the add slot last; the new bean joins the list
							// that save hands to PictureBean.appendIds.
							pictureBeanslist.add(0, pictureBean);
							Toast.makeText(ShopDataActivity.this, imageBaseObjectRSP.getMsg(), Toast.LENGTH_SHORT).show();
							// Resetting the adapter refreshes the grid with the new picture.
							noScrollgridview.setAdapter(adapter);
						}

					}

					@Override
					public void onRequestError(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
						Toast.makeText(ShopDataActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
					}
				}, this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_shop_logo:
				Intent intent = new Intent(this, PictureActivityNewActivity.class);
				intent.putExtra("ratio", 1f);
				startActivityForResult(intent, REQUEST_LOGO);
				break;
			case R.id.et_shop_name:
				Toast.makeText(this, R.string.shop_name_desc, Toast.LENGTH_SHORT).show();
				// After the first tap the name view is disabled, so later taps no longer reach
				// this handler.
				et_shop_name.setEnabled(false);
				break;
			case R.id.tv_save:
				// Sends the current, trimmed text of each field, the stored location and logo id,
				// and the id string PictureBean.appendIds builds from the picture list, add slot
				// included.
				modifyShopData(SharedPreferencesUtils.getShopId(this), SharedPreferencesUtils.getUserId(this), et_shop_name.getText().toString().trim(),
						et_shop_tel.getText().toString().trim(), provinceId, cityId, districtId, townId, address, tv_shop_time.getText().toString().trim(),
						tv_shop_desc.getText().toString().trim(), shopLogoId, PictureBean.appendIds(pictureBeanslist));
				break;
			case R.id.rl_shop_column:
				Toast.makeText(this, R.string.shop_column, Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_shop_name:
				Toast.makeText(this, R.string.shop_keeper_desc, Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_business_time:
				Intent intent_time = new Intent(new Intent(this, ChooseBusinessTimeActivity.class));
				// Current hours are forwarded only when non-empty so the time screen can start
				// from them.
				if (StringUtils.isNotEmpty(tv_shop_time.getText().toString().trim())) {
					intent_time.putExtra("business_time", tv_shop_time.getText().toString().trim());
				}
				startActivityForResult(intent_time, REQUEST_TIME);
				break;
			case R.id.rl_shop_address:
				Toast.makeText(this, "店铺地址暂不可编辑", Toast.LENGTH_SHORT).show();
				break;
			case R.id.rl_shop_desc:
				Intent intent_desc = new Intent(this, ShopDescActivity.class);
				if (StringUtils.isNotEmpty(tv_shop_desc.getText().toString().trim())) {
					// The current description prefills ShopDescActivity, which reads it under
					// "shop_desc".
					intent_desc.putExtra("shop_desc", tv_shop_desc.getText());
				}
				startActivityForResult(intent_desc, REQUEST_DESC);
				break;
			default:
				break;
		}
	}

	/**
	 * 修改店铺信息
	 *
	 * @param shopId
	 * @param userId
	 * @param shopName
	 * @param telephone
	 * @param provinceId
	 * @param cityId
	 * @param districtId
	 * @param townId
	 * @param address
	 * @param shopHours
	 * @param shopDesc
	 * @param shopLogoId
	 * @param shopSettingImgIds
	 */
	private void modifyShopData(long shopId, long userId, String shopName, String telephone, int provinceId, int cityId, int districtId, int townId,
								String address, String shopHours, String shopDesc, int shopLogoId, final String shopSettingImgIds) {
		RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().modifyShopData(this));
		RequestParams params = new RequestParams();
		params.addJsonParameter("shopId", shopId);
		params.addJsonParameter("userId", userId);
		params.addJsonParameter("shopName", shopName);
		params.addJsonParameter("telephone", telephone);
		// Location is sent only as a complete set: all four ids positive and a non-empty address;
		// e.g. townId 0 drops all five fields.
		if (provinceId > 0 && cityId > 0 && districtId > 0 && townId > 0 && !TextUtils.isEmpty(address)) {
			params.addJsonParameter("provinceId", provinceId);
			params.addJsonParameter("cityId", cityId);
			params.addJsonParameter("districtId", districtId);
			params.addJsonParameter("townId", townId);
			params.addJsonParameter("address", address);
		}
		params.addJsonParameter("shopHours", shopHours);
		params.addJsonParameter("shopDesc", shopDesc);
		// A logo id of 0 means no logo was uploaded here, so the field is left out of the request.
		if (shopLogoId != 0) {
			params.addJsonParameter("shopLogoId", shopLogoId);
		}
		// shopSettingImgIds is final so the callback can cache the same string once the save
		// succeeds.
		params.addJsonParameter("shopSettingImgIds", shopSettingImgIds);
		HttpUtil.instance().doPost(request, params, new JsonParse(BaseRSP.class),
				new CodeRequestListenerIml<BaseRSP>(this) {
					@Override
					public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
						super.onCodeSucceed(responseInfo);
						// On code 0 the sent image ids are cached in preferences, the server
						// message shown and the screen closed; any other code keeps the screen
						// open.
						if (responseInfo.getEntity().getCode() == 0) {
							SharedPreferencesUtils.saveShopSettingImgIds(ShopDataActivity.this, shopSettingImgIds);
							Toast.makeText(ShopDataActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				}, this);
	}
}
