/*
 * Lets the user pick a shop address from three parts: a region, a free-text detail address and a
 * point on an AMap map. The region comes from the caller or from AddressSelectActivity. Forward
 * geocoding in getLatlon() turns text into coordinates and moves the camera. Each time the camera
 * stops, onCameraChangeFinish() stores the centre and starts a reverse geocode whose formatted
 * address fills tv_map_address, and the device location from LBSHelper enters the same path
 * through LBSHandler. Confirming with tv_ok returns the region ids, area, detail text and last
 * stored coordinates, while every lifecycle call is forwarded to the map view.
 */
package com.caltefen.ydgjapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caltefen.jar.activity.BaseKitKatActivity;
import com.caltefen.jar.view.dialog.WaitDialog;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.lbs.LBSHelper;
import com.caltefen.ydgjapp.utils.AMapUtil;

public class ShopAddressActivity extends BaseKitKatActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {
    private RelativeLayout rl_auto_get, rl_area, rl_map;
    private EditText et_detail_address;
    private TextView text_item_title, tv_ok, tv_area, tv_map_address;
    private Dialog waitDialog;

    private GeocodeSearch geocoderSearch;
    private Marker regeoMarker;
    private AMap mAMap;
    private String area = "";
    private String detailAddress = "";
    private ImageView iv_location;
    /**
     * Region ids stay 0 until the caller or AddressSelectActivity supplies them; tv_ok accepts the
     * address only when all four are positive.
     */
    private int provinceId = 0, cityId = 0, districtId = 0, townId = 0;
    @InjectView(R.id.map)
    MapView mMapView;
    /**
     * Set by getLatlon() and cleared by the next successful reverse geocode.
     */
    private boolean isSelectArea;
    /**
     * The coordinates handed back to the caller; overwritten by a forward geocode, by each camera
     * stop and by the device location.
     */
    private double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_address_main);
        // Injection must come before mMapView.onCreate, since mMapView is only assigned by the
        // generated injector.
        ButterKnife.inject(this);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        findView();
        initView();
        // initMAP() runs before getIntents() because a preset detail address starts a geocode at
        // once, and that needs geocoderSearch and the camera listener in place.
        initMAP();
        getIntents();
    }


    private void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            provinceId = intent.getIntExtra("provinceId", 0);
            cityId = intent.getIntExtra("cityId", 0);
            districtId = intent.getIntExtra("districtId", 0);
            townId = intent.getIntExtra("townId", 0);
            // getStringExtra yields null for a missing extra; the emptiness checks and the length
            // guard below cover that case.
            area = intent.getStringExtra("area");
            detailAddress = intent.getStringExtra("detailAddress");
            latitude = intent.getDoubleExtra("latitude", 0d);
            longitude = intent.getDoubleExtra("longitude", 0d);
            if (!TextUtils.isEmpty(area))
                tv_area.setText(area);
            et_detail_address.setText(detailAddress);
            et_detail_address.setSelection(detailAddress != null ? detailAddress.length() : 0);
            if (!TextUtils.isEmpty(detailAddress))
                getLatlon(detailAddress);
        }
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_auto_get = (RelativeLayout) findViewById(R.id.rl_auto_get);
        rl_area = (RelativeLayout) findViewById(R.id.rl_area);
        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        text_item_title = (TextView) findViewById(R.id.tv_text_item_title);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_map_address = (TextView) findViewById(R.id.tv_map_address);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_location.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("店铺地址");
        tv_ok.setOnClickListener(this);
        rl_auto_get.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        et_detail_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action acts. An empty field is first filled with the area
                // text, so searching with nothing typed geocodes the region itself; returning
                // false leaves the key to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(area)) {
                        String s = v.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            v.setText(area);
                            ((EditText) v).setSelection(area.length());
                        }
                        getLatlon(v.getText().toString().trim());
                    } else
                        Toast.makeText(ShopAddressActivity.this, R.string.notice_shopAddress_area_location_null, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMAP() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mAMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
    }

    /**
     * 显示等待对话框并按地址查询经纬度
     */

    public void getLatlon(String name) {
        // Empty names do nothing, so no dialog is shown and isSelectArea stays unchanged;
        // otherwise the map row is shown and one wait dialog is created lazily and reused.
        if (!TextUtils.isEmpty(name)) {
            rl_map.setVisibility(View.VISIBLE);
            isSelectArea = true;
            if (waitDialog == null) {
                waitDialog = new WaitDialog.Builder(this, null).create();
            }
            waitDialog.show();
            // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
            GeocodeQuery query = new GeocodeQuery(name, "");
            geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
        }
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // 参数一：传入地址信息点；参数二：范围为基于的地址信息点周边范围，单位米；参数三：表示是AMap（高德坐标系）
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * Each lifecycle callback here is forwarded to mMapView after the base class has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onBack(View view) {
        // Closing here sets no result, so the caller receives the default cancelled result.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void setResultIntent() {
        // With no area no result is set at all; the detail text is read from the field at this
        // moment, not from the detailAddress field.
        if (!TextUtils.isEmpty(area)) {
            Intent intent = new Intent();
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("cityId", cityId);
            intent.putExtra("districtId", districtId);
            intent.putExtra("townId", townId);
            intent.putExtra("area", area);
            intent.putExtra("detailAddress", et_detail_address.getText().toString().trim());
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Both checks must pass, a complete region and non-empty detail text; the inner
                // break leaves the switch without setting a result or finishing.
                if (provinceId > 0 && cityId > 0 && districtId > 0 && townId > 0 && !TextUtils.isEmpty(area)) {
                    if (TextUtils.isEmpty(et_detail_address.getText().toString().trim())) {
                        Toast.makeText(this, getString(R.string.notice_shopAddress_detail_null), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    setResultIntent();
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.notice_shopAddress_area_null), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_auto_get:
                // The helper is given a new LBSHandler and reports the location through it;
                // nothing here keeps a reference to the helper.
                new LBSHelper(this, new LBSHandler());
                break;
            case R.id.rl_area:
                Intent intent = new Intent(this, AddressSelectActivity.class);
                // Request code 1; onActivityResult reads any RESULT_OK reply carrying data,
                // whatever its request code.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_location:
                if (!TextUtils.isEmpty(area)) {
                    String s = et_detail_address.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        et_detail_address.setText(area);
                        et_detail_address.setSelection(area.length());
                    }
                    getLatlon(et_detail_address.getText().toString().trim());
                } else
                    Toast.makeText(this, R.string.notice_shopAddress_area_location_null, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // 逆地理编码,设置所在城市区域等信息
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode为1000表示解析成功
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();

                // While a forward search is pending, the camera is moved once more to the stored
                // coordinates and the flag is cleared; later reverse geocodes only update the
                // address text.
                if (isSelectArea) {
                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 45));
                    isSelectArea = false;
                }

                tv_map_address.setText(addressName);
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
        }
    }

    public class LBSHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // Both values arrive as strings, and Double.parseDouble throws if either is missing or
            // not a number.
            String latitude = bundle.getString("latitude");
            String longitude = bundle.getString("longitude");
            // As a camera stop does: the point becomes the saved coordinates, and the reverse
            // geocode fills the address.
            ShopAddressActivity.this.latitude = Double.parseDouble(latitude);
            ShopAddressActivity.this.longitude = Double.parseDouble(longitude);
            getAddress(new LatLonPoint(ShopAddressActivity.this.latitude, ShopAddressActivity.this.longitude));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 关闭dialog
        if (waitDialog != null && !isFinishing() && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used; its coordinates replace the stored ones, and the
                // camera move that follows ends in onCameraChangeFinish, which reverse geocodes
                // the new centre.
                GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                String addressName = geocodeAddress.getFormatAddress();
                latitude = geocodeAddress.getLatLonPoint().getLatitude();
                longitude = geocodeAddress.getLatLonPoint().getLongitude();
                // 设置所在经纬度
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AMapUtil.convertToLatLng(geocodeAddress.getLatLonPoint()), 45));
                tv_map_address.setText(addressName);
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Intermediate camera moves are ignored; only the final position is handled.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The map centre becomes the saved point, so dragging the map changes the coordinates
        // returned on confirm.
        latitude = cameraPosition.target.latitude;
        longitude = cameraPosition.target.longitude;
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        getAddress(latLonPoint);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new region replaces all four ids and the area, and the detail field is reset to the
        // area text; getLatlon then geocodes the area and does nothing when it is empty.
        if (resultCode == Activity.RESULT_OK && data != null) {
            provinceId = data.getIntExtra("provinceId", 0);
            cityId = data.getIntExtra("cityId", 0);
            districtId = data.getIntExtra("districtId", 0);
            townId = data.getIntExtra("townId", 0);
            area = data.getStringExtra("area");
            if (!TextUtils.isEmpty(area)) {
                et_detail_address.setText(area);
                et_detail_address.setSelection(area.length());
            }
            getLatlon(area);
            if (!TextUtils.isEmpty(area))
                tv_area.setText(area);
        }
    }


}
