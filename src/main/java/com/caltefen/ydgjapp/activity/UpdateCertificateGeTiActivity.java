/*
 * Edits a shop record loaded through ShopDao and submits it to the server. onCreate binds the
 * views and fills them from the record chosen by the mobile, shopId and auditStatus extras.
 * Tapping one of the three pictures starts a picture activity; each returned photo is shown dimmed
 * and uploaded, and its attachment id and local path go into shopBean once the upload succeeds.
 * The logo, certificate and supplementary rows open other activities whose results are copied into
 * shopBean. Submit copies the two text fields into shopBean, checks the required values and posts
 * the whole record, while onDestroy writes a fixed set of columns back to the database.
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
 * Desc:修改商家入驻信息 个体户
 */
public class UpdateCertificateGeTiActivity extends BaseKitKatActivity implements View.OnClickListener {

    /**
     * Read from the launching intent and -1 when the extra is absent; 0 and 2 send submission to
     * MS20 with the existing shopId, and any other value sends it to MS19.
     */
    private int auditStatus;//商家资质审核状态
    /**
     * Loaded in getIntents and may be null; then uploads, submission and the three row screens are
     * skipped, and returned results are not stored.
     */
    private ShopBean shopBean;//商家入驻信息
    /**
     * Looked up in findView rather than injected; the three images also act as the buttons that
     * open the photo picker.
     */
    private NetworkImageView iv_left, iv_right, iv_business_licence;
    private Button bt_commit;
    /**
     * One upload progress bar per picture: pb1 for iv_left, pb2 for iv_right, pb3 for the licence
     * picture.
     */
    private ProgressBar pb1, pb2, pb3;
    private EditText et_idCard;//身份证号
    @InjectView(R.id.et_bl)
    EditText et_bl;//注册编号
    @InjectView(R.id.tv_jyxkz)
    TextView tv_jyxkz;//经营许可证
    @InjectView(R.id.tv_shope_logo)
    TextView tv_shope_logo;
    /**
     * Shared loader from AppIniter, used only for saved picture paths that are network URLs.
     */
    private ImageLoader imageLoader;
    /**
     * Passed on to the logo, certificate, supplementary and CommitVerify screens.
     */
    private String mobile;

    /**
     * Request codes 1 to 3 expect a photoPath extra back and are mapped onto upload codes 10001,
     * 10002 and 10004, so the shared upload listener knows which view and progress bar to update;
     * codes 4 to 6 carry ids and texts from the other screens.
     */
    private final int activity_request_code_left = 1;   //商家入驻身份证（正面）
    private final int activity_request_code_right = 2;  //商家入驻身份证（反面）
    private final int activity_request_code_business = 3;   //商家入驻营业执照及法人姓名
    private final int activity_request_code_shopPic = 4;    //商家LOGO
    private final int activity_request_code_jyxk = 5;   //经营许可证
    private final int activity_request_code_bczl = 6;   //补充资料
    private final int network_request_code_left = 10001;//左边证件上传成功标记
    private final int network_request_code_right = 10002;//右边证件上传成功标记
    private final int network_request_code_business = 10004;//营业执照标记

    // 需要记录的字段
    private String[] specialColumes = new String[]{
            "identityCardNo",
            "businessLicenceNo",
            "businessLicenceId",
            "businessLicencePicUrl",
            "identityCardPicId",
            "identityCardNextPicId",
            "identityCardPicUrl",
            "identityCardNextPicUrl",
            "date",
    };

