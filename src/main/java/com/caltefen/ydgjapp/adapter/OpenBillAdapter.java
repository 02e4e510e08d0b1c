/*
 * Backs the goods list of an ordering screen, in which each row shows a goods item with a count
 * stepper. The running order is kept in the shared map opened, keyed by goods id. The row controls
 * (add, minus and tapping the count field) each write the new count onto both the row bean and its
 * opened entry, then reformat the field by the bean's digit scale. Each one then asks
 * getSettleBean to total opened and passes piece, total and discounted price to the
 * OnOpenBillListener. Add and minus also push +1 or -1 to the linked OpenBillCategoryAdapter so
 * the category badges follow.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.AppIniter;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.bean.OpenBillBean;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;
import com.caltefen.ydgjapp.view.dialog.CustomOneInputDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OpenBillAdapter extends AbstractBaseAdapter {

    @Override
    public int getCount() {
        // Returns 0 while no list has been set, so the list shows empty instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View inflateView(LayoutInflater inflater) {
        // Builds one row view and stores a ViewHolder of its child views as the view's tag, which
        // fillView reads back instead of looking the views up again.
        final OpenBillAdapter.ViewHolder _holder = new OpenBillAdapter.ViewHolder();
        View convertView = inflater.inflate(R.layout.layout_openbill_item,
                null);
        _holder.goods_logo = (NetworkImageView) convertView.findViewById(R.id.goods_logo);    //商品logo
        _holder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);   //商品名称
        _holder.iv_daodian = (ImageView) convertView.findViewById(R.id.iv_daodian);  //到店取货标签
        _holder.iv_shangmen = (ImageView) convertView.findViewById(R.id.iv_shangmen); //商家上门标签
        _holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
        _holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
        _holder.iv_add2 = (ImageView) convertView.findViewById(R.id.iv_add2);
        _holder.iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus);
        _holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
        _holder.iv_discount = (ImageView) convertView.findViewById(R.id.iv_discount);

        _holder.et_count = (EditText) convertView.findViewById(R.id.et_count);

        convertView.setTag(_holder);
        return convertView;
    }

    @Override
    public void fillView(int position, View convertView, ViewGroup parent) {
        // Relies on inflateView having set the tag; a view built any other way would have no
        // holder here.
        final OpenBillAdapter.ViewHolder _holder = (OpenBillAdapter.ViewHolder) convertView.getTag();
        OpenBillBean reduceBean = mData.get(position);
        _holder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        _holder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        // The default image shows while loading and again on error; imageLoader is the app-wide
        // one fetched in the constructor.
        _holder.goods_logo.setImageUrl(reduceBean.getGoodsLogo1(),imageLoader);

        _holder.tv_goods_name.setText(reduceBean.getGoodsName());
        _holder.tv_goods_price.setText("¥"+ BigDecimalUtils.roun_half_up(2,reduceBean.getStandardPrice()));

        // Fresh listeners are attached on every fill so each holds this row's current bean and
        // holder, and a reused row view never acts on the goods it showed before.
        _holder.iv_add.setOnClickListener(new AddListener(reduceBean,_holder,position));
        _holder.iv_add2.setOnClickListener(new AddListener(reduceBean,_holder,position));     //点击＋
        _holder.iv_minus.setOnClickListener(new MinusListener(reduceBean,_holder,position));  //点击-
        _holder.et_count.setOnClickListener(new CountOnClickListenter(reduceBean,_holder));  //点击文本框弹出对话框

        // A positive count shows the stepper group ll and hides the lone add button; zero or less
        // shows only the add button.
        double count = reduceBean.getOpenBillCount(); //数量
        if (count>0){
            _holder.ll.setVisibility(View.VISIBLE);
            _holder.iv_add.setVisibility(View.GONE);
        }else{
            _holder.ll.setVisibility(View.GONE);
            _holder.iv_add.setVisibility(View.VISIBLE);
        }
        // Digit scale 0 casts to int, which drops any fraction (2.7 shows as 2); other scales go
        // through BigDecimalUtils.roun_half_up with that many places, the scale-2 branch making
        // the same call the general one would.
        if(reduceBean.getDigitScale()==0){
            _holder.et_count.setText(""+(int)count);
        } else if(reduceBean.getDigitScale()==2){
            _holder.et_count.setText(BigDecimalUtils.roun_half_up(2,count));
        }else{
            _holder.et_count.setText(BigDecimalUtils.roun_half_up(reduceBean.getDigitScale(),count));
        }


        // Settle flag 1 marks a goods that takes the stored discount in getSettleBean, and only
        // those rows show the discount mark.
        if(reduceBean.getGoodsSettleFlag()==1){
            _holder.iv_discount.setVisibility(View.VISIBLE);
        }else {
            _holder.iv_discount.setVisibility(View.GONE);
        }

    }

    /**
     * Goods rows read by getCount, getItem and fillView; replaced only through setmData.
     */
    private List<OpenBillBean> mData;
    private Context context;
    /**
     * May be null; the add and minus listeners check it before pushing badge changes.
     */
    private OpenBillCategoryAdapter openBillCategoryAdapter;   //点餐左侧的分类

    public OnOpenBillListener getOnOpenBillListener() {
        return onOpenBillListener;
    }

    public void setOnOpenBillListener(OnOpenBillListener onOpenBillListener) {
        this.onOpenBillListener = onOpenBillListener;
    }

    private OnOpenBillListener onOpenBillListener;

    public HashMap<Integer, OpenBillBean> getOpened() {
        return opened;
    }

    public void setOpened(HashMap<Integer, OpenBillBean> opened) {
        this.opened = opened;
    }

    /**
     * Ordered goods keyed by goods id; getSettleBean totals only these entries, and the add and
     * minus listeners put or remove entries as a count moves up from or down to zero.
     */
    private HashMap<Integer,OpenBillBean> opened;


    public OpenBillAdapter(Context context,HashMap<Integer,OpenBillBean> opened,
                           OpenBillCategoryAdapter openBillCategoryAdapter) {
        this.context = context;
        // The map is kept by reference, so changes made here are seen by the caller that passed it
        // in, and the reverse.
        this.opened = opened;
        this.openBillCategoryAdapter = openBillCategoryAdapter;
        this.imageLoader = AppIniter.Instance(context).getImageLoader();
    }

    public List<OpenBillBean> getmData() {
        return mData;
    }

    public void setmData(List<OpenBillBean> mData) {
        this.mData = mData;
    }

    private ImageLoader imageLoader;  //图片加载器

    class ViewHolder {
        NetworkImageView goods_logo;
        TextView tv_goods_name;
        ImageView iv_daodian;  //到店取货标签
        ImageView iv_shangmen; //商家上门标签
        TextView tv_goods_price;
        ImageView iv_add;
        ImageView iv_add2;     //点餐列表中
        ImageView iv_minus;
        LinearLayout ll;
        ImageView iv_discount;     //点餐列表中    “折”
        EditText et_count;
    }


    /**
     * Serves both add buttons: the lone iv_add for a goods not yet ordered and iv_add2 inside the
     * stepper.
     */
    class AddListener implements View.OnClickListener{
        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;
        private int position;
        public AddListener(OpenBillBean openBillBean,ViewHolder viewHolder,int position){
            this.openBillBean = openBillBean;
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            double count = 0;
            // The current count comes from the opened entry, not the row bean, so a goods with no
            // entry starts from 0.
            OpenBillBean openBillBean1 = opened.get(openBillBean.getGoodsId());
            if (openBillBean1!=null){
                count =openBillBean1.getOpenBillCount();
            }
            count++;

            if(openBillBean1!=null){
                openBillBean1.setOpenBillCount(count);
            }
            //包装器中更新
            openBillBean.setOpenBillCount(count);
            // Same formatting rule as fillView, so the field matches what a later fill would show.
            if(openBillBean.getDigitScale()==0){
                viewHolder.et_count.setText(String.valueOf((int)count));
            } else if(openBillBean.getDigitScale()==2){
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2,count));
            }else{
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(),count));
            }

            // Only a tap on the lone add button that brings the count to 1 creates the order
            // entry: from no entry, 0 becomes 1, the stepper appears, the button hides and the row
            // bean is put into opened under its goods id. Any other tap writes the count onto the
            // existing entry.
            if(v==viewHolder.iv_add && count == 1){  ///点击列表中的＋
                viewHolder.ll.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                opened.put(openBillBean.getGoodsId(),openBillBean);
            } else{
                opened.get(openBillBean.getGoodsId()).setOpenBillCount(count);
            }

            // Totals are recomputed after opened has been updated, so the listener receives the
            // new count.
            if(onOpenBillListener!=null){
                SettleBean settleBean =getSettleBean();
                onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
            }

            //同时更新左侧的内容+1
            if(openBillCategoryAdapter!=null){
                // The category id is passed as text; the category adapter adds 1 to every matching
                // category's badge.
                openBillCategoryAdapter.addItemNumber(openBillBean.getGoodsCategoryId()+"",1);
            }

        }
    }


    /**
     * Lowers a row's count by 1 and drops the goods from the order once it reaches zero.
     */
    class MinusListener implements View.OnClickListener{ //点击-
        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;
        private int position;
        public MinusListener(OpenBillBean openBillBean,ViewHolder viewHolder,int position){
            this.openBillBean = openBillBean;
            this.viewHolder = viewHolder;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            double count = 0;
            OpenBillBean openBillBean1 = opened.get(openBillBean.getGoodsId());
            if (openBillBean1!=null){
                count =openBillBean1.getOpenBillCount();
            }
            // E.g. an entry at 3 becomes 2; with no entry the count starts at 0 and becomes -1.
            count--;

            if(openBillBean1!=null){
                openBillBean1.setOpenBillCount(count);
            }
            //包装器中更新
            openBillBean.setOpenBillCount(count);
            if(openBillBean.getDigitScale()==0){
                viewHolder.et_count.setText(String.valueOf((int)count));
            } else if(openBillBean.getDigitScale()==2){
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2,count));
            }else{
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(),count));
            }

            // At zero or below the bean is reset to 0, the stepper hides, the add button returns
            // and the goods id leaves opened, so it no longer counts in the totals; e.g. a count
            // of 1 becomes 0 and the entry is removed.
            if(openBillBean.getOpenBillCount()<=0){
                openBillBean.setOpenBillCount(0);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.iv_add.setVisibility(View.VISIBLE);
                opened.remove(openBillBean.getGoodsId());
            }else{
                opened.get(openBillBean.getGoodsId()).setOpenBillCount(count);
            }

            if(onOpenBillListener!=null){
                SettleBean settleBean =getSettleBean();
                onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
            }

            //同时更新左侧的内容-1
            if(openBillCategoryAdapter!=null){
                // The badge moves by a whole 1 per tap, whatever the digit scale.
                openBillCategoryAdapter.addItemNumber(openBillBean.getGoodsCategoryId()+"",-1);
            }


        }
    }


    /**
     * Lets the user type a count into a dialog instead of stepping it.
     */
    class CountOnClickListenter implements View.OnClickListener {  //点击文本框的
        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;

        public CountOnClickListenter(OpenBillBean openBillBean, ViewHolder viewHolder) {
            this.openBillBean = openBillBean;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            CustomOneInputDialog customoneinputdialog = new CustomOneInputDialog.Builder(context,"请输入数量", null,new android.content.DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The typed text is read from the dialog's own edit field; blank input counts
                    // as 0.
                    EditText et = (EditText) ((Dialog)dialog).findViewById(R.id.dialog_edit);
                    try {
                        double count = 0;
                        if(!TextUtils.isEmpty(et.getText().toString().trim())) {
                            // A parse failure jumps to the catch, which prints the trace and skips
                            // dismiss, so the dialog stays open and no count has changed.
                            count = Double.parseDouble(et.getText().toString().trim());
                        }
                        // In `opened` the entered value replaces the count only in an existing entry.
                        // A goods without one is not added here, so it stays out of the totals.
                        if(opened!=null){
                            OpenBillBean openBillBean1 = opened.get(openBillBean.getGoodsId());
                            if(openBillBean1!=null){
                                openBillBean1.setOpenBillCount(count);
                            }
                        }
                        // The row bean always takes the value, but stepper visibility and the
                        // category badges are not changed here.
                        openBillBean.setOpenBillCount(count);
                        if(openBillBean.getDigitScale()==0){
                            viewHolder.et_count.setText(String.valueOf((int)count));
                        } else if(openBillBean .getDigitScale()==2){
                            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2,count));
                        }else{
                            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(),count));
                        }
                        if(onOpenBillListener!=null){
                            SettleBean settleBean =getSettleBean();
                            onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
                        }
                        // Reached only after every update above succeeded.
                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, null).setEditTextLength(6).create();
            // Whole-number keyboard for scale 0, decimal keyboard for scale 2; any other scale
            // keeps the dialog's own input type.
            if (openBillBean.getDigitScale() == 0) {
                customoneinputdialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (openBillBean.getDigitScale() == 2) {
                customoneinputdialog.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            customoneinputdialog.setShowSoftInputOnShow(true).show();
        }
    }

    /**
     * Sums over opened: piece adds each count, totalPrice adds price times count, and
     * discountPrice adds that product scaled by SharedPreferencesUtils.getDiscount for flag-1
     * goods, or unscaled otherwise. E.g. two goods priced 10 with count 2, one flagged, and a
     * stored discount of 0.8 give piece 4, totalPrice 40 and discountPrice 16 + 20 = 36. An empty
     * map gives all zeros.
     */
    public SettleBean getSettleBean(){
        SettleBean billBean = new SettleBean();
        Collection<OpenBillBean> openBills = opened.values();
        for(OpenBillBean openBill:openBills){
            billBean.piece+=openBill.getOpenBillCount();
            billBean.totalPrice+=(openBill.getStandardPrice()*openBill.getOpenBillCount());
            if(openBill.getGoodsSettleFlag()==1){   //可以打折
                billBean.discountPrice += (openBill.getStandardPrice()* SharedPreferencesUtils.getDiscount(context)*openBill.getOpenBillCount());
            }else{
                billBean.discountPrice += (openBill.getStandardPrice()*openBill.getOpenBillCount());
            }
        }
        return billBean;
    }

    /**
     * Receives fresh totals after each count change made through a row control.
     */
    public interface OnOpenBillListener{
        void onSettle(double piece,double totalPrice,double discountPrice);
    }

    /**
     * Each field starts at 0 and is filled only by getSettleBean.
     */
    public class SettleBean{
        public double piece;
        public double totalPrice;
        public double discountPrice;
    }


}
