/*
 * Shows one business-area activity, chosen by the intent extra businessAreaActivityId, and lets
 * the user join, leave, edit, cancel or share it. onCreate binds the views, and initView picks the
 * action controls from the extras activityStatus and shopType and the stored user type. Three
 * independent network requests then fill the details, the participating-shop list and the
 * initiator's name and logo. Their callbacks store the fields that the click handlers read later,
 * so a click that comes before its response sees null or zero. A successful join, exit or cancel
 * returns to TradeUnionActivity and closes this screen.
 */
package com.caltefen.ydgjapp.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvator.base.http.ResponseInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.image.RoundImageView;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.PartakeShopRecycleViewAdapter;
import com.caltefen.ydgjapp.bean.BusinessActShopBean;
import com.caltefen.ydgjapp.bean.BusinessHDBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.method.BusinessAreaInterface;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;
import com.caltefen.ydgjapp.rsp.BaseObjectRSP;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.utils.ShowPicture;

import java.util.List;

public class HDDetailActivity extends BaseKitKatActivity {

    // 活动title
    @InjectView(R.id.tv_activity_title)
    TextView tv_activity_title;

    /**
     * Both name views get the same initiator shop name from getFaQiShopInfo.
     */
    @InjectView(R.id.tv_shopName1)
    TextView tv_shopName1;

    @InjectView(R.id.tv_shopName2)
    TextView tv_shopName2;

    // 活动状态
    @InjectView(R.id.tv_status)
    TextView tv_status;

    // 活动附近
    @InjectView(R.id.tv_area)
    TextView tv_area;

    // 活动详情更多
    @InjectView(R.id.tv_more)
    TextView tv_more;

    // 参加活动商家数量
    @InjectView(R.id.tv_partake_num)
    TextView tv_partake_num;

    // 活动说明
    @InjectView(R.id.tv_explain)
    TextView tv_explain;

    // 活动海报
    @InjectView(R.id.iv_poster)
    NetworkImageView iv_poster;

    // 活动说明
    @InjectView(R.id.ll_explain)
    LinearLayout ll_explain;

    // 参与活动商家列表
    @InjectView(R.id.rv)
    RecyclerView recyclerView;

    // 商家已发布活动管理
    @InjectView(R.id.ll_post)
    LinearLayout ll_post;

    // 编辑
    @InjectView(R.id.tv_post_edit_activity)
    TextView tv_post_edit_activity;

    // 取消活动
    @InjectView(R.id.tv_post_cancel_activity)
    TextView tv_post_cancel_activity;

    // 退出活动
    @InjectView(R.id.tv_get_exit)
    TextView tv_get_exit;

    // 参加活动
    @InjectView(R.id.tv_get_partake)
    TextView tv_get_partake;

    // 发起人
    @InjectView(R.id.release_shop_logo)
    RoundImageView release_shop_logo;

    /**
     * rl_join_shop and rl_partake_shop both open the participating-shop screen for this activity.
     */
    @InjectView(R.id.rl_join_shop)
    RelativeLayout rl_join_shop;

    /**
     * Tapping rl_more hides tv_more_desc and puts the full description into tv_actDesc.
     */
    @InjectView(R.id.rl_more)
    RelativeLayout rl_more;

    @InjectView(R.id.tv_more_desc)
    TextView tv_more_desc;

    @InjectView(R.id.tv_actDesc)
    TextView tv_actDesc;

    /**
     * ll_bottom holds the action controls. initView shows it for eligible users, and a status-3
     * detail response hides it again.
     */
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * ll_contain takes focus in initView, so initial focus lands on the container rather than on a
     * child view.
     */
    @InjectView(R.id.ll_contain)
    LinearLayout ll_contain;

    /**
     * imageView closes the screen when tapped.
     */
    @InjectView(R.id.imageView)
    ImageView imageView;

    @InjectView(R.id.iv_share)
    ImageView iv_share;

    /**
     * Shows the badge image that matches the status in the detail response.
     */
    @InjectView(R.id.iv_hd_status)
    ImageView iv_hd_status;

    // 商家列表适配器
    private PartakeShopRecycleViewAdapter adapter;

    /**
     * Size of the list from the last non-null shop-list response. It stays 0 until then. Editing
     * is refused when it is greater than 1.
     */
    private int joinShopCount;

