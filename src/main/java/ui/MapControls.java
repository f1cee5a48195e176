/*
 * Declares the controls a map screen exposes: a title taken from a string resource, switches for
 * zoom, scroll and rotate gestures, and a map type.
 */
package ui;

import androidx.annotation.StringRes;

public interface MapControls {

    void setTitleResId(@StringRes int resId);

    /**
     * @param enabled {@code true} if the zoomgestures is enabled
     *                {@code false} if the  zoomgestures is disabled.
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * @param enabled {@code true} if the ScrollGesturesEnabled is enabled
     *                {@code false} if the ScrollGesturesEnabled is disabled.
     */
    void setScrollGesturesEnabled(boolean enabled);

    /**
     * @param enabled {@code true} if the   RotateGesturesEnabled is enabled
     *                {@code false} if the    RotateGesturesEnabled  is disabled.
     */
    void setRotateGesturesEnabled(boolean enabled);

    void setMapType(int mapType);

}
