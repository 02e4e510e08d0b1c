/*
 * Binds the sixteen widgets of ReleaseHDStep2Activity to their layout ids and later clears those
 * same fields. The activity's ButterKnife.inject(this) call reaches inject, which looks each view
 * up through the finder, casts it to the field's declared type and assigns it. reset sets the same
 * sixteen fields back to null. Each view id here must match the one on the field's @InjectView
 * annotation in the activity, and a field added there needs a matching pair of lines in both
 * methods.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class ReleaseHDStep2Activity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so an id absent from the layout fails binding;
     * the quoted text names that field in the error. Each cast must match the widget type in the
     * layout, or the assignment throws a ClassCastException. The order of lookups has no effect,
     * because each result is assigned straight to its own field.
     */
    public static void inject(ButterKnife.Finder finder, final ReleaseHDStep2Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_full_1, "field 'et_full_1'");
        target.et_full_1 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_song_1, "field 'et_song_1'");
        target.et_song_1 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_full_2, "field 'et_full_2'");
        target.et_full_2 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_song_2, "field 'et_song_2'");
        target.et_song_2 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_full_3, "field 'et_full_3'");
        target.et_full_3 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_song_3, "field 'et_song_3'");
        target.et_song_3 = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_rule2_delete, "field 'iv_rule2_delete'");
        target.iv_rule2_delete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_rule3_delete, "field 'iv_rule3_delete'");
        target.iv_rule3_delete = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_rule_2, "field 'll_rule_2'");
        target.ll_rule_2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_rule_3, "field 'll_rule_3'");
        target.ll_rule_3 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_hd_name, "field 'et_hd_name'");
        target.et_hd_name = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_hd_date, "field 'tv_hd_date'");
        target.tv_hd_date = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_hd_date, "field 'rl_hd_date'");
        target.rl_hd_date = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
        target.ll_add = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
        target.bt_next = (Button) view;
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity no longer holds
     * references to those views.
     */
    public static void reset(ReleaseHDStep2Activity target) {
        target.et_full_1 = null;
        target.et_song_1 = null;
        target.et_full_2 = null;
        target.et_song_2 = null;
        target.et_full_3 = null;
        target.et_song_3 = null;
        target.iv_rule2_delete = null;
        target.iv_rule3_delete = null;
        target.ll_rule_2 = null;
        target.ll_rule_3 = null;
        target.tv_cancel = null;
        target.et_hd_name = null;
        target.tv_hd_date = null;
        target.rl_hd_date = null;
        target.ll_add = null;
        target.bt_next = null;
    }
}
