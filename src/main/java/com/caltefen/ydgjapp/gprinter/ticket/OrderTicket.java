/*
 * Fills the order receipt layout from an OrderDetailForSaleRsp so BaseTicket can turn it into
 * bitmaps. fillView writes the cashier, time and amounts, then calls fillGoods to add one inflated
 * row per goods item. It also writes a pay-type label chosen from clientPayType, the member phone,
 * and the shop phone and address read from preferences. setClientPayType has to be called before
 * fillView, because the label is only picked while filling.
 */
package com.caltefen.ydgjapp.gprinter.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltefen.jar.utils.SharedPreferencesUtils;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.rsp.BaseRSP;
import com.caltefen.ydgjapp.rsp.OrderDetailForSaleRsp;
import com.caltefen.ydgjapp.utils.BigDecimalUtils;

public class OrderTicket extends BaseTicket {
    /**
     * Codes 1 to 6 each pick a pay-type label; 0 (the default) or any other value leaves the label
     * TextView unchanged.
     */
    private int clientPayType;

    public int getClientPayType() {
        return clientPayType;
    }

    public void setClientPayType(int clientPayType) {
        this.clientPayType = clientPayType;
    }

    public OrderTicket(Context context, BaseRSP baseRSP, int resId) {
        super(context, baseRSP, resId);
    }

    @Override
    public void fillView() {
        // The response is cast without a check, so any other BaseRSP subtype throws
        // ClassCastException; a null response or null data leaves the layout untouched.
        if (baseRSP != null) {
            OrderDetailForSaleRsp rsp = (OrderDetailForSaleRsp) baseRSP;
            OrderDetailForSaleRsp.Data data = rsp.data;
            if (data != null) {
                View view = getView();
                TextView cashier_name = (TextView) view.findViewById(R.id.order_ticket_cashier_name);
                cashier_name.setText(data.cashierUsername);
                TextView pay_time = (TextView) view.findViewById(R.id.order_ticket_pay_time);
                pay_time.setText(data.orderTime);
                // Goods rows are added here, so the item list sits between the header fields and
                // the totals.
                fillGoods();
                TextView total = (TextView) view.findViewById(R.id.order_ticket_total);
                // Both the total and the amount due show settlePrice, rounded to two places by
                // roun_half_up, so the two fields always match.
                total.setText(BigDecimalUtils.roun_half_up(2, data.settlePrice));
                TextView yfamount = (TextView) view.findViewById(R.id.order_ticket_yf_amount);
                yfamount.setText(BigDecimalUtils.roun_half_up(2, data.settlePrice));
                TextView paid_amount = (TextView) view.findViewById(R.id.order_ticket_paid_amount);
                paid_amount.setText(BigDecimalUtils.roun_half_up(2, data.payedAmount));

                TextView payType = (TextView) view.findViewById(R.id.order_ticket_cilentPayType);
                // For example, clientPayType 2 sets the second label, and 7 matches no branch and
                // sets nothing.
                if (clientPayType == 1) {
                    payType.setText("（微信支付）");
                } else if (clientPayType == 2) {
                    payType.setText("（支付宝支付）");
                } else if (clientPayType == 3) {
                    payType.setText("（示例钱包短信支付）");
                } else if (clientPayType == 4) {
                    payType.setText("（现金支付）");
                } else if (clientPayType == 5) {
                    payType.setText("（POS支付）");
                } else if (clientPayType == 6) {
                    payType.setText("（红包支付）");
                }


                TextView vip_phone = (TextView) view.findViewById(R.id.order_ticket_phone);
                vip_phone.setText(data.mobile);
                TextView telphone = (TextView) view.findViewById(R.id.order_ticket_telphone);
                // Each preference is read twice: once for the null test, once for the value. A
                // null value becomes an empty string, so the field is cleared rather than showing
                // the layout's text.
                telphone.setText(SharedPreferencesUtils.getTelephone(context) == null ? "" : SharedPreferencesUtils.getTelephone(context));
                TextView address = (TextView) view.findViewById(R.id.order_ticket_address);
                address.setText(SharedPreferencesUtils.getAddress(context) == null ? "" : SharedPreferencesUtils.getAddress(context));

            }
        }
    }

    /**
     * Adds rows to the list without clearing it first, so calling fillView twice on one ticket
     * shows every item twice. It does not check data for null and relies on fillView having done
     * so.
     */
    private void fillGoods() {
        if (baseRSP != null) {
            OrderDetailForSaleRsp rsp = (OrderDetailForSaleRsp) baseRSP;
            LinearLayout ll_goods = (LinearLayout) getView().findViewById(R.id.order_ticket_goods_list);
            OrderDetailForSaleRsp.Data data = rsp.data;
            for (OrderDetailForSaleRsp.Goods goods : data.goods) {
                View v = LayoutInflater.from(context).inflate(R.layout.layout_ticket_order_list_item, null);
                TextView name = (TextView) v.findViewById(R.id.print_li_name);
                name.setText(goods.goodsName);
                TextView price = (TextView) v.findViewById(R.id.print_li_price);
                price.setText(BigDecimalUtils.roun_half_up(2, goods.standardPrice));
                TextView num = (TextView) v.findViewById(R.id.print_li_num);
                // Appending an empty string turns the number into text; passing an int straight to
                // setText would be read as a resource id.
                num.setText(goods.goodsNumber + "");
                TextView total_price = (TextView) v.findViewById(R.id.print_li_total_price);
                total_price.setText(BigDecimalUtils.roun_half_up(2, goods.goodsSettlePrice));
                // Each row takes the full width of the goods list and only the height its content
                // needs.
                LinearLayout.LayoutParams lp
                        = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                ll_goods.addView(v, lp);
            }
        }
    }

}
