/*
 * Third step of publishing an activity: the user picks a poster template, the server builds a
 * poster from the activity data, and the activity is then submitted and the success screen opened.
 * Data comes in through the launching intent: the activity entity, plus the existing poster and
 * description in edit mode. The template choice comes back through onActivityResult, and
 * createPoster then stores the returned poster id and URL in fields. updateActivity reads those
 * fields when the release button is pressed, and it refuses to publish until posterID is set.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvator.base.downloader.DownloadInfo;
import com.zalvator.base.downloader.DownloadManager;
import com.zalvator.base.downloader.IDownLoadCallback;
import com.zalvator.base.http.ResponseInfo;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.jsonentity.BusinessAreaJsonEntity;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.CreatePosterRsp;
import com.caltefen.ydgjapp.rsp.UpdateActivityRsp;

import java.util.Random;

public class ReleaseHDStep3Activity extends BaseKitKatActivity implements IDownLoadCallback {
    @InjectView(R.id.imageView)
    NetworkImageView imageView;
    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;
    @InjectView(R.id.tv_replace_poster)
    TextView tv_replace_poster;
    @InjectView(R.id.et_hd_desc)
    EditText et_hd_desc;
    @InjectView(R.id.bt_release)
    Button bt_release;//发布活动
    /**
     * Filled only in edit mode, where it supplies the prefilled description.
     */
    private BusinessHDBean activityBean;
    private int operate; //1重新编辑
    /**
     * Kept without the random query suffix; this plain form is what the success screen receives.
     */
    private String posterImgUrl; //海报URL
    private String imgDir = "";//下载图片地址
    private ImageLoader imageLoader;
    /**
     * Attachment id of the current poster; while it is empty the release button only shows a
     * prompt.
     */
    private String posterID;
    /**
     * Template id returned by the poster list; zero means no template was chosen.
     */
    private long posterModeId;
    private int businessAreaActivityId;//重新编辑的活动ID
    /**
     * Activity data from the launching intent; it is updated in place and sent as the update
     * request. When it is null, neither publishing nor poster creation does anything.
     */
    private BusinessAreaJsonEntity jsonEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_hd_step3);
        // Injection has to come before initView, which writes to imageView and et_hd_desc.
        ButterKnife.inject(this);
        findView();
        initView();
        // jsonEntity is read only by click and result handlers, so loading it after initView is
        // early enough.
        getIntents();
    }

    private void getIntents() {
        jsonEntity = (BusinessAreaJsonEntity) getIntent().getSerializableExtra("jsonEntity");
    }

    @Override
    public void findView() {

    }

    @Override
    public void initView() {
        imageLoader = AppIniter.Instance(this).getImageLoader();
        imageView.setDefaultImageResId(R.mipmap.icon_poster_default);
        // Any value other than 1, including the default 0 for a missing extra, is treated as a new
        // activity with nothing prefilled.
        operate = getIntent().getIntExtra("operate", 0);
        if (operate == 1) {//重新修改 上一页传递的数据
            businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
            activityBean = (BusinessHDBean) getIntent().getSerializableExtra("activityBean");
            posterImgUrl = getIntent().getStringExtra("posterImgUrl");
            if (!StringUtils.isEmpty(posterImgUrl)) {
                // Appending a random number from 0 to 9999 changes the requested URL, so the image
                // loader is unlikely to reuse a cached image stored for the same poster address.
                imageView.setImageUrl(posterImgUrl + "?a=" + new Random().nextInt(10000), imageLoader);
            }
            posterID = getIntent().getStringExtra("posterID");
            // activityBean is dereferenced here, so edit mode needs that extra.
            et_hd_desc.setText(activityBean.getActivityDesc());
        }
    }

    @OnClick({R.id.imageView, R.id.back, R.id.tv_replace_poster, R.id.bt_release, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.imageView:
            case R.id.tv_replace_poster: //替换海报
                Intent intent = new Intent(ReleaseHDStep3Activity.this, PosterListActivity.class);
                // Request code 1 is the value onActivityResult checks before reading the chosen
                // template.
                startActivityForResult(intent, 1);
                break;
            case R.id.bt_release: //更新活动
                updateActivity(posterID);
                break;
        }
    }

    /**
     * 更新活动
     *
     * @param posterId
     */
    private void updateActivity(String posterId) {
        // A null or empty id shows a prompt to choose a poster template instead of sending
        // anything.
        if (StringUtils.isEmpty(posterId)) {
            Toast.makeText(this, "请选择海报模版", Toast.LENGTH_SHORT).show();
        } else {
            if (jsonEntity != null) {
                jsonEntity.setActDesc(et_hd_desc.getText().toString().trim());
                jsonEntity.setActPosterIds(posterId);
                // isRelease 1 marks the update as a publish. The activity id is added only when
                // editing.
                jsonEntity.setIsRelease(1);
                if (operate == 1) {
                    jsonEntity.setBusinessAreaActivityId(businessAreaActivityId);
                }
                BusinessAreaInterface.updateActivity(this, jsonEntity, new CodeRequestListenerIml<UpdateActivityRsp>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<UpdateActivityRsp> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        // The id returned in the response, not the field, is what the success
                        // screen gets, so a new activity is shared under the id the server sent
                        // back.
                        int businessAreaActivityId = responseInfo.getEntity().getData().businessAreaActivityId;
                        Intent intent = new Intent(ReleaseHDStep3Activity.this, ReleaseHDSucessActivity.class);
                        intent.putExtra("businessAreaActivityId", businessAreaActivityId);
                        intent.putExtra("actDesc", et_hd_desc.getText().toString().trim());
                        intent.putExtra("actName", jsonEntity.getBusinessAreaName());
                        intent.putExtra("posterImgUrl", posterImgUrl);
                        intent.putExtra("operate", operate);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * 根据选择的模版生成海报
     */
    private void createPoster() {
        if (jsonEntity != null) {
            StringBuilder date = new StringBuilder();
            date.append("活动时间:").append(jsonEntity.getBeginDate()).append("至").append(jsonEntity.getEndDate());
            StringBuilder rules = new StringBuilder();
            // Rules are read as alternating pairs: even positions are thresholds and odd positions
            // are amounts. For values 100, 20, 200, 50 the text becomes "满 100 送 20 元,满 200 送 50
            // 元". An odd count leaves a trailing threshold with no amount.
            if (jsonEntity.getActivityRules() != null && jsonEntity.getActivityRules().size() > 0) {
                boolean tag = false;
                for (int i = 0; i < jsonEntity.getActivityRules().size(); i++) {
                    if (!tag) {
                        rules.append("满 " + jsonEntity.getActivityRules().get(i).getConfigValue()).append(" ");
                        tag = true;
                    } else {
                        tag = false;
                        rules.append("送 " + jsonEntity.getActivityRules().get(i).getConfigValue() + " 元");
                        // The comma is skipped after the last pair, so the text does not end with
                        // a separator.
                        if (i != jsonEntity.getActivityRules().size() - 1) {
                            rules.append(",");
                        }
                    }
                }
            }
            // The template id is sent as a string, together with the activity name, the date range
            // text and the rule text.
            BusinessAreaInterface.createPoster(this, posterModeId + "", jsonEntity.getBusinessAreaName(), date.toString(), rules.toString(), new CodeRequestListenerIml<CreatePosterRsp>(this) {
                @Override
                public void onRequestSucceed(ResponseInfo<CreatePosterRsp> responseInfo) {
                    super.onRequestSucceed(responseInfo);
                    // Only a response that carries data replaces the poster; otherwise the
                    // previous URL and id stay.
                    if (responseInfo.getEntity() != null && responseInfo.getEntity().getData() != null) {
                        posterImgUrl = responseInfo.getEntity().getData().fileUrl;
                        imageView.setImageUrl(posterImgUrl + "?a=" + new Random().nextInt(10000), imageLoader);
                        // Setting posterID here is what lets the release button send the update.
                        posterID = responseInfo.getEntity().getData().attachementId + "";
                    }
                }
            });
        }
    }

    //开启下载任务
    private void downloadImg(String imageUrl) {
        // A null or empty URL starts no download.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Downloaded files go to the app's external cache directory, whose path is kept in
            // imgDir.
            imgDir = getExternalCacheDir().getAbsolutePath();
            //开始下载
            DownloadManager downloadManager = new DownloadManager<>(this);
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setFileSaveDir(imgDir);
            downloadInfo.setDownloadUrl(imageUrl);
            downloadInfo.setDownLoadCallback(this);
            downloadManager.addDownload(downloadInfo);
            downloadManager.startAllDownload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 海报 返回 posterModeId
        if (resultCode == RESULT_OK) {
            // A missing result intent is ignored, so the current poster stays.
            if (data == null) return;
            if (requestCode == 1) {
                posterModeId = data.getLongExtra("posterModeId", 0);
                // The default 0 for a missing extra leaves the poster unchanged.
                if (posterModeId > 0) {
                    createPoster();
                }
            }
        }
    }


    /**
     * The download callbacks leave the screen unchanged.
     */
    @Override
    public void onStrat(DownloadInfo downloadInfo) {

    }

    @Override
    public void onProgressUpdate(DownloadInfo downloadInfo) {

    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {

    }

    @Override
    public void onCancelled(DownloadInfo downloadInfo) {

    }

    @Override
    public void onFialed(DownloadInfo downloadInfo) {

    }
}
