// Stand-in for the AMap search SDK's DistrictSearch (not served): searches the built-in region
// table (Regions) for the query's name and level; each region found carries its sub-regions. The
// result comes later on the main thread, with code 1000 (an empty list when nothing matches).
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class DistrictSearch {
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAnsy() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onDistrictSearched(new DistrictResult(Regions.find(query.keyword, query.level), new AMapException(1000, "success")));
            }
        });
    }
}
