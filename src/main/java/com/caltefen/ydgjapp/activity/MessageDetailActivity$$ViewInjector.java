/*
 * Binds MessageDetailActivity's title and its three message text views by looking up each id in
 * source through the finder and casting it to TextView; findRequiredView fails if any id is
 * missing from the layout. reset clears the four fields again, and no click handlers are bound.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltefen.ydgjapp.R;

public class MessageDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MessageDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'message_title'");
    target.message_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_date, "field 'tv_message_date'");
    target.tv_message_date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tv_message_content'");
    target.tv_message_content = (android.widget.TextView) view;
  }

  public static void reset(MessageDetailActivity target) {
    target.tv_title = null;
    target.message_title = null;
    target.tv_message_date = null;
    target.tv_message_content = null;
  }
}
