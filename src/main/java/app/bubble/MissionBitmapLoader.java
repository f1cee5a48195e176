/*
 * Produces mission bubble bitmaps from a MissionBitmapOpt, either as one image or as two images
 * combined with BitmapUtil.combineBitmap. Images come from MapAssets or, when the opt says they
 * are not assets, from a file path decoded without density scaling. Everything decoded or combined
 * is cached by name and adapted with MapUtil on return.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class MissionBitmapLoader extends BaseBubbleBitmapLoader {

    public MissionBitmapLoader(@NonNull Context $context) {
        super($context);
    }

    private Bitmap decodeBitmap(String pathName, boolean asset) {
        if (asset) {
            return MapAssets.bitmap(context, pathName);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the file's pixel size as stored, leaving size adaptation to
        // adaptFromXhResource later.
        options.inScaled = false;
        return MapUtil.decodeBitmapFromPath(pathName, options);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        Bubble.OverlayRect bubbleRect = bubble.getOverlayRect(rectIndex);
        if (bubbleRect == null) {
            return null;
        }
        MissionBitmapOpt opt = (MissionBitmapOpt) bubbleRect.resourcePaths;
        Bitmap bitmap = null;
        final int count = opt.getCount();
        final boolean isAsset = opt.isAsset();
        // count 1 means a single image; any other count, zero included, takes the two-image path
        // and reads two file names.
        if (count == 1) {
            final String fileName = opt.getFileName(0);
            bitmap = getCacheBitmap(fileName);
            if (bitmap == null) {
                bitmap = decodeBitmap(fileName, isAsset);
                putCacheBitmap(fileName, bitmap);
            }
        } else {
            String name1 = opt.getFileName(0);
            String name2 = opt.getFileName(1);
            Bitmap base = getCacheBitmap(name1);
            if (base == null) {
                // The base image is always read from assets, whatever isAsset says; only the
                // second image follows the flag.
                base = MapAssets.bitmap(context, name1);
                putCacheBitmap(name1, base);
            }
            Bitmap limit = getCacheBitmap(name2);
            if (limit == null) {
                limit = decodeBitmap(name2, isAsset);
                putCacheBitmap(name2, limit);
            }
            // The pair is cached under the two names joined, so the same pair is combined only
            // once.
            String key = name1 + name2;
            bitmap = getCacheBitmap(key);
            if (bitmap == null) {
                bitmap = BitmapUtil.combineBitmap(base, limit);
                putCacheBitmap(key, bitmap);
            }
        }
        if (bitmap == null) {
            return null;
        }
        return MapUtil.adaptFromXhResource(bitmap);
    }

    @Override
    public String toString() {
        return "MissionBitmapLoader";
    }
}
