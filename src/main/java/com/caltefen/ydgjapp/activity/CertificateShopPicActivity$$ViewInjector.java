/*
 * Binds the activity's image view and progress bar from the inflated layout, and sends taps on the
 * image and the confirm button to the activity's single onClick. Both taps go through debouncing
 * listeners, which drop rapid repeat taps. reset clears both fields; the confirm button has no
 * field, so nothing of it needs clearing.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.NetworkImageView;

public class CertificateShopPicActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CertificateShopPicActivity target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and the description string names the field
        // and method in that failure message.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
        target.iv = (NetworkImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.pb = (ProgressBar) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        view = finder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    public static void reset(CertificateShopPicActivity target) {
        target.iv = null;
        target.pb = null;
    }
}
