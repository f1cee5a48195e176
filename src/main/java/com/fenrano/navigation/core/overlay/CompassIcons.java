/*
 * Supplies compass and icon images for the map, switching between a day set and a night set on a
 * single flag. getIconDescriptor lazily loads the asset for the current mode from the navi/
 * folder, passes it through b_2.a and caches the result, so each mode is loaded at most once per
 * instance. buildCompassDescriptor runs the same loading first, then wraps the five bitmaps of the
 * active set with b_2.b into a CompassDescriptor. setNightMode only flips the flag, and nothing is
 * reloaded until the next call to one of the two getters.
 */
package com.fenrano.navigation.core.overlay;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.common.MapAssets;
import com.didi.map.outer.model.CompassDescriptor;
import com.didi.map.outer.model.a_2;

/**
 * 指南针图片
 *
 */
public final class CompassIcons {

    private final Context appContext;

    private Bitmap dayBitmap1;
    private Bitmap dayBitmap2;
    private Bitmap dayBitmap3;
    private Bitmap dayBitmap4;
    private Bitmap dayBitmap5;

    private Bitmap nightBitmap1;
    private Bitmap nightBitmap2;
    private Bitmap nightBitmap3;
    private Bitmap nightBitmap4;
    private Bitmap nightBitmap5;


    String dayPath = "red_green_light.webp";
    String nightPath = "red_green_light_night.webp";

    private com.didi.map.outer.model.a_2 dayDescriptor;
    private com.didi.map.outer.model.a_2 nightDescriptor;

    private boolean nightMode = false;


    public CompassIcons(Context context) {
        // Keeps the application context rather than the given one, so a short-lived context passed
        // in is not retained.
        appContext = context.getApplicationContext();
    }

    private void loadDescriptors() {
        if (nightMode) {
            if (nightDescriptor == null) {
                nightDescriptor = com.didi.map.outer.model.b_2.a(loadBitmap(appContext, "navi/" + nightPath));
            }
        } else {
            if (dayDescriptor == null) {
                dayDescriptor = com.didi.map.outer.model.b_2.a(loadBitmap(appContext, "navi/" + dayPath));
            }
        }
    }

    /**
     * Returns null when MapAssets finds no bitmap; otherwise the bitmap goes through
     * MapUtil.adaptFromXhResource before use.
     */
    private static Bitmap loadBitmap(Context context, String name) {
        Bitmap bitmap = MapAssets.bitmap(context, name);
        return bitmap != null ? MapUtil.adaptFromXhResource(bitmap) : null;
    }

    /**
     * 地图层:指南针
     */
    public CompassDescriptor buildCompassDescriptor() {
        loadDescriptors();

        if (!nightMode)
            return new CompassDescriptor(
                    com.didi.map.outer.model.b_2.b(dayBitmap1, false),
                    com.didi.map.outer.model.b_2.b(dayBitmap2, false),
                    com.didi.map.outer.model.b_2.b(dayBitmap3, false),
                    com.didi.map.outer.model.b_2.b(dayBitmap4, false),
                    com.didi.map.outer.model.b_2.b(dayBitmap5, false));
        else {
            return new CompassDescriptor(
                    com.didi.map.outer.model.b_2.b(nightBitmap1, false),
                    com.didi.map.outer.model.b_2.b(nightBitmap2, false),
                    com.didi.map.outer.model.b_2.b(nightBitmap3, false),
                    com.didi.map.outer.model.b_2.b(nightBitmap4, false),
                    com.didi.map.outer.model.b_2.b(nightBitmap5, false));
        }

    }

    public a_2 getIconDescriptor() {
        loadDescriptors();
        if (nightMode) {
            return nightDescriptor;
        } else {
            return dayDescriptor;
        }

    }

    /**
     * 夜间模式
     */
    public void setNightMode(boolean isDark) {
        // A repeated value returns early, and the cached descriptors of both modes are kept across
        // switches.
        if (this.nightMode == isDark) {
            return;
        }
        this.nightMode = isDark;
    }


}
