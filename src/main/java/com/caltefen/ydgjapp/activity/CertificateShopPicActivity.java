/*
 * Shows a shop's storefront photo, lets the user pick a replacement, uploads it and returns the
 * resulting logo id and URL to the calling screen. onCreate injects the views, then getIntents
 * loads the shop record from ShopDao using the intent extras and displays its logo. Tapping the
 * image opens the picture picker with request code 1; its result is shown dimmed and uploaded, and
 * success writes the attachment id and local path into shopBean. Confirm returns those values
 * through setResult and saves both logo columns through ShopDao. When shopBean is null, confirm
 * only finishes and an upload only shows a toast.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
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

public class CertificateShopPicActivity extends BaseKitKatActivity {

    private ImageLoader imageLoader;
    private ShopBean shopBean;

    @InjectView(R.id.iv)
    NetworkImageView iv;
    @InjectView(R.id.pb)
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_certificate_shop_pic);
        ButterKnife.inject(this);

        // imageLoader must be set before getIntents runs, because network logo URLs are loaded
        // through it.
        imageLoader = AppIniter.Instance(this).getImageLoader();

        // Must come after ButterKnife.inject, since it draws into iv.
        getIntents();

        initView();
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("店铺门面照");
    }

    private void getIntents() {
        ShopDao shopDao = new ShopDao(this);

        String mobile = getIntent().getStringExtra("mobile");
        // Missing extras fall back to shopId 0 and auditStatus -1, which are passed to the query
        // unchanged; a null result leaves the image empty.
        long shopId = getIntent().getLongExtra("shopId",0);
        int auditStatus = getIntent().getIntExtra("auditStatus",-1);

        shopBean = shopDao.queryShopByAuditStatus(mobile,String.valueOf(shopId), auditStatus);
        if(shopBean != null){

            String url = shopBean.getShopLogoUrl();
            if(!TextUtils.isEmpty(url)){
                // Only network URLs go through the ImageLoader; any other non-empty value is
                // treated as a local file path and decoded directly.
                if(URLUtil.isNetworkUrl(url)){
                    iv.setImageUrl(url,imageLoader);
                }else{
                    setImageBitmap(iv, url);
                }
            }
        }
    }

    @OnClick({R.id.iv,R.id.bt_ok})
    public void onClick(View view) {

        Intent intent = null;
        switch (view.getId()){

            case R.id.iv:

                intent = new Intent(this,PictureActivityNewActivity.class);
                // The result comes back to onActivityResult and is matched there by request code
                // 1.
                intent.putExtra("ratio",1f);
                startActivityForResult(intent,1);

                break;
            case R.id.bt_ok:

                if (shopBean == null){
                    finish();
                    break;
                }

                intent = new Intent();
                // Returns whatever shopBean holds right now, so a picked picture whose upload has
                // not yet succeeded is not included.
                intent.putExtra("shopLogoId",shopBean.getShopLogoId());
                intent.putExtra("shopLogoUrl",shopBean.getShopLogoUrl());
                setResult(RESULT_OK,intent);

                saveBean();

                finish();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void saveBean() {

        ShopDao shopDao = new ShopDao(this);

        // Passes shopBean together with the names of the two logo columns, so a later visit to
        // this screen reads the updated logo back.
        shopDao.insertOrUpdataSpecialColumeByShopId(shopBean, "shopLogoId", "shopLogoUrl");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && data != null){

            final String filePath = data.getStringExtra("photoPath");
            switch (requestCode){

                case 1:

                    setImageBitmap(iv, filePath);

                    // Alpha 0.6 marks the picture as pending; it returns to 1 only in
                    // onCodeSucceed, so a failed upload leaves it dimmed.
                    iv.setAlpha(0.6f);

                    doUploadPic(filePath);
                    break;
            }
        }
    }

    private void doUploadPic(final String filePath) {

        if (shopBean == null){

            Toast.makeText(this,"shopBean[null]",Toast.LENGTH_LONG).show();
            return;
        }

        // The user id is turned into a string by concatenation; the callbacks below drive pb from
        // start to finish.
        UserInerface.doUploadPic(this, 1,shopBean.getUserId()+"", filePath, new CodeRequestListenerIml<BaseObjectRSP<PictureBean>>() {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseObjectRSP<PictureBean>> response) {
                super.onCodeSucceed(response);

                final String id = String.valueOf(response.getEntity().getData().getAttachementId());
                if(shopBean != null){

                    iv.setAlpha(1f);
                    pb.setVisibility(View.GONE);
                    shopBean.setShopLogoId(id);
                    // The stored URL is the local file path, not a server URL, so getIntents later
                    // takes the non-network branch and decodes the file from disk.
                    shopBean.setShopLogoUrl(filePath);
                }
            }

            @Override
            public void onRequestStart(RequestInfo requestInfo) {
                super.onRequestStart(requestInfo);

                // The bar is hidden again only on success; on failure it stays visible.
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

    private void setImageBitmap(ImageView iv,String filePath) {
        // Read the bounds first to pick a sample size that fits the view
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(filePath, opts);

        // The target size comes from the view's layout parameters, not from its measured size.
        opts.inSampleSize = BaseBitmapUtils.calculateInSampleSize2(opts, iv.getLayoutParams().width, iv.getLayoutParams().height);
        // Must be cleared, or the second decode would again return only bounds and a null bitmap.
        opts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        iv.setImageBitmap(bitmap);
    }
}
