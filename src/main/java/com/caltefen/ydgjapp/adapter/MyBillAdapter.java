/*
 * Shows bill entries as rows with an icon chosen by money type, a description, a signed amount,
 * the bill time and the balance. Amounts go through BigDecimalUtils.roun_half_up with two places.
 * A group header appears above a row only when needTitle finds that the first seven characters of
 * its bill time differ from the previous row's. The list is given at construction and held by
 * reference, so clearDeviceList empties the caller's list.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.BillDetaiBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

import java.util.List;

public class MyBillAdapter extends BaseAdapter
{

    private List<BillDetaiBean> mData;

    private LayoutInflater mLayoutInflater;

    public MyBillAdapter(Context pContext, List<BillDetaiBean> pData)
    {
        mData = pData;
        mLayoutInflater = LayoutInflater.from(pContext);
    }

    /**
     * Empties the held list in place and refreshes; with a null list it only refreshes.
     */
    public void clearDeviceList()
    {
        if (mData != null)
        {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions at or past the end give null, and needTitle answers false for those.
        return mData != null && position < getCount() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Views are looked up once when a row is inflated and cached in the tag-held ViewHolder.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.mybill_listview_item, null);
            viewHolder.mybill_title = (TextView) convertView.findViewById(R.id.mybill_title);
            viewHolder.iv_billLogourl = (ImageView) convertView.findViewById(R.id.iv_billLogourl);
            viewHolder.tv_billTitle = (TextView) convertView.findViewById(R.id.tv_billTitle);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createtime);
            viewHolder.tv_billstatus = (TextView) convertView.findViewById(R.id.tv_billstatus);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BillDetaiBean lst = mData.get(position);
        // Icons exist only for money types 1 to 10 and 41. Any other type clears the background here.
        if (lst.getMoneyType()==1)
        {
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.xssp);
        }
        else if (lst.getMoneyType()==2)
        {
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.fwf);
        }
        else if (lst.getMoneyType()==3)
        {
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.gmhb);
        }
        else if (lst.getMoneyType()==4)
        {
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.tx);
        }else if (lst.getMoneyType()==5){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.rechange_bill);
        }else if (lst.getMoneyType()==6){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.tjhy);
        }else if (lst.getMoneyType()==7){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.txth);
        }else if (lst.getMoneyType()==8){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.djje);
        }else if (lst.getMoneyType()==9){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.jdje);
        }else if (lst.getMoneyType()==10)
        {
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.zc);
        }
        else if (lst.getMoneyType()==41){
            viewHolder.iv_billLogourl.setBackgroundResource(R.mipmap.bill_redpaper);
        }
        else
        {
            // Resource 0 removes the background, so a recycled row does not keep the previous
            // row's icon.
            viewHolder.iv_billLogourl.setBackgroundResource(0);
        }
        viewHolder.tv_billTitle.setText(lst.getDesc());
        // Negative amounts carry their own minus sign, while zero and positive ones get "+" added.
        // For example, -3 shows with its minus and 3 with a leading "+".
        if (lst.getMoney() < 0)
            viewHolder.tv_money.setText("" + BigDecimalUtils.roun_half_up(2 ,lst.getMoney()));
        else
            viewHolder.tv_money.setText("+" + BigDecimalUtils.roun_half_up(2 ,lst.getMoney()));
        viewHolder.tv_createTime.setText(lst.getBillTime());
        viewHolder.tv_billstatus.setText("余额:" + BigDecimalUtils.roun_half_up(2 ,lst.getBalance()));
        // The header text is the first seven characters of the bill time. Setting GONE otherwise
        // matters because a recycled row may still show a header.
        if (needTitle(position)){
            viewHolder.mybill_title.setText(lst.getBillTime().substring(0,7));
            viewHolder.mybill_title.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mybill_title.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView mybill_title;
        ImageView iv_billLogourl;

        TextView tv_billTitle;

        TextView tv_money;

        TextView tv_createTime;

        TextView tv_billstatus;
    }

    /**
     * Decides whether row i starts a new group. Row 0 always does, negative positions never do,
     * and any other row does only when the first seven characters of its bill time differ from
     * those of row i-1. For example, if rows 3 and 4 share those characters, row 4 gets no header,
     * while a differing row 5 gets one.
     */
    private boolean needTitle(int i) {
        if (i == 0)
        {
            return true;
        }
        if (i < 0)
        {
            return false;
        }
        String str1 = null;
        String str2 = null;
        BillDetaiBean entity1 = (BillDetaiBean) getItem(i);
        BillDetaiBean entity2 = (BillDetaiBean) getItem(i-1);
        // If either entry is null, which getItem returns past the end, the row gets no header.
        if (entity1!= null && entity2!= null)
        {
            str1 = entity1.getBillTime().substring(0,7);
            str2 = entity2.getBillTime().substring(0,7);
            if (str2 != null && str1 != null)
            {
                if (str1.equals(str2))
                {
                    return false;
                }
                return true;
            }else
            {
                return false;
            }
        }else{
            return false;
        }
    }
}
