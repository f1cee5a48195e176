/*
 * Watches the bound map and turns touch, gesture and lat/lng callbacks into onMapInteraction
 * calls. On zoom changes it shows or hides navigation overlays around a zoom of 15. Location
 * updates go only to the view while off route or without a route; otherwise they go to the engine
 * and are stored as the origin location. The listener fields are final, so bindMapView and
 * unbindMapListeners hand the same instances to map.
 */
package com.fenrano.navigation.mvp;

import android.view.MotionEvent;

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;

class MapViewController extends BaseNaviPresenter {
    /**
     * Null until bindMapView; the camera callback and unbindMapListeners both check it.
     */
    private com.didi.common.map.d_2 map;
    /**
     * Last zoom acted on; starting at 0 means the first reported zoom is almost always processed.
     */
    private double zoomLevel = 0;
    /**
     * Number of move events since the last down event.
     */
    private int touchCount2 = 0;

    MapViewController(INaviContext context, NaviPresenter naviPresenter) {
        super(context, naviPresenter);
    }

    private final maplistener.MapLatLngListener mapStableListener = new maplistener.MapLatLngListener() {
        @Override
        public void onLatLng(LatLng latLng) {
            onMapInteraction();
        }
    };

    private final MapView.c_2 touchListener2 = new MapView.c_2() {
        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            // A down event resets the count. In one gesture, e.g. down then three moves, the third
            // move makes the count 3 (> 2), and that move and every later one trigger
            // onMapInteraction.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                touchCount2 = 0;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                touchCount2++;
            }

            if (touchCount2 > 2) {
                onMapInteraction();
                com.didi.hawaii.utils.b_2.b("触摸移动底图");
            }
        }
    };

    private final maplistener.MapGestureListener gestureListener = new maplistener.MapGestureListener() {
        private float downX;
        private float downY;

        @Override
        public boolean onDown(float v, float v1) {
            // Every down counts as interaction; the point is kept as the origin for the scroll
            // threshold. Returning false leaves the event unconsumed.
            onMapInteraction();
            downX = v;
            downY = v1;
            return false;
        }

        @Override
        public boolean onUp(float v, float v1) {
            return false;
        }

        @Override
        public boolean onScroll(float v, float v1) {
            // Counts as interaction only beyond 12 on either axis, e.g. down (100,100) and scroll
            // (105,115) give a dy of 15, which triggers.
            if (Math.abs(v - downX) > 12 || Math.abs(v1 - downY) > 12) {
                onMapInteraction();
            }
            return false;
        }

        @Override
        public boolean onLongPress(float v, float v1) {
            return false;
        }

        @Override
        public boolean onFling(float v, float v1) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float v, float v1) {
            return false;
        }

        @Override
        public void onMapStable() {

        }
    };

    private final maplistener.CameraChangeListener mapStatusListener = new maplistener.CameraChangeListener() {
        @Override
        public void onCameraChange(com.didi.common.map.model.b_2 cameraPosition) {
            // Ignores camera changes until a view, a map and a current route all exist.
            if (naviContract.naviView == null || map == null || naviContract.routeProgress.getCurrentRoute() == null) {
                return;
            }

            double zoom = cameraPosition.c;

            // Skips zoom jitter, e.g. 15.002 against 15.000 differs by 0.002 ≤ 0.005.
            if (approximatelyEquals(zoomLevel, zoom)) {
                return;
            }

            zoomLevel = zoom;

            // Below 15 the four overlays are always hidden. At 15 or more they are shown only when
            // naviStatus is 1 or 3; otherwise they keep their prior state. Lights simply follow
            // the threshold.
            boolean inDetailsShowZoomLevel = zoomLevel >= 15;
            if (!inDetailsShowZoomLevel) {
                boolean isMoving = false;
                naviContract.naviView.setCameraVisible(isMoving);
                naviContract.naviView.setMissionVisible(isMoving);
                naviContract.naviView.setHawkEyeVisible(isMoving);
                naviContract.naviView.setRiskHintVisible(isMoving);
            } else {
                if (naviStatus == 1 || naviStatus == 3) {
                    naviContract.naviView.setCameraVisible(true);
                    naviContract.naviView.setMissionVisible(true);
                    naviContract.naviView.setHawkEyeVisible(true);
                    naviContract.naviView.setRiskHintVisible(true);
                }
            }

            naviContract.naviView.setLightsVisible(inDetailsShowZoomLevel);
            // Runs after every zoom change that passes the jitter check.
            updateRouteNameVisibility();
        }
    };

    private boolean approximatelyEquals(double d1, double d2) {
        // The exact check also covers equal infinities, whose difference is NaN and would fail the
        // tolerance test.
        if (d1 == d2) {
            return true;
        }

        return Math.abs(d1 - d2) <= 0.005;
    }

    @Override
    public void handleLocation(INaviLocation location) {
        if (location == null) {
            return;
        }

        // Null or rejected fixes change nothing.
        if (!isLocationAccepted(location)) {
            return;
        }
        //偏航或无路线时只更新视图
        if (naviContract.routeProgress.isOffRoute() || naviContract.routeProgress.getCurrentRoute() == null) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateLocation(location);
            }
        } else {
            // The engine is updated before the fix is stored as the origin location.
            naviContract.naviEngine.updateLocation(location);
            naviContract.routeProgress.setOriginLocation(location);
        }
    }

    /**
     * 解除地图监听
     */
    @Override
    protected void unbindMapListeners() {
        // The same listener instances given in bindMapView are passed back here.
        if (map != null) {
            map.F(gestureListener);
            map.C(touchListener2);
            map.E(mapStableListener);
            map.D(mapStatusListener);
        }
    }

    @Override
    void bindMapView(com.didi.common.map.MapLayerOptions map) {
        // The map is stored before binding so the camera guard and unbind see it, even when it is
        // null.
        this.map = map;
        if (map != null) {
            map.i(gestureListener);
            map.c(touchListener2);
            map.h(mapStableListener);
            map.f(mapStatusListener);
        }
    }
}
