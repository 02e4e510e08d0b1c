/*
 * Lets the user pick an address one step at a time: province, then city, then district, then town.
 * Each step is a GET to the app backend tagged with a level number from 1 to 4. The shared success
 * callback puts the returned list into the adapter and copies the tag into level, and item clicks
 * and tab clicks branch on that level. Tapping an item stores its id and name, labels its tab and
 * requests the next level. A town pick builds a result intent with the four ids, the joined name
 * and, if available, the coordinates of currentDistrictItem, then closes the screen. The class
 * also acts as the map SDK's district search listener: it caches sub-district lists by adcode and,
 * depending on selectedLevel, reloads the matching backend list.
 */
package com.caltefen.ydgjapp.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.google.gson.reflect.TypeToken;
import com.zalvator.base.http.HttpUtil;
import com.zalvator.base.http.RequestInfo;
import com.zalvator.base.http.RequestParams;
import com.zalvator.base.http.ResponseInfo;
import com.zalvator.base.http.parse.JsonParse;
import com.caltefen.jar.activity.BaseActivity;
import com.caltefen.jar.utils.DensityUtil;
import com.caltefen.ydgjapp.R;
import com.caltefen.ydgjapp.adapter.AddressAdapter;
import com.caltefen.ydgjapp.bean.AddressBean;
import com.caltefen.ydgjapp.config.APIListConfig;
import com.caltefen.ydgjapp.other.CodeRequestListenerIml;
import com.caltefen.ydgjapp.rsp.BaseListRSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressSelectActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DistrictSearch.OnDistrictSearchListener {

    /**
     * Tab labels for province, city, district and town; each one shows the chosen name or the
     * default caption.
     */
    private TextView tv_sheng, tv_shi, tv_qu, tv_xiangzhen;
    private ImageView iv_close;
    private ListView lv;
    private View v_indicator;
    /**
     * Chosen ids start at 0, which also counts as not chosen; all four are returned in the result
     * intent.
     */
    private int provinceId = 0;
    private int cityId = 0;
    private int districtId = 0;
    private int townId = 0;
    /**
     * Concatenated names of the chosen places; text is added only when a town is picked.
     */
    private StringBuilder sb_address = new StringBuilder();
    private String TAG = getClass().getSimpleName();
    private AddressAdapter adapter;
    /**
     * Level of the list currently shown, 1 (provinces) to 4 (towns), taken from the request tag in
     * doRequest. It starts at 0, so the city, district and town tabs do nothing until a list has
     * loaded.
     */
    private int level;
    private static final String KEYWORDS_TOWN = "KEYWORDS_TOWN";
    private boolean isInit = false;
    /**
     * Set from the first successful district search result and then from the first cached town.
     * Its adcode picks the sub-district list to use, and its center gives the returned
     * coordinates.
     */
    private DistrictItem currentDistrictItem = null;
    /**
     * Chooses which list a district search result refreshes; it is set to null once a town is
     * picked.
     */
    private String selectedLevel = "country";
    /**
     * Sub-district lists keyed by the parent's adcode; a repeated adcode replaces the earlier
     * list.
     */
    private Map<String, List<DistrictItem>> subDistrictMap = new HashMap<>();

    private List<DistrictItem> provinceList = new ArrayList<>();
    private List<DistrictItem> cityList = new ArrayList<>();
    private List<DistrictItem> districtList = new ArrayList<>();
    private List<DistrictItem> townList = new ArrayList<>();

    /***********记录选中省市区的名称******************/
    private String text_province = "";
    private String text_city = "";
    private String text_district = "";
    private String text_town = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_select_main);
        findView();
        initView();
        // Loads the province list, tagged level 1, as soon as the screen opens.
        getAllProvinces();
        init();
    }

    private void init() {
        DistrictItem districtItem = new DistrictItem();
        districtItem.setAdcode("100000");
        districtItem.setName("中国");
        districtItem.setLevel("country");
    }


    @Override
    public void findView() {
        tv_sheng = (TextView) findViewById(R.id.tv_sheng);
        tv_shi = (TextView) findViewById(R.id.tv_shi);
        tv_qu = (TextView) findViewById(R.id.tv_qu);
        tv_xiangzhen = (TextView) findViewById(R.id.tv_xiangzhen);
        v_indicator = findViewById(R.id.v_indicator);
        lv = (ListView) findViewById(R.id.lv);
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void initView() {
        lv.setOnItemClickListener(this);
        tv_sheng.setOnClickListener(this);
        tv_shi.setOnClickListener(this);
        tv_qu.setOnClickListener(this);
        tv_xiangzhen.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // The indicator is a quarter of the screen width, one slot per tab, and 1dp high.
        int p_weith = getResources().getDisplayMetrics().widthPixels;
        v_indicator.setLayoutParams(new RelativeLayout.LayoutParams(p_weith / 4, DensityUtil.dip2px(this, 1)));

        adapter = new AddressAdapter(this);
        lv.setAdapter(adapter);
    }

    private void querySubDistrict(DistrictItem districtItem) {
        DistrictSearch districtSearch = new DistrictSearch(this);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy();
        DistrictSearchQuery query = new DistrictSearchQuery(districtItem.getName(), districtItem.getLevel(), 0);
        districtSearch.setQuery(query);
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        if (result != null) {
            // Only error code 1000 is treated as success; any other code prints the exception and
            // leaves the lists unchanged.
            if (result.getAMapException().getErrorCode() == 1000) {
                List<DistrictItem> district = result.getDistrict();
                // Only the first successful result sets currentDistrictItem; later results keep
                // the same adcode for the lookup.
                if (!isInit) {
                    isInit = true;
                    currentDistrictItem = district.get(0);
                }
                for (int i = 0; i < district.size(); i++) {
                    DistrictItem districtItem = district.get(i);
                    // Caches each returned item's children under its adcode, so the lookup just
                    // below finds the current item's children.
                    subDistrictMap.put(districtItem.getAdcode(), districtItem.getSubDistrict());
                }
                List<DistrictItem> subDistrictList = subDistrictMap.get(currentDistrictItem.getAdcode());
                setDistrictResult(subDistrictList);
            } else {
                result.getAMapException().printStackTrace();
            }
        }
    }

    /**
     * Stores the list in the field for selectedLevel. If the list is not null, it then re-requests
     * that level from the backend, since the adapter is only ever filled from backend responses,
     * never from this list.
     */
    private void setDistrictResult(List<DistrictItem> subDistrictList) {
        if (selectedLevel.equalsIgnoreCase("country")) {
            provinceList = subDistrictList;
            if (provinceList != null) {
                getAllProvinces();
            }
        }

        if (selectedLevel.equalsIgnoreCase("province")) {
            cityList = subDistrictList;
            if (cityList != null) {
                getCitis(provinceId);
            }
        }

        if (selectedLevel.equalsIgnoreCase("city")) {
            districtList = subDistrictList;
            if (districtList != null) {
                getDistricts(cityId);
            }
        }

        if (selectedLevel.equalsIgnoreCase("district")) {
            townList = subDistrictList;
            if (townList != null) {
                getTowns(districtId);
            }
        }
    }

    /**
     * 获取所有省份
     */
    private void getAllProvinces() {
        // Tag 1 tells the callback that the list is provinces; this request sends no query
        // parameters.
        RequestInfo requestInfo = new RequestInfo(this,
                APIListConfig.getCurrent().S12(this));
        requestInfo.setExtras0(1);
        doRequest(requestInfo, null);

    }

    /**
     * 获取市
     *
     * @param provinceId
     */
    private void getCitis(int provinceId) {
        // A negative id skips the request, while 0 is still sent. The query carries pNo 1, pSize
        // 100 and the province id, and the tag is 2.
        if (provinceId >= 0) {
            RequestInfo requestInfo = new RequestInfo(this,
                    APIListConfig.getCurrent().S10(this));
            requestInfo.setExtras0(2);
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryParameter("pNo", 1);
            requestParams.addQueryParameter("pSize", 100);
            requestParams.addQueryParameter("provinceId", provinceId);
            doRequest(requestInfo, requestParams);
        }

    }

    /**
     * 获取区县
     *
     * @param cityId
     */
    private void getDistricts(int cityId) {
        // Same pattern as getCitis with cityId and tag 3.
        if (cityId >= 0) {
            RequestInfo requestInfo = new RequestInfo(this,
                    APIListConfig.getCurrent().S9(this));
            requestInfo.setExtras0(3);
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryParameter("pNo", 1);
            requestParams.addQueryParameter("pSize", 100);
            requestParams.addQueryParameter("cityId", cityId);
            doRequest(requestInfo, requestParams);
        }

    }

    /**
     * 获取街道乡镇
     *
     * @param districtId
     */
    private void getTowns(int districtId) {
        // Same pattern with districtId and tag 4, the last level before the result is returned.
        if (districtId >= 0) {
            RequestInfo requestInfo = new RequestInfo(this,
                    APIListConfig.getCurrent().S24(this));
            requestInfo.setExtras0(4);
            RequestParams requestParams = new RequestParams();
            requestParams.addQueryParameter("pNo", 1);
            requestParams.addQueryParameter("pSize", 100);
            requestParams.addQueryParameter("districtId", districtId);
            doRequest(requestInfo, requestParams);
        }

    }

    /**
     * Shared GET helper. It parses the JSON into a BaseListRSP of AddressBean. On success it
     * replaces the adapter's list, refreshes it, sets level from the request tag and scrolls to
     * the top. If two replies arrive out of order, level follows whichever was handled last.
     */
    private void doRequest(RequestInfo requestInfo,
                           RequestParams requestParams) {

        HttpUtil.instance().doGet(requestInfo,
                requestParams,
                new JsonParse(
                        new TypeToken<BaseListRSP<AddressBean>>() {
                        }
                                .getType()),
                new CodeRequestListenerIml<BaseListRSP<AddressBean>>(this) {

                    @Override
                    public void onCodeSucceed(
                            ResponseInfo<BaseListRSP<AddressBean>> responseInfo) {
                        super.onCodeSucceed(responseInfo);
                        adapter.setBeanList(responseInfo.getEntity().getData()
                                .getLst());
                        adapter.notifyDataSetChanged();
                        level = (Integer) responseInfo.getRequestInfo()
                                .getExtras0();
                        lv.setSelection(0);
                    }
                }, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Resets all four labels to their captions and reloads provinces. The stored ids are
            // kept until a new province is picked. The indicator slides back to x 0.
            case R.id.tv_sheng:// 省份
                getAllProvinces();
                tv_sheng.setText(getString(R.string.address_sheng));
                tv_shi.setText(getString(R.string.address_shi));
                tv_qu.setText(getString(R.string.address_qu));
                tv_xiangzhen.setText(getString(R.string.address_xiangzhen));
                moveIndicator(v_indicator.getX(), 0);
                break;
            case R.id.tv_shi:// 城市
                // Works only once the list has reached level 2 or beyond. For example, at level 3
                // this reloads the cities for provinceId, resets the labels below it and moves the
                // indicator to the city tab.
                if (level >= 2) {
                    getCitis(provinceId);
                    tv_shi.setText(getString(R.string.address_shi));
                    tv_qu.setText(getString(R.string.address_qu));
                    tv_xiangzhen.setText(getString(R.string.address_xiangzhen));
                    moveIndicator(v_indicator.getX(), tv_shi.getX());
                }
                break;
            case R.id.tv_qu:// 区
                // Needs level 3 or more; reloads districts for cityId and resets the district and
                // town labels.
                if (level >= 3) {
                    getDistricts(cityId);
                    tv_qu.setText(getString(R.string.address_qu));
                    tv_xiangzhen.setText(getString(R.string.address_xiangzhen));
                    moveIndicator(v_indicator.getX(), tv_qu.getX());
                }
                break;
            case R.id.tv_xiangzhen:// 县镇
                // Needs level 4; reloads towns for districtId and resets only the town label.
                if (level >= 4) {
                    getTowns(districtId);
                    tv_xiangzhen.setText(getString(R.string.address_xiangzhen));
                    moveIndicator(v_indicator.getX(), tv_xiangzhen.getX());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置地址值
     */
    private void setResultIntent() {
        // Latitude and longitude are added only when currentDistrictItem is set; the ids and the
        // area text are always added.
        Intent intent = new Intent();
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("districtId", districtId);
        intent.putExtra("townId", townId);
        intent.putExtra("area", sb_address.toString());
        if (currentDistrictItem != null) {
            intent.putExtra("latitude", currentDistrictItem.getCenter().getLatitude());
            intent.putExtra("longitude", currentDistrictItem.getCenter().getLongitude());
        }
        setResult(RESULT_OK, intent);
    }

    /**
     * 移动指示条的动画
     *
     * @param X
     * @param toX
     */
    private void moveIndicator(float X, float toX) {
        // Animates the view's X property from its current position to the target over 300 ms.
        ObjectAnimator
                .ofFloat(v_indicator, "X", X, toX).setDuration(300).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A province pick clears the name builder and all four ids before storing the new
        // province, so starting over drops earlier picks.
        if (level == 1) {// 选的是省份
            sb_address.delete(0, sb_address.length());
            provinceId = 0;
            cityId = 0;
            districtId = 0;
            townId = 0;
            provinceId = adapter.getItem(position).getProvinceId();

            text_province = adapter.getItem(position).getProvinceName();
            tv_sheng.setText(text_province);

            getCitis(provinceId);
            moveIndicator(v_indicator.getX(), tv_shi.getX());
        } else if (level == 2) {// 选的是城市

            // Picking a city does not clear districtId or townId; later picks overwrite them.
            cityId = adapter.getItem(position).getCityId();

            text_city = adapter.getItem(position).getCityName();
            tv_shi.setText(text_city);

            getDistricts(cityId);
            moveIndicator(v_indicator.getX(), tv_qu.getX());
        } else if (level == 3) {// 选的是区县
            districtId = adapter.getItem(position).getDistrictId();

            text_district = adapter.getItem(position).getDistrictName();

            tv_qu.setText(text_district);

            getTowns(districtId);
            moveIndicator(v_indicator.getX(), tv_xiangzhen.getX());

        } else {// 选的是镇,或乡镇
            townId = adapter.getItem(position).getTownId();

            text_town = adapter.getItem(position).getTownName();

            tv_xiangzhen.setText(text_town);

            // Names are joined with no separator, in province, city, district, town order.
            sb_address.append(text_province).append(text_city).append(text_district).append(text_town);

            // If a district search has filled townList, its first entry replaces
            // currentDistrictItem, and setResultIntent takes the coordinates from it.
            if (townList != null && townList.size() > 0) {
                currentDistrictItem = townList.get(0);
            }
            // Clears the level so district results no longer refresh a list, then sets the result
            // and closes the screen.
            selectedLevel = null;
            setResultIntent();
            finish();
        }
    }
}
