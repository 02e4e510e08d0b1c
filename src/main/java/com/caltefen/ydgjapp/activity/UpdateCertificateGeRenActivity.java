/*
 * Collects the personal identity part of a shop application (ID card number, front and back ID
 * photos and a shop logo) and submits it with the rest of the stored shop record. onCreate binds
 * the views, then getIntents loads the ShopBean from ShopDao by mobile, shopId and auditStatus and
 * fills the screen from it. Each ID photo is picked in PictureActivityNewActivity, previewed
 * locally and uploaded at once, and the returned attachment id is written into the shared
 * shopBean, which every later step reads and writes. The commit button copies the text field into
 * the bean, validates it in checkText and posts it in doRequst. onDestroy writes the ID-card
 * columns back through ShopDao, so reopening the screen restores the draft.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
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
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.PictureBean;
import com.caltefen.ydgjapp.bean.ShopBean;
import com.caltefen.ydgjapp.clipimage.PictureActivityNewActivity;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.db.ShopDao;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.MS19RSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.view.NetworkImageView;

import java.io.File;

/**
 * 类描述：商户入驻下的上传商户资质
 */
public class UpdateCertificateGeRenActivity extends BaseKitKatActivity implements View.OnClickListener {

    /**
     * Read from the launching intent (-1 if absent); it picks the stored record, is forwarded to
     * the logo screen, and 0 or 2 makes doRequst resubmit an existing shop instead of creating
     * one.
     */
    private int auditStatus;
    /**
     * Passed to ShopDao.updateEnterSetup every time the screen opens, whether or not a record was
     * found.
     */
    public final int ENTERSETUP = 4;
    /**
     * Only these columns are written back by onDestroy, so fields set elsewhere in the record are
     * left as stored.
     */
    private String[] specialColumes = {"identityCardNo", "identityCardPicId", "identityCardNextPicId", "identityCardPicUrl", "identityCardNextPicUrl","date"};
    private final int activity_request_code_left = 1;
    private final int activity_request_code_right = 2;
    private final int activity_request_code_shopPic = 3;
    private ProgressBar pb1;
    private ProgressBar pb2;
    /**
     * Upload request codes; the single upload listener compares against them to decide which
     * preview and progress bar a callback belongs to.
     */
    private final int network_request_code_left = 10001;
    private final int network_request_code_right = 10002;
    private Button bt_commit;
    private EditText et_idCard;
    private NetworkImageView iv_left;
    private NetworkImageView iv_right;
    private ShopBean shopBean;
    private ImageLoader imageLoader;
    private String mobile;
    @InjectView(R.id.tv_shope_logo)
    TextView tv_shope_logo;
    /**
     * Shares the value 3 with activity_request_code_shopPic; onActivityResult tests this constant
     * for results from the logo screen.
     */
    private static final int REQUEST_BUSINESS_LICENCE=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_update_certificate_geren);
        // Must run before getIntents, which writes to tv_shope_logo, and it also attaches the
        // rl_shop_logo click handler.
        ButterKnife.inject(this);
        imageLoader = AppIniter.Instance(this).getImageLoader();
        findView();
        initView();
        // Runs after findView so the views it fills are already looked up.
        getIntents();
    }

    private void getIntents() {
        ShopDao shopDao = new ShopDao(this);
        mobile = getIntent().getStringExtra("mobile");
        // A missing extra gives 0, so the lookup uses the string "0".
        String shopId =  getIntent().getLongExtra("shopId",0)+"";
        auditStatus = getIntent().getIntExtra("auditStatus", -1);
        // May return null; every later use of shopBean checks for that, and uploads, logo choice
        // and commit then do nothing or only show a toast.
        shopBean = shopDao.queryShopByAuditStatus(mobile, shopId, auditStatus);
        String id_left;
        String id_left_path;
        String id_right;
        String id_right_path;
        if (shopBean != null) {
            String identityCardNo = shopBean.getIdentityCardNo();
            if (!TextUtils.isEmpty(identityCardNo)) {
                et_idCard.setText(identityCardNo);
                // Puts the cursor after the last character of the restored number.
                et_idCard.setSelection(identityCardNo.length());
            }
            id_left = shopBean.getIdentityCardPicId();
            id_left_path = shopBean.getIdentityCardPicUrl();
            id_right = shopBean.getIdentityCardNextPicId();
            id_right_path = shopBean.getIdentityCardNextPicUrl();
            if (!TextUtils.isEmpty(id_left) && !TextUtils.isEmpty(id_left_path)) {
                // Values that are not http or https URLs are treated as local file paths. An upload
                // stores the picked file path as the URL, so reopening shows the local file.
                if (URLUtil.isNetworkUrl(id_left_path)) {
                    iv_left.setImageUrl(id_left_path, imageLoader);
                } else {
                    setImageBitmap(iv_left,id_left_path);
                }
            }
            if (!TextUtils.isEmpty(id_right) && !TextUtils.isEmpty(id_right_path)) {
                if (URLUtil.isNetworkUrl(id_right_path)) {
                    iv_right.setImageUrl(id_right_path, imageLoader);
                } else {
                    setImageBitmap(iv_right,id_right_path);
                }
            }
            if (!TextUtils.isEmpty(shopBean.getShopLogoUrl())) {
                tv_shope_logo.setText("已选择");
            }
        }
        // Runs even when no record was found.
        shopDao.updateEnterSetup(mobile,shopId, ENTERSETUP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 填充本页面数据
        fillBean();
        ShopDao shopDao = new ShopDao(this);
        shopDao.insertOrUpdataSpecialColumeByShopId(shopBean,specialColumes);
    }

    @Override
    public void findView() {
        // tv_title is not declared here, so it comes from BaseKitKatActivity.
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_left = (NetworkImageView) findViewById(R.id.iv_left);
        iv_right = (NetworkImageView) findViewById(R.id.iv_right);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        pb1 = (ProgressBar) findViewById(R.id.pb1);
        pb2 = (ProgressBar) findViewById(R.id.pb2);
        et_idCard = (EditText) findViewById(R.id.et_idCard);
    }

    @Override
    public void initView() {
        tv_title.setText("商家入驻");
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // rl_shop_logo is absent here because its listener is attached by the ButterKnife
        // injection.
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    // 获取图片，上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the screen unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String filePath = data.getStringExtra("photoPath");
            if (requestCode == activity_request_code_left) {
                //通过压缩这种方式加载本地图片
                setImageBitmap(iv_left,filePath);
                // The preview stays dimmed at 0.6 until the upload succeeds and restores full
                // opacity; if doUploadPic skips the upload it stays dimmed.
                iv_left.setAlpha(0.6f);
                doUploadPic(network_request_code_left, filePath);
            } else if (requestCode == activity_request_code_right) {
                //通过压缩这种方式加载本地图片
                setImageBitmap(iv_right,filePath);
                iv_right.setAlpha(0.6f);
                doUploadPic(network_request_code_right, filePath);
            } else if(requestCode == REQUEST_BUSINESS_LICENCE){
                if(shopBean==null)
                    return;
                String shopLogoId = data.getStringExtra("shopLogoId");
                String shopLogoUrl = data.getStringExtra("shopLogoUrl");
                if(!TextUtils.isEmpty(shopLogoUrl)){
                    tv_shope_logo.setText("已选择");
                }
                // Both fields are overwritten even when the returned URL is empty, in which case
                // checkText will later reject the commit.
                shopBean.setShopLogoId(shopLogoId);
                shopBean.setShopLogoUrl(shopLogoUrl);
            }
        }
    }

    /**
     * 通过压缩这种方式加载本地图片
     * @param view
     * @param filePath
     */
    private void setImageBitmap(ImageView view,String filePath) {
        // Two-pass decode: the first pass with inJustDecodeBounds only reads the image size into
        // options, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算缩放比
        options.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(options, view.getLayoutParams().width,
                view.getLayoutParams().height);
        options.inJustDecodeBounds = false;
        // The second pass decodes for real, shrunk by the computed sample size.
        view.setImageBitmap(BitmapFactory.decodeFile(filePath, options));
    }

    /**
     * 更新图片
     *
     * @param filePath
     */
    private void doUploadPic(final int network_request_code, final String filePath) {
        // An empty path, a missing file or a null shopBean skips the upload silently.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && shopBean != null) {
                RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
                // Tags the request so the shared callbacks can tell the front and back uploads
                // apart.
                request.setRequestCode(network_request_code);
                request.setExtras0(filePath);
                request.setMessage(getString(R.string.notice_uploading));
                RequestParams params = new RequestParams();
                // Sent as a multipart form: the user id as text, a fixed jpg type and the file
                // itself.
                params.addMultipartEntityParameter("userId", shopBean.getUserId() + "");
                params.addMultipartEntityParameter("mimeType", "jpg");
                params.addMultipartEntityParameter("file", file);
                HttpUtil.instance().doPost(request, params, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
                                }.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {


                            @Override
                            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> response) {
                                super.onCodeSucceed(response);
                                // The numeric attachment id becomes a string, since checkText only
                                // tests the id for emptiness and doRequst joins the ids with a
                                // comma.
                                String id = String.valueOf(response.getEntity().getData().getAttachementId());
                                if (response.getRequestCode() == network_request_code_left) {
                                    if (shopBean != null) {
                                        iv_left.setAlpha(1.0f);
                                        // Only this success branch hides the bar; other outcomes
                                        // leave it visible.
                                        pb1.setVisibility(View.GONE);
                                        // Setting the id here is what lets checkText accept the
                                        // front photo; a failed upload leaves the previous id in
                                        // place.
                                        shopBean.setIdentityCardPicId(id);
                                        // The local picked path is kept as the URL, not a server
                                        // address.
                                        shopBean.setIdentityCardPicUrl(filePath);
                                    }
                                } else if (response.getRequestCode() == network_request_code_right) {
                                    if (shopBean != null) {
                                        iv_right.setAlpha(1.0f);
                                        pb2.setVisibility(View.GONE);
                                        shopBean.setIdentityCardNextPicId(id);
                                        shopBean.setIdentityCardNextPicUrl(filePath);
                                    }
                                }

                            }


                            @Override
                            public void onRequestStart(RequestInfo requestInfo) {
                                super.onRequestStart(requestInfo);
                                if (requestInfo.getRequestCode() == network_request_code_left) {
                                    pb1.setVisibility(View.VISIBLE);
                                    // Resets the bar so a retry starts from zero instead of from
                                    // the previous upload's value.
                                    pb1.setProgress(0);
                                } else if (requestInfo.getRequestCode() == network_request_code_right) {
                                    pb2.setVisibility(View.VISIBLE);
                                    pb2.setProgress(0);
                                }
                            }

                            @Override
                            public void onUploadProgress(ResponseInfo response, int progress) {
                                super.onUploadProgress(response, progress);
                                if (response.getRequestInfo().getRequestCode() == network_request_code_left) {
                                    // Progress is passed to the bar unchanged, so its maximum
                                    // decides how it fills.
                                    pb1.setProgress(progress);
                                } else if (response.getRequestInfo().getRequestCode() == network_request_code_right) {
                                    pb2.setProgress(progress);
                                }
                            }

                        }, this);
            }
        }
    }

    @OnClick(R.id.rl_shop_logo)
    @Override
    public void onClick(View view) {
        Intent intent=null;
        // 4f makes this float division, giving 0.75; written as 3 / 4 it would be integer division
        // and give 0.
        float ratio = 3 / 4f;
        switch (view.getId()) {
            // Both ID photo pickers get the same ratio and differ only in the request code that
            // routes their result.
            case R.id.iv_left:
                intent = new Intent(
                        this,
                        PictureActivityNewActivity.class);
                intent.putExtra("ratio", ratio);
                startActivityForResult(intent, activity_request_code_left);
                break;
            case R.id.iv_right:
                intent = new Intent(
                        this,
                        PictureActivityNewActivity.class);
                intent.putExtra("ratio", ratio);
                startActivityForResult(intent, activity_request_code_right);
                break;
            case R.id.bt_commit:
                // Must run before checkText, which reads the ID number from the bean, not from the
                // text field.
                fillBean();
                if (checkText())
                    doRequst(shopBean);
                break;
            case R.id.rl_shop_logo:
                // Without a record there is no shop id to pass, so the tap is ignored.
                if (shopBean == null)
                    break;
                intent = new Intent(this, CertificateShopPicActivity.class);
                intent.putExtra("auditStatus",auditStatus);
                // The logo screen gets the same three keys used to load the record here,
                // presumably so it can find the same record.
                intent.putExtra("shopId",shopBean.getShopId());
                intent.putExtra("mobile",mobile);
                startActivityForResult(intent, REQUEST_BUSINESS_LICENCE);
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown as a toast; returns true only when
     * every check passes.
     */
    private boolean checkText() {
        boolean t = false;
        if (shopBean == null) {
            Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardNo()))
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_null), Toast.LENGTH_SHORT).show();
        else if (shopBean.getIdentityCardNo().length() != 18 && shopBean.getIdentityCardNo().length() != 15) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_length), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardPicId())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_front), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardNextPicId())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_reverse), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getShopLogoUrl())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_shopPic_no_null), Toast.LENGTH_SHORT).show();
        } else {
            t = true;
        }
        return t;
    }

    private void fillBean() {
        if (shopBean != null) {
            // Trimmed so surrounding spaces neither count toward the length check nor get stored.
            shopBean.setIdentityCardNo(et_idCard.getText().toString().trim());
        }

    }

    private void doRequst(ShopBean shopBean) {
        if (shopBean == null)
            return;
        long userId = shopBean.getUserId();
        String url_request;
        RequestParams requestParams = new RequestParams();
        // Status 0 or 2 posts to MS20 with the existing shopId and resets the status to 0; any
        // other value, including the -1 default, posts to MS19 without a shopId.
        if (auditStatus == 2 || auditStatus==0) {
            url_request = APIListConfig.getCurrent().MS20(this);
            requestParams.addJsonParameter("shopId", shopBean.getShopId());
            requestParams.addJsonParameter("auditStatus",0);
        } else {
            url_request = APIListConfig.getCurrent().MS19(this);
        }
        RequestInfo requestInfo = new RequestInfo(this, url_request);
        // Common fields are added after the branch, so both endpoints get the same body plus, for
        // MS20, shopId and auditStatus.
        requestParams.addJsonParameter("userId", userId);
        requestParams.addJsonParameter("shopName", shopBean.getShopName());
        requestParams.addJsonParameter("shopkeeper", shopBean.getShopkeeper());
        requestParams.addJsonParameter("telephone", shopBean.getTelephone());
        requestParams.addJsonParameter("provinceId", shopBean.getProvinceId());
        requestParams.addJsonParameter("cityId", shopBean.getCityId());
        requestParams.addJsonParameter("districtId", shopBean.getDistrictId());
        requestParams.addJsonParameter("townId", shopBean.getTownId());
        requestParams.addJsonParameter("address", shopBean.getAddress());
        requestParams.addJsonParameter("columnId", shopBean.getColumnId());
        requestParams.addJsonParameter("subColumnId", shopBean.getSubColumnId());
        // The stored discount is divided by 10 before rounding to two places, so a stored 8.5 is
        // sent as 0.85.
        requestParams.addJsonParameter("memberDiscount",BigDecimalUtils.roun_half_up(2,shopBean.getMemberDiscount() / 10.0f));
        // Front and back ids are sent as one comma-joined string, for example "101,102"; a missing
        // id appears as the text "null".
        requestParams.addJsonParameter("idCardImgs", shopBean.getIdentityCardPicId() + "," + shopBean.getIdentityCardNextPicId());
        requestParams.addJsonParameter("businessLicenceId", shopBean.getBusinessLicenceId());
        requestParams.addJsonParameter("identityCardNo", shopBean.getIdentityCardNo());
        requestParams.addJsonParameter("businessLicenceNo", shopBean.getBusinessLicenceNo());
        requestParams.addJsonParameter("longitude", shopBean.getLongitude());
        requestParams.addJsonParameter("latitude", shopBean.getLatitude());
        requestParams.addJsonParameter("referMobileOrUserId", shopBean.getReferMobileOrUserId());
        requestParams.addJsonParameter("shopClassify", shopBean.getShopClassify());
        requestParams.addJsonParameter("organizationCode", shopBean.getOrganizationCode());
        requestParams.addJsonParameter("organizationCodePicId", shopBean.getOrganizationCodePicId());
        requestParams.addJsonParameter("taxRegistrationCertificate", shopBean.getTaxRegistrationCertificate());
        requestParams.addJsonParameter("taxRegistrationCertificatePicId", shopBean.getTaxRegistrationCertificatePicId());
        requestParams.addJsonParameter("businessCertificates", shopBean.getBusinessCertificates());
        requestParams.addJsonParameter("businessCertificatePicIds", shopBean.getBusinessCertificatePicIds());
        requestParams.addJsonParameter("authorizationPicId", shopBean.getAuthorizationPicId());
        requestParams.addJsonParameter("principalIdentityCardNo", shopBean.getPrincipalIdentityCardNo());
        requestParams.addJsonParameter("principalIdentityCardPicId1", shopBean.getPrincipalIdentityCardPicId1());
        requestParams.addJsonParameter("principalIdentityCardPicId2", shopBean.getPrincipalIdentityCardPicId2());
        requestParams.addJsonParameter("skillsCertificateNos", shopBean.getSkillsCertificateNos());
        requestParams.addJsonParameter("skillsCertificatePicIds", shopBean.getSkillsCertificatePicIds());
        // The stored percentage is divided by 100 before rounding, so 15 becomes 0.15.
        requestParams.addJsonParameter("percentage", BigDecimalUtils.roun_half_up(2,shopBean.getPercentage().doubleValue() / 100));

        requestParams.addJsonParameter("shopLogoId",shopBean.getShopLogoId());
        requestParams.addJsonParameter("is3In1",shopBean.getIs3In1());
        HttpUtil.instance().doPost(requestInfo, requestParams, new JsonParse(MS19RSP.class), new CodeRequestListenerIml<MS19RSP>(this) {
            @Override
            public void onRequestPost(ResponseInfo<MS19RSP> responseInfo) {
                // Adds nothing to the base handling.
                super.onRequestPost(responseInfo);
            }

            @Override
            public void onCodeSucceed(ResponseInfo<MS19RSP> ShopDetailResponseInfo) {
                super.onCodeSucceed(ShopDetailResponseInfo);
                if (shopBean != null) {
                    Intent intent = new Intent(UpdateCertificateGeRenActivity.this, CommitVerify.class);
                    intent.putExtra("mobile", mobile);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so
                    // Back from the verify screen cannot return to the entry forms; this screen's
                    // onDestroy then saves its columns.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Only the auditStatus column is written here; the ID-card columns are saved
                    // later by onDestroy.
                    shopBean.setAuditStatus(0);
                    // A resubmission keeps the known shop id, while a new application takes the id
                    // returned in the MS19 response.
                    if(auditStatus==2||auditStatus==0){
                        intent.putExtra("shopId", shopBean.getShopId());
                        // The chosen id is both passed to CommitVerify and saved to
                        // SharedPreferences.
                        SharedPreferencesUtils.saveShopId(UpdateCertificateGeRenActivity.this, shopBean.getShopId());
                    }else{
                        intent.putExtra("shopId", ShopDetailResponseInfo.getEntity().getData().getShopId());
                        SharedPreferencesUtils.saveShopId(UpdateCertificateGeRenActivity.this, ShopDetailResponseInfo.getEntity().getData().getShopId());
                    }
                    ShopDao shopDao = new ShopDao(UpdateCertificateGeRenActivity.this);
                    shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, "auditStatus");
                    startActivity(intent);

                }
            }

        }, this);
    }

}
