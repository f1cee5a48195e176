/*
 * Stand-in for a marker of the maker's map SDK common layer (com.didi.common.map, not available;
 * its obfuscated name here is NaviMapView): the options it was added with, its visibility and the
 * map that holds it (shown as the options say); moving it or changing its icon updates those options, and its icon size is
 * the icon bitmap's. remove() takes it off that map. Nothing is drawn.
 */
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.common.map.MapLayerOptions;

public class NaviMapView {
    private final MapLayerOptions map;
    private final MarkerOptions options;
    private boolean visible = true;

    public NaviMapView(MapLayerOptions map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.visible = options.isVisible();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setIcon(Context context, BitmapDescriptor icon) {
        options.icon(icon);
    }

    /** The icon's size in pixels; 0 x 0 while the marker has no icon bitmap. */
    public IconSize getIconSize() {
        BitmapDescriptor icon = options.getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        return bitmap == null ? new IconSize(0, 0) : new IconSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /** A marker icon's width and height in pixels. */
    public static final class IconSize {
        public final int width;
        public final int height;

        public IconSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
