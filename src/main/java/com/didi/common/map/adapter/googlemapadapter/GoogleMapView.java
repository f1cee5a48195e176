/*
 * Intercepts touch events on a navigation map view to add its own gestures and to fan gestures out
 * to listeners held by an EventReporter. Both the reporter and the GoogleMap reference exist only
 * after the asynchronous map-ready callback, so listener calls made before then are silently
 * ignored. dispatchTouchEvent feeds events to a GestureDetectorCompat whose callbacks notify
 * listeners and handle a double tap, which zooms in by one level. It also handles a short
 * two-finger tap, which zooms out by one level. Flags set during one event are consumed by the
 * ACTION_UP that follows, and scroll gestures are switched off while these animations run, then
 * switched back on.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import com.didi.common.map.adapter.googlemapadapter.converter.LatLngConverter;
import com.didi.common.map.util.DLog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.navigation.NavigationView;

import java.util.List;

import listener.CameraChangeListener;
import listener.ClickListener;
import listener.LongPressListener;
import listener.MapGestureListener;

/**
 * Google Map 自定义MapView类
 */
public class GoogleMapView extends NavigationView {

    /**
     * Built once in init; set to null by onDestroy.
     */
    private GestureDetectorCompat gestureDetector;

    /**
     * Owns all listener lists; stays null until setupMap runs and is nulled again in onDestroy.
     */
    private EventReporter gestureManager;

    /**
     * Tells ACTION_UP to resend the event as ACTION_DOWN to the map, then clears itself.
     */
    private boolean replayDown;
    /**
     * Set by onDoubleTap so the ACTION_UP ending the double tap is consumed instead of reaching
     * the map.
     */
    private boolean doubleTapHandled;
    /**
     * Set by the two-finger zoom-out so the following ACTION_UP is consumed.
     */
    private boolean zoomedOut;
    private boolean touchDisabled = false;
    /**
     * Zoom centre kept across rapid double taps so a burst of them zooms about one fixed point.
     */
    private LatLng doubleTapCenter;
    private long lastDoubleTapTime;
    /**
     * Time of the last ACTION_POINTER_UP; used to time two-finger taps and to drop moves that
     * follow them too soon.
     */
    private long pointerUpTime;
    /**
     * Zoom-out centre kept across rapid two-finger taps, like doubleTapCenter.
     */
    private LatLng zoomCenter;
    private long lastZoomTapTime;
    private long pointerDownTime;

