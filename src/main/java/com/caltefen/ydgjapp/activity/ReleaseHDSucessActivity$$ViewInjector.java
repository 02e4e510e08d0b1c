/*
 * Binds the publish-success screen's seven views onto its fields. Unlike the poster step, it wires
 * no click listeners, so the screen sets them itself. reset nulls the same seven fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class ReleaseHDSucessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ReleaseHDSucessActivity target, Object source) {
        View view;
        // Each lookup fails with an error that names the quoted field when the id is missing, so
        // all seven ids must be present in the layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_look, "field 'tv_look'");
        target.tv_look = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_release_new, "field 'tv_release_new'");
        target.tv_release_new = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_share_wx, "field 'll_share_wx'");
        target.ll_share_wx = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_share_wx_f, "field 'll_share_wx_f'");
        target.ll_share_wx_f = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_share_qq, "field 'll_share_qq'");
        target.ll_share_qq = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_share_zone, "field 'll_share_zone'");
        target.ll_share_zone = (LinearLayout) view;
    }

    /**
     * Clears every injected reference so the screen no longer holds its views.
     */
    public static void reset(ReleaseHDSucessActivity target) {
        target.tv_title = null;
        target.tv_look = null;
        target.tv_release_new = null;
        target.ll_share_wx = null;
        target.ll_share_wx_f = null;
        target.ll_share_qq = null;
        target.ll_share_zone = null;
    }
}
