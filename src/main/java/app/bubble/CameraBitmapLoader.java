/*
 * Turns a bubble's overlay rectangle into a map bitmap, reading a CameraBitmapOpt from the
 * rectangle's resourcePaths. Type 1 draws one asset file, and any other type stacks two asset
 * files with BitmapUtil.combineBitmap. Every decoded or combined bitmap goes through the base
 * loader's cache, and the result passes through MapUtil.adaptFromXhResource before it is returned.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.common.map.util.DLog;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;

public class CameraBitmapLoader extends BaseBubbleBitmapLoader {

    public CameraBitmapLoader(Context $context) {
        super($context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        DLog.d(toString(), "bubble = " + bubble + ",  rectIndex = " + rectIndex);
        Bubble.OverlayRect bubbleRect = bubble.getOverlayRect(rectIndex);
        if (bubbleRect == null) {
            return null;
        }
        // The cast assumes the bubble was built with a CameraBitmapOpt here; any other opt type
        // throws ClassCastException.
        CameraBitmapOpt opt = (CameraBitmapOpt) bubbleRect.resourcePaths;
        Bitmap bitmap = null;
        if (opt.getType() == 1) {
            final String fileName = opt.getFileName(0);
            bitmap = getCacheBitmap(fileName);
            if (bitmap == null) {
                bitmap = MapAssets.bitmap(context, fileName);
                putCacheBitmap(fileName, bitmap);
            }
        } else {
            String name1 = opt.getFileName(0);
            String name2 = opt.getFileName(1);
            // Each source file is cached under its own name, so a file shared by several
            // combinations is loaded once.
            Bitmap base = getCacheBitmap(name1);
            if (base == null) {
                base = MapAssets.bitmap(context, name1);
                putCacheBitmap(name1, base);
            }
            Bitmap limit = getCacheBitmap(name2);
            if (limit == null) {
                limit = MapAssets.bitmap(context, name2);
                putCacheBitmap(name2, limit);
            }
            // The combined image is cached under the two names joined: "a.png" and "b.png" give
            // "a.pngb.png". A repeated pair therefore skips combining.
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
        // Only the unadapted bitmap sits in the cache, so adaptation runs again on every call.
        return MapUtil.adaptFromXhResource(bitmap);
    }

    @Override
    public String toString() {
        return "CameraBitmapLoader";
    }
}