    /**
     * Stage number written to the database by getIntents each time this screen opens.
     */
    public final int ENTERSETUP = 4;//入驻入驻进程阶段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the content view must exist before ButterKnife.inject and findView,
        // findView must run before initView attaches listeners, and getIntents comes last because
        // it writes into the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_update_certificate_geti);
        ButterKnife.inject(this);
        imageLoader = AppIniter.Instance(this).getImageLoader();
        findView();
        initView();
        getIntents();
    }

    /**
     * 功能 : 获取意图传参
     */
    private void getIntents() {
        ShopDao sd = new ShopDao(this);
        mobile = getIntent().getStringExtra("mobile");
        // A missing shopId extra becomes the string "0", since the long default 0 is appended to
        // an empty string.
        String shopId = "" + getIntent().getLongExtra("shopId", 0l);
        auditStatus = getIntent().getIntExtra("auditStatus", -1);
        // Null when no matching record exists; all view filling below is then skipped, but the
        // setup stage at the end is still written.
        shopBean = sd.queryShopByAuditStatus(mobile, shopId, auditStatus);
        if (shopBean != null) {
            String y = shopBean.getIdentityCardNo();
            if (!TextUtils.isEmpty(y)) {
                et_idCard.setText(y);
                // Moves the cursor to the end of the restored number so typing continues after it.
                et_idCard.setSelection(y.length());
            }
            String id_left = shopBean.getIdentityCardPicId();
            String id_left_path = shopBean.getIdentityCardPicUrl();
            String id_right = shopBean.getIdentityCardNextPicId();
            String id_right_path = shopBean.getIdentityCardNextPicUrl();
            // A saved picture is shown only when both its id and its path exist. A path recorded
            // after upload is a local file and is decoded from disk, while an http or https path is
            // loaded through the image loader.
            if (!TextUtils.isEmpty(id_left) && !TextUtils.isEmpty(id_left_path)) {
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
            String bl = shopBean.getBusinessLicenceNo();
            if (!TextUtils.isEmpty(bl)) {
                et_bl.setText(bl);
                et_bl.setSelection(bl.length());
            }
            String ll_path = shopBean.getBusinessLicencePicUrl();
            // Unlike the two card pictures, the licence picture is shown whenever a path exists,
            // without checking for its id.
            if (!TextUtils.isEmpty(ll_path)) {
                if (URLUtil.isNetworkUrl(ll_path)) {
                    iv_business_licence.setImageUrl(ll_path, imageLoader);
                } else {
                    setImageBitmap(iv_business_licence, ll_path);
                }
            }
            // Only a marker text is shown for the certificate and logo; their pictures are not
            // displayed on this screen.
            String jyxks = shopBean.getBusinessCertificatePics();
            if (!TextUtils.isEmpty(jyxks)) {
                tv_jyxkz.setText("已选择");
            }
            String logostr = shopBean.getShopLogoUrl();
            if (!TextUtils.isEmpty(logostr)) {
                tv_shope_logo.setText("已选择");
            }
        }
        // Runs for every opening, with the same mobile and string shopId used for the query.
        sd.updateEnterSetup(mobile, shopId, ENTERSETUP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fillBean copies the current text of both edit fields into shopBean so typed but
        // unsubmitted values are kept; the DAO call then writes only the columns listed in
        // specialColumes, so logo, certificate and supplementary values are not part of this
        // write.
        fillBean();
        ShopDao sd = new ShopDao(this);
        //只插入特定的字段
        sd.insertOrUpdataSpecialColumeByShopId(shopBean, specialColumes);// 根据shopid 只插入特定的字段
    }

    @Override
    public void findView() {
        // tv_title is not declared in this class and is assigned as an inherited field.
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_left = (NetworkImageView) findViewById(R.id.iv_left);
        iv_right = (NetworkImageView) findViewById(R.id.iv_right);
        iv_business_licence = (NetworkImageView) findViewById(R.id.iv_business_licence);
        bt_commit = (Button) findViewById(R.id.bt_commit);
        pb1 = (ProgressBar) findViewById(R.id.pb1);
        pb2 = (ProgressBar) findViewById(R.id.pb2);
        pb3 = (ProgressBar) findViewById(R.id.pb3);
        et_idCard = (EditText) findViewById(R.id.et_idCard);
    }

    @Override
    public void initView() {
        tv_title.setText("商家入驻");
        // The three images and the commit button get this activity as listener here, while the
        // three rows are wired by the injector through @OnClick; both paths end in onClick.
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_business_licence.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    public void onBack(View view) {
        // Finishing leads to onDestroy, which saves the listed columns.
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so an aborted picker keeps the
        // previous picture and values.
        if (resultCode == RESULT_OK && data != null) {
            // Read for every result but used only by the three photo request codes.
            String imagePath = data.getStringExtra("photoPath");
            if (requestCode == activity_request_code_left) {
                // The photo is decoded from the local file and dimmed to 0.6 until upload success
                // restores full opacity; if the upload never succeeds it stays dimmed and shopBean
                // keeps its previous id and path.
                setImageBitmap(iv_left, imagePath);
                iv_left.setAlpha(0.6f);
                doUploadPic(network_request_code_left, imagePath);
            } else if (requestCode == activity_request_code_right) {
                setImageBitmap(iv_right, imagePath);
                iv_right.setAlpha(0.6f);
                doUploadPic(network_request_code_right, imagePath);
            } else if (requestCode == activity_request_code_business) {
                setImageBitmap(iv_business_licence, imagePath);
                iv_business_licence.setAlpha(0.6f);
                doUploadPic(network_request_code_business, imagePath);
            } else if (requestCode == activity_request_code_jyxk) {//经营许可证
                // The three values are copied into shopBean as returned, null or empty included,
                // while the label changes only when the picture string is non-empty.
                String businessCertificatePicIds = data.getStringExtra("businessCertificatePicIds");
                String businessCertificatePics = data.getStringExtra("businessCertificatePics");
                String businessCertificates = data.getStringExtra("businessCertificates");
                if (shopBean != null) {
                    if (!TextUtils.isEmpty(businessCertificatePics)) {
                        tv_jyxkz.setText("已选择");
                    }
                    shopBean.setBusinessCertificatePicIds(businessCertificatePicIds);
                    shopBean.setBusinessCertificates(businessCertificates);
                    shopBean.setBusinessCertificatePics(businessCertificatePics);
                }
            } else if (requestCode == activity_request_code_shopPic) {//店铺logo上传成功
                if (shopBean != null) {
                    String shopLogoId = data.getStringExtra("shopLogoId");
                    String shopLogoUrl = data.getStringExtra("shopLogoUrl");
                    // The label depends on the logo id, whereas checkText later requires the logo
                    // URL.
                    if (!TextUtils.isEmpty(shopLogoId)) {
                        tv_shope_logo.setText("已选择");
                    }
                    shopBean.setShopLogoId(shopLogoId);
                    shopBean.setShopLogoUrl(shopLogoUrl);
                }
            } else if (requestCode == activity_request_code_bczl) {//补充资料
                // These supplementary values are shown nowhere on this screen; they are held in
                // shopBean and sent with the submission.
                String principalIdentityCardNo = data.getStringExtra("principalIdentityCardNo");
                String principalIdentityCardPicId1 = data.getStringExtra("principalIdentityCardPicId1");
                String principalIdentityCardPicId2 = data.getStringExtra("principalIdentityCardPicId2");
                String principalIdentityCardPicUrl1 = data.getStringExtra("principalIdentityCardPicUrl1");
                String principalIdentityCardPicUrl2 = data.getStringExtra("principalIdentityCardPicUrl2");
                String authorizationPicId = data.getStringExtra("authorizationPicId");
                String authorizationPic = data.getStringExtra("authorizationPic");
                if (shopBean != null) {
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

    /**
     * 设置图片
     *
     * @param imageView
     * @param filePath
     */
    private void setImageBitmap(ImageView imageView, final String filePath) {
        // Decodes in two passes: the first reads only the image size, the second decodes with the
        // sample size computed from that size and the view's layout width and height, so a large
        // photo is not loaded at full resolution.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //设置  inJustDecodeBounds 为 true 如果避免内存分配 设置该项为 true
        BitmapFactory.decodeFile(filePath, options); //此时 options 已经可以获取到当前图片的大小信息
        options.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(options, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        options.inJustDecodeBounds = false; //重新设置 inJustDecodeBounds 为 false，按计算出的采样率解码图片
        imageView.setImageBitmap(BitmapFactory.decodeFile(filePath, options));
    }

    /**
     * 功能:上传证件
     */
    private void doUploadPic(int network_request_code, final String filePath) {
        // Nothing is sent when the path is empty, the file no longer exists or shopBean is null,
        // and no message is shown in those cases.
        if (!TextUtils.isEmpty(filePath)) {
            final File f = new File(filePath);
            if (f.exists() && shopBean != null) {
                // The request code travels with the request and comes back in each callback, which
                // is how one listener serves all three pictures; the file path is also kept as
                // extras0.
                RequestInfo requestInfo = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));//上传路径
                requestInfo.setRequestCode(network_request_code);
                requestInfo.setExtras0(filePath);
                requestInfo.setMessage(getString(R.string.notice_uploading));
                RequestParams jsonParam = new RequestParams();
                // The multipart form holds the user id from shopBean, a fixed jpg type and the
                // file itself.
                jsonParam.addMultipartEntityParameter("userId", shopBean.getUserId() + "");//加入商家id
                jsonParam.addMultipartEntityParameter("mimeType", "jpg");//添加文件类型
                jsonParam.addMultipartEntityParameter("file", f);//加入文件
                HttpUtil.instance().doPost(requestInfo, jsonParam, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {
                }.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // The attachment id from the response is what checkText and doRequst later
                        // need, while the stored path is the local file that was uploaded.
                        String id = String.valueOf(responseInfo.getEntity().getData().getAttachementId());
                        if (responseInfo.getRequestCode() == network_request_code_left) {//身份证正面
                            if (shopBean != null) {
                                iv_left.setAlpha(1.0f);
                                pb1.setVisibility(View.GONE);
                                shopBean.setIdentityCardPicId(id);
                                shopBean.setIdentityCardPicUrl(filePath);
                            }
                        } else if (responseInfo.getRequestCode() == network_request_code_right) {//身份证反面
                            if (shopBean != null) {
                                iv_right.setAlpha(1.0f);
                                pb2.setVisibility(View.GONE);
                                shopBean.setIdentityCardNextPicId(id);
                                shopBean.setIdentityCardNextPicUrl(filePath);
                            }
                        } else if (responseInfo.getRequestCode() == network_request_code_business) {//营业执照
                            if (shopBean != null) {
                                iv_business_licence.setAlpha(1.0f);
                                pb3.setVisibility(View.GONE);
                                shopBean.setBusinessLicenceId(id);
                                shopBean.setBusinessLicencePicUrl(filePath);
                            }
                        }
                    }

                    @Override
                    public void onRequestStart(RequestInfo requestInfo) {
                        // Shows the matching progress bar reset to zero; a bar is hidden again
                        // only when its upload succeeds.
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
                    public void onUploadProgress(ResponseInfo responseInfo, int progress) {
                        super.onUploadProgress(responseInfo, progress);
                        // Forwards the reported progress to the bar that matches the upload's
                        // request code.
                        if (responseInfo.getRequestInfo().getRequestCode() == network_request_code_left) {
                            pb1.setProgress(progress);
                        } else if (responseInfo.getRequestInfo().getRequestCode() == network_request_code_right) {
                            pb2.setProgress(progress);
                        } else if (responseInfo.getRequestCode() == network_request_code_business) {
                            pb3.setProgress(progress);
                        }
                    }
                }, this);
            }
        }
    }

    @OnClick({R.id.rl_shop_logo, R.id.rl_jyxkz, R.id.rl_bczl})
    @Override
    public void onClick(View v) {
        // Row clicks arrive through the injector's binding, the images and commit button through
        // initView; all are told apart by view id here.
        switch (v.getId()) {
            case R.id.bt_commit:
                // fillBean must run before checkText, since the check reads the card number from
                // shopBean rather than from the edit field.
                fillBean();
                if (checkText()) {//商家入驻基本信息是否完成
                    doRequst(shopBean);
                }
                break;
            case R.id.iv_left://左边照片
                Intent intentLeft = new Intent(this, PictureActivityNewActivity.class);
                // Each picker gets a ratio of 0.75 and its own request code, which
                // onActivityResult maps back to the view to fill.
                intentLeft.putExtra("ratio", 0.75f);
                startActivityForResult(intentLeft, activity_request_code_left);
                break;

            case R.id.iv_right://右边照片
                Intent intentRight = new Intent(this, PictureActivityNewActivity.class);
                intentRight.putExtra("ratio", 0.75f);
                startActivityForResult(intentRight, activity_request_code_right);
                break;

            case R.id.iv_business_licence://营业执照照片
                Intent intentLicence = new Intent(this, PictureActivityNewActivity.class);
                intentLicence.putExtra("ratio", 0.75f);
                startActivityForResult(intentLicence, activity_request_code_business);
                break;

            case R.id.rl_shop_logo://商家logo
                // The three rows need shopBean's shopId, so a click does nothing when no record
                // was loaded.
                if (shopBean == null) break;
                Intent intent = new Intent(this, CertificateShopPicActivity.class);
                intent.putExtra("auditStatus", auditStatus);//入驻状态
                intent.putExtra("shopId", shopBean.getShopId());
                intent.putExtra("mobile", mobile);
                startActivityForResult(intent, activity_request_code_shopPic);
                break;
            case R.id.rl_jyxkz://选择经营许可证
                if (shopBean == null) break;
                Intent intent4 = new Intent(this, CertificateJingYingXuKeActivity.class);
                intent4.putExtra("auditStatus", auditStatus);//入驻状态
                intent4.putExtra("shopId", shopBean.getShopId());
                intent4.putExtra("mobile", mobile);
                startActivityForResult(intent4, activity_request_code_jyxk);
                break;
            case R.id.rl_bczl://补充资料
                if (shopBean == null) break;
                Intent intent5 = new Intent(this, CertificateBuChongZiLiaoActivity.class);
                intent5.putExtra("auditStatus", auditStatus);//入驻状态
                intent5.putExtra("shopId", shopBean.getShopId());
                intent5.putExtra("mobile", mobile);
                startActivityForResult(intent5, activity_request_code_bczl);
                break;
        }
    }

    /**
     * 功能:提交按钮校验
     *
     * @return
     */
    private boolean checkText() {
        // Checks run in order and only the first failure is shown as a toast: record present, card
        // number non-empty and exactly 15 or 18 characters, both card picture ids set, logo URL
        // set. A 17-character number, for example, fails the length check even when all pictures
        // are uploaded; the licence number and picture are not checked.
        boolean isCompleteInfo = false;
        if (shopBean == null) {
            Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardNo())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_null), Toast.LENGTH_SHORT).show();
        } else if (shopBean.getIdentityCardNo().length() != 18 && shopBean.getIdentityCardNo().length() != 15) {//加入15位验证
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_no_length), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardPicId())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_front), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getIdentityCardNextPicId())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_id_card_reverse), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shopBean.getShopLogoUrl())) {
            Toast.makeText(this, getResources().getString(R.string.commit_notice_shopPic_no_null), Toast.LENGTH_SHORT).show();
        } else {
            isCompleteInfo = true;
        }
        return isCompleteInfo;
    }

    /**
     * 功能:填充数据
     */
    private void fillBean() {
        if (shopBean != null) {
            // Both values are trimmed, so a field holding only spaces stores an empty string and
            // fails checkText as empty.
            shopBean.setIdentityCardNo(et_idCard.getText().toString().trim());
            shopBean.setBusinessLicenceNo(et_bl.getText().toString().trim());
        }
    }

    /**
     * desc：修改商家入驻信息 网络请求
     *
     * @param shopBean//商家基本信息
     */
    private void doRequst(ShopBean shopBean) {
        if (shopBean != null) {
            long userId = shopBean.getUserId(); //获取商家id
            String ls_url = "";
            RequestParams jsonParam = new RequestParams();
            // auditStatus 0 or 2 sends to MS20 with the existing shopId and an auditStatus of 0;
            // any other value, including -1 when the extra was missing, sends to MS19 without a
            // shopId.
            if (auditStatus == 2 || auditStatus == 0) {//已经修改过信息，则按修改信息的url地址提交
                ls_url = APIListConfig.getCurrent().MS20(this);
                jsonParam.addJsonParameter("shopId", shopBean.getShopId()); //上传商家ID
                jsonParam.addJsonParameter("auditStatus", 0);               //审核状态
            } else {
                ls_url = APIListConfig.getCurrent().MS19(this);
            }
            RequestInfo requestInfo = new RequestInfo(this, ls_url); //获取入驻网络地址
            //组装请求参数
            jsonParam.addJsonParameter("userId", userId);               //获取商家ID
            jsonParam.addJsonParameter("shopName", shopBean.getShopName());//获取商家名称
            jsonParam.addJsonParameter("shopkeeper", shopBean.getShopkeeper());//商家老板姓名
            jsonParam.addJsonParameter("telephone", shopBean.getTelephone());//商家联系电话
            jsonParam.addJsonParameter("provinceId", shopBean.getProvinceId());//商家所在省份Id
            jsonParam.addJsonParameter("cityId", shopBean.getCityId());//城市id
            jsonParam.addJsonParameter("districtId", shopBean.getDistrictId());//区县id
            jsonParam.addJsonParameter("townId", shopBean.getTownId());//乡镇id
            jsonParam.addJsonParameter("address", shopBean.getAddress());//商家详细地址
            jsonParam.addJsonParameter("columnId", shopBean.getColumnId());//分类id
            jsonParam.addJsonParameter("subColumnId", shopBean.getSubColumnId());//分类细化
            // The stored discount is divided by 10 before being passed to
            // BigDecimalUtils.roun_half_up with 2, so 8.5 is sent as 0.85.
            jsonParam.addJsonParameter("memberDiscount", BigDecimalUtils.roun_half_up(2, shopBean.getMemberDiscount() / 10f)); //折扣
            // checkText has already required both card ids, so this yields a pair such as "12,34".
            jsonParam.addJsonParameter("idCardImgs", shopBean.getIdentityCardPicId() + "," + shopBean.getIdentityCardNextPicId());//身份证id
            jsonParam.addJsonParameter("businessLicenceId", shopBean.getBusinessLicenceId());//营业执照id
            jsonParam.addJsonParameter("businessLicenceNo", shopBean.getBusinessLicenceNo());//营业执照编号
            jsonParam.addJsonParameter("identityCardNo", shopBean.getIdentityCardNo());//身份证号
            jsonParam.addJsonParameter("longitude", shopBean.getLongitude());//商家经度
            jsonParam.addJsonParameter("latitude", shopBean.getLatitude());//商家纬度
            jsonParam.addJsonParameter("referMobileOrUserId", shopBean.getReferMobileOrUserId());//推荐手机号码
            jsonParam.addJsonParameter("shopClassify", shopBean.getShopClassify());//商家分类
            jsonParam.addJsonParameter("organizationCode", shopBean.getOrganizationCode());//社会组织代码证
            jsonParam.addJsonParameter("organizationCodePicId", shopBean.getOrganizationCodePicId());//组织代码Id
            jsonParam.addJsonParameter("taxRegistrationCertificate", shopBean.getTaxRegistrationCertificate());//税务登记证
            jsonParam.addJsonParameter("taxRegistrationCertificatePicId", shopBean.getTaxRegistrationCertificatePicId());//税务登记证id
            jsonParam.addJsonParameter("businessCertificates", shopBean.getBusinessCertificates());//经营许可证编号
            jsonParam.addJsonParameter("businessCertificatePicIds", shopBean.getBusinessCertificatePicIds());//经营许可证图片Id
            jsonParam.addJsonParameter("authorizationPicId", shopBean.getAuthorizationPicId());//授权书id
            jsonParam.addJsonParameter("principalIdentityCardNo", shopBean.getPrincipalIdentityCardNo());//负责人身份证号
            jsonParam.addJsonParameter("principalIdentityCardPicId1", shopBean.getPrincipalIdentityCardPicId1());//被授权人身份证正面id
            jsonParam.addJsonParameter("principalIdentityCardPicId2", shopBean.getPrincipalIdentityCardPicId2());//被授权人身份证反面Id
            jsonParam.addJsonParameter("skillsCertificateNos", shopBean.getSkillsCertificateNos());//技能证书编号
            jsonParam.addJsonParameter("skillsCertificatePicIds", shopBean.getSkillsCertificatePicIds());//技能证书图片id串
            // The percentage is divided by 100 before the same call, so 15 is sent as 0.15.
            jsonParam.addJsonParameter("percentage", BigDecimalUtils.roun_half_up(2, shopBean.getPercentage().doubleValue() / 100d));//百分比
            jsonParam.addJsonParameter("shopLogoId", shopBean.getShopLogoId());//商家logo
            jsonParam.addJsonParameter("is3In1", shopBean.getIs3In1());
            HttpUtil.instance().doPost(requestInfo, jsonParam, new JsonParse(MS19RSP.class), new CodeRequestListenerIml<MS19RSP>(this) {
                @Override
                public void onRequestPost(ResponseInfo<MS19RSP> responseInfo) {
                    super.onRequestPost(responseInfo);
                }

                @Override
                public void onCodeSucceed(ResponseInfo<MS19RSP> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    // On success the record's status becomes 0 in memory and only the auditStatus
                    // column is written; the shopId passed to CommitVerify and saved to
                    // preferences is the existing one for an update, or the one returned in the
                    // response for a new entry.
                    if (shopBean != null) {
                        Intent intent = new Intent(UpdateCertificateGeTiActivity.this, CommitVerify.class);
                        intent.putExtra("mobile", mobile);
                        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of
                        // the task, so back does not return here; the resulting onDestroy also
                        // saves the listed columns.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        shopBean.setAuditStatus(0); //审核中
                        //执行个体入驻/
                        if (auditStatus == 2 || auditStatus == 0) {
                            intent.putExtra("shopId", shopBean.getShopId());
                            SharedPreferencesUtils.saveShopId(UpdateCertificateGeTiActivity.this, shopBean.getShopId());
                        } else {
                            intent.putExtra("shopId", responseInfo.getEntity().getData().getShopId());
                            SharedPreferencesUtils.saveShopId(UpdateCertificateGeTiActivity.this, responseInfo.getEntity().getData().getShopId());
                        }
                        // 只插入特定的字段
                        ShopDao sd = new ShopDao(UpdateCertificateGeTiActivity.this);
                        sd.insertOrUpdataSpecialColumeByShopId(shopBean, "auditStatus");// 根据shopid 只插入特定的字段
                        startActivity(intent);
                    }
                }
            }, this);
        }
    }
}
