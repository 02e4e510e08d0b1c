/*
 * Drives the category list beside the goods list, where each row shows a name, a white or grey
 * background for selection and a count badge. setSelected leaves one row as the only selected one,
 * and addItemNumber, called by OpenBillAdapter on each add or minus, shifts the badge of every
 * matching category. Both change the beans in place and then refresh the list.
 */
package com.caltefen.ydgjapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.CategoryBean;
import com.caltefen.ydgjapp.bean.OpenCategoryBean;

import java.util.List;

public class OpenBillCategoryAdapter extends BaseAdapter{

    private List<OpenCategoryBean> beanList;

    public List<OpenCategoryBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<OpenCategoryBean> beanList) {
        this.beanList = beanList;
    }

    private Context context;

    public OpenBillCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Empty until setBeanList supplies a list.
        return beanList ==null?0: beanList.size();
    }

    @Override
    public OpenCategoryBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Sets the flag on every category without refreshing; setSelected calls notifyDataSetChanged
     * itself afterwards.
     */
    public void setAllSelect(boolean isSelect){
        for(CategoryBean categoryBean:beanList){
            categoryBean.setSelected(isSelect);
        }

    }

    /**
     * Clears every flag first so exactly one row ends selected; does nothing while no list is set.
     */
    public void setSelected(int position){
        if(beanList!=null){
            setAllSelect(false);
            beanList.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    //类型id，数量改变
    public void addItemNumber(String goodsCategoryIds,int itemNumber){
        // The ids may be comma-separated; each is compared to the text form of each category's id,
        // and every match except the category named 全部分类 moves by itemNumber. E.g. "3,7" with 1
        // adds 1 to categories 3 and 7, and a repeated id counts again. Null or empty ids change
        // nothing and skip the refresh.
        if(beanList!=null&&!TextUtils.isEmpty(goodsCategoryIds)){
            String[] goods_category = goodsCategoryIds.split(",");
            for(String g:goods_category){
                for(OpenCategoryBean openCategoryBean:beanList){
                    String id = String.valueOf(openCategoryBean.getGoodsCategoryId());
                    if(id.equals(g) && !openCategoryBean.getCategoryName().equals("全部分类")){
                        openCategoryBean.setItemNumber(openCategoryBean.getItemNumber()+itemNumber);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and tags a holder only for new rows; recycled views reuse theirs.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_open_bill_category_item,null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OpenCategoryBean openCategoryBean = getItem(position);
        if(openCategoryBean.isSelected()){
            convertView.setBackgroundColor(Color.WHITE);
        }else{
            convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        // The badge is hidden at 0 or less, so a count pushed below zero also shows nothing.
        if(openCategoryBean.getItemNumber()>0){
            viewHolder.tv_count.setVisibility(View.VISIBLE);
            viewHolder.tv_count.setText(""+openCategoryBean.getItemNumber());
        }else{
            viewHolder.tv_count.setVisibility(View.GONE);
            viewHolder.tv_count.setText("0");
        }


        viewHolder.tv_name.setText(openCategoryBean.getCategoryName());
        return convertView;
    }

    class ViewHolder{
        TextView tv_name;
        TextView tv_count;
    }
}
