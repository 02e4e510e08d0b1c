// Stand-in for the Baidu location SDK's LocationClient (not served): there is no positioning
// device here, so while started it reports one fixed location (the centre of Shenzhen's Nanshan
// district, a region of the AMap stand-in's table) to the listeners, at start() and at each
// requestLocation(), on the caller's thread.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setAK(String ak) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        for (BDLocationListener l : new ArrayList<>(listeners))
            if (started) l.onReceiveLocation(new BDLocation(22.531221, 113.92943, "深圳市", "广东省深圳市南山区"));
    }
}
