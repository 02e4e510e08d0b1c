/*
 * Copies the seven views of ValidateIDActivity's layout into its fields and clears them again.
 * inject resolves each id through the Finder and casts the view to the field's widget type. reset
 * sets the same fields to null, so the activity no longer holds the views.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class ValidateIDActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source, and the quoted description names
   * the field in that failure. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ValidateIDActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_keeper, "field 'tv_shop_keeper'");
    target.tv_shop_keeper = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'et_bank_card'");
    target.et_bank_card = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'et_id_card'");
    target.et_id_card = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
    target.bt_next = (Button) view;
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = (CheckBox) view;
  }

  public static void reset(ValidateIDActivity target) {
    target.tv_title = null;
    target.tv_shop_keeper = null;
    target.et_bank_card = null;
    target.et_id_card = null;
    target.bt_next = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
