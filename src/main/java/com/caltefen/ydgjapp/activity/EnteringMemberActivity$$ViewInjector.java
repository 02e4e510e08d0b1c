/*
 * Binds EnteringMemberActivity's view fields to the views in its layout and sends the clicks it
 * handles to its click method. inject looks up each id through the given finder, casts the view to
 * the field's type and assigns it. For the save button, the birth row, the six delete icons and
 * the supply-info row it also installs a listener that passes the clicked view to click. reset
 * nulls the same fields afterwards, and inject must run after the layout is set on the source,
 * since every lookup is required.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

public class EnteringMemberActivity$$ViewInjector {
    /**
     * Views are resolved from source in a fixed order. findRequiredView throws with the quoted
     * description when an id is not present, so a layout missing one of these ids stops injection
     * at that view: the fields before it stay assigned and the rest stay null. Each cast assumes
     * the layout declares the view with the field's type; otherwise a ClassCastException is
     * thrown.
     */
    public static void inject(ButterKnife.Finder finder, final EnteringMemberActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_member_name, "field 'et_member_name'");
        target.et_member_name = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_member_phone, "field 'et_member_phone'");
        target.et_member_phone = (EditText) view;
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
        target.rb1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
        target.rb2 = (RadioButton) view;
        // SwitchView is the app's own view type, so the layout must declare this id with that
        // class for the cast to succeed.
        view = finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
        target.switchview = (SwitchView) view;
        view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
        target.tv_birth = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_weixin_value, "field 'et_weixin_value'");
        target.et_weixin_value = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_qq_value, "field 'et_qq_value'");
        target.et_qq_value = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_address_value, "field 'et_address_value'");
        target.et_address_value = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_member_grade, "field 'et_member_grade'");
        target.et_member_grade = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_member_remark, "field 'et_member_remark'");
        target.et_member_remark = (EditText) view;
        // The save button is both stored in bt_save and wired to click. DebouncingOnClickListener
        // ignores further clicks on any debounced view until a runnable it posts to the main
        // thread enables them again, so a second tap arriving before that runs does not reach
        // click.
        view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'click'");
        target.bt_save = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view so that click can tell the sources apart by id.
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_middle, "field 'll_middle'");
        target.ll_middle = (LinearLayout) view;
        // Tapping the birth row opens the date picker through click, and the picked text comes
        // back into tv_birth.
        view = finder.findRequiredView(source, R.id.rl_birth, "field 'rl_birth' and method 'click'");
        target.rl_birth = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_member_card, "field 'et_member_card'");
        target.et_member_card = (EditText) view;
        // iv_arrow is only stored; no listener is attached to it here.
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
        target.iv_arrow = (ImageView) view;
        // Each delete icon shares the single click method, which clears its own field and hides
        // the icon.
        view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'iv_phone_delete' and method 'click'");
        target.iv_phone_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_weixin_delete, "field 'iv_weixin_delete' and method 'click'");
        target.iv_weixin_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_qq_delete, "field 'iv_qq_delete' and method 'click'");
        target.iv_qq_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_address_delete, "field 'iv_address_delete' and method 'click'");
        target.iv_address_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_card_delete, "field 'iv_card_delete' and method 'click'");
        target.iv_card_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_remark_delete, "field 'iv_remark_delete' and method 'click'");
        target.iv_remark_delete = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
        // The supply-info row is wired for clicks only and has no field, which is why reset has
        // nothing to null for it; a click toggles the extra section ll_middle.
        view = finder.findRequiredView(source, R.id.ll_supply_info, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Clears every field set by inject so the activity no longer holds its views; the click
     * listeners set on the views are left in place.
     */
    public static void reset(EnteringMemberActivity target) {
        target.tv_title = null;
        target.et_member_name = null;
        target.et_member_phone = null;
        target.rg = null;
        target.rb1 = null;
        target.rb2 = null;
        target.switchview = null;
        target.tv_birth = null;
        target.et_weixin_value = null;
        target.et_qq_value = null;
        target.et_address_value = null;
        target.et_member_grade = null;
        target.et_member_remark = null;
        target.bt_save = null;
        target.ll_middle = null;
        target.rl_birth = null;
        target.et_member_card = null;
        target.iv_arrow = null;
        target.iv_phone_delete = null;
        target.iv_weixin_delete = null;
        target.iv_qq_delete = null;
        target.iv_address_delete = null;
        target.iv_card_delete = null;
        target.iv_remark_delete = null;
    }
}