    private GoogleMap googleMap;


    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Always notifies gesture listeners first, even when the map is not ready.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            doubleTapHandled = true;

            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onDoubleTap(e.getX(), e.getY());
                }
            }

            if (googleMap == null) {
                return false;
            }

            final long TAP_INTERVAL = 300;
            final long ANIMATION_INTERVAL = 400;
            // Zoom level at which double tap stops zooming further.
            final float MAX_ZOOM = googleMap.getMaxZoomLevel();

            // Scrolling is disabled while the zoom runs and restored in both animation callbacks,
            // so the animation cannot be cut short by a pan.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);

            float curzoom = googleMap.getCameraPosition().zoom;
            // At the maximum zoom, scrolling is restored at once and the tap is still reported as
            // handled.
            if (curzoom == MAX_ZOOM) {
                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                return true;
            }
            // The step is one zoom level, clamped to the map's maximum; with a maximum of 21,
            // 20.5 becomes 21.5, which is lowered to 21.
            float newZoom = googleMap.getCameraPosition().zoom + 1;
            if (newZoom > MAX_ZOOM) {
                newZoom = MAX_ZOOM;
            }
            long tapTime = e.getEventTime();
            // The zoom centre is the current camera target, not the tapped point, so the map zooms
            // about its middle.
            LatLng center = null;

            // A double tap within 300 ms of the previous one reuses the stored centre, so a burst
            // keeps zooming about the first target even while a camera animation is moving the
            // map.
            if (tapTime - lastDoubleTapTime < TAP_INTERVAL) {
                if (doubleTapCenter == null) {
                    doubleTapCenter = googleMap.getCameraPosition().target;
                }
                center = doubleTapCenter;
            } else {
                doubleTapCenter = googleMap.getCameraPosition().target;
                center = doubleTapCenter;
            }

            lastDoubleTapTime = tapTime;
            // Tags the reporter with gesture type 3 just before the camera animates.
            gestureManager.setGestureType(3);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center,
                        newZoom), (int) (ANIMATION_INTERVAL), new GoogleMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        if (googleMap != null) {
                            googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (googleMap != null) {
                            googleMap.getUiSettings().setScrollGesturesEnabled(true);
                        }
                    }
                });

            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onDown(e.getX(), e.getY());
                }
            }
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onFling(velocityX, velocityY);
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // Listeners get screen coordinates first, then long-press listeners get the map coordinate
        // under the finger.
        @Override
        public void onLongPress(MotionEvent event) {
            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onLongPress(event.getX(), event.getY());
                }
            }

            try {
                // Any failure here, including a map that is not ready, is caught and logged, so
                // one bad long press cannot stop the event flow.
                com.google.android.gms.maps.model.LatLng latLng = googleMap.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY()));
                com.didi.common.map.model.LatLng la = LatLngConverter.fromGoogleLatLng(latLng);
                if(gestureManager!=null) {
                    List<LongPressListener> longPressListeners = gestureManager.getLongPressListeners();
                    for (LongPressListener listener : longPressListeners) {
                        listener.onLongPress(la);
                    }
                }
            } catch (Exception e) {
                DLog.d("GoogleMapView", "long press exc: " + e.getMessage());
            }
            // The superclass always runs, whatever happened above.
            super.onLongPress(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onScroll(distanceX, distanceY);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    };

    public GoogleMapView(Context context) {
        super(context);
        init(context);
    }

    public GoogleMapView(Context context, GoogleMapOptions options) {
        super(context, options);
        init(context);
    }

    private void init(final Context context) {
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        // The map arrives asynchronously; until setupMap runs, every add and remove listener call
        // below does nothing.
        getMapAsync(map ->setupMap(map));
    }

    private void setupMap(GoogleMap map) {
        googleMap = map;

        // A fresh reporter per map, so listeners from an earlier map are not carried over.
        gestureManager = new EventReporter();
        gestureManager.bindMap(map);
    }

    /**
     * Silently ignored when the listener is null or the map is not ready yet; the caller gets no
     * sign the listener was dropped.
     */
    public void addCameraChangeListener(CameraChangeListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.addCameraChangeListener(listener);
        }
    }

    public void addClickListener(ClickListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.addClickListener(listener);
        }
    }

    public void addMapGestureListener(MapGestureListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.addMapGestureListener(listener);
        }
    }

    public void addLongPressListener(LongPressListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.addLongPressListener(listener);
        }
    }

    /**
     * 禁用Touch事件
     */
    public void disableTouch(){
        touchDisabled = true;
    }

    /**
     * Ignored under the same conditions as the add methods, including after onDestroy.
     */
    public void removeCameraChangeListener(CameraChangeListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.removeCameraChangeListener(listener);
        }
    }

    public void removeClickListener(ClickListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.removeClickListener(listener);
        }
    }

    public void removeMapGestureListener(MapGestureListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.removeMapGestureListener(listener);
        }
    }

    public void removeLongPressListener(LongPressListener listener){
        if (gestureManager!=null && listener!=null) {
            gestureManager.removeLongPressListener(listener);
        }
    }

    /**
     * 取消禁用Touch事件
     */
    public void enableTouch(){
        touchDisabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Disabled mode skips the detector and listeners, so no custom zoom or listener events
        // happen.
        if (touchDisabled) {
            return super.dispatchTouchEvent(event);
        }
        boolean result = false;

        int action = event.getActionMasked();

        // Until the map is ready, events go straight to the base view.
        if (googleMap == null) {
            return super.dispatchTouchEvent(event);
        }

        UiSettings uiSettings = googleMap.getUiSettings();

        // With zoom gestures off, every event is consumed and the map receives no touches at all.
        if (!uiSettings.isZoomGesturesEnabled()) {
            return true;
        }

        // A new gesture always starts with scrolling enabled, undoing a disable left over from an
        // earlier zoom.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!uiSettings.isScrollGesturesEnabled()) {
                uiSettings.setScrollGesturesEnabled(true);
            }
            result = gestureDetector.onTouchEvent(event);
        } else if (action == MotionEvent.ACTION_UP) {
            // ACTION_UP can end a double tap, so the detector must see it before the flags below
            // are checked.
            result = gestureDetector.onTouchEvent(event);

            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onUp(event.getX(), event.getY());
                }
            }

            // Replays this event to the map as a down, then stops so the flags below stay for a
            // later up.
            if (replayDown) {
                replayDown = false;
                event.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(event);
                return true;
            }

            // Consuming this up stops the map from treating the end of a double tap as a tap of
            // its own.
            if (doubleTapHandled) {
                doubleTapHandled = false;
                return true;
            }

            if (zoomedOut) {
                zoomedOut = false;
                return true;
            }

        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger turns off scrolling so the two-finger gesture does not also pan the
            // map.
            result = gestureDetector.onTouchEvent(event);

            uiSettings.setScrollGesturesEnabled(false);

            //mark time
            pointerDownTime = event.getEventTime();
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            result = gestureDetector.onTouchEvent(event);

            if (gestureManager != null) {
                List<MapGestureListener> mapGestureListeners = gestureManager.getMapGestureListeners();
                for (MapGestureListener listener : mapGestureListeners) {
                    listener.onUp(event.getX(), event.getY());
                }
            }

            // Scrolling returns as soon as a finger lifts, whether or not a zoom-out follows.
            if (!uiSettings.isScrollGesturesEnabled()) {
                uiSettings.setScrollGesturesEnabled(true);
            }

            long MAX_TAP_TIME = 200;
            pointerUpTime = event.getEventTime();
            // if duration is too short, treat as a two-finger tap to zoom out
            if (event.getPointerCount() > 1 && (pointerUpTime - pointerDownTime < MAX_TAP_TIME)) {
                // if map is already the minimumZoomLevel, don't do zoom
                if (googleMap.getCameraPosition().zoom != googleMap.getMinZoomLevel() && !replayDown) {
                    zoomedOut = true;
                    float newZoom = googleMap.getCameraPosition().zoom - 1;
                    if (newZoom < googleMap.getMinZoomLevel()) {
                        newZoom = googleMap.getMinZoomLevel();
                    }
                    long zoomTime = event.getEventTime();
                    // Taps within 300 ms of the previous zoom-out reuse its centre, matching the
                    // double-tap logic.
                    if (zoomTime - lastZoomTapTime < 300) {
                        // already in zoom box, use the same center of zoom box

                        if (zoomCenter == null) {
                            zoomCenter = googleMap.getCameraPosition().target;
                        }
                    } else {
                        zoomCenter = googleMap.getCameraPosition().target;
                    }
                    lastZoomTapTime = zoomTime;

                    gestureManager.setGestureType(2);
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(zoomCenter,
                                newZoom), 400, null);
                    // Consuming the event keeps the map from also handling the lifted finger.
                    return true;
                }
            }

        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() <= 1) {
            // Single-finger moves are handled here; moves with more fingers fall to the final
            // else.
            final long TIME_SINCE_LAST_TAP_BEFORE_REPLAY = 100;
            long time = event.getEventTime();
            // avoid getting wrong single tap when pan is too fast
            if (time - pointerUpTime < TIME_SINCE_LAST_TAP_BEFORE_REPLAY) {
                return false;
            }
            // If the detector does not consume the move, the map gets it; an exception from the
            // map is logged and the move reported as not handled.
            if (!gestureDetector.onTouchEvent(event)) {
                try {
                    if (!super.dispatchTouchEvent(event)) {
                        return false;
                    }
                } catch (Exception e) {
                    DLog.d("GoogleMapView", "super.dispatchTouchEvent = " + e);
                    return false;
                }
            }
            return true;
        } else {
            // Other actions, such as cancel or moves with several fingers, are left entirely to
            // the map below.
            result = false;
        }

        // Events the detector did not consume always reach the map, so normal map gestures keep
        // working next to the custom ones.
        if (!result && !super.dispatchTouchEvent(event)) {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // After teardown, listener calls do nothing and touches go straight to the base view
        // because googleMap is null.
        super.onDestroy();

        touchDisabled = false;
        if(gestureManager!=null){
            gestureManager.destroy();
            gestureManager = null;
        }
        gestureDetector = null;
        googleMap = null;
    }
}
