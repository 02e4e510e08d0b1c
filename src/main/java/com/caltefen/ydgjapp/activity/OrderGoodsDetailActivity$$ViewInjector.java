/*
 * Binds the ListView with id lv to the goods-detail activity's lv field, and reset nulls it again.
 * The lookup fails with an error naming the field if the layout lacks that id.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class OrderGoodsDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, OrderGoodsDetailActivity target, Object source)
    {
        View view = null;
        view = finder.findRequiredView(source, R.id.lv, "field \'lv\'");
        target.lv = (android.widget.ListView)view;
    }

    public static void reset(OrderGoodsDetailActivity target)
    {
        target.lv = null;
    }
}
