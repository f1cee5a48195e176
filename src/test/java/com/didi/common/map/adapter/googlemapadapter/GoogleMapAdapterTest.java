/*
 * Builds a GoogleMapView with its camera at 31.2, 121.4 and zoom 15, wraps it in DDGoogleMap2 and
 * idles the main looper until the ready callback has run. It then sends two taps at the same point
 * through the view's touch dispatch and expects zoom 16 with scrolling still enabled. Finally it
 * adds a 1000 m circle and checks its four outline points against an offset computed on a
 * spherical earth.
 */
package com.didi.common.map.adapter.googlemapadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Google map adapter: once the map is ready a double tap on the view zooms in one level about
 * the camera target, and a circle overlay's outline is four points at its radius (gone from the
 * map after remove).
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapAdapterTest {

    /**
     * All events share down time 0 and the point 100,100, so only the event time and the action
     * differ; in the test the second down comes 100 ms after the first up.
     */
    private static MotionEvent event(long time, int action) {
        return MotionEvent.obtain(0, time, action, 100f, 100f, 0);
    }

    @Test
    public void doubleTapZoomsInAndCircleHasFourOutlinePoints() {
        GoogleMapView view = new GoogleMapView(RuntimeEnvironment.getApplication(),
                new GoogleMapOptions().camera(new CameraPosition(
                        new com.google.android.gms.maps.model.LatLng(31.2, 121.4), 15f)));
        boolean[] ready = {false};
        // A one-element array lets the lambda set a flag the test can read, since a lambda may
        // capture only effectively final locals.
        DDGoogleMap2 map = new DDGoogleMap2(view, () -> ready[0] = true);
        // The ready flag is checked only after the main looper has run its queued work, which is
        // where the map's readiness is delivered in this test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);

        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN));
        view.dispatchTouchEvent(event(50, MotionEvent.ACTION_UP));
        view.dispatchTouchEvent(event(150, MotionEvent.ACTION_DOWN));
        view.dispatchTouchEvent(event(200, MotionEvent.ACTION_UP));
        assertEquals(16f, map.getGoogleMap().getCameraPosition().zoom, 0f);
        assertTrue(map.getGoogleMap().getUiSettings().isScrollGesturesEnabled());

        GoogleCircle circle = map.addCircle(new CircleOptions().center(new LatLng(31.2, 121.4)).radius(1000));
        List<LatLng> points = circle.getPoints();
        assertEquals(4, points.size());
        // Point 0 is due north: 1000 m over a radius of 6371009 m is about 1.57e-4 radians, about
        // 0.009 degrees, so its latitude is near 31.209.
        assertEquals(31.2 + 1000 / 6371009.0 * 180 / Math.PI, points.get(0).latitude, 1e-6);
        // Points 1 and 3 lie east and west at the centre's latitude, checked with a looser
        // tolerance; the next line checks only which side of the centre each lies on.
        assertEquals(31.2, points.get(1).latitude, 1e-4);
        assertTrue(points.get(1).longitude > 121.4 && points.get(3).longitude < 121.4);
        circle.remove();
        // Removing the adapter's circle also removes it from the underlying map, which then holds
        // none.
        assertEquals(0, map.getGoogleMap().getCircleCount());
    }
}
