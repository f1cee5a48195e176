/*
 * Frees bitmap memory held by an activity's views, but only for activities the config allows. The
 * static initializer may fill a JSON array of class-name prefixes through parseConfig.
 * shouldRecycle matches the activity's simple name against those prefixes, or against the entry
 * "All". recycleViewTree walks the hierarchy depth first. For each leaf it clears the ImageView
 * image and the view background, and optionally the foreground. With recycle true it also calls
 * Bitmap.recycle on bitmaps found directly or as layers. Any exception during the walk is
 * swallowed.
 */
package com.didichuxing.driver.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.didichuxing.driver.sdk.log.DriverLogger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用于Android view的图片资源回收
 */
public class ViewRecycler {

    /**
     * 用于解析配置的参数
     */
    private static JSONArray allowedActivityPrefixes;

    static {
        // 解析ap的灰度参数,
        com.didichuxing.apollo.sdk.k apolloToggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_bitmap_recycle");
        // The prefix list is filled only on this branch. Otherwise allowedActivityPrefixes stays
        // null, and shouldRecycle returns false for every activity.
        if (apolloToggle.a()) {
            com.didichuxing.apollo.sdk.i params = apolloToggle.c();
            if (params != null) {
                String ac = params.b("ac", "");
                parseConfig(ac);
            }
        }
    }

    /**
     * Returns null when the activity has no window yet.
     */
    public static View getDecorView(@NonNull Activity activity) {
        View decorView = null;
        Window window = activity.getWindow();
        if (window != null) {
            decorView = window.getDecorView();
        }
        return decorView;
    }

    /**
     * 判断当前activity是否进行图片资源回收
     */
    public static boolean shouldRecycle(Context activity) {

        // A missing or empty list turns recycling off for all activities.
        if (allowedActivityPrefixes == null || allowedActivityPrefixes.length() <= 0) {
            return false;
        }

        if (!(activity instanceof Activity)) {
            return false;
        }
        // The simple name has no package. A prefix "Main" matches "MainActivity".
        String className = ((Activity) activity).getClass().getSimpleName();

        if (TextUtils.isEmpty(className)) {
            return false;
        }
        for (int i = 0; i < allowedActivityPrefixes.length(); i++) {
            String activityPrefixe = allowedActivityPrefixes.optString(i);
            if (className.startsWith(activityPrefixe)) {
                return true;
            }
            // "All" allows every activity. Since the loop checks the prefix first, it is only
            // reached when the prefix test fails.
            if ("All".equals(activityPrefixe)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 对ImageView资源进行回收，并回收view的背景
     */
    private static void recycleImageView(boolean recycle, View ImageView) {
        if (ImageView == null) {
            return;
        }

        if (ImageView instanceof ImageView) {
            try {
                ImageView imageView = (ImageView) ImageView;
                if (recycle) {
                    Drawable drawable = imageView.getDrawable();
                    recycleDrawable(drawable);
                }

                // Three clears cover images set as a drawable, a resource or a bitmap.
                imageView.setImageDrawable(null);
                imageView.setImageResource(0);
                imageView.setImageBitmap(null);
            } catch (Exception e) {

            }
        }
        recycleViewBackground(recycle, ImageView);
    }

    /**
     * 回收view的背景，includeBitmap为true时同时回收背景和前景的bitmap
     */
    private static void recycleViewBackground(boolean includeBitmap, View ImageView) {
        if (ImageView == null) {
            return;
        }

        try {
            if (includeBitmap) {
                Drawable background = ImageView.getBackground();
                recycleDrawable(background);
            }
            // Clearing the callback first keeps the old drawable from holding a reference back to
            // this view.
            if (ImageView.getBackground() != null) {
                ImageView.getBackground().setCallback(null);
            }
            ImageView.setBackgroundDrawable(null);

            if (includeBitmap) {
                Drawable foreground = ImageView.getForeground();
                recycleDrawable(foreground);
                ImageView.setForeground(null);
            }
        } catch (Exception e) {

        }
    }

    /**遍历当前view tree，对指定的view进行资源回收
     */
    public static void recycleViewTree(boolean recycle, View v) {
        if (v == null) {
            return;
        }

        try {
            // A leaf view passed here fails this cast. The exception is caught, and only the final
            // recycleImageView call runs for it.
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();

            // Children are handled before the group itself. For a FrameLayout holding one
            // ImageView, the image is cleared first, then the FrameLayout background.
            for (int i = 0; i < count; i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    recycleViewTree(recycle, child);
                } else {
                    recycleImageView(recycle, child);
                }
            }
        } catch (Exception e) {
        }

        recycleImageView(recycle, v);
    }

    /**
     * 假定格式为 ["activity1","activity2"]
     */
    private static void parseConfig(String ac) {
        // Invalid or empty input leaves allowedActivityPrefixes unchanged.
        if (TextUtils.isEmpty(ac)) {
            return;
        }

        try {
            allowedActivityPrefixes = new JSONArray(ac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only bitmaps are freed: a BitmapDrawable itself, or BitmapDrawable layers directly inside a
     * LayerDrawable. Nested layer drawables are not walked. Other drawable types only have their
     * callback cleared. Any Throwable is logged, not rethrown.
     */
    private static void recycleDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        try {
            drawable.setCallback(null);
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layers = (LayerDrawable) drawable;
                int layerCount = layers.getNumberOfLayers();

                if (layerCount > 0) {
                    for (int i = 0; i < layerCount; i++) {

                        Drawable layerDrawable = layers.getDrawable(i);
                        if (layerDrawable instanceof BitmapDrawable) {
                            BitmapDrawable temp = (BitmapDrawable) layerDrawable;
                            recycleBitmap(temp);
                        }

                    }
                }

            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable temp = (BitmapDrawable) drawable;
                recycleBitmap(temp);
            }
        } catch (Throwable o) {
            DriverLogger.getInstance().logMessage(o.getMessage());
        }

    }

    /**
     * 回收bitmap
     */
    private static void recycleBitmap(@NonNull BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        drawable.setCallback(null);
    }


}
