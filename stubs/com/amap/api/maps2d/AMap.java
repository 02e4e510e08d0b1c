// Stand-in for the AMap 2D map SDK's AMap (not served): holds the camera of a MapView; a camera
// move jumps there, redraws the view and reports onCameraChange/onCameraChangeFinish to the
// listener on the main thread, as a finished animation would.
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;

public class AMap {
    private final View view;
    private OnCameraChangeListener listener;

    AMap(View view) {
        this.view = view;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        final CameraPosition p = update.position;
        view.invalidate();
        view.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onCameraChange(p);
                    listener.onCameraChangeFinish(p);
                }
            }
        });
    }
}
