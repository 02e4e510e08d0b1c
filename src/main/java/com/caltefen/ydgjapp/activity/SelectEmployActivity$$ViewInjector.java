/*
 * Binds SelectEmployActivity's views and listeners to its inflated layout. It looks up the OK
 * button, the empty-state label and the list by id and stores them in the activity's fields.
 * Clicks on OK and back go to the activity's onClick, and list row taps go to OnitemListener with
 * the tapped position. inject must run after the layout is set, because every lookup here is
 * required, while reset only nulls the three view fields.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltefen.ydgjapp.R;

public class SelectEmployActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.SelectEmployActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_empty = (TextView) finder.findRequiredView(source, R.id.empty, "field 'tv_empty'");
    // Only the row position reaches the activity; the parent, row view and row id are dropped.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'OnitemListener'");
    target.lv = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.OnitemListener(p2);
        }
      });
    // Back has no field of its own: only its click is routed, to the same onClick as tv_ok, which
    // tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are cleared.
   */
  public static void reset(com.caltefen.ydgjapp.activity.SelectEmployActivity target) {
    target.tv_ok = null;
    target.tv_empty = null;
    target.lv = null;
  }
}