    /**
     * Shared image loader from AppIniter, used for the poster and the initiator logo. It is set in
     * onCreate, before any request can complete.
     */
    private ImageLoader imageLoader;

    /**
     * Detail from the getActivityDetail response. It is handed to the edit screen as activityBean
     * and is null until that response arrives.
     */
    private BusinessHDBean bean;

    /**
     * Both are copied from the detail response. actDesc fills tv_actDesc when rl_more is tapped,
     * and HDName becomes the share text.
     */
    private String actDesc;
    private String HDName;

    /**
     * Poster URL from the detail response, used by the poster preview and as the share image. When
     * it is empty, sharing falls back to the default_logo drawable.
     */
    private String posterUrl;

    /**
     * Set by getActivityDetail and read only when building the share link. The other methods read
     * the extra again into local variables of the same name.
     */
    private int businessAreaActivityId;

    /**
     * Initiator shop name from getFaQiShopInfo, used as the share title.
     */
    private String faqiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化布局
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, because injection looks up each view
        // in the inflated layout.
        setContentView(R.layout.activity_hd_detail);
        imageLoader = AppIniter.Instance(this).getImageLoader();
        ButterKnife.inject(this);
        // initView creates the adapter that the shop-list callback fills, so it has to run before
        // the requests are sent.
        initView();
        // The three requests do not wait on each other, and their callbacks can complete in any
        // order.
        getActivityDetail();
        getActivityShopList();
        getFaQiShopInfo();
    }

    /**
     * Treats the first entry of a shop-list response for this activity as the initiator and shows
     * its logo and name. No request is sent when the extra is missing or not positive.
     */
    private void getFaQiShopInfo() {
        int businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        if (businessAreaActivityId > 0) {
            BusinessAreaInterface.getActivityShopList(this,businessAreaActivityId,1,1,4,null, new CodeRequestListenerIml<BaseListRSP<BusinessActShopBean>>(){

                @Override
                public void onCodeSucceed(ResponseInfo<BaseListRSP<BusinessActShopBean>> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    // An empty or null list leaves the initiator views and faqiName unchanged.
                    if (responseInfo.getEntity().getData().getLst() != null && responseInfo.getEntity().getData().getLst().size() > 0) {
                        BusinessActShopBean bean = responseInfo.getEntity().getData().getLst().get(0);
                        release_shop_logo.setImageUrl(bean.getShopLogoUrl(), imageLoader);
                        tv_shopName1.setText(bean.getShopName());
                        tv_shopName2.setText(bean.getShopName());
                        faqiName = bean.getShopName();
                    }
                }
            });
        }
    }

    /**
     * Left empty; the views are bound by ButterKnife in onCreate.
     */
    @Override
    public void findView() {

    }

    @Override
    public void initView() {

        ll_contain.setFocusable(true);
        ll_contain.setFocusableInTouchMode(true);
        ll_contain.requestFocus();

        // Both extras default to -1 when absent. A shopType of -1 matches none of the branches
        // below.
        int shopType = getIntent().getIntExtra("shopType", -1);
        int activityStatus = getIntent().getIntExtra("activityStatus", -1);

        // Status 2, or any user type other than 1, hides only ll_post and leaves ll_bottom as the
        // layout has it. Otherwise ll_bottom is shown with one control chosen by shopType: 1 shows
        // the edit/cancel row, 2 the exit button and 0 the join button. Example: activityStatus 1,
        // user type 1 and shopType 2 give ll_bottom with tv_get_exit visible.
        if (activityStatus == 2 || SharedPreferencesUtils.getUserType(this) != 1) {
            ll_post.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            if (shopType == 1) {
                ll_post.setVisibility(View.VISIBLE);
            } else if(shopType == 2) {
                tv_get_exit.setVisibility(View.VISIBLE);
            } else if(shopType == 0){
                tv_get_partake.setVisibility(View.VISIBLE);
            }
        }
        // Shown until the poster URL from the detail response has loaded.
        iv_poster.setDefaultImageResId(R.mipmap.icon_poster_default);

        // 参与活动商家列表初始化
        adapter = new PartakeShopRecycleViewAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The participating shops scroll horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Single handler for every clickable view bound by the injector, dispatched on the view id.
     */
    @OnClick({R.id.imageView, R.id.rl_partake_shop,
            R.id.rl_join_shop, R.id.tv_post_edit_activity,
            R.id.tv_post_cancel_activity, R.id.rl_more,
            R.id.tv_more, R.id.tv_get_exit,
            R.id.tv_get_partake, R.id.iv_share,
            R.id.iv_poster})
    public void onClick(View v) {
        switch (v.getId()) {

            // 参与活动商家列表
            case R.id.rl_partake_shop:
                // Defaults to 0 when the extra is missing; the id is passed on unchanged.
                int businessAreaActivityId1 = getIntent().getIntExtra("businessAreaActivityId", 0);
                Intent intent3 = new Intent(this, JoinShopInfoActivity.class);
                intent3.putExtra("businessAreaActivityId",businessAreaActivityId1);
                startActivity(intent3);
                break;

            case R.id.rl_join_shop:
                // 参与活动商家列表
                int businessAreaActivityId2 = getIntent().getIntExtra("businessAreaActivityId", 0);
                Intent intent = new Intent(this, JoinShopInfoActivity.class);
                intent.putExtra("businessAreaActivityId",businessAreaActivityId2);
                startActivity(intent);
                break;

            case R.id.tv_post_edit_activity:
                // With more than one participating shop, editing is refused. For example, a count
                // of 2 shows the toast and returns, while 0 or 1 opens the edit screen.
                if(joinShopCount > 1) {
                    Toast.makeText(this,"已有商家参与活动不能编辑",Toast.LENGTH_SHORT).show();
                    return;
                }
                // 编辑
                Intent intent1 = new Intent(this, ReleaseHDStep2Activity.class);
                // The edit screen receives operate 1 and the current bean, which is null if the
                // detail has not arrived yet.
                intent1.putExtra("businessAreaActivityId",getIntent().getIntExtra("businessAreaActivityId",0));
                intent1.putExtra("operate",1);
                intent1.putExtra("activityBean",bean);
                startActivity(intent1);
                break;

            case R.id.tv_post_cancel_activity:
                // 取消活动
                operateActivity(3);
                break;

            case R.id.tv_get_exit:
                // 退出活动
                operateActivity(2);
                break;

            case R.id.tv_get_partake:
                // 参与活动
                operateActivity(1);
                break;

            case R.id.rl_more:
                tv_more_desc.setVisibility(View.GONE);
                tv_actDesc.setText(actDesc);
                break;

            case R.id.tv_more:
                // tv_explain is revealed only when it has non-blank text. Before the detail
                // response fills it, the tap does nothing and tv_more stays visible.
                String trim = tv_explain.getText().toString().trim();
                if(!TextUtils.isEmpty(trim)) {
                    tv_more.setVisibility(View.GONE);
                    tv_explain.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.imageView:
                finish();
                break;

            case R.id.iv_share:
                shareHD();
                break;

            case R.id.iv_poster:
                jump2showpicture(posterUrl);
                break;
        }
    }

    /**
     * One listener serves all four share targets and the per-share callback. Each toast starts
     * with the text form of the platform value.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HDDetailActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HDDetailActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HDDetailActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享活动
     */
    private void shareHD() {
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE};

        // Opens a board with the four platforms. Picking one runs onclick, which builds and sends
        // the share for that platform.
        new ShareAction(this).setDisplayList( displaylist )
                .setListenerList(umShareListener,umShareListener,umShareListener,umShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        try {
                            // An empty posterUrl, which is also the case before the detail
                            // arrives, makes the share use the bundled default_logo bitmap.
                            UMImage image = null;
                            if (StringUtils.isEmpty(posterUrl)) {
                                image =new UMImage(HDDetailActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.default_logo)) ;
                            }else{
                                image =new UMImage(HDDetailActivity.this, posterUrl);
                            }


                            // The link is built from the stored businessAreaActivityId. faqiName
                            // and HDName are null until their responses arrive.
                            new ShareAction(HDDetailActivity.this).setPlatform(share_media).setCallback(umShareListener)
                                    .withText("一点管家")
                                    .withTitle(faqiName)
                                    .withTargetUrl(APIListConfig.getCurrent().newShareHD(HDDetailActivity.this, businessAreaActivityId))
                                    .withMedia(image)
                                    .withText(HDDetailActivity.this.HDName)
                                    .share();

                        } catch (Exception e) {
                            // Any failure while building the share is only printed, and the user
                            // sees no message.
                            e.printStackTrace();
                    }
                }
            }).open();
    }

    /**
     * 预览图片
     */
    private void jump2showpicture(String pictureUrl){
        // The URL is passed as pictureurl even while it is still null, before the detail response
        // sets it.
        Intent intent = new Intent(this,ShowPicture.class);
        intent.putExtra("pictureurl",pictureUrl);
        startActivity(intent);
    }

    /**
     * 获取活动详情
     */
    private void getActivityDetail() {
        // Stored in the field so the share link can use it. A missing extra gives 0, and then no
        // request is sent.
        businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        if (businessAreaActivityId > 0) {
            BusinessAreaInterface.getActivityDetail(this, businessAreaActivityId, new CodeRequestListenerIml<BaseObjectRSP<BusinessHDBean>>(this) {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseObjectRSP<BusinessHDBean>> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    bean = responseInfo.getEntity().getData();
                    tv_activity_title.setText(bean.getBusinessAreaName());
                    //分享时 使用
                    posterUrl = bean.getActPosterUrls();
                    iv_poster.setImageUrl(bean.getActPosterUrls(), imageLoader);
                    // For example, an ActNum of 5 is shown as 5家.
                    tv_partake_num.setText(bean.getActNum() + "家");
                    tv_explain.setText(bean.getActivityDesc());
                    // Maps the status to text and badge: 1 is registration, 2 is in progress, 3 is
                    // ended and also hides ll_bottom, and 4 is cut-off. Status 0 sets only the
                    // ended badge and leaves tv_status as it was. Any other value changes neither
                    // view.
                    int activityStatus = bean.getActivityStatus();
                    if (activityStatus==0) {
                        //已结束
                        iv_hd_status.setImageResource(R.mipmap.hd_yjz);
                    } else if (activityStatus==1) {
                        //报名中
                        tv_status.setText(R.string.hd_registration);
                        iv_hd_status.setImageResource(R.mipmap.hd_bmz);
                    } else if (activityStatus==2) {
                        //进行中
                        tv_status.setText(R.string.hd_ing_desc);
                        iv_hd_status.setImageResource(R.mipmap.hd_jxz);
                    } else if (activityStatus==3) {
                        tv_status.setText(R.string.hd_over_desc);
                        //已结束
                        iv_hd_status.setImageResource(R.mipmap.hd_yjz);
                        // Hides the action bar even if initView showed it, because this callback
                        // runs after initView.
                        ll_bottom.setVisibility(View.GONE);
                    }else  if (activityStatus==4) {
                        tv_status.setText(R.string.hd_jiezhi_desc);
                        //已结束
                        iv_hd_status.setImageResource(R.mipmap.hd_yjz);
                    }

                    tv_area.setText(bean.getTownName());
                    actDesc = bean.getActivityDesc();
                    HDName = bean.getBusinessAreaName();
                }
            });
        }
    }

    /**
     * 获取商家列表
     */
    private void getActivityShopList() {
        int businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        if (businessAreaActivityId > 0) {
            BusinessAreaInterface.getActivityShopList(this, businessAreaActivityId, null, 1, 4, null, new CodeRequestListenerIml<BaseListRSP<BusinessActShopBean>>() {
                @Override
                public void onCodeSucceed(ResponseInfo<BaseListRSP<BusinessActShopBean>> responseInfo) {
                    super.onCodeSucceed(responseInfo);
                    List<BusinessActShopBean> lst = responseInfo.getEntity().getData().getLst();
                    // A null list returns early, so joinShopCount keeps its previous value and the
                    // adapter is unchanged.
                    if (lst == null) {
                        return;
                    }
                    joinShopCount = lst.size();
                    // The adapter takes the response list, and notifyDataSetChanged redraws every
                    // row.
                    adapter.setmDataset(lst);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 活动操作
     */
    private void operateActivity(final int operateType) {
        // Reads the id like the other requests do, but sends it even when it is 0.
        int businessAreaActivityId = getIntent().getIntExtra("businessAreaActivityId", 0);
        BusinessAreaInterface.operateActivity(this, operateType, businessAreaActivityId,
                new CodeRequestListenerIml<BaseRSP>(this) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        Toast.makeText(HDDetailActivity.this, responseInfo.getEntity().getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(HDDetailActivity.this,TradeUnionActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
                        // TradeUnionActivity in the task, and finish then closes this screen as
                        // well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
