/*
 * Loads camera bubble images from map assets through the base loader's cache. It can also join two
 * assets into one image, which is cached under a combined key.
 */
package com.sollatec.navigation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class CameraBubbleBitmapLoader extends BaseBubbleBitmapLoader {
    public CameraBubbleBitmapLoader(@NonNull Context context) {
        super(context);
    }
    @Override
    public Bitmap loadBitmap(Bubble bubble, int resType) {
        return null;
    }
    /**
     * 根据两个图片名称合成图片并缓存，返回合成后的图片，失败时返回 null。
     */
    public Bitmap loadCombinedBitmap(String leftImageName, String rightImageName) {
        // Any Throwable raised while loading or combining is caught here, and the method then
        // returns null.
        try {
            // Each half is cached under its own name, so later combinations that share a
            // background or a foreground reuse it without reading the asset again.
            Bitmap leftBitmap = getCacheBitmap(leftImageName);
            if (leftBitmap == null) {
                leftBitmap = MapAssets.bitmap(context, leftImageName);
                putCacheBitmap(leftImageName, leftBitmap);
            }
            Bitmap rightBitmap = getCacheBitmap(rightImageName);
            if (rightBitmap == null) {
                rightBitmap = MapAssets.bitmap(context, rightImageName);
                putCacheBitmap(rightImageName, rightBitmap);
            }
            // The key is the plain concatenation of both names. For example,
            // "navi/camera_bubble_bg.webp" followed by "navi/camera_speed_60_2.webp" forms the
            // key, so the same pair always hits the same cached result.
            String key = leftImageName + rightImageName;
            Bitmap combinedBitmap = getCacheBitmap(key);
            if (combinedBitmap == null) {
                combinedBitmap = BitmapUtil.combineBitmap(leftBitmap, rightBitmap);
                putCacheBitmap(key, combinedBitmap);
            }
            return combinedBitmap;
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * 加载指定名称的资源图片
     */
    public Bitmap loadAssetBitmap(String imageName) {
        // Looks in the cache first and reads the asset only on a miss, storing the result under
        // the same name. Failures are swallowed, and the method returns null.
        try {
            Bitmap bitmap = getCacheBitmap(imageName);
            if (bitmap == null) {
                bitmap = MapAssets.bitmap(context, imageName);
                putCacheBitmap(imageName, bitmap);
            }
            return bitmap;
        } catch (Throwable throwable) {
        }

        return null;
    }
}
