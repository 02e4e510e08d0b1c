/*
 * Converts an AMap search LatLonPoint into a map LatLng with the same latitude and longitude. A
 * null point throws.
 */
package com.caltefen.ydgjapp.utils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

	/** 搜索结果的坐标转为地图坐标 */
	public static LatLng convertToLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
