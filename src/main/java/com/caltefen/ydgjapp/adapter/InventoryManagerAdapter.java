/*
 * Binds goods rows for an open-bill list and tracks how many of each goods are on the bill. Row
 * beans come from mData, while the opened map, keyed by goods id, holds the goods that count
 * toward the bill. The add, minus and count-dialog listeners each change a count on the row bean
 * and on the matching opened entry, refresh the count field, then rebuild the totals with
 * getSettleBean and pass them to the OnOpenBillListener if one is set. fillView reads the
 * ViewHolder that inflateView stored as the view's tag, so it only works on views built by
 * inflateView.
 */
package com.caltefen.ydgjapp.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class InventoryManagerAdapter extends AbstractBaseAdapter {
    private Context context;
    private List<OpenBillBean> mData;
    /**
     * Goods on the bill keyed by goods id. The map object passed in is kept by reference, so the
     * adapter and the caller see each other's changes.
     */
    private HashMap<Integer,OpenBillBean> opened;
    private ImageLoader imageLoader;
    private OpenBillCategoryAdapter openBillCategoryAdapter;

    //监听开票数量的变化
    public interface OnOpenBillListener {
        /**
         * Gets the values built by getSettleBean: the summed count, the summed standard price
         * times count, and that same sum with the stored discount factor applied to goods whose
         * settle flag is 1.
         */
        void onSettle(double count,double total_price,double discount);
    }

    private OnOpenBillListener onOpenBillListener;

    public InventoryManagerAdapter(Context context,HashMap<Integer,OpenBillBean> opened,OpenBillCategoryAdapter openBillCategoryAdapter) {
        this.context = context;
        this.opened = opened;
        this.openBillCategoryAdapter = openBillCategoryAdapter;
        // One image loader is fetched here and reused by every row's NetworkImageView.
        this.imageLoader= AppIniter.Instance(context).getImageLoader();

    }

    public OnOpenBillListener getOnOpenBillListener() {
        return onOpenBillListener;
    }

    public void setOnOpenBillListener(OnOpenBillListener onOpenBillListener) {
        this.onOpenBillListener = onOpenBillListener;
    }

    public HashMap<Integer, OpenBillBean> getOpened() {
        return opened;
    }

    public void setOpened(HashMap<Integer, OpenBillBean> opened) {
        this.opened = opened;
    }

    public List<OpenBillBean> getmData() {
        return mData;
    }

    public void setmData(List<OpenBillBean> mData) {


        // Keeps the list reference as given; getCount, getItem and fillView read from it directly.
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public Object getItem(int i) {
        // Expects mData to be set and i to be in range.
        return mData.get(i);
    }

    public long getItemId(int i) {
        return i;
    }


    @Override
    public View inflateView(LayoutInflater inflater) {
        // Views are looked up once here and kept in the tag, so fillView does not search the tree
        // again.
        ViewHolder viewHolder = new ViewHolder();// 创建一个ViewHolder对象
        View convertView = inflater.inflate(R.layout.layout_inventory_manager, null);
        viewHolder.goods_logo = (NetworkImageView) convertView.findViewById(R.id.goods_logo);  //商品图片
        viewHolder.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);  //商品名
        viewHolder.iv_daodian = (ImageView) convertView.findViewById(R.id.iv_daodian);  //到店
        viewHolder.iv_shangmen=(ImageView)convertView.findViewById(R.id.iv_shangmen);  //上门
        viewHolder.tv_goods_storageNumber=(TextView)convertView.findViewById(R.id.tv_goods_storageNumber);  //商品库存
        viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add); //增加
        viewHolder.iv_add2= (ImageView) convertView.findViewById(R.id.iv_add2);
        viewHolder.iv_minus= (ImageView) convertView.findViewById(R.id.iv_minus);//减少
        viewHolder.et_count = (EditText) convertView.findViewById(R.id.tv_count);  //数量
        viewHolder.ll=(LinearLayout)convertView.findViewById(R.id.ll);  //显示、隐藏
        viewHolder.iv_discount=(ImageView)convertView.findViewById(R.id.iv_discount);  //支持打折
        convertView.setTag(viewHolder);//通过setTag将convertView与viewHolder关联
        return convertView;
    }

    @Override
    public void fillView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final OpenBillBean bean=mData.get(position);

        // The default logo shows while loading and when the URL fails.
        viewHolder.goods_logo.setDefaultImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setErrorImageResId(R.mipmap.default_logo);
        viewHolder.goods_logo.setImageUrl(bean.getGoodsLogo1(), imageLoader);

        viewHolder.tv_goods_name.setText(bean.getGoodsName());
        // Scale 0 shows the stock as a whole number by truncating with the int cast, so 12.7 shows
        // as 12. Any other scale passes that scale and the value to BigDecimalUtils.roun_half_up.
        if (bean.getDigitScale() == 0) {
            viewHolder.tv_goods_storageNumber.setText((int) bean.getStorageTotalNumber() + "");
        } else if (bean.getDigitScale() == 2) {
            viewHolder.tv_goods_storageNumber.setText(BigDecimalUtils.roun_half_up(2, bean.getStorageTotalNumber()));  //总的库存
        } else {
            viewHolder.tv_goods_storageNumber.setText(BigDecimalUtils.roun_half_up(bean.getDigitScale(), bean.getStorageTotalNumber()));  //总的库存
        }


        // Listeners are made anew on every fill because a reused row view may now show another
        // bean. Both add buttons share AddListener, which tells them apart by comparing the
        // clicked view with iv_add.
        viewHolder.iv_add.setOnClickListener(new AddListener(bean,viewHolder,position));
        viewHolder.iv_add2.setOnClickListener(new AddListener(bean,viewHolder,position));
        viewHolder.iv_minus.setOnClickListener(new MinusListener(bean,viewHolder,position));
        viewHolder.et_count.setOnClickListener(new CountOnClickListenter(bean,viewHolder));

        // The displayed count comes from the row bean, not from the opened map.
        double count= bean.getOpenBillCount();  //获取点击的次数

        // A positive count shows the ll group and hides the first add button; zero or less does
        // the reverse.
        if(count>0){
            viewHolder.ll.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setVisibility(View.GONE);
        }else {
            viewHolder.ll.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
        }


        if(bean.getDigitScale()==0){
            viewHolder.et_count.setText((int) count+"");
        }else if(bean.getDigitScale()==2){
            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2, count));  //预览
        }else{
            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(bean.getDigitScale(), count));  //预览
        }

        //判断是否支持打折
        if(bean.getGoodsSettleFlag()==1){   //支持打折
            viewHolder.iv_discount.setVisibility(View.VISIBLE);
        }else{   //不支持打折
            viewHolder.iv_discount.setVisibility(View.GONE);
        }

    }

    //获取结算数据
    public SettleBean getSettleBean() {
        // Totals are rebuilt from scratch over opened on each call, so only goods in opened are
        // counted. Example: one goods at price 10, count 3, settle flag 1 and a stored discount of
        // 0.9 gives piece 3, totalPrice 30 and discountPrice 10 * 0.9 * 3 = 27.
        SettleBean billBean = new SettleBean();
        Collection<OpenBillBean> openBillBeans=opened.values();
        for(OpenBillBean openBillBean:openBillBeans){
            billBean.piece += openBillBean.getOpenBillCount(); //总数量
            billBean.totalPrice += openBillBean.getStandardPrice() * openBillBean.getOpenBillCount(); //原价
            if(openBillBean.getGoodsSettleFlag()==1){   //支持打折
                billBean.discountPrice += openBillBean.getStandardPrice()*SharedPreferencesUtils.getDiscount(context)*openBillBean.getOpenBillCount();   //原价*折扣
            }else{
                billBean.discountPrice += openBillBean.getStandardPrice() * openBillBean.getOpenBillCount(); //原价
            }
        }
        return billBean;
    }


    class ViewHolder {
        NetworkImageView goods_logo;
        TextView tv_goods_name;
        ImageView iv_daodian;  //到店
        ImageView iv_shangmen; //上门
        TextView tv_goods_storageNumber; //库存
        ImageView iv_add;
        ImageView iv_add2;
        ImageView iv_minus;
        EditText et_count;
        LinearLayout ll;
        ImageView iv_discount;

    }

    /**
     * Raises a goods count by 1 each click and keeps the row bean, the opened entry and the count
     * field in step.
     */
    class AddListener implements View.OnClickListener {
        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;
        private int position;

        public AddListener(OpenBillBean openBillBean, ViewHolder viewHolder, int position) {
            this.openBillBean = openBillBean;
            this.viewHolder=viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The current count is read from the opened entry, so a goods not yet in opened starts
            // from 0.
            double count = 0.0d;
           OpenBillBean bean= opened.get(openBillBean.getGoodsId());
            if(bean!=null){
                count= bean.getOpenBillCount();
            }
            count = count + 1;  //+1
            if (bean!=null) {
                bean.setOpenBillCount(count);
            }

            // The row bean also gets the new count, so a redrawn row shows it.
            openBillBean.setOpenBillCount(count);
            if(openBillBean.getDigitScale()==0){
                viewHolder.et_count.setText(String.valueOf((int)count));
            }else if(openBillBean.getDigitScale()==2){
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2, count));  //预览
            }else{
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(), count));  //预览
            }
            // Only a click on the first add button that yields count 1 puts the goods into opened
            // and swaps the button for the ll group. Example: a goods absent from opened goes from
            // 0 to 1 here and is added. Every other click writes the count into the existing
            // opened entry.
            if (v == viewHolder.iv_add && count == 1) {  //第一次显示该数据
                viewHolder.ll.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                opened.put(openBillBean.getGoodsId(), openBillBean);   //点击
            }else{
                opened.get(openBillBean.getGoodsId()).setOpenBillCount(count);   //点击
            }

            // Totals are sent only after opened has been updated, so they include this click.
            if (onOpenBillListener != null) {
                SettleBean settleBean=getSettleBean();
                onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
            }

        }
    }


    /**
     * Lowers a goods count by 1 each click, and drops the goods from the bill once its count
     * reaches zero.
     */
    class MinusListener implements View.OnClickListener {
        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;
        private int position;

        public MinusListener(OpenBillBean openBillBean, ViewHolder viewHolder, int position) {
            this.openBillBean = openBillBean;
            this.viewHolder=viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // As in AddListener, the count starts from the opened entry, or 0 when the goods is
            // not in opened.
            double count= 0.0d;
            OpenBillBean bean= opened.get(openBillBean.getGoodsId());
            if(bean!=null){
                count= bean.getOpenBillCount();
            }
            count = count - 1;  //-1
            if (bean!=null) {  //点击数据不为空
                bean.setOpenBillCount(count);
            }
            openBillBean.setOpenBillCount(count);

            if(openBillBean.getDigitScale()==0){
                viewHolder.et_count.setText(String.valueOf((int)count));
            }else if(openBillBean.getDigitScale()==2){
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2, count));  //预览
            }else{
                viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(), count));  //预览
            }

            // At zero or below the row bean's count is set to 0, the row goes back to the single
            // add button and the goods leaves opened, so it drops out of the totals. Example:
            // count 1 becomes 0 and the goods is removed.
            if(openBillBean.getOpenBillCount()<=0){
                openBillBean.setOpenBillCount(0);
                viewHolder.ll.setVisibility(View.GONE);
                viewHolder.iv_add.setVisibility(View.VISIBLE);
                opened.remove(openBillBean.getGoodsId());  //remove opened
            }else{
                opened.get(openBillBean.getGoodsId()).setOpenBillCount(count);   //点击
            }

            if (onOpenBillListener != null) {
                SettleBean settleBean=getSettleBean();
                onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
            }

        }
    }


    /**
     * Tapping the count field opens a one-input dialog instead of editing in place; the confirm
     * handler parses the trimmed text as a double, with empty text counting as 0.
     */
    class CountOnClickListenter implements View.OnClickListener{

        private OpenBillBean openBillBean;
        private ViewHolder viewHolder;

        public CountOnClickListenter(OpenBillBean openBillBean, ViewHolder viewHolder) {
            this.openBillBean = openBillBean;
            this.viewHolder=viewHolder;
        }

        @Override
        public void onClick(View v) {
            CustomOneInputDialog customoneinputdialog = new CustomOneInputDialog.Builder(context,"请输入数量",null,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EditText et=(EditText) ((Dialog)dialog).findViewById(R.id.dialog_edit);
                    try{
                        double count=0.d;
                        if(!TextUtils.isEmpty(et.getText().toString().trim())){
                            count= Double.parseDouble(et.getText().toString().trim());
                        }

                        // In opened only an existing entry is updated, so a goods not in opened
                        // stays out of the totals. The row bean always takes the count.
                        if(opened!=null){
                            OpenBillBean bean= opened.get(openBillBean.getGoodsId());
                            if(bean!=null){
                                bean.setOpenBillCount(count);
                            }
                        }
                        openBillBean.setOpenBillCount(count);

                        // The count field is refreshed for every digit scale.
                        if(openBillBean.getDigitScale()==0){
                            viewHolder.et_count.setText((int) count + "");
                        }else if(openBillBean.getDigitScale()==2){
                            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(2, count));  //预览
                        }else{
                            viewHolder.et_count.setText(BigDecimalUtils.roun_half_up(openBillBean.getDigitScale(), count));  //预览
                        }

                        if (onOpenBillListener != null) {
                            SettleBean settleBean=getSettleBean();
                            onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
                         }
                        dialog.dismiss();
                     }catch (Exception e){
                         // Reached when parseDouble rejects the text. Parsing comes before every
                         // update, so no count changes and dismiss is not called here.
                         e.printStackTrace();
                     }
                }
            },null).setEditTextLength(6).create();

            // Scale 0 allows only digits and scale 2 also allows a decimal point; any other scale
            // keeps the dialog's own input type.
            if (openBillBean.getDigitScale() == 0) {
                customoneinputdialog.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (openBillBean.getDigitScale() == 2) {
                customoneinputdialog.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            // The soft keyboard opens with the dialog, so the user can type at once.
            customoneinputdialog.setShowSoftInputOnShow(true).show();
          }

    }


    /**
     * TextWatcher that parses the whole field text after each edit and writes it only into the
     * opened entry, leaving the row bean as it is, then sends fresh totals.
     */
    class CountTextChangedListenter implements TextWatcher {

        private OpenBillBean openBillBean;

        public CountTextChangedListenter(OpenBillBean openBillBean) {
            this.openBillBean = openBillBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
                try{
                    double count=0.d;
                    // Empty text counts as 0. Text that parseDouble rejects is caught below and
                    // leaves all counts unchanged.
                    if(!TextUtils.isEmpty(s.toString())){
                        count= Double.parseDouble(s.toString());
                    }

                    if(opened!=null){
                        OpenBillBean bean= opened.get(openBillBean.getGoodsId());
                        if(bean!=null){
                            bean.setOpenBillCount(count);
                         }
                    }

                     if (onOpenBillListener != null) {
                        SettleBean settleBean=getSettleBean();
                        onOpenBillListener.onSettle(settleBean.piece,settleBean.totalPrice,settleBean.discountPrice);
                      }

                }catch (Exception e){
                    e.printStackTrace();
                }
        }
    }

    //结算
    public class SettleBean{
        public double piece;  //总数量
        public double totalPrice;   //总价格
        public double discountPrice;   //折扣价格
    }
}
