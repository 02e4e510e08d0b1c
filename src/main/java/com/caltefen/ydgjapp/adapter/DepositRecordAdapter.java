/*
 * Binds DepositRecordBean records to rows that hold two sets of text views. One is a summary with
 * the rounded amount, bank, status and apply time. The other is a labelled detail block with the
 * raw amount, status, bank, card number, user name, time and remark. Both sets are filled on every
 * bind, and this class does not decide which set is visible. The withdraw status integer is
 * compared with the five DEPOSIT_STATUS constants and turned into the string resource of the same
 * name for both status views.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.jar.utils.StringUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.DepositRecordBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

public class DepositRecordAdapter extends BaseAdapter {

    /**
     * Status codes 0 to 4, compared with getWithdrawStatus(). Each one selects the string resource
     * with the same name in getView.
     */
    public final static int DEPOSIT_STATUS_0 = 0;
    public final static int DEPOSIT_STATUS_1 = 1;
    public final static int DEPOSIT_STATUS_2 = 2;
    public final static int DEPOSIT_STATUS_3 = 3;
    public final static int DEPOSIT_STATUS_4 = 4;

    private List<DepositRecordBean> mData;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public DepositRecordAdapter(Context mContext, List<DepositRecordBean> data) {
        // Stored by reference, so clearDeviceList also empties the list the caller passed in.
        mData = data;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.context = mContext;
    }

    /**
     * 清空数据
     */
    public void clearDeviceList() {
        // Null-safe clear followed by a redraw, which leaves getCount at 0.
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
        // Positions at or past the end give null instead of an index exception.
        return (mData == null || position >= getCount()) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and caches all eleven TextViews in a
        // ViewHolder tag. Later binds reuse them without findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_deposit_record, null);
            viewHolder.tv_deposit_amount = (TextView) convertView
                    .findViewById(R.id.tv_deposit_amount);
            viewHolder.tv_bank_name = (TextView) convertView
                    .findViewById(R.id.tv_bank_name);
            viewHolder.tv_deposit_status = (TextView) convertView
                    .findViewById(R.id.tv_deposit_status);
            viewHolder.tv_deposit_date = (TextView) convertView
                    .findViewById(R.id.tv_deposit_date);

            viewHolder.tv_mx_amount = (TextView) convertView
                    .findViewById(R.id.tv_mx_amount);
            viewHolder.tv_mx_status = (TextView) convertView
                    .findViewById(R.id.tv_mx_status);
            viewHolder.tv_mx_bank_name = (TextView) convertView
                    .findViewById(R.id.tv_mx_bank_name);

            viewHolder.tv_mx_bank_card_number = (TextView) convertView
                    .findViewById(R.id.tv_mx_bank_card_number);

            viewHolder.tv_mx_username = (TextView) convertView
                    .findViewById(R.id.tv_mx_username);
            viewHolder.tv_mx_time = (TextView) convertView
                    .findViewById(R.id.tv_mx_time);

            viewHolder.tv_mx_remark = (TextView) convertView
                    .findViewById(R.id.tv_mx_remark);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DepositRecordBean drb = mData.get(position);
        // The summary amount goes through BigDecimalUtils.roun_half_up with scale 2 and becomes a
        // String by appending an empty string. The detail line further down shows getAmount()
        // unchanged, so the two amounts can show different digits.
        viewHolder.tv_deposit_amount.setText(BigDecimalUtils.roun_half_up(2, drb.getAmount()) + "");
        viewHolder.tv_bank_name.setText(drb.getBankName());
        // Only values 0 to 4 match a branch. Any other status leaves both status views unchanged,
        // so they keep whatever text the recycled row last showed.
        if (drb.getWithdrawStatus() == DEPOSIT_STATUS_0) {
            viewHolder.tv_deposit_status.setText(context.getResources().getString(R.string.DEPOSIT_STATUS_0));
            viewHolder.tv_mx_status.setText("状态:" + context.getResources().getString(R.string.DEPOSIT_STATUS_0));
        } else if (drb.getWithdrawStatus() == DEPOSIT_STATUS_1) {
            viewHolder.tv_deposit_status.setText(context.getResources().getString(R.string.DEPOSIT_STATUS_1));
            viewHolder.tv_mx_status.setText("状态:" + context.getResources().getString(R.string.DEPOSIT_STATUS_1));
        } else if (drb.getWithdrawStatus() == DEPOSIT_STATUS_2) {
            viewHolder.tv_deposit_status.setText(context.getResources().getString(R.string.DEPOSIT_STATUS_2));
            viewHolder.tv_mx_status.setText("状态:" + context.getResources().getString(R.string.DEPOSIT_STATUS_2));
        } else if (drb.getWithdrawStatus() == DEPOSIT_STATUS_3) {
            viewHolder.tv_deposit_status.setText(context.getResources().getString(R.string.DEPOSIT_STATUS_3));
            viewHolder.tv_mx_status.setText("状态:" + context.getResources().getString(R.string.DEPOSIT_STATUS_3));
        } else if (drb.getWithdrawStatus() == DEPOSIT_STATUS_4) {
            viewHolder.tv_deposit_status.setText(context.getResources().getString(R.string.DEPOSIT_STATUS_4));
            viewHolder.tv_mx_status.setText("状态:" + context.getResources().getString(R.string.DEPOSIT_STATUS_4));
        }
        // The same apply time fills both the summary date view and the labelled time line in the
        // detail block.
        viewHolder.tv_deposit_date.setText(drb.getApplyTime());

        viewHolder.tv_mx_amount.setText("金额:" + drb.getAmount());
        viewHolder.tv_mx_bank_name.setText("银行:" + drb.getBankName());
        viewHolder.tv_mx_bank_card_number.setText("账号:" + drb.getCardNumber());
        viewHolder.tv_mx_username.setText("户名:" + drb.getUserName());
        viewHolder.tv_mx_time.setText("时间:" + drb.getApplyTime());
        // The else branch writes the bare label, so a recycled row does not keep an earlier
        // record's remark when this record has none.
        if (StringUtils.isNotEmpty(drb.getHandleMark())) {
            viewHolder.tv_mx_remark.setText("备注:" + drb.getHandleMark());
        } else {
            viewHolder.tv_mx_remark.setText("备注:");
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_deposit_amount;
        TextView tv_bank_name;
        TextView tv_deposit_status;
        TextView tv_deposit_date;

        TextView tv_mx_amount;
        TextView tv_mx_bank_name;
        TextView tv_mx_bank_card_number;
        TextView tv_mx_username;
        TextView tv_mx_time;
        TextView tv_mx_remark;
        TextView tv_mx_status;
    }
}
