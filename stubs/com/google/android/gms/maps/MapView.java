// Stand-in for Google Maps' MapView (Play services are not served; no map is drawn): a view that
// holds one GoogleMap from onCreate to onDestroy and keeps its camera across saved state.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedState) {
        map = new GoogleMap();
        if (savedState != null && savedState.containsKey("map_camera_lat")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedState.getDouble("map_camera_lat"),
                    savedState.getDouble("map_camera_lng")), savedState.getFloat("map_camera_zoom")));
        }
    }

    /** The callback runs later on the main thread, if the view then holds a map. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (map != null) callback.onMapReady(map);
            }
        });
    }

    public void onResume() {
        setEnabled(true);
    }

    public void onPause() {
        setEnabled(false);
    }

    /**
     * Empty in this stub; Google Maps releases memory here.
     */
    public void onLowMemory() {
    }

    public void onDestroy() {
        map = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null && map.getCameraTarget() != null) {
            outState.putDouble("map_camera_lat", map.getCameraTarget().latitude);
            outState.putDouble("map_camera_lng", map.getCameraTarget().longitude);
            outState.putFloat("map_camera_zoom", map.getCameraZoom());
        }
    }
}
