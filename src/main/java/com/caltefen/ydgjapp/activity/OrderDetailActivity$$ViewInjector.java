/*
 * Binds the order detail screen's views to the activity's fields. inject looks up each view by its
 * resource id in the source, casts it to the field's widget type and stores it. It also routes
 * clicks on the goods-detail row to the activity's click method. reset nulls the same fields so
 * the activity stops holding its views. inject has to run after the layout is set, because
 * findRequiredView fails with an error naming the field when the layout lacks that id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class OrderDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, OrderDetailActivity target, Object source)
    {
        // One local is reused for every lookup, and each result is cast straight to the widget
        // type of its field.
        View view = null;
        view = finder.findRequiredView(source, R.id.tv_shopName, "field \'tv_shopName\'");
        target.tv_shopName = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_price, "field \'tv_price\'");
        target.tv_price = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_vip, "field \'tv_vip\'");
        target.tv_vip = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_contact, "field \'tv_contact\'");
        target.tv_contact = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_goods_detail, "field \'tv_goods_detail\'");
        target.tv_goods_detail = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_remark, "field \'tv_remark\'");
        target.tv_remark = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_payType, "field \'tv_payType\'");
        target.tv_payType = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_server_person, "field \'tv_server_person\'");
        target.tv_server_person = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_cashier, "field \'tv_cashier\'");
        target.tv_cashier = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_orderTime, "field \'tv_orderTime\'");
        target.tv_orderTime = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.tv_orderNo, "field \'tv_orderNo\'");
        target.tv_orderNo = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.rl_vip, "field \'rl_vip\'");
        target.rl_vip = (android.widget.RelativeLayout)view;
        // The description names both the field and the click method because this one view serves
        // both bindings, so a missing id is reported against both.
        view = finder.findRequiredView(source, R.id.rl_goods_detail, "field \'rl_goods_detail\' and method \'click\'");
        target.rl_goods_detail = (android.widget.RelativeLayout)view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens the
        // goods screen only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    // Forwards the clicked view so click can switch on its id.
                    target.click(p0);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.iv_arrow_detail, "field \'iv_arrow_detail\'");
        target.iv_arrow_detail = (android.widget.ImageView)view;
    }

    /**
     * Clears all fourteen fields set by inject. It does not detach the click listener already
     * placed on the goods-detail row.
     */
    public static void reset(OrderDetailActivity target)
    {
        target.tv_shopName = null;
        target.tv_price = null;
        target.tv_vip = null;
        target.tv_contact = null;
        target.tv_goods_detail = null;
        target.tv_remark = null;
        target.tv_payType = null;
        target.tv_server_person = null;
        target.tv_cashier = null;
        target.tv_orderTime = null;
        target.tv_orderNo = null;
        target.rl_vip = null;
        target.rl_goods_detail = null;
        target.iv_arrow_detail = null;
    }
}
