/*
 * Stand-in for com.google.android.libraries.navigation.NavigationView of the Google Navigation SDK
 * (needs an API key and its terms; not served here): the navigation map view. getMapAsync hands
 * its map to the callback on the main thread; the map draws nothing (no map engine in this
 * build). onDestroy releases the map.
 */
package com.google.android.libraries.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;

public class NavigationView extends FrameLayout {
    private GoogleMap map;

    public NavigationView(Context context) {
        this(context, (GoogleMapOptions) null);
    }

    public NavigationView(Context context, GoogleMapOptions options) {
        super(context);
        map = new GoogleMap(options != null ? options.getCamera() : null);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map != null) {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (map != null) {
            map.setViewSize(w, h);
        }
    }

    public void onDestroy() {
        map = null;
    }
}
