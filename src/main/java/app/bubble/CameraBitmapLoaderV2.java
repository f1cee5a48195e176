/*
 * Supplies camera bubble bitmaps from a CameraBubbleOpt. Bubble-type cameras are drawn by the
 * shared CameraBubbleRenderer, and others are decoded from the drawable resource the opt picks.
 * Nothing is cached here, so each call builds a new bitmap.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.common.map.util.DLog;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

public class CameraBitmapLoaderV2 extends BaseBubbleBitmapLoader {

    private final CameraBubbleRenderer renderer;

    public CameraBitmapLoaderV2(Context $context, CameraBubbleRenderer $render) {
        super($context);
        renderer = $render;
    }

    /**
     * Synchronized because the renderer refills one reused view binding, so renders started
     * through this loader must run one after another.
     */
    @Override
    public synchronized Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        Bubble.OverlayRect bubbleRect = bubble.getOverlayRectSync(rectIndex);
        if (bubbleRect == null) {
            DLog.d(toString(), "loadBitmap return null. overlayRect = null,  rectIndex = " + rectIndex);
            return null;
        }
        CameraBubbleOpt opt = (CameraBubbleOpt) bubbleRect.resourcePaths;
        DLog.d(toString(), "loadBitmap, rectIndex = " + rectIndex + ",  cameraOpt = " + opt);
        if (opt.isBubbleType()) {
            return renderer.renderBitmap(opt);
        } else {
            int resId = opt.getIconRes();
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
    }

    @Override
    public String toString() {
        return "CameraBitmapLoaderV2";
    }
}
