/*
 * Lists the lines of an open bill. Each row shows the goods name, the price with a ¥ prefix, a
 * quantity formatted by the bean's digit scale, and the assigned employee, plus an edit icon that
 * starts employee selection. AbstractBaseAdapter splits row building into inflateView, which runs
 * once per new row and caches the views in a ViewHolder tag, and fillView, which binds a position.
 * Rows appear only after setmData supplies a list. EditListener captures the row's bean and hands
 * it to the hosting OpenBillDetailActivity.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.OpenBillDetailActivity;
import com.caltefen.ydgjapp.activity.SelectEmployActivity;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

public class GoodsInfoListAdapter extends AbstractBaseAdapter {
    private Context context;
    /**
     * Null until setmData is called; getCount returns 0 in that case.
     */
    private List<OpenBillBean> mData;
    private ImageLoader imageLoader;

    public List<OpenBillBean> getmData() {
        return mData;
    }

    public void setmData(List<OpenBillBean> mData) {
        this.mData = mData;
    }

    public GoodsInfoListAdapter(Context context){
        this.context = context;

    }
    /**
     * The list cleared here is the same object passed to setmData, so the caller sees it emptied
     * too.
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
    public OpenBillBean getItem(int position) {
        return (null == mData || position >= getCount()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        ViewHolder viewHolder = new ViewHolder();
        View convertView = inflater.inflate(R.layout.layout_goods_info_list, null);
        viewHolder.tv_goods_name = (TextView)convertView.findViewById(R.id.tv_goods_name);
        viewHolder.tv_goods_price = (TextView)convertView.findViewById(R.id.tv_goods_price);
        viewHolder.tv_piece = (TextView)convertView.findViewById(R.id.tv_piece);
        viewHolder.tv_goods_imploy = (TextView)convertView.findViewById(R.id.tv_goods_imploy);
        viewHolder.iv_goods_edit = (ImageView)convertView.findViewById(R.id.iv_goods_edit);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void fillView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
        // fillView is called only for positions below getCount, so getItem returns a bean here
        // rather than null.
        OpenBillBean bean = getItem(position);
        viewHolder.tv_goods_name.setText(bean.getGoodsName());
        // The price value is appended after ¥ as it is, with no formatting.
        viewHolder.tv_goods_price.setText("¥" + bean.getStandardPrice());
        // Scale 0 casts the count to int, which drops any fraction: 3.0 shows as 3, and 2.7 also
        // shows as 2. The scale-2 branch passes the same arguments as the final branch would, so
        // both give the same text.
        if (bean.getDigitScale() == 0) {
            viewHolder.tv_piece.setText("数量:" + (int) bean.getOpenBillCount());
        } else if (bean.getDigitScale() == 2) {
            viewHolder.tv_piece.setText("数量:" + BigDecimalUtils.roun_half_up_double(2, bean.getOpenBillCount()));
        } else {
            viewHolder.tv_piece.setText("数量:" + BigDecimalUtils.roun_half_up_double(bean.getDigitScale(), bean.getOpenBillCount()));
        }
        viewHolder.tv_goods_imploy.setText(bean.getImploy());
        // A new listener is attached on every bind, so a recycled row's edit icon always refers to
        // the bean now shown in it.
        viewHolder.iv_goods_edit.setOnClickListener(new EditListener(bean));

    }
    class ViewHolder{
        TextView tv_goods_name;
        TextView tv_goods_price;
        //数量
        TextView tv_piece;
        //员工
        TextView tv_goods_imploy;
        //编辑
        ImageView iv_goods_edit;
    }

    /**
     * Keeps the bean of the row whose edit icon was pressed, so the activity knows which line the
     * chosen employee applies to.
     */
    public class EditListener implements View.OnClickListener{

        private OpenBillBean openBillBean;

        public EditListener(OpenBillBean openBillBean){
            this.openBillBean = openBillBean;

        }

        @Override
        public void onClick(View v) {
            // context must be an OpenBillDetailActivity, otherwise one of the casts fails. Request
            // code SINGLE identifies the result. The bean is stored right after launching, before any
            // result can be delivered.
            Intent intent = new Intent(context, SelectEmployActivity.class);
            ((Activity) context).startActivityForResult(intent,OpenBillDetailActivity.SINGLE);

            ((OpenBillDetailActivity) context).setOpenBillBean(openBillBean);

        }
    }
}
