/*
 * Keeps an Android view pinned over a map marker so the view looks like the marker. Listeners
 * registered on the map layer in the constructor move the view to the marker's screen rectangle
 * whenever the camera changes or the map settles. A layout listener watches the view's size and,
 * when it changes, builds a blank bitmap of that size as the marker icon. The icon is then
 * re-placed so the view and the marker's on-screen footprint stay the same size and in the same
 * place. Every path checks the map, view and marker for null first, so a half-set-up instance does
 * nothing.
 */
package com.didi.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.NaviMapView;
import com.didi.common.map.util.BitmapUtils;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.LatLngUtils;

import listener.CameraChangeListener;
import listener.MapGestureListener;

/**
 * Wraps one view and one marker; placement always goes through computeRect, so the marker's anchor
 * and icon size decide where the view's top-left corner lands.
 */
public class MarkerView {

    private final String TAG = "MarkerView";

    private MapLayerOptions map;
    private ViewGroup parent;
    private Context context;
    /**
     * Stays null unless set elsewhere; every listener below returns early while it is null.
     */
    private View view = null;

    /**
     * Last measured view size in pixels; starts at 0 so the first non-empty layout always counts
     * as a change.
     */
    private int width = 0;
    private int height = 0;

    private NaviMapView marker;
    private boolean ready = false;
    private boolean pending = false;

    public MarkerView(MapLayerOptions map, Context context, ViewGroup parent) {
        this.map = map;
        this.context = context;
        this.parent = parent;
        // With a null map no listeners are registered, so the view is only moved by explicit
        // setPosition calls.
        if (map != null) {
            map.addCameraChangeListener(cameraListener);
            map.addMapGestureListener(mapListener);
        }
        DLog.d(TAG, "MarkerView init");
    }


    /**
     * A camera move shifts the marker's screen point, so the view is moved again on every change.
     */
    private CameraChangeListener cameraListener = new CameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (map == null || view == null) {
                return;
            }
            placeView(view);
        }
    };

    /**
     * Every gesture callback returns false so the gesture is not consumed; only onMapStable acts,
     * giving one final placement after the map stops moving.
     */
    private MapGestureListener mapListener = new MapGestureListener() {
        @Override
        public boolean onDown(float x, float y) {
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public void onMapStable() {
            if (map == null || view == null) {
                return;
            }
            placeView(view);
        }

    };

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (map == null || MarkerView.this.view == null) {
                return;
            }

            // Math.abs guards against a right edge smaller than the left, so the size is never
            // negative.
            int curWidth = Math.abs(right - left);
            int curHeight = Math.abs(bottom - top);

            // The icon is rebuilt only when the size really changes, since layout passes that keep
            // the same bounds are frequent.
            if ((height != curHeight) || (width != curWidth)) {
                width = curWidth;
                height = curHeight;
                updateIcon();
            }
        }
    };

    /**
     * Returns null when the map, marker, projection or position is missing; returns an empty Rect
     * when the projection yields no point.
     */
    private Rect computeRect(MapLayerOptions map, NaviMapView marker) {
        if (map == null || marker == null) {
            return null;
        }

        if (map.getProjection() == null || marker.getPosition() == null) {
            return null;
        }

        PointF mapPoint = map.getProjection().toScreenLocation(marker.getPosition());

        float anchorU = marker.getOptions().getAnchorU();
        float anchorV = marker.getOptions().getAnchorV();
        int iconWidth = marker.getIconSize().width;
        int iconHeight = marker.getIconSize().height;

        Rect returnRect = new Rect();
        if (mapPoint != null) {
            // The anchor is a fraction of the icon measured from its top-left corner. Example:
            // point (100,200), icon 40x60, anchor (0.5,1) gives left 80, right 120, top 140 and
            // bottom 200, so the view sits centred above the point.
            returnRect.left = (int) (mapPoint.x - iconWidth * anchorU);
            returnRect.right = (int) (mapPoint.x + iconWidth * (1 - anchorU));
            returnRect.top = (int) (mapPoint.y - iconHeight * anchorV);
            returnRect.bottom = (int) (mapPoint.y + iconHeight * (1 - anchorV));
        }
        return returnRect;
    }

    private void placeView(View view) {
        Rect rect = computeRect(map, marker);
        if (rect != null && view != null) {
            // Only the top-left corner is applied; the view's own size is expected to match the
            // icon, which updateIcon keeps true.
            view.setX(rect.left);
            view.setY(rect.top);
        }
    }

    private void updateIcon() {
        if (view == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // The bitmap uses the view's measured width and height, so the marker's icon size, and
        // with it computeRect, follows the view.
        Bitmap bmp = BitmapUtils.createBitmap(width, height);
        if (marker != null) {
            marker.setIcon(context, BitmapDescriptorFactory.fromBitmap(bmp));
        }

        // Re-placing is needed because a new icon size moves the rectangle's top-left corner even
        // when the position is unchanged.
        placeView(view);
    }


    public void setPosition(LatLng pos) {
        // Invalid coordinates are dropped before the marker or the view is touched.
        if (!LatLngUtils.isValid(pos)) {
            return;
        }
        if (marker != null) {
            marker.setPosition(pos);
        }
        // Runs even without a marker; placeView then finds no rectangle and leaves the view where
        // it is.
        placeView(view);
    }
}
