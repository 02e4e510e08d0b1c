// Stand-in for the AMap search SDK's GeocodeSearch (not served): geocodes over the built-in region
// table (district.Regions). An address goes to the centre of the most detailed region it names (no
// match: an empty list); a point goes to the full name of the nearest district. Results come later
// on the main thread with code 1000, as the SDK's would.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.Regions;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            public void run() {
                List<GeocodeAddress> list = new ArrayList<>();
                DistrictItem d = Regions.locate(query.locationName);
                if (d != null) list.add(new GeocodeAddress(Regions.address(d), d.getCenter()));
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(list), 1000);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            public void run() {
                String name = Regions.address(Regions.nearest(query.point));
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(name)), 1000);
            }
        });
    }
}
