/*
 * Binds a list of GoodsBean items to swipeable rows for a goods-management screen. Each row shows
 * a logo, name, price, sales count, service-mode and discount icons, and offers delete, edit,
 * status-toggle and share actions. generateView inflates a row and stores a ViewHolder as its tag,
 * and fillValues reads that tag back, so the swipe base adapter must create a view before it fills
 * it. Delete and status toggle both confirm in a dialog and then go through deleteGoods, which
 * sends one GET with an operate type and, on success, calls the owning activity's GoodsList(0).
 * Sharing casts the context to an Activity, so the adapter needs an Activity context.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GoodsManagerActivity;
import com.caltefen.ydgjapp.activity.ReleaseGoodsActivity;
import com.caltefen.ydgjapp.bean.GoodsBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

public class GoodsListAdapter extends BaseSwipeAdapter {

    /**
     * Kept by reference rather than copied, so clearDeviceList empties the caller's own list, and
     * caller changes show here after notifyDataSetChanged.
     */
    private List<GoodsBean> mData;
    private LayoutInflater mLayoutInflater;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * type and desc are shared by all rows: the status-toggle click writes them and its dialog
     * reads them on confirm, so the confirm uses whatever the most recent toggle click stored.
     */
    private int type;
    private String desc;
    private GoodsManagerActivity goodsmanageractivity;

    /**
     * Caches a row's child views so fillValues can bind without searching the layout again;
     * generateView attaches it to the row with setTag.
     */
    class ViewHolder {
        NetworkImageView goods_logo;
        TextView tv_goods_name;
        ImageView iv_daodian;
        ImageView iv_shangmen;
        TextView tv_goods_price;
        TextView tv_goods_count;
        ImageView iv_goods_status;
        TextView tv_goods_status;
        LinearLayout ll_right;
        ImageView iv_discount;
        ImageView iv_new_goods_status;
    }

    /**
     * context must be an Activity because the share actions cast it. goodsManagerActivity receives
     * the GoodsList(0) call after each successful goods request.
     */
    public GoodsListAdapter(Context context, List<GoodsBean> pData, GoodsManagerActivity goodsManagerActivity) {
        mData = pData;
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = AppIniter.Instance(context).getImageLoader();
        this.context = context;
        this.goodsmanageractivity = goodsManagerActivity;
    }

    /**
     * Clears in place, so the list passed to the constructor is emptied too. It notifies even when
     * the list is null, so the view then shows zero rows.
     */
    public void clearDeviceList() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing for a null list or a position at or past the end; with
        // 3 items, position 3 gives null.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id, whatever the position.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // Inflated with a null parent, so layout params on the XML root are not applied to the
        // row.
        ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.item_goods_list,
                null);
        viewHolder.goods_logo = (NetworkImageView) view.findViewById(R.id.goods_logo);
        viewHolder.tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        viewHolder.iv_daodian = (ImageView) view.findViewById(R.id.iv_daodian);
        viewHolder.iv_shangmen = (ImageView) view.findViewById(R.id.iv_shangmen);
        viewHolder.tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        viewHolder.tv_goods_count = (TextView) view.findViewById(R.id.tv_goods_count);
        viewHolder.iv_goods_status = (ImageView) view.findViewById(R.id.iv_goods_status);
        viewHolder.tv_goods_status = (TextView) view.findViewById(R.id.tv_goods_status);
        viewHolder.ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
        viewHolder.iv_discount = (ImageView) view.findViewById(R.id.iv_discount);
        viewHolder.iv_new_goods_status = (ImageView) view.findViewById(R.id.iv_new_goods_status);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        // fillValues casts convertView.getTag() back to ViewHolder, so this tag must be set before
        // the view is filled.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The listeners below capture gb and swipeLayout, so each bind replaces the handlers with
        // ones for the goods now at this position.
        final GoodsBean gb = mData.get(position);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId
                (position));
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });
        // Delete asks for confirmation, then sends operate type 2 and closes the swipe so the row
        // returns to its surface view.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder dialog = new CustomDialog.Builder(context,
                        context.getString(R.string.goods_delete_desc), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteGoods(2, gb);
                        swipeLayout.close();
                    }
                }, Gravity.CENTER);
                dialog.create().show();

            }
        });
        convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with operate 1 plus the goods id, settle flag, status and
                // category id as extras.
                Intent intent = new Intent(context, ReleaseGoodsActivity.class);
                intent.putExtra("operate", 1);
                intent.putExtra("goodsId", gb.getGoodsId());
                intent.putExtra("goodsSettleFlag", gb.getGoodsSettleFlag());
                intent.putExtra("goodsStatus", gb.getGoodsStatus());
                intent.putExtra("ids", gb.getGoodsCategoryId());
                context.startActivity(intent);
            }
        });
        viewHolder.iv_new_goods_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 sends operate type 1 and status 1 sends type 0, so the request flips
                // the current status. Any other status opens no dialog and sends nothing.
                if (gb.getGoodsStatus() == 0) {
                    type = 1;
                    desc = context.getString(R.string.goods_up_desc);
                } else if (gb.getGoodsStatus() == 1) {
                    type = 0;
                    desc = context.getString(R.string.goods_down_desc);
                } else {
                    return;
                }
                // The confirm handler reads the type field when pressed, not the value it held at
                // click time.
                CustomDialog.Builder dialog = new CustomDialog.Builder(context,
                        desc, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteGoods(type, gb);
                    }
                }, Gravity.CENTER);
                dialog.create().show();

            }
        });
        viewHolder.iv_goods_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four targets are offered in the panel, and each gets the same result listener.
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE
                };
                new ShareAction((Activity)context).setDisplayList(displaylist)
                        .setListenerList(umShareListener, umShareListener, umShareListener, umShareListener)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                try {
                                    UMImage image;
                                    // An empty logo URL falls back to the bundled default
                                    // drawable, so the share always carries an image.
                                    if (StringUtils.isEmpty(gb.getGoodsLogo1())) {
                                        image = new UMImage(context, BitmapFactory.decodeResource(context
                                                .getResources(), com.caltefen.ydgjapp.R.drawable.default_logo));        //资源文件
                                    } else {
                                        image = new UMImage(context, gb.getGoodsLogo1());
                                    }
                                    // The title joins the goods name and the raw standard price,
                                    // not the two-decimal form shown in the row. The target URL is
                                    // built from the stored shop id and this goods id.
                                    new ShareAction((Activity)context).setPlatform(share_media).setCallback
                                            (umShareListener)
                                            .withText("一点管家")
                                            .withTitle(gb.getGoodsName() + "¥" + gb.getStandardPrice())
                                            .withTargetUrl(APIListConfig.getCurrent().shareUrl(context, SharedPreferencesUtils.getShopId(context), gb.getGoodsId()))
                                            .withMedia(image)
                                            .withText("仅售¥" + gb.getStandardPrice() + "元!" + SharedPreferencesUtils.getShopName(context) + "的优质商品分享给你").share();
                                } catch (Exception e) {
                                    // Any failure while building or sending the share is only
                                    // printed; the user gets no message.
                                    e.printStackTrace();
                                }
                            }
                        }).open();
            }
        });

        // 判断是否显示打折样式
        if (gb.getGoodsSettleFlag() == 1) {
            // Both branches are needed because rows are reused; without the else, a discount icon
            // from an earlier item would stay.
            viewHolder.iv_discount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_discount.setVisibility(View.GONE);
        }
        // Default and error images are set before the URL, so a placeholder shows while loading
        // and when loading fails.
        viewHolder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setImageUrl(gb.getGoodsLogo1(), imageLoader);
        viewHolder.tv_goods_name.setText(gb.getGoodsName());
        // Mode 3 shows both icons. Any mode other than 1, 2 or 3 leaves both icons as an earlier
        // bind of this reused view left them.
        if (gb.getGoodsServerMode() == 1) {
            // 上门服务
            viewHolder.iv_shangmen.setVisibility(View.VISIBLE);
            viewHolder.iv_daodian.setVisibility(View.GONE);
        } else if (gb.getGoodsServerMode() == 2) {
            // 到店服务
            viewHolder.iv_shangmen.setVisibility(View.GONE);
            viewHolder.iv_daodian.setVisibility(View.VISIBLE);
        } else if (gb.getGoodsServerMode() == 3) {
            viewHolder.iv_shangmen.setVisibility(View.VISIBLE);
            viewHolder.iv_daodian.setVisibility(View.VISIBLE);
        }
        // The price goes through the rounding helper at scale 2 before the currency sign is
        // prefixed.
        viewHolder.tv_goods_price.setText("¥" + BigDecimalUtils.roun_half_up(2, gb.getStandardPrice()));
        // Scale 0 truncates the sold number to an int, so 3.7 shows 3. Scale 2 goes through the
        // rounding helper. Other scales show the sold number as it is.
        if (gb.getDigitScale() == 0) {
            viewHolder.tv_goods_count.setText("销售:" + (int)gb.getSoldNumber());
        } else if (gb.getDigitScale() == 2) {
            viewHolder.tv_goods_count.setText("销售:" + BigDecimalUtils.roun_half_up(2, gb.getSoldNumber()));
        } else {
            viewHolder.tv_goods_count.setText("销售:" + gb.getSoldNumber());
        }
        // Statuses other than 0 and 1 keep whatever icon the reused view had; the toggle click
        // above also does nothing for them.
        if (gb.getGoodsStatus() == 0) {
            //上架
            viewHolder.iv_new_goods_status.setImageResource(R.mipmap.new_shangjia);
        } else if (gb.getGoodsStatus() == 1) {
            //下架
            viewHolder.iv_new_goods_status.setImageResource(R.mipmap.new_xiajia);
        }
    }

    /**
     * 根据商品编号修改商品状态
     *
     * @param gb
     */
    private void deleteGoods(final int operate, GoodsBean gb) {
        // Sends one goods operation to a single endpoint as a GET carrying shopId, goodsIds and
        // operateType. The delete button passes 2, and the status toggle passes 0 or 1.
        RequestInfo info = new RequestInfo(context, APIListConfig.getCurrent().PCG21
                (context));
        RequestParams params = new RequestParams();
        params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
        params.addQueryParameter("goodsIds", gb.getGoodsId());
        params.addQueryParameter("operateType",operate);
        HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new
                CodeRequestListenerIml<BaseRSP>(
                        context) {
            @Override
            public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                // The base listener's success handling runs before this adapter's toast and
                // reload.
                super.onCodeSucceed(responseInfo);
                if (operate == 2)
                    Toast.makeText(context, "删除商品成功", Toast.LENGTH_SHORT).show();
                // Runs for every operate type, so toggles as well as deletes end with GoodsList(0)
                // on the activity.
                goodsmanageractivity.GoodsList(0);
            }
        }, this);
    }

    /**
     * 友盟分享监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each callback toasts the platform name with its outcome. context is read when the
            // callback runs, so it does not matter that this field is initialised before the
            // constructor sets context.
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 友盟分享面板点击监听
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMImage thumb = new UMImage(context, "http://www.umeng.com/images/pic/social/integrated_3.png");
            new ShareAction((Activity)context).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("一点管家")
                    .withTitle("title")
                    .withTargetUrl("http://www.baidu.com")
                    .withMedia(thumb)
                    .withText("多平台分享")
                    .share();
        }
    };
}
