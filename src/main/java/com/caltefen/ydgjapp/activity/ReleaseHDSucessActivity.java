/*
 * Success screen shown after an activity is published. From it the user can share the activity to
 * WeChat friends, WeChat Moments, QQ or Qzone, view its details, or start a new one. initView
 * reads the activity id, name and poster URL from the launching intent and prepares the share
 * image once. Each share button then sends the same title, text, link and image, and the buttons
 * differ only in platform. Both the on-screen and the hardware back go to TradeUnionActivity
 * rather than to the previous step.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.config.APIListConfig;

public class ReleaseHDSucessActivity extends BaseKitKatActivity implements View.OnClickListener {
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_look)
    TextView tv_look;
    @InjectView(R.id.tv_release_new)
    TextView tv_release_new;

    @InjectView(R.id.ll_share_wx)
    LinearLayout ll_share_wx; //微信好友
    @InjectView(R.id.ll_share_wx_f)
    LinearLayout ll_share_wx_f; //微信朋友圈
    @InjectView(R.id.ll_share_qq)
    LinearLayout ll_share_qq;   //QQ好友
    @InjectView(R.id.ll_share_zone)
    LinearLayout ll_share_zone; //qq空间

    /**
     * Defaults to 0 when the extra is missing; it is used in the share link and passed to the
     * detail screen.
     */
    private int businessAreaActivityId;//发布完成的活动ID
    private String actDesc;
    private String actName;
    /**
     * Built once in initView and reused by all four share actions.
     */
    UMImage image = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relsease_hd_sucess);
        ButterKnife.inject(this);
        // initView must come after injection because it sets text and listeners on the injected
        // views.
        findView();
        initView();
    }

    @Override
    public void findView() {

    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        Intent intent = new Intent(this, TradeUnionActivity.class);
        // CLEAR_TOP closes the screens above an existing TradeUnionActivity in the task, so the
        // publishing steps are dropped instead of being returned to.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key leads to the same screen as the on-screen back, and the event is
        // still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, TradeUnionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void initView() {
        tv_title.setText("发布成功");
        businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        actDesc = getIntent().getStringExtra("actDesc");
        actName = getIntent().getStringExtra("actName");
        String posterImgUrl = getIntent().getStringExtra("posterImgUrl");
        // Without a poster URL, the bundled default logo bitmap is shared instead, so every share
        // carries an image.
        if (StringUtils.isEmpty(posterImgUrl)) {
            image = new UMImage(ReleaseHDSucessActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.default_logo));
        } else {
            image = new UMImage(ReleaseHDSucessActivity.this, posterImgUrl);
        }

        tv_look.setOnClickListener(this);
        tv_release_new.setOnClickListener(this);
        ll_share_wx.setOnClickListener(this);
        ll_share_wx_f.setOnClickListener(this);
        ll_share_qq.setOnClickListener(this);
        ll_share_zone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //微信好友
            case R.id.ll_share_wx:
                // Shares the activity name as text, the stored shop name as title, and a link
                // built from the activity id.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText(actName).withTitle(SharedPreferencesUtils.getShopName(this)).withTargetUrl(APIListConfig.getCurrent().newShareHD(this, businessAreaActivityId)).withMedia(image).share();
                break;
            // 微信朋友圈
            case R.id.ll_share_wx_f:
                // Same content as the friend share; only the platform differs.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withText(actName).withTitle(SharedPreferencesUtils.getShopName(this)).withTargetUrl(APIListConfig.getCurrent().newShareHD(this, businessAreaActivityId)).withMedia(image).share();
                break;
            case R.id.ll_share_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withText(actName).withTitle(SharedPreferencesUtils.getShopName(this)).withTargetUrl(APIListConfig.getCurrent().newShareHD(this, businessAreaActivityId)).withMedia(image).share();
                break;
            case R.id.ll_share_zone:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText(actName).withTitle(SharedPreferencesUtils.getShopName(this)).withTargetUrl(
                        APIListConfig.getCurrent().newShareHD(this, businessAreaActivityId)

                ).withMedia(image).share();
                break;
            case R.id.tv_look: //查看
                Intent intent = new Intent(this, HDDetailActivity.class);
                // Passes the published activity's id under the same extra name this screen
                // received it with.
                intent.putExtra("businessAreaActivityId", businessAreaActivityId);
                startActivity(intent);
                break;
            case R.id.tv_release_new: //发布新活动
                // Starts step one again without closing this screen.
                startActivity(new Intent(this, ReleaseHDStep1Activity.class));
                break;
        }
    }

    /**
     * Field initializers run at construction, so this listener exists before any share click. Each
     * callback shows a toast with the platform name and a success, failure or cancel message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(ReleaseHDSucessActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ReleaseHDSucessActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ReleaseHDSucessActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
