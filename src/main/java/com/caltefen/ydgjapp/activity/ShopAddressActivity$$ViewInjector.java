/*
 * Binds the map view of ShopAddressActivity for ButterKnife: inject looks up the view with id map
 * and stores it in mMapView, and reset sets that field back to null.
 */
package com.caltefen.ydgjapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.caltefen.ydgjapp.R;

public class ShopAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.caltefen.ydgjapp.activity.ShopAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = (com.amap.api.maps2d.MapView) view;
  }

  public static void reset(com.caltefen.ydgjapp.activity.ShopAddressActivity target) {
    target.mMapView = null;
  }
}
