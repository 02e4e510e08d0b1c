// Stand-in for the Baidu location SDK's LocationClientOption (not served): the stand-in device
// always gives the same fix, so the options are taken and not used.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) {
    }

    public void setAddrType(String type) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int span) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiNumber(int number) {
    }

    public void setPoiDistance(int distance) {
    }

    public void setPoiExtraInfo(boolean extra) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String name) {
    }

    public void setServiceName(String name) {
    }
}
