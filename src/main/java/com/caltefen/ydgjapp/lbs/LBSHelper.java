/*
 * Wraps the Baidu LocationClient to get a location fix. Each constructor configures the client in
 * init, registers MyLocationListenner, starts the client and requests a location. The listener
 * copies latitude, longitude and city into the shared Loc and, when a handler was given, sends
 * them as a Message before stopping the client. The getters read Loc directly, so they return 0.0
 * and null until a result has arrived.
 */
package com.caltefen.ydgjapp.lbs;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.caltefen.ydgjapp.activity.ShopAddressActivity;

/**
 * 功能：百度定位API帮助文件
 */
public class LBSHelper {
	private Loc loc;
	private LocationClient locationClient = null;
	private Context context;
	
	private Coordinate coordinate;
	private PositionName position;
	//间隔时间
	private static final int UPDATE_TIME = 3 * 60 * 60 * 1000;//三小时
	private static int LOCATION_COUTNS = 0;

	private ShopAddressActivity.LBSHandler handler;
	
	/**
	 * Results are posted to this handler as a Message whose obj is the city and whose data bundle
	 * holds latitude, longitude and AddrStr as strings.
	 */
	public LBSHelper(Context context, ShopAddressActivity.LBSHandler handler) {
		this.handler = handler;
		
		loc = new Loc();
		
		//1.初始化定位
		init(context);
		//2.注册定位监听
		locationClient.registerLocationListener(new MyLocationListenner());
		//3.开启定位
		locationClient.start();
		// The request is made after start. The listener calls stop after each
		// result.
		locationClient.requestLocation();
	}

	/**
	 * 直接获取定位地址
	 * @param context
	 */
	public LBSHelper(Context context) {
		// No handler is kept, so results reach only Loc and the getters.
		loc = new Loc();
		
		//1.初始化定位
		init(context);
		//2.注册定位监听
		locationClient.registerLocationListener(new MyLocationListenner());
		//3.开始定位
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * 功能：百度定位结果回调监听
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			
			//1.非空判断
			if (null == location) {
				return;
			}
			double latitude = 0; //当前纬度
			double longitude = 0; //当前经度
			String city = "";

			//2.获取数据
				latitude = location.getLatitude();
				loc.latitude = latitude;
				longitude = location.getLongitude();
				loc.longitude = longitude;
				city = location.getCity();
				loc.city = city;
			//3.将获取的数据封装好
				Message message = new Message();
				message.obj = city;
			//4.封装额外的数据
				Bundle bundle = new Bundle();
				// Coordinates become strings by concatenation, so 31.2 becomes "31.2" and
				// receivers must parse them back.
				bundle.putString("latitude", latitude + "");
				bundle.putString("longitude", longitude + "");
				bundle.putString("AddrStr", location.getAddrStr());
				message.setData(bundle);
			//5.打印经纬度
				Log.e("定位", latitude + "==经纬度==" + longitude + "");

			//6.handler发送封装好的数据（无handler时不发送）
			if (handler != null) {
				handler.sendMessage(message);
			}

			//7.停止定位
			locationClient.stop();
		}

		//查询返回结果
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			double latitude = 0;//当前纬度
			double longitude = 0;//当前经度
			String city = "";
			if (poiLocation == null) {
				return;
			}
				latitude = poiLocation.getLatitude();
				loc.latitude = latitude;
				longitude = poiLocation.getLongitude();
				loc.longitude = longitude;
				city = poiLocation.getCity();
				loc.city = city;

			//将获取的数据封装好
			Message message = new Message();
			// POI results send only the city in obj, with no data bundle.
			message.obj = city;
			if (handler != null) {
				handler.sendMessage(message);
			}
			locationClient.stop();
		}
	}
	
	public String getCity() {
		return loc.city;
	}
	public double getLatitude() {
		return loc.latitude;
	}

	public double getLongitude() {
		return loc.longitude;
	}
	
	/**
	 * 定位初始化设置
	 * @param context
	 */
	private void init(Context context) {
		//1.初始化定位
		locationClient = new LocationClient(context);
		//2.设置秘钥
		locationClient.setAK("YOUR_BAIDU_AK");
		//3.设置定位信息
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		//设置定位的坐标系
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);//设置在纬度和经度信息的基础上同时返回详细地址
		option.setAddrType("all");//设置定位信息为额外的信息，例如详细地址、城市等
		option.disableCache(true);
		option.setPoiNumber(5);

		option.setPoiDistance(1000);
		option.setPriority(2);
		option.setProdName("LocationDemo");

		option.setScanSpan(UPDATE_TIME);


		// The options take effect once applied here, and this runs before start in both
		// constructors.
		locationClient.setLocOption(option);
	}
	

	public class Loc {
		/**
		 * Written by both callbacks, which overwrite all three fields on each result, and read by
		 * the getters.
		 */
		public double latitude;//纬度
		public double longitude;//经度
		public String city;
	}
}
