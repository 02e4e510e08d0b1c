/*
 * Binds the poster-step screen's views onto its fields and sends their clicks to the screen's
 * single onClick handler. inject must run after the layout is set, and reset clears the same field
 * references afterwards. Four views are both stored and clicked, the description box is only
 * stored, and the back view is only clicked.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.ydgjapp.R;

public class ReleaseHDStep3Activity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ReleaseHDStep3Activity target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field and method when the id
        // is absent from the source, so every id here must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
        target.imageView = (NetworkImageView) view;
        // The debouncing listener ignores clicks that arrive before the next main-loop pass
        // re-enables it, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_replace_poster, "field 'tv_replace_poster' and method 'onClick'");
        target.tv_replace_poster = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        target.et_hd_desc = (EditText) finder.findRequiredView(source, R.id.et_hd_desc, "field 'et_hd_desc'");
        view = finder.findRequiredView(source, R.id.bt_release, "field 'bt_release' and method 'onClick'");
        target.bt_release = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The back view gets only a listener, so it has no field to clear in reset.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(ReleaseHDStep3Activity target) {
        target.imageView = null;
        target.tv_cancel = null;
        target.tv_replace_poster = null;
        target.et_hd_desc = null;
        target.bt_release = null;
    }
}
