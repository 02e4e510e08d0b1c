/*
 * Edits a shop record's business licence, organization code and tax registration numbers and
 * photos, then hands the values back to the caller. onCreate binds the views, then getIntents
 * loads the shop from ShopDao using intent extras and fills the form from it. Tapping a
 * certificate image opens a picture screen; its result is previewed, dimmed and uploaded, and the
 * upload callbacks find the matching progress bar and bean fields by request code. The confirm
 * button copies the typed numbers into the bean, saves the listed columns and returns them as
 * result extras. shopBean is the state all of these steps share.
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
import android.widget.LinearLayout;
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
import com.caltefen.ydgjapp.view.layout.SwitchView;

import java.io.File;

public class CertificateYingYeZhiZhengActivity extends BaseKitKatActivity implements View.OnClickListener{
    /**
     * These eight fields are filled by ButterKnife.inject from the generated injector and are null
     * before that call.
     */
    @InjectView(R.id.iv_yyzz)
    NetworkImageView iv_yyzz;
    @InjectView(R.id.iv_zzjgdm)
    NetworkImageView iv_zzjgdm;
    @InjectView(R.id.iv_swdjz)
    NetworkImageView iv_swdjz;
    @InjectView(R.id.et_yyzz)
    EditText et_yyzz;
    @InjectView(R.id.et_zzjgdm)
    EditText et_zzjgdm;
    @InjectView(R.id.et_swdjz)
    EditText et_swdjz;
    @InjectView(R.id.switchview)
    SwitchView switchview;
    @InjectView(R.id.ll_combine)
    LinearLayout ll_combine;

    private NetworkImageView iv_left;
    private NetworkImageView iv_right;
    private ShopBean shopBean;
    private ImageLoader imageLoader;
    /**
     * Picker request codes 1 to 3 match picker results in onActivityResult. The upload codes 10001
     * to 10003 travel with each upload request, so the shared callbacks can tell which certificate
     * an event belongs to.
     */
    private final int activity_request_code_yyzz = 1;
    private final int activity_request_code_zzjgdm = 2;
    private final int activity_request_code_swdj = 3;
    private final int network_request_code_yyzz = 10001;
    private final int network_request_code_zzjgdm = 10002;
    private final int network_request_code_swdj = 10003;
    private ProgressBar pb1;
    private ProgressBar pb2;
    private ProgressBar pb3;
    /**
     * Read from the intent (default -1) and used only as a query key when loading the shop.
     */
    private int auditStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before inject and findView look views up,
        // initView needs tv_title from findView, and getIntents writes into views bound by the
        // earlier steps.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_certificate_yyzz);
        ButterKnife.inject(this);
        imageLoader= AppIniter.Instance(this).getImageLoader();
        findView();
        initView();
        getIntents();
    }
    /**
     * Column names handed to ShopDao on save. The same keys name the result extras built in
     * onClick.
     */
    private String[] specialColumes = new String[]{
            "is3In1",//是否统一证件
            "businessLicenceNo",//营业执照号码
            "businessLicenceId",//营业执照照片ID
            "businessLicencePicUrl",//营业执照照片URL
            "organizationCode",//组织机构代码
            "organizationCodePicId",//组织机构代码照片ID
            "organizationCodePic",//组织机构代码照片URL
            "taxRegistrationCertificate",//纳税登记证
            "taxRegistrationCertificatePicId",//纳税登记证照片ID
            "taxRegistrationCertificatePic"//纳税登记证照片URL
    };
    /**
     * Loads the shop record and copies it into the form. If the query returns null, the form keeps
     * its layout defaults and shopBean stays null.
     */
    private void getIntents(){
        ShopDao shopDao = new ShopDao(this);
        String mobile = getIntent().getStringExtra("mobile");
        // Converts the long extra to a string key, so 42L gives "42" and a missing extra gives
        // "0".
        String shopId = getIntent().getLongExtra("shopId",0)+"";
        auditStatus = getIntent().getIntExtra("auditStatus",-1);
        shopBean = shopDao.queryShopByAuditStatus(mobile,shopId,auditStatus);
        if(shopBean!=null){
            // An is3In1 value of 1 turns the switch on and hides ll_combine, which holds the extra
            // two certificates. Any other value shows them.
            if (shopBean.getIs3In1() == 1){
                switchview.setSwitchStatus(true);
                ll_combine.setVisibility(View.GONE);
            }else {
                switchview.setSwitchStatus(false);
                ll_combine.setVisibility(View.VISIBLE);
            }
            String no = shopBean.getBusinessLicenceNo();
            if (!TextUtils.isEmpty(no)){
                et_yyzz.setText(no);
                // Puts the cursor after the loaded text.
                et_yyzz.setSelection(no.length());
            }
            String businessLicencePicUrl = shopBean.getBusinessLicencePicUrl();
            if (!TextUtils.isEmpty(businessLicencePicUrl)){
                // Network URLs load through Volley's ImageLoader. Anything else is decoded as a
                // local file path. That case arises because a successful upload stores the local
                // photo path back into the bean.
                if (URLUtil.isNetworkUrl(businessLicencePicUrl)) {
                    iv_yyzz.setImageUrl(businessLicencePicUrl, imageLoader);
                }else {
                    setImageBitmap(iv_yyzz,businessLicencePicUrl);
                }
            }
            String organizationCode = shopBean.getOrganizationCode();
            if (!TextUtils.isEmpty(organizationCode)){
                et_zzjgdm.setText(organizationCode);
                et_zzjgdm.setSelection(organizationCode.length());
            }
            String organizationCodePic = shopBean.getOrganizationCodePic();
            if (!TextUtils.isEmpty(organizationCodePic)){
                if (URLUtil.isNetworkUrl(organizationCodePic)) {
                    iv_zzjgdm.setImageUrl(organizationCodePic, imageLoader);
                }else {
                    setImageBitmap(iv_zzjgdm,organizationCodePic);
                }
            }
            String taxRegistrationCertificate = shopBean.getTaxRegistrationCertificate();
            if (!TextUtils.isEmpty(taxRegistrationCertificate)){
                et_swdjz.setText(taxRegistrationCertificate);
                et_swdjz.setSelection(taxRegistrationCertificate.length());
            }
            String taxRegistrationCertificatePic = shopBean.getTaxRegistrationCertificatePic();
            if (!TextUtils.isEmpty(taxRegistrationCertificatePic)){
                if (URLUtil.isNetworkUrl(taxRegistrationCertificatePic)) {
                    iv_swdjz.setImageUrl(taxRegistrationCertificatePic, imageLoader);
                }else {
                    setImageBitmap(iv_swdjz,taxRegistrationCertificatePic);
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
        // tv_title is an inherited field. The three progress bars are not injected, so they are
        // looked up by hand here.
        tv_title= (TextView) findViewById(R.id.tv_title);
        pb1= (ProgressBar) findViewById(R.id.pb1);
        pb2= (ProgressBar) findViewById(R.id.pb2);
        pb3= (ProgressBar) findViewById(R.id.pb3);
    }

    @Override
    public void initView() {
        tv_title.setText("营业执照");
        // Turning the switch on hides the extra certificates and sets is3In1 to 1; turning it off
        // shows them and sets 0. If no business licence photo exists yet, the placeholder image
        // changes to match the mode.
        switchview.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener(){
            @Override
            public void onSwitchChanged(boolean status) {
                if (status){
                    ll_combine.setVisibility(View.GONE);
                    if (shopBean!=null) {
                        shopBean.setIs3In1(1);
                        if (TextUtils.isEmpty(shopBean.getBusinessLicencePicUrl())){
                            iv_yyzz.setImageResource(R.mipmap.icon_sanzhengheyi);
                        }
                    }
                }else {
                    ll_combine.setVisibility(View.VISIBLE);
                    if (shopBean!=null) {
                        shopBean.setIs3In1(0);
                        if (TextUtils.isEmpty(shopBean.getBusinessLicencePicUrl())){
                            iv_yyzz.setImageResource(R.mipmap.icon_qyfryyzz);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled. Its photoPath extra is previewed
        // at 0.6 alpha to mark a pending upload, and the upload's success callback restores full
        // alpha. Each picker code maps to its upload code, for example 2 to 10002.
        if (resultCode==RESULT_OK){
            if (data!=null){
                String photoPath=data.getStringExtra("photoPath");
                if (requestCode==activity_request_code_yyzz){
                    setImageBitmap(iv_yyzz,photoPath);
                    iv_yyzz.setAlpha(0.6f);
                    doUploadPic(network_request_code_yyzz,photoPath);
                }else if (requestCode==activity_request_code_zzjgdm){
                    setImageBitmap(iv_zzjgdm,photoPath);
                    iv_zzjgdm.setAlpha(0.6f);
                    doUploadPic(network_request_code_zzjgdm,photoPath);
                }else if (requestCode==activity_request_code_swdj) {
                    setImageBitmap(iv_swdjz,photoPath);
                    iv_swdjz.setAlpha(0.6f);
                    doUploadPic(network_request_code_swdj,photoPath);
                }
            }
        }
    }

    /**
     * Two-pass decode. The first pass with inJustDecodeBounds only reads the image size. The
     * sample size is then chosen against the view's layout width and height, and the second pass
     * decodes the scaled bitmap.
     */
    private void setImageBitmap(ImageView imgView,String path){
        BitmapFactory.Options op=new BitmapFactory.Options();
        op.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path, op);
        op.inSampleSize= BaseBitmapUtils.calculateInSampleSize2(op,
                imgView.getLayoutParams().width, imgView.getLayoutParams().height);
        op.inJustDecodeBounds=false;
        imgView.setImageBitmap(BitmapFactory.decodeFile(path,op));
    }
    /**
     * Returns without uploading if the path is empty, the file does not exist or no shop is
     * loaded. In those cases the preview stays dimmed.
     */
    private void doUploadPic(int network_request_code, final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (shopBean==null){
            return;
        }
        // The request code set here is what onRequestStart, onUploadProgress and onCodeSucceed
        // compare against to pick their progress bar and bean fields.
        RequestInfo request = new RequestInfo(this, APIListConfig.getCurrent().MC1(this));
        request.setRequestCode(network_request_code);
        request.setExtras0(filePath);
        request.setMessage(getString(R.string.notice_uploading));
        RequestParams params = new RequestParams();
        // Multipart body: the shop's user id, a fixed "jpg" mime type and the file itself.
        params.addMultipartEntityParameter("userId", shopBean.getUserId() + "");
        params.addMultipartEntityParameter("mimeType", "jpg");
        params.addMultipartEntityParameter("file", file);
        HttpUtil.instance().doPost(request, params, new JsonParse(new TypeToken<BaseObjectRSP<PictureBean>>() {}.getType()), new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                // The server's attachment id becomes the photo id. The local filePath captured by
                // this closure is stored as the photo URL, so a later reload shows the file from
                // disk.
                String id = String.valueOf(responseInfo.getEntity().getData().getAttachementId());
                if (responseInfo.getRequestCode()==network_request_code_yyzz){
                    if (shopBean!=null){
                        iv_yyzz.setAlpha(1.0f);
                        pb1.setVisibility(View.GONE);
                        shopBean.setBusinessLicenceId(id);
                        shopBean.setBusinessLicencePicUrl(filePath);
                    }
                }else if (responseInfo.getRequestCode()==network_request_code_zzjgdm){
                    if (shopBean!=null){
                        iv_zzjgdm.setAlpha(1.0f);
                        pb2.setVisibility(View.GONE);
                        shopBean.setOrganizationCodePicId(id);
                        shopBean.setOrganizationCodePic(filePath);
                    }
                }else if (responseInfo.getRequestCode()==network_request_code_swdj){
                    if (shopBean!=null){
                        iv_swdjz.setAlpha(1.0f);
                        pb3.setVisibility(View.GONE);
                        shopBean.setTaxRegistrationCertificatePicId(id);
                        shopBean.setTaxRegistrationCertificatePic(filePath);
                    }
                }
            }

            @Override
            public void onRequestStart(RequestInfo requestInfo) {
                super.onRequestStart(requestInfo);
                if (requestInfo.getRequestCode()==network_request_code_yyzz){
                    pb1.setVisibility(View.VISIBLE);
                    pb1.setProgress(0);
                }else if (requestInfo.getRequestCode()==network_request_code_zzjgdm){
                    pb2.setVisibility(View.VISIBLE);
                    pb2.setProgress(0);
                }else if (requestInfo.getRequestCode()==network_request_code_swdj) {
                    pb3.setVisibility(View.VISIBLE);
                    pb3.setProgress(0);
                }
            }

            @Override
            public void onUploadProgress(ResponseInfo responseInfo, int progress) {
                super.onUploadProgress(responseInfo, progress);
                if (responseInfo.getRequestInfo().getRequestCode()==network_request_code_yyzz){
                    pb1.setProgress(progress);
                }else if (responseInfo.getRequestInfo().getRequestCode()==network_request_code_zzjgdm){
                    pb2.setProgress(progress);
                }else if (responseInfo.getRequestInfo().getRequestCode()==network_request_code_swdj){
                    pb3.setProgress(progress);
                }
            }
        }, this);
    }

    /**
     * Confirming runs fillBean before saveBean, so the typed numbers are persisted. Then all ten
     * certificate values are returned as extras under the specialColumes keys and the screen
     * closes.
     */
    @OnClick({R.id.bt_ok,R.id.iv_yyzz,R.id.iv_zzjgdm,R.id.iv_swdjz})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_ok:
                    fillBean();
                    saveBean();
                    Intent intent = new Intent();
                    intent.putExtra("is3In1",shopBean.getIs3In1());
                    intent.putExtra("businessLicenceNo",shopBean.getBusinessLicenceNo());//营业执照号码
                    intent.putExtra("businessLicenceId",shopBean.getBusinessLicenceId());//营业执照照片ID
                    intent.putExtra("businessLicencePicUrl",shopBean.getBusinessLicencePicUrl());//营业执照照片URL
                    intent.putExtra("organizationCode",shopBean.getOrganizationCode());//组织机构代码
                    intent.putExtra("organizationCodePicId",shopBean.getOrganizationCodePicId());//组织机构代码照片ID
                    intent.putExtra("organizationCodePic",shopBean.getOrganizationCodePic());//组织机构代码照片URL
                    intent.putExtra("taxRegistrationCertificate",shopBean.getTaxRegistrationCertificate());//纳税登记证
                    intent.putExtra("taxRegistrationCertificatePicId",shopBean.getTaxRegistrationCertificatePicId());//纳税登记证照片ID
                    intent.putExtra("taxRegistrationCertificatePic",shopBean.getTaxRegistrationCertificatePic());//纳税登记证照片URL
                    setResult(RESULT_OK,intent);
                    finish();
                break;
            // Each certificate image opens the same picture screen with a 0.75 ratio extra. Only
            // the request code differs, and onActivityResult uses it to route the chosen photo.
            case R.id.iv_yyzz:
                Intent itt1 = new Intent(this, PictureActivityNewActivity.class);
                itt1.putExtra("ratio",0.75f);
                startActivityForResult(itt1,activity_request_code_yyzz);
                break;
            case R.id.iv_zzjgdm:
                Intent itt2 = new Intent(this, PictureActivityNewActivity.class);
                itt2.putExtra("ratio",0.75f);
                startActivityForResult(itt2,activity_request_code_zzjgdm);
                break;
            case R.id.iv_swdjz:
                Intent itt3 = new Intent(this, PictureActivityNewActivity.class);
                itt3.putExtra("ratio",0.75f);
                startActivityForResult(itt3,activity_request_code_swdj);
                break;
        }
    }
    /**
     * Checks identity card fields on the bean and stops at the first problem, showing its toast
     * and returning false. The number must be non-empty and 15 or 18 characters long, so a
     * 17-character number shows the length notice. The front and back photo ids must also be set.
     */
    private boolean checkText(){
        boolean flag=false;
        if (shopBean==null){
            Toast.makeText(this,"shopBean[null]",Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(shopBean.getIdentityCardNo())){
            Toast.makeText(this,getResources().getString(R.string.commit_notice_id_card_no_null),Toast.LENGTH_SHORT).show();
        }else if (shopBean.getIdentityCardNo().length() != 18 && shopBean.getIdentityCardNo().length() != 15){
            Toast.makeText(this,getResources().getString(R.string.commit_notice_id_card_no_length),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(shopBean.getIdentityCardPicId())){
            Toast.makeText(this,getResources().getString(R.string.commit_notice_id_card_front),Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(shopBean.getIdentityCardNextPicId())){
            Toast.makeText(this,getResources().getString(R.string.commit_notice_id_card_reverse),Toast.LENGTH_SHORT).show();
        }else {
            flag=true;
        }
        return flag;
    }

    /**
     * Copies the three edit texts into the bean, trimmed. An empty field stores an empty string,
     * so the bean is never left holding an older value.
     */
    private void fillBean(){
        if (shopBean!=null){
            shopBean.setBusinessLicenceNo(et_yyzz.getText().toString().trim());//营业执照号码
            shopBean.setOrganizationCode(et_zzjgdm.getText().toString().trim());//组织机构代码
            shopBean.setTaxRegistrationCertificate(et_swdjz.getText().toString().trim());//纳税登记证
        }
    }

    /**
     * Passes the bean and the specialColumes list to ShopDao, which writes those columns for the
     * shop.
     */
    private void saveBean(){
        ShopDao shopDao = new ShopDao(this);
        shopDao.insertOrUpdataSpecialColumeByShopId(shopBean,specialColumes);
    }
}
