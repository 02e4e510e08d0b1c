/*
 * Binds UpdateCertificateGeRenActivity's views for ButterKnife: inject looks up the logo label and
 * gives the logo row a click listener that forwards to the activity's onClick, and reset clears
 * the label field.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class UpdateCertificateGeRenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateCertificateGeRenActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.tv_shope_logo, "field 'tv_shope_logo'");
    target.tv_shope_logo = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_shop_logo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(UpdateCertificateGeRenActivity target) {
    target.tv_shope_logo = null;
  }
}
