/*
 * Binds every view field of HDDetailActivity to its view in the given source and attaches click
 * handling, and can clear those fields again later. ButterKnife finds this class by name when the
 * activity calls ButterKnife.inject. inject must run after the content view is set, because each
 * lookup searches the view hierarchy. Each clickable view gets its own listener, and every one of
 * them passes the clicked view to the activity's single onClick, which tells them apart by id.
 * reset undoes only the field assignments.
 */
package com.caltefen.ydgjapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.caltefen.jar.view.image.RoundImageView;
import com.caltefen.ydgjapp.R;

public class HDDetailActivity$$ViewInjector {
  /**
   * finder abstracts where views are searched, and source is the container searched. Each lookup
   * is followed at once by a cast to the field's declared type. If the layout uses a different
   * view class for an id, injection therefore fails here with a ClassCastException rather than at
   * first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.HDDetailActivity target, Object source) {
    View view;
    // findRequiredView throws an exception that includes the description string when the id is
    // absent from source. Every view listed here must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
    target.tv_activity_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shopName1, "field 'tv_shopName1'");
    target.tv_shopName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shopName2, "field 'tv_shopName2'");
    target.tv_shopName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = (TextView) view;
    // The description names both a field and a method because tv_more is stored and is also wired
    // to onClick. The same pattern repeats for each stored id that the activity lists in its
    // @OnClick.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = (TextView) view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicks it accepts to
    // doClick. p0 is the clicked view, which onClick switches on by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_partake_num, "field 'tv_partake_num'");
    target.tv_partake_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'iv_poster' and method 'onClick'");
    target.iv_poster = (NetworkImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(

          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
    target.ll_explain = (LinearLayout) view;
    // The field name differs from the id here: R.id.rv fills recyclerView.
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_post, "field 'll_post'");
    target.ll_post = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_post_edit_activity, "field 'tv_post_edit_activity' and method 'onClick'");
    target.tv_post_edit_activity = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_post_cancel_activity, "field 'tv_post_cancel_activity' and method 'onClick'");
    target.tv_post_cancel_activity = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_get_exit, "field 'tv_get_exit' and method 'onClick'");
    target.tv_get_exit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_get_partake, "field 'tv_get_partake' and method 'onClick'");
    target.tv_get_partake = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast requires the layout to use RoundImageView for this id. The activity later loads a
    // logo URL into it through the Volley image loader.
    view = finder.findRequiredView(source, R.id.release_shop_logo, "field 'release_shop_logo'");
    target.release_shop_logo = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.rl_join_shop, "field 'rl_join_shop' and method 'onClick'");
    target.rl_join_shop = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'onClick'");
    target.rl_more = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more_desc, "field 'tv_more_desc'");
    target.tv_more_desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_actDesc, "field 'tv_actDesc'");
    target.tv_actDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_contain, "field 'll_contain'");
    target.ll_contain = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hd_status, "field 'iv_hd_status'");
    target.iv_hd_status = (ImageView) view;
    // rl_partake_shop is bound for clicks only. The activity has no field for it, so nothing is
    // stored and reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_partake_shop, "method 'onClick'");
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
   * Sets each injected field back to null so the activity no longer refers to the views. The click
   * listeners set in inject stay on the views, and rl_partake_shop, which has no field, is not
   * touched.
   */
  public static void reset(com.caltefen.ydgjapp.activity.HDDetailActivity target) {
    target.tv_activity_title = null;
    target.tv_shopName1 = null;
    target.tv_shopName2 = null;
    target.tv_status = null;
    target.tv_area = null;
    target.tv_more = null;
    target.tv_partake_num = null;
    target.tv_explain = null;
    target.iv_poster = null;
    target.ll_explain = null;
    target.recyclerView = null;
    target.ll_post = null;
    target.tv_post_edit_activity = null;
    target.tv_post_cancel_activity = null;
    target.tv_get_exit = null;
    target.tv_get_partake = null;
    target.release_shop_logo = null;
    target.rl_join_shop = null;
    target.rl_more = null;
    target.tv_more_desc = null;
    target.tv_actDesc = null;
    target.ll_bottom = null;
    target.ll_contain = null;
    target.imageView = null;
    target.iv_share = null;
    target.iv_hd_status = null;
  }
}
