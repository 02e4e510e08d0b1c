/*
 * Lists the goods scanned into an open bill: each row shows logo, name, price and a red quantity
 * formatted by the item's digit scale, plus edit and delete buttons. The caller must hand over the
 * list with setData before rows are drawn, and rows read and change that same list. Edit opens a
 * number dialog, writes the count into the bean, redraws, and then asks the host screen (a
 * ScanGoodsPutInActivity or MyCaptureActivity) to recompute its total. Delete asks for
 * confirmation, removes the item from the shared list and redraws.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.utils.MathUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneInputDialog;
import com.zxing.activity.MyCaptureActivity;
import com.zxing.activity.ScanGoodsPutInActivity;

import java.util.List;

public class ScanGoodsAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference from setData, so a removal made by the delete button is also seen by
     * whoever owns the list and by getData.
     */
    private List<OpenBillBean> data;
    private ImageLoader imageLoader;
    private Context context;

    public ScanGoodsAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        // Shared image loader from the app initializer; NetworkImageView uses it to fetch each
        // goods logo.
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    public List<OpenBillBean> getData() {
        return data;
    }

    public void setData(List<OpenBillBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set or the position is past the end, instead of throwing.
        return data != null && position < getCount() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // View holder pattern: a new row is inflated and its views cached in the tag once, and
        // recycled rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_scan_goods, null);
            viewHolder.goods_logo = (NetworkImageView) convertView.findViewById(R.id.goods_logo);
            viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
            viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Safe only because getCount reports 0 while data is null, so no row is requested then.
        final OpenBillBean bean = data.get(position);
        // The same default logo is shown while the image loads and when loading fails.
        viewHolder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setImageUrl(bean.getGoodsLogo1(), imageLoader);
        viewHolder.tv_goods_name.setText(bean.getGoodsName());

        SpannableString numSS = null;
        // Scale 0 casts the count to int, which cuts off any fraction (2.7 shows as "2"); scale 2
        // and any other scale go through BigDecimalUtils.roun_half_up with that scale before the
        // unit name is appended.
        if (bean.getDigitScale() == 0) {
            numSS = new SpannableString("数量: " + (int) bean.getOpenBillCount() + bean.getUnitName());
        } else if (bean.getDigitScale() == 2) {
            numSS = new SpannableString("数量: " + BigDecimalUtils.roun_half_up(2, bean.getOpenBillCount()) + bean.getUnitName());
        } else {
            numSS = new SpannableString("数量: " + BigDecimalUtils.roun_half_up(bean.getDigitScale(), bean.getOpenBillCount()) + bean.getUnitName());
        }
        // "数量: " takes indices 0–3, so a span from 3 to the end colours the space, number and unit
        // red and leaves the label plain; for "数量: 5箱" that covers indices 3 to 6.
        numSS.setSpan(new ForegroundColorSpan(Color.RED), 3, numSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_goods_num.setText(numSS);
        viewHolder.tv_goods_price.setText("¥" + MathUtils.convertFloat(bean.getStandardPrice()));
        // Listeners are attached again on every bind so a recycled row acts on the bean it now
        // shows.
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditGoodsNum(bean);
            }
        });
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder dialog = new CustomDialog.Builder(context, context.getString(R.string.goods_delete_desc), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Uses the position captured when this row was bound, and remove(Object)
                        // drops the first list element equal to that item.
                        data.remove(data.get(position));
                        notifyDataSetChanged();  // 更新刷新界面
                    }
                }, 17);
                dialog.create().show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        NetworkImageView goods_logo;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_num;
        ImageView iv_edit;
        ImageView iv_delete;
    }


    /**
     * Opens an input dialog titled "修改商品数量" with empty text; the keyboard type depends on the
     * bean's digit scale.
     */
    private void EditGoodsNum(final OpenBillBean bean) {
         CustomOneInputDialog myDialog = new CustomOneInputDialog.Builder(context, "修改商品数量", "", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The entered text is read from the dialog's own R.id.dialog_edit field.
                EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                double count;
                try {
                    count = Double.parseDouble(et.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                // The value is stored exactly as parsed; rounding happens only when the row is
                // drawn again.
                bean.setOpenBillCount(count);
                dialog.dismiss();
                notifyDataSetChanged();

                // Only these two host screens are told to recompute their totals; with any other
                // context only the list redraws.
                if (context instanceof ScanGoodsPutInActivity) {
                    ScanGoodsPutInActivity activity = (ScanGoodsPutInActivity) context;
                    activity.setToatalCount();
                } else if (context instanceof MyCaptureActivity) {
                    MyCaptureActivity activity = (MyCaptureActivity) context;
                    activity.setToatalCount();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        // Scale 0 allows digits only and scale 2 also allows a decimal point; any other scale
        // keeps the dialog's default input type.
        if (bean.getDigitScale() == 0) {
            myDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (bean.getDigitScale() == 2) {
            myDialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Brings up the soft keyboard as soon as the dialog appears.
        myDialog.setShowSoftInputOnShow(true);
        myDialog.show();
    }
}
