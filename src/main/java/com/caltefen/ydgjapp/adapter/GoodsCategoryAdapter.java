/*
 * Shows goods categories in a swipeable list, with each row showing the category name and a
 * checkbox that mirrors the bean's checked flag, and edit and delete buttons revealed by swiping.
 * generateView inflates a row once and stores a ViewHolder as its tag; fillValues rebinds that row
 * to the bean at a position each time it is shown. Edit opens a two-input dialog and passes the
 * entered name and the category id to the owning activity's addGoodsCategory. Delete asks for
 * confirmation, sends a GET request, and on success shows the server message and has the activity
 * reload through GoodsCategoryList(0).
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.jar.view.listview.PullToRefreshLayout;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.SelectGoodsCategoryActivity;
import com.caltefen.ydgjapp.bean.GoodsCategoryBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.view.dialog.CustomTwoInputDialog;

import java.util.List;

public class GoodsCategoryAdapter extends BaseSwipeAdapter {

    /**
     * Rows shown by the adapter. It is the list reference passed to the constructor, not a copy,
     * so clearDeviceList also empties the caller's list.
     */
    private List<GoodsCategoryBean> mData;
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Held only for callers through the getter and setter; getCount and fillValues read mData, not
     * this list.
     */
    private List<GoodsCategoryBean> categoryBeans;
    private PullToRefreshLayout pullToRefreshLayout;

    public List<GoodsCategoryBean> getCategoryBeans() {
        return categoryBeans;
    }

    public void setCategoryBeans(List<GoodsCategoryBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
    }

    /**
     * The context is used for inflating rows, building dialogs and sending requests; the activity
     * receives the edit and reload calls.
     */
    public GoodsCategoryAdapter(Context context, PullToRefreshLayout prl, List<GoodsCategoryBean> pData, SelectGoodsCategoryActivity selectgoodscategoryactivity) {
        this.mData = pData;
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.pullToRefreshLayout = prl;
        this.selectgoodscategoryactivity = selectgoodscategoryactivity;
    }

    /**
     * Notifies even when mData is null, so the list redraws with zero rows.
     */
    public void clearDeviceList() {
        if (null != mData) {
            mData.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when there is no list or the position is at or past the
        // end.
        return (null == mData || position >= getCount()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows above it are removed.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe id; the base adapter and fillValues use it to find the
        // SwipeLayout inside a row.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        ViewGroup view = (ViewGroup)mLayoutInflater.inflate(R.layout.item_goods_category, null);
        viewHolder.tv_goods_category_name = (TextView)view.findViewById(R.id.tv_goods_category_name);
        viewHolder.cb_goods_category = (CheckBox)view.findViewById(R.id.cb_goods_category);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                super.onStartOpen(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        // The holder is stored as the tag so that fillValues can fetch it from a recycled view.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        // A recycled row may still be open from an earlier position, so it is closed before
        // rebinding.
        swipeLayout.close();
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        // The views are looked up again on every bind, so the holder always points into this
        // convertView.
        viewHolder.tv_goods_category_name = (TextView)convertView.findViewById(R.id.tv_goods_category_name);
        viewHolder.cb_goods_category = (CheckBox)convertView.findViewById(R.id.cb_goods_category);
        final GoodsCategoryBean gcb = mData.get(position);
        viewHolder.tv_goods_category_name.setText(gcb.getCategoryName());
        // The background colour marks the state as well: white when checked, grey (#d6d6d6) when
        // not.
        if(gcb.isChecked()){
            viewHolder.cb_goods_category.setChecked(true);
            convertView.setBackgroundColor(Color.WHITE);
        }else {
            viewHolder.cb_goods_category.setChecked(false);
            convertView.setBackgroundColor(Color.parseColor("#d6d6d6"));
        }

        convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog input is prefilled with the current category name.
                new CustomTwoInputDialog.Builder(context,"添加分类",gcb.getCategoryName()
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialog d = (Dialog)dialog;
                        // The text is read from the dialog's own input view by id. Its trimmed
                        // value, the category id and the constant 1 go to the activity, which
                        // decides what to do with them.
                        TextView tv = (TextView)d.findViewById(R.id.dialog_goods_category);
                        selectgoodscategoryactivity.addGoodsCategory(1, tv.getText().toString().trim(),gcb.getGoodsCategoryId());
                        // The row is closed before the dialog goes away, so it does not stay open
                        // after the edit.
                        swipeLayout.close();
                        dialog.dismiss();
                    }
                }, null).create().show();
                }


        });

        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only from the confirm button's handler; if the dialog is
                // dismissed any other way, nothing is deleted.
                CustomDialog.Builder dialog = new CustomDialog.Builder(context, selectgoodscategoryactivity.getString(R.string.delete_good_category_desc), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    deleteGoodsCategory();
                                    swipeLayout.close();

                                }
                            }, Gravity.CENTER);
                    dialog.create().show();
            }
            // The query carries the shop id from shared preferences, this row's category id as the
            // single categoryIds value, and operateType 0.
            private void deleteGoodsCategory() {
                RequestInfo info = new RequestInfo(context, APIListConfig.getCurrent().
                        deleteGoodsCategory(context));
                RequestParams params = new RequestParams();
                params.addQueryParameter("shopId", SharedPreferencesUtils.getShopId(context));
                params.addQueryParameter("categoryIds", gcb.getGoodsCategoryId());
                params.addQueryParameter("operateType", 0);
                HttpUtil.instance().doGet(info, params, new JsonParse(BaseRSP.class), new CodeRequestListenerIml<BaseRSP>(context) {
                    @Override
                    public void onCodeSucceed(ResponseInfo<BaseRSP> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        BaseRSP rsp = responseInfo.getEntity();
                        Toast.makeText(context, rsp.getMsg(), Toast.LENGTH_SHORT).show();
                        selectgoodscategoryactivity.GoodsCategoryList(0);
                        swipeLayout.close();
                    }
                }, this);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this null is replaced by the
     * constructor's assignment and is not reset afterward.
     */
    private SelectGoodsCategoryActivity selectgoodscategoryactivity = null;
    class ViewHolder {
        TextView tv_goods_category_name;
        CheckBox cb_goods_category;
    }


}
