/*
 * Lists the shops from a login response so the user can pick one, showing each shop's name, logo
 * and an audit or shop status label. The shop list is taken from LoginRSP.Data at construction,
 * and a null data object leaves the list empty. Rows whose audit is pending (0) or rejected (2)
 * also show two buttons. The modify button opens BusinessEnterSetup2_1Activity with the shop, the
 * operator id and the mobile. The pay button saves the shop id in shared preferences and opens
 * RechangeActivity. For a rejected shop with a stated reason, that reason is shown in a dialog
 * before the setup screen opens.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.BusinessEnterSetup2_1Activity;
import com.caltefen.ydgjapp.activity.RechangeActivity;
import com.caltefen.ydgjapp.bean.LoginBean;
import com.caltefen.ydgjapp.rsp.LoginRSP;
import com.caltefen.ydgjapp.view.dialog.CustomOneTextDialog;

import java.util.List;

public class RuzhuShopSelectAdapter extends BaseAdapter {

    private Context context;
    private List<LoginBean> pData;
    private LayoutInflater mLayoutInflater;
    private LoginRSP.Data data;
    private String mobile;

    /**
     * mobile and data are kept for updataAndEnter, which forwards the mobile and the operator id
     * from data to the setup screen.
     */
    public RuzhuShopSelectAdapter(Context context, String mobile, LoginRSP.Data data) {
        this.context = context;
        this.mobile = mobile;
        this.data = data;
        if (data != null) {
            this.pData = data.getShopList();
        }
        mLayoutInflater = LayoutInflater.from(context);
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    private ImageLoader imageLoader;

    @Override
    public int getCount() {
        // Zero rows when the constructor got null data or the response carried no shop list.
        return pData == null ? 0 : pData.size();
    }

    @Override
    public Object getItem(int position) {
        return pData != null && position < getCount() ? pData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once. A recycled row returns its
        // ViewHolder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.layout_ruzhu_shop_select_item, null);
            viewHolder.tv_shopName = (TextView) convertView.findViewById(R.id.tv_shopName);
            viewHolder.iv_shopLogoUrl = (NetworkImageView) convertView.findViewById(R.id.iv_shopLogoUrl);
            viewHolder.tv_shop_status = (TextView) convertView.findViewById(R.id.tv_shop_status);
            viewHolder.iv_modify = (ImageView) convertView.findViewById(R.id.iv_modify);
            viewHolder.iv_rechange = (ImageView) convertView.findViewById(R.id.iv_rechange);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LoginBean lb = pData.get(position);
        viewHolder.tv_shopName.setText(lb.getShopName());
        viewHolder.iv_shopLogoUrl.setDefaultImageResId(R.drawable.default_logo);
        viewHolder.iv_shopLogoUrl.setErrorImageResId(R.drawable.default_logo);
        // Falls back to default_logo while loading, when the logo URL is missing, or when it fails
        // to load.
        viewHolder.iv_shopLogoUrl.setImageUrl(lb.getShopLogoUrl(), imageLoader);


        // Everything optional is hidden first because the row may be recycled from a shop with
        // another status. The branches below show only what applies to this shop.
        viewHolder.tv_shop_status.setVisibility(View.GONE);
        viewHolder.iv_modify.setVisibility(View.GONE);
        viewHolder.iv_rechange.setVisibility(View.GONE);

        // Listeners are rebuilt on each bind so they carry this row's bean, not the one the
        // recycled row was bound to before.
        viewHolder.iv_modify.setOnClickListener(new EditClickListener(lb));
        viewHolder.iv_rechange.setOnClickListener(new RechangListener(lb));

        // Approved shops show a label only when stopped (1, grey) or in arrears (3, red), and
        // never show the buttons. Any other shop status leaves the label hidden.
        if (lb.getAuditStatus() == 1) { //审核通过
            if (lb.getShopStatus() == 1) {//停用
                viewHolder.tv_shop_status.setVisibility(View.VISIBLE);
                viewHolder.tv_shop_status.setText("停用");
                viewHolder.tv_shop_status.setTextColor(Color.parseColor("#e3e3e3"));
            } else if (lb.getShopStatus() == 3) {//欠费
                viewHolder.tv_shop_status.setVisibility(View.VISIBLE);
                viewHolder.tv_shop_status.setText("欠费");
                viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ff0000"));
            }
        } else if (lb.getAuditStatus() == 0) {//待审核
            viewHolder.tv_shop_status.setVisibility(View.VISIBLE);
            viewHolder.tv_shop_status.setText("待审核");
            viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ffa746"));
            viewHolder.iv_modify.setVisibility(View.VISIBLE);
            viewHolder.iv_rechange.setVisibility(View.VISIBLE);
        } else if (lb.getAuditStatus() == 2) {
            viewHolder.tv_shop_status.setVisibility(View.VISIBLE);
            viewHolder.tv_shop_status.setText("审核不通过");
            viewHolder.tv_shop_status.setTextColor(Color.parseColor("#ff0000"));
            viewHolder.iv_modify.setVisibility(View.VISIBLE);
            viewHolder.iv_rechange.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Handles the modify button. A pending shop goes straight to the setup screen. A rejected shop
     * first shows its rejection reason when one is present, and the setup screen opens once that
     * dialog is confirmed.
     */
    class EditClickListener implements View.OnClickListener {
        LoginBean loginBean;

        public EditClickListener(LoginBean loginBean) {
            this.loginBean = loginBean;
        }

        @Override
        public void onClick(View v) {
            // Other audit statuses do nothing, and getView hides this button for them anyway.
            if (loginBean.getAuditStatus() == 0) {
                updataAndEnter(loginBean);
            } else if (loginBean.getAuditStatus() == 2) {
                if (!TextUtils.isEmpty(loginBean.getAuditDesc())) {
                    new CustomOneTextDialog.Builder(context, "审核不通过原因", loginBean.getAuditDesc(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    updataAndEnter(loginBean);
                                }
                            }, null).create().show();
                } else {
                    updataAndEnter(loginBean);
                }
            }
        }
    }

    /**
     * Handles the pay button. The shop id goes to shared preferences rather than into the intent,
     * which carries only type 1.
     */
    class RechangListener implements View.OnClickListener {

        LoginBean loginBean;

        public RechangListener(LoginBean loginBean) {
            this.loginBean = loginBean;
        }

        @Override
        public void onClick(View v) {
            //保存要缴费的店铺id
            SharedPreferencesUtils.saveShopId(context, loginBean.getShopId());
            Intent intent = new Intent(context, RechangeActivity.class);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
    }

    class ViewHolder {
        TextView tv_shopName;
        TextView tv_shop_status;
        NetworkImageView iv_shopLogoUrl;
        ImageView iv_modify;
        ImageView iv_rechange;
    }

    /**
     * Opens the setup screen for one shop with its audit status, its shop id, the operator id from
     * the login data and the mobile given to the constructor. A null bean does nothing. data
     * cannot be null here, because rows exist only when the constructor received non-null data.
     */
    private void updataAndEnter(LoginBean loginBean) {
        if (loginBean != null) {
            Intent intent_business = new Intent(context, BusinessEnterSetup2_1Activity.class);
            intent_business.putExtra("auditStatus", loginBean.getAuditStatus());
            intent_business.putExtra("shopId", loginBean.getShopId());
            intent_business.putExtra("userId", data.getOperatorId());
            intent_business.putExtra("mobile", mobile);
            context.startActivity(intent_business);
        }
    }
}
