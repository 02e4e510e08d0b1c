/*
 * Binds the poster template screen's title and list view fields by id, casting each one, and reset
 * nulls both. A lookup fails with the field's name in the error if the layout lacks that id, so
 * inject must run after the layout is set.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class PosterListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, PosterListActivity target, Object source)
    {
        View view = null;
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tv_title\'");
        target.tv_title = (android.widget.TextView)view;
        view = finder.findRequiredView(source, R.id.lv_poster_list, "field \'lv_poster_list\'");
        target.lv_poster_list = (android.widget.ListView)view;
    }

    public static void reset(PosterListActivity target)
    {
        target.tv_title = null;
        target.lv_poster_list = null;
    }
}
