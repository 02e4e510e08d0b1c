/*
 * Edits the business permit number and one permit picture for a stored shop record. getIntents
 * loads the ShopBean through ShopDao and prefills the text field and image. Tapping the image
 * opens PictureActivityNewActivity, whose result is previewed and then uploaded through
 * UserInerface.doUploadPic. The upload callback stores the attachment id and local path in
 * shopBean. The confirm button copies the typed text in, returns the three business certificate
 * fields to the caller and saves those columns.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

public class CertificateJingYingXuKeActivity extends BaseKitKatActivity {
    @InjectView(R.id.iv)
    NetworkImageView iv;
    @InjectView(R.id.pb)
    ProgressBar pb;
    @InjectView(R.id.et_jyxkz)
    EditText et_jyxkz;
    private ImageLoader imageLoader;
    private ShopBean shopBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_certificate_jyxkz);
        // Binds iv, pb and et_jyxkz before getIntents writes into them.
        ButterKnife.inject(this);
        imageLoader = AppIniter.Instance(this).getImageLoader();
        getIntents();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("经营许可证");
    }

    /**
     * An absent shopId extra becomes "0" and an absent auditStatus becomes -1 in the query. A null
     * result leaves the form empty, and later confirms and uploads then show the shopBean[null]
     * toast.
     */
    private void getIntents() {
        ShopDao shopDao = new ShopDao(this);
        String mobile = getIntent().getStringExtra("mobile");
        long shopId = getIntent().getLongExtra("shopId", 0l);
        int auditStatus = getIntent().getIntExtra("auditStatus", -1);
        shopBean = shopDao.queryShopByAuditStatus(mobile, String.valueOf(shopId), auditStatus);
        if (shopBean != null) {
            String businessCertificatePics = shopBean.getBusinessCertificatePics();
            String businessCertificates = shopBean.getBusinessCertificates();
            if (!TextUtils.isEmpty(businessCertificates)) {
                et_jyxkz.setText(businessCertificates);
                et_jyxkz.setSelection(businessCertificates.length());
            }
            if (!TextUtils.isEmpty(businessCertificatePics)) {
                // Http and https URLs load through the ImageLoader. Otherwise the value is a local
                // path stored by an earlier upload.
                if (URLUtil.isNetworkUrl(businessCertificatePics)) {
                    iv.setImageUrl(businessCertificatePics, imageLoader);
                } else {
                    setImageBitmap(iv, businessCertificatePics);
                }
            }
        }
    }

    /**
     * ButterKnife binds both the picture and the confirm button here with debouncing. Picker
     * request code 1 is the code that onActivityResult checks.
     */
    @OnClick({R.id.iv, R.id.bt_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv: {
                Intent i = new Intent(this, PictureActivityNewActivity.class);
                i.putExtra("ratio", 0.75f);
                startActivityForResult(i, 1);
                break;
            }
            case R.id.bt_ok: {
                // When the record is missing, this screen shows a toast and stays open rather than
                // finishing.
                if (shopBean == null) {
                    Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
                    break;
                }
                Intent intent = new Intent();
                // The trimmed text is stored before the extras are read, so the returned number
                // matches the saved one.
                shopBean.setBusinessCertificates(et_jyxkz.getText().toString().trim());
                intent.putExtra("businessCertificates", shopBean.getBusinessCertificates());
                intent.putExtra("businessCertificatePicIds", shopBean.getBusinessCertificatePicIds());
                intent.putExtra("businessCertificatePics", shopBean.getBusinessCertificatePics());
                setResult(RESULT_OK, intent);
                // setResult and saveBean both run before finish, because a result only reaches the
                // caller if it is set before the activity finishes.
                saveBean();
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes just the three business certificate columns for this shop id.
     */
    private void saveBean() {
        ShopDao shopDao = new ShopDao(this);
        shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, "businessCertificates", "businessCertificatePicIds", "businessCertificatePics");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data is handled. The dimmed alpha marks the preview as not
        // uploaded until onCodeSucceed sets it back to 1.
        if (resultCode == RESULT_OK && data != null) {
            String filePath = data.getStringExtra("photoPath");
            if (requestCode == 1) {
                setImageBitmap(iv, filePath);
                iv.setAlpha(0.6f);
                doUploadPic(filePath);
            }
        }
    }

    private void doUploadPic(final String filePath) {
        if (shopBean == null) {
            Toast.makeText(this, "shopBean[null]", Toast.LENGTH_LONG).show();
            return;
        }
        // There is one picture on this screen, so the callbacks update pb and iv without checking
        // a request code. The stored path is the local filePath, which getIntents later decodes
        // from disk.
        UserInerface.doUploadPic(this, 1, "" + shopBean.getUserId(), filePath, new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> responseInfo) {
                super.onCodeSucceed(responseInfo);
                String id = String.valueOf(responseInfo.getEntity().getData().getAttachementId());
                if (shopBean != null) {
                    iv.setAlpha(1f);
                    pb.setVisibility(View.GONE);
                    shopBean.setBusinessCertificatePicIds(id);
                    shopBean.setBusinessCertificatePics(filePath);
                }
            }

            @Override
            public void onRequestStart(RequestInfo requestInfo) {
                super.onRequestStart(requestInfo);
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(0);
            }

            @Override
            public void onUploadProgress(ResponseInfo responseInfo, int progress) {
                super.onUploadProgress(responseInfo, progress);
                pb.setProgress(progress);
            }
        });
    }

    /**
     * Uses the same two-pass decode as CertificateBuChongZiLiaoActivity. It reads the bounds
     * first, then decodes scaled by the inSampleSize computed from the view's layout width and
     * height.
     */
    private void setImageBitmap(ImageView imageView, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(opts, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
        opts.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, opts));
    }
}
