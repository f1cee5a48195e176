/*
 * Renders map traffic-light markers by filling a reused layout with asset bitmaps and background
 * drawables, then snapshotting that layout into a Bitmap through BitmapUtil.convertViewToBitmap.
 * renderDriverBubble and renderTrafficLight each inflate their own layout on first use, so every
 * call rewrites the same child views, and any view a call leaves alone keeps its state from the
 * previous call. Both load images through loadAssetBitmap, which shares one byte-bounded LruCache
 * with the rotated light icons. Nine-patch backgrounds go to a separate map. clearCache empties
 * the bitmap cache and drops the traffic-light view, but the bubble view and the nine-patch map
 * survive it.
 */
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.mapbase.R;
import com.didi.util.ErrorReporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 在一个View中添加对应Bitmap
 */
public class BottomBarView {

    /**
     * Inflated on the first renderDriverBubble call and reused afterwards; nothing in this class
     * clears it.
     */
    private View driverBubbleView;
    /**
     * Keyed by drawable resource name; entries are never removed, so each distinct background
     * stays decoded for the life of this object.
     */
    private final Map<String, NinePatchDrawable> ninePatchCache = new HashMap<>();
    /**
     * Bounded by total bitmap bytes, not entry count: sizeOf charges getByteCount, so the 2 MiB
     * budget holds about 52 bitmaps of 100x100 pixels at 4 bytes each (40,000 bytes) before the
     * least recently used ones are evicted.
     */
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(2 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Inflated on demand by renderTrafficLight; clearCache sets it back to null, which forces a
     * fresh inflate on the next render.
     */
    private View trafficLightView;

    /**
     * 加载Asset Bitmap
     *
     * @param context context
     * @param path    path
     * @return object
     */
    private Bitmap loadAssetBitmap(Context context, String path) {
        // A null context or an empty path yields null without touching the cache.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = bitmapCache.get(path);
            // A recycled bitmap counts as a miss and is reloaded, because drawing a recycled
            // bitmap throws.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtil.getBitmapFromAsset(context, path);
                // Failed loads are not cached, so the same path is tried again on every later
                // call.
                if (bitmap != null) {
                    bitmapCache.put(path, bitmap);
                }
            }
        } catch (Exception e) {
            // Any exception is reported and the method still returns: the result is null unless
            // the cache lookup had already found a bitmap.
            ErrorReporter.report(e);
        }
        return bitmap;
    }

    /**
     * Resolves the name to a drawable id in the app package, decodes it, wraps it as a
     * NinePatchDrawable and caches the result under that name.
     */
    private NinePatchDrawable loadNinePatch(Context context, String bgDrawable) {
        NinePatchDrawable drawable = ninePatchCache.get(bgDrawable);
        if (drawable == null) {
            int id = context.getResources().getIdentifier(bgDrawable, "drawable", context.getPackageName());
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), id);
            if (bm == null) {
                return null;
            }
            // If the decoded bitmap has no nine-patch chunk, BitmapUtil.readChunk builds one; if
            // that throws IOException, nothing is cached and null is returned.
            byte[] navChunk = bm.getNinePatchChunk();
            if (navChunk == null) {
                try {
                    navChunk = BitmapUtil.readChunk(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            Rect rect = new Rect();
            // rect receives the padding that BitmapUtil.readPaddingFromChunk reads from the chunk,
            // and is passed to the drawable as its padding.
            BitmapUtil.readPaddingFromChunk(navChunk, rect);
            drawable = new NinePatchDrawable(context.getResources(), bm, navChunk, rect, null);
            ninePatchCache.put(bgDrawable, drawable);
        }
        return drawable;
    }

    /**
     * Resets only the bitmap LruCache and trafficLightView; ninePatchCache and driverBubbleView
     * are kept.
     */
    public void clearCache() {
        bitmapCache.evictAll();
        trafficLightView = null;
    }

    /**
     * Fills the bubble in four steps (light image, inner background chosen by zoomType, up to
     * three digit images, outer corner background) and returns a snapshot of the whole view.
     */
    public Bitmap renderDriverBubble(Context context, int corner, int zoomType, String lightNumPath, String[] lightUrlArray, boolean isNoBorder, boolean isNight) {
        if (driverBubbleView == null) {
            driverBubbleView = View.inflate(context, R.layout.map_driver_shrink_light, null);
        }

        // 1 设置iview
        ImageView imgLight = driverBubbleView.findViewById(R.id.lightLampImg);
        imgLight.setImageBitmap(loadAssetBitmap(context, lightNumPath));

        // 2 设置bg
        View inBgView = driverBubbleView.findViewById(R.id.inBgView);
        // zoomType 1, 2 and 3 pick the green, yellow and red inner backgrounds; any other value
        // leaves the background from the previous call in place.
        if (zoomType == 1) {
            inBgView.setBackgroundResource(isNight ? R.drawable.map_light_green_inbg_night : R.drawable.map_light_green_inbg);
        } else if (zoomType == 2) {
            inBgView.setBackgroundResource(isNight ? R.drawable.map_light_yellow_inbg_night : R.drawable.map_light_yellow_inbg);
        } else if (zoomType == 3) {
            inBgView.setBackgroundResource(isNight ? R.drawable.map_light_red_inbg_night : R.drawable.map_light_red_inbg);
        }

        // 3 设置Number图片
        View numberViewContainer = driverBubbleView.findViewById(R.id.numberLayout);
        ImageView img1 = driverBubbleView.findViewById(R.id.numberImg1);
        ImageView img2 = driverBubbleView.findViewById(R.id.numberImg2);
        ImageView img3 = driverBubbleView.findViewById(R.id.numberImg3);
        // In the borderless zoomType 1 case all three digit images are hidden, but the container
        // keeps whatever visibility the last call gave it.
        if (isNoBorder && zoomType == 1) {
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img1.setVisibility(View.GONE);
        } else {
            int length = lightUrlArray == null ? 0 : lightUrlArray.length;
            if (length > 0) {
                numberViewContainer.setVisibility(View.VISIBLE);

                // Entries beyond three are ignored, so an array of five paths shows only the first
                // three.
                if (length > 3) {
                    length = 3;
                }

                // The container shrinks as digits are added: 21 dp for one, 16.2 dp for two and
                // 10.8 dp for three, converted to pixels below.
                float dpValue = 21;
                if (length == 1) {
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    dpValue = 21;
                    img1.setImageBitmap(loadAssetBitmap(context, lightUrlArray[0]));
                } else if (length == 2) {
                    img3.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    dpValue = 16.2f;
                    img1.setImageBitmap(loadAssetBitmap(context, lightUrlArray[0]));
                    img2.setImageBitmap(loadAssetBitmap(context, lightUrlArray[1]));
                } else {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    dpValue = 10.8f;
                    img1.setImageBitmap(loadAssetBitmap(context, lightUrlArray[0]));
                    img2.setImageBitmap(loadAssetBitmap(context, lightUrlArray[1]));
                    img3.setImageBitmap(loadAssetBitmap(context, lightUrlArray[2]));
                }
                // Changes the existing layout params in place rather than calling setLayoutParams.
                numberViewContainer.getLayoutParams().height = DisplayUtils.dip2px(context, dpValue);
            } else {
                numberViewContainer.setVisibility(View.GONE);
            }
        }

        // 4 设置bg
        if (corner == 2) {
            // corner 2, 3 and 4 choose the rt, lb and rb bubble backgrounds; every other value,
            // including 0 and 1, falls through to lt.
            driverBubbleView.setBackgroundResource(isNight ? R.drawable.map_d_bubble_bg_rt_night : R.drawable.map_d_bubble_bg_rt_day);
        } else if (corner == 3) {
            driverBubbleView.setBackgroundResource(isNight ? R.drawable.map_d_bubble_bg_lb_night : R.drawable.map_d_bubble_bg_lb_day);
        } else if (corner == 4) {
            driverBubbleView.setBackgroundResource(isNight ? R.drawable.map_d_bubble_bg_rb_night : R.drawable.map_d_bubble_bg_rb_day);
        } else {
            driverBubbleView.setBackgroundResource(isNight ? R.drawable.map_d_bubble_bg_lt_night : R.drawable.map_d_bubble_bg_lt_day);
        }

        return BitmapUtil.convertViewToBitmap(driverBubbleView);
    }

    /**
     * Returns the light icon scaled to a 55 dp square; the cached source bitmap itself is not
     * modified.
     */
    public Bitmap createLightIconBitmap(Context context, String lightNumPath) {
        int dp55 = DisplayUtils.dip2px(context, 55);
        Bitmap bm = loadAssetBitmap(context, lightNumPath);
        if (bm == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bm, dp55, dp55, true);
    }

    /**
     * Returns null when iconLightPath is empty, and a bare 55 dp icon when there are no digits, no
     * U-turn arrow and no background. Otherwise it returns a snapshot of the layout showing the
     * icon, then either the U-turn arrow or the countdown digits, plus the optional nine-patch
     * background.
     */
    public Bitmap renderTrafficLight(Context context, String[] numUrlArray, String iconLightPath, String UArrowPath, String bgUrl, int angle, int status, int remainSeconds, boolean isRotate, boolean isNight) {
        if (TextUtils.isEmpty(iconLightPath)) {
            return null;
        }

        int length = numUrlArray == null ? 0 : numUrlArray.length;
        if (length <= 0 && TextUtils.isEmpty(UArrowPath) && TextUtils.isEmpty(bgUrl)) {
            return createLightIconBitmap(context, iconLightPath);
        }

        // An empty UArrowPath means no U-turn; this flag gates both the icon rotation and the
        // arrow branch.
        final boolean noUTurnStatus = TextUtils.isEmpty(UArrowPath);

        if (trafficLightView == null) {
            trafficLightView = View.inflate(context, R.layout.map_driver_traffic_light_new, null);
        }

        View bgView = trafficLightView.findViewById(R.id.inLayout);
        if (bgView != null) {
            // status 1, 2 and 3 choose the green, yellow and red inner backgrounds; other values
            // keep the previous one.
            if (status == 1) {
                bgView.setBackgroundResource(isNight ? R.drawable.map_light_green_inbg_night : R.drawable.map_light_green_inbg);
            } else if (status == 2) {
                bgView.setBackgroundResource(isNight ? R.drawable.map_light_yellow_inbg_night : R.drawable.map_light_yellow_inbg);
            } else if (status == 3) {
                bgView.setBackgroundResource(isNight ? R.drawable.map_light_red_inbg_night : R.drawable.map_light_red_inbg);
            }
        }
        LinearLayout numberGroup = trafficLightView.findViewById(R.id.number_group);
        ImageView lightImageView = trafficLightView.findViewById(R.id.iv_light);
        ImageView numberImageView1 = trafficLightView.findViewById(R.id.iv_number_left);
        ImageView numberImageView2 = trafficLightView.findViewById(R.id.iv_number_center);
        ImageView numberImageView3 = trafficLightView.findViewById(R.id.iv_number_right);
        ImageView arrowImageView = trafficLightView.findViewById(R.id.iv_arrow);

        Bitmap openBm = loadAssetBitmap(context, iconLightPath);

        // The icon is rotated only when it loaded, rotation is requested, the status is not 3
        // (red), there is no U-turn arrow and angle is positive.
        if (openBm != null && isRotate && status != 3 && noUTurnStatus && angle > 0) { // 旋转缓存
            // The key appends the angle to the path, so "light.png" at 90 degrees is stored as
            // "light.png90" next to the unrotated entry, and both count against the same byte
            // budget.
            String key = iconLightPath + angle;
            Bitmap rotateBm = bitmapCache.get(key);
            if (rotateBm == null || rotateBm.isRecycled()) {
                openBm = BitmapUtil.rotateBitmap(openBm, angle);  // 亮红灯也不需要旋转
                bitmapCache.put(key, openBm);
            } else {
                openBm = rotateBm;
            }
        }

        lightImageView.setImageBitmap(openBm);

        // The arrow replaces the digit group only for a U-turn in status 1; every other case shows
        // digits.
        if (!noUTurnStatus && status == 1) {
            arrowImageView.setVisibility(View.VISIBLE);
            numberGroup.setVisibility(View.GONE);
            Bitmap uBm = loadAssetBitmap(context, UArrowPath);
            if (uBm != null) {
                // Unlike the icon, the rotated arrow is not cached, so it is rotated again on
                // every call.
                if (angle > 0) {
                    uBm = BitmapUtil.rotateBitmap(uBm, angle);
                }
                arrowImageView.setImageBitmap(uBm);
            }
        } else {
            arrowImageView.setVisibility(View.GONE);
            numberGroup.setVisibility(View.VISIBLE);
            // Three or more paths are clamped to three and the right digit is shown; with fewer,
            // the right digit is hidden, and the centre digit too when there is at most one path.
            // The loop sets only the first length views, so a left or
            // centre view it does not reach keeps the bitmap from an earlier call.
            if (length >= 3) {
                length = 3;
                numberImageView3.setVisibility(View.VISIBLE);
            } else {
                numberImageView3.setVisibility(View.GONE);
            }
            numberImageView2.setVisibility(length >= 2 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < length; i++) {
                Bitmap bm = loadAssetBitmap(context, numUrlArray[i]);
                if (i == 0) {
                    numberImageView1.setImageBitmap(bm);
                } else if (i == 1) {
                    numberImageView2.setImageBitmap(bm);
                } else {
                    numberImageView3.setImageBitmap(bm);
                }
            }
        }

        // bgUrl is treated as a drawable resource name, not an asset path, and setBackground
        // receives null when loadNinePatch fails.
        if (!TextUtils.isEmpty(bgUrl)) {
            NinePatchDrawable nd = loadNinePatch(context, bgUrl);
            trafficLightView.setBackground(nd);
        }

        return BitmapUtil.convertViewToBitmap(trafficLightView);
    }
}
