/*
 * Binds the add-unit screen's views to its fields. inject looks up four required views by id in
 * source, casts each to its field type on target, and gives the save button a click listener that
 * forwards to target.click. reset sets the same four fields back to null.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.view.layout.SwitchView;

public class AddUnitActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.AddUnitActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_unit_name, "field 'et_unit_name'");
        target.et_unit_name = (EditText) view;
        view = finder.findRequiredView(source, R.id.switchview, "field 'switchview'");
        target.switchview = (SwitchView) view;
        view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'click'");
        target.bt_save = (Button) view;
        // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps on
        // save starts only one name check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears exactly the fields inject assigned, so the activity no longer holds those views.
     */
    public static void reset(com.caltefen.ydgjapp.activity.AddUnitActivity target) {
        target.tv_title = null;
        target.et_unit_name = null;
        target.switchview = null;
        target.bt_save = null;
    }
}
