/*
 * Lists the goods lines of a stock entry bill, one row per OpenBillBean, with logo, name, price
 * and a quantity whose decimals follow the bean's digit scale. Each row has an edit button and a
 * delete button. Edit opens a two-field dialog for quantity and remark. Delete asks for
 * confirmation before removing the line. Both actions change the shared bean list in place, then
 * call the activity's setToatalCount and getTotalPrice so its totals follow. The adapter must
 * therefore be built with a GodownEntryActivity as its context, because that context is cast to
 * this type.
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
import android.view.Gravity;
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
import com.caltefen.jar.utils.StringUtils;
import com.caltefen.jar.view.dialog.CustomDialog;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.activity.GodownEntryActivity;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.utils.InputUtils;
import com.caltefen.ydgjapp.view.dialog.CustomTwoInput_1Dialog;

import java.util.List;

public class RukuGoodsAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<OpenBillBean> data;

    public List<OpenBillBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so removals made by the delete dialog are seen by anyone
     * holding the same list.
     */
    public void setData(List<OpenBillBean> data) {
        this.data = data;
    }

    private ImageLoader imageLoader;
    public RukuGoodsAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set or the position is at or past the end.
        return data != null && position < getCount() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its six child views are looked up once. A recycled row returns
        // its ViewHolder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_churu_goods, null);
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
        // Declared final so both click listeners below can capture this row's bean.
        final OpenBillBean bean = data.get(position);
        viewHolder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        // Default and error images fall back to default_logo when the logo URL is missing or fails
        // to load.
        viewHolder.goods_logo.setImageUrl(bean.getGoodsLogo1(), imageLoader);

        viewHolder.tv_goods_name.setText(bean.getGoodsName());
        SpannableString spannableString;
        // The digit scale picks the quantity format. At scale 0 the double is cast to int, which
        // truncates, so 3.7 shows as 3. Scale 2 and every other scale pass through
        // BigDecimalUtils.roun_half_up with that scale.
        if (bean.getDigitScale() == 0) {
            spannableString = new SpannableString("数量: " + (int) bean.getOpenBillCount() + bean.getUnitName());
        } else if (bean.getDigitScale() == 2) {
            spannableString = new SpannableString("数量: " + BigDecimalUtils.roun_half_up(2, bean.getOpenBillCount()) + bean.getUnitName());

        } else {
            spannableString = new SpannableString("数量: " + BigDecimalUtils.roun_half_up(bean.getDigitScale(), bean.getOpenBillCount()) + bean.getUnitName());
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // Index 3 is the space after the "数量:" label, so the red span covers that space, the
        // number and the unit. For "数量: 5箱" it covers " 5箱".
        spannableString.setSpan(colorSpan, 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tv_goods_num.setText(spannableString);
        viewHolder.tv_goods_price.setText("¥" +   MathUtils.convertFloat(bean.getStandardPrice()));
        // The listener is rebuilt on each bind, so it edits this position's bean even when the row
        // view is later recycled.
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditGoodsNum(bean);
            }
        });
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog. Only its positive handler runs the removal and the refresh
                // of the list and totals.
                CustomDialog.Builder dialog = new CustomDialog.Builder(context, context.getString(R.string.goods_delete_desc),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes the element at the position this row was bound with,
                                // then refreshes so the remaining rows and the activity's total
                                // count and price follow.
                                data.remove(data.get(position));
                                notifyDataSetChanged();
                                ((GodownEntryActivity) context).setToatalCount();
                                ((GodownEntryActivity) context).getTotalPrice();
                            }
                        }, Gravity.CENTER);
                dialog.create().show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_num;
        NetworkImageView goods_logo;
        ImageView iv_edit;
        ImageView iv_delete;
    }

    /**
     * Opens the quantity and remark dialog for one bean. The dialog receives the goods name, the
     * bean's storage total and the activity's isOut flag. Its confirm handler writes the results
     * back onto the bean and refreshes both the list and the activity's totals.
     */
    private void EditGoodsNum(final OpenBillBean bean) {
        // The context is cast once here so the confirm handler can read isOut and update the
        // totals.
        final GodownEntryActivity activity = (GodownEntryActivity) context;
        final CustomTwoInput_1Dialog twoInputDialog = new CustomTwoInput_1Dialog.Builder(context,
                bean.getGoodsName(), "", bean.getStorageTotalNumber(), "",activity.isOut,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final EditText et = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_edit);
                        final EditText dialog_remark = (EditText) ((Dialog) dialog).findViewById(R.id.dialog_remark);
                        //修改商品数量
                        if (StringUtils.isNotEmpty(et.getText().toString().trim())) {
                            try {
                                bean.setOpenBillCount(Double.parseDouble(et.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                return;
                            }
                        }
                        //备注
                        bean.setStorageBillRemark(dialog_remark.getText().toString().trim());
                        InputUtils.HideKeyboard(et);
                        dialog.dismiss();
                        // Redraws the rows with the new count before the activity updates its
                        // total count and price.
                        notifyDataSetChanged();
                        activity.setToatalCount();
                        activity.getTotalPrice();
                    }

                },
                new DialogInterface.OnClickListener() {
                    // Cancel only hides the keyboard and closes the dialog, leaving the bean
                    // unchanged.
                    public void onClick(DialogInterface dialog, int which) {
                        InputUtils.HideKeyboard(((Dialog) dialog).findViewById(R.id.dialog_edit));
                        dialog.dismiss();
                    }
                }).create();
        // Hides the keyboard on every dismissal, including ways of closing that go through neither
        // button handler.
        twoInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputUtils.HideKeyboard(((Dialog) dialog).findViewById(R.id.dialog_edit));
            }
        });
        // Scale 0 allows digits only, and scale 2 also allows a decimal point. Other scales keep
        // the dialog's own input type.
        if (bean.getDigitScale() == 0) {
            twoInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (bean.getDigitScale() == 2) {
            twoInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // Requests the soft keyboard as soon as the dialog appears, so the quantity can be typed
        // at once.
        twoInputDialog.setShowSoftInputOnShow(true);
        InputUtils.ShowKeyboard(twoInputDialog.findViewById(R.id.dialog_edit));
        twoInputDialog.show();
    }
}
