/*
 * Binds et_idCard and b_next for VerificationIdCardActivity and routes clicks on b_next to its
 * onClick. reset nulls both fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class VerificationIdCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerificationIdCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_idCard, "field 'et_idCard'");
    target.et_idCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.b_next, "field 'b_next' and method 'onClick'");
    target.b_next = (Button) view;
    // The debouncing listener drops a repeat click that follows too quickly, so a double tap runs
    // onClick once and sends one verification request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(VerificationIdCardActivity target) {
    target.et_idCard = null;
    target.b_next = null;
  }
}
