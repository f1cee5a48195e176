/*
 * Supplies bitmaps for regulation reason bubbles through the base bubble loader's cache. The
 * constructor caches the big type 1 day icon and takes its adapted size as width and height, with
 * the scaled sizes at 70 percent; when that asset is missing the defaults remain, 75 by 75 scaled
 * to 52 by 52. loadBitmap reads the icon type from the rect's RegulationReasonPaths, turns it into
 * a file name, loads and caches that asset on first use, and returns a square copy sized in dp.
 */
package com.fenrano.navigation.core.overlay.reason;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.common.MapAssets;
import com.fenrano.navigation.utils.HWLogWrapper;

public class RegulationReasonBitmapLoader extends BaseBubbleBitmapLoader {

    //不可通行气泡宽
    public int width = 75;
    //不可通行气泡高
    public int height = 75;

    public int scaledWidth = (int) (width * 0.7);

    public int scaledHeight = (int) (height * 0.7);

    RegulationReasonBitmapLoader(Context context) {
        super(context);
        Bitmap bitmap = MapAssets.bitmap(context, "regulations/ic_type_1_day_big.webp");
        if (null != bitmap) {
            bitmap = BitmapUtil.adaptFromXXhResource(bitmap);
        }
        putCacheBitmap("regulations/ic_type_1_day_big.webp", bitmap);
        if (null != bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            scaledWidth = (int) (width * 0.7);
            scaledHeight = (int) (height * 0.7);
        }
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int rectIndex) {
        Bubble.OverlayRect overlayRect = bubble.getOverlayRect(rectIndex);
        HWLogWrapper.log("RegulationReasonBitmapLoader",
                "loadBitmap -- bubble = " + bubble + "  rectIndex = " + rectIndex + "  overlayRect = " + overlayRect);
        if (null == overlayRect) {
            return null;
        }
        Bitmap bitmap;

        // The cast requires this rect's resource paths to be a RegulationReasonPaths instance.
        RegulationReasonPaths paths = (RegulationReasonPaths) overlayRect.resourcePaths;
        //类型小于1时不渲染
        int reasonIconType = paths.getReasonIconType();
        HWLogWrapper.log("RegulationReasonBitmapLoader",
                "loadBitmap -- reasonIconType = " + reasonIconType);
        if (reasonIconType < 1) {
            return null;
        }

        //取得对应的文件名
        String fileName = paths.getFileName(reasonIconType - 1);
        HWLogWrapper.log("RegulationReasonBitmapLoader",
                "loadBitmap -- fileName = " + fileName);

        //先在cache中取，没有再从资源加载并缓存
        bitmap = getCacheBitmap(fileName);
        // Cache keys are file names, so the big type 1 icon preloaded in the constructor is reused
        // here.
        if (null == bitmap) {
            bitmap = MapAssets.bitmap(context, fileName);
            if (null != bitmap) {
                putCacheBitmap(fileName, bitmap);
            }
        }

        HWLogWrapper.log("RegulationReasonBitmapLoader",
                "loadBitmap -- bitmap = " + bitmap);

        if (null == bitmap) {
            return null;
        }

        //大图类型使用较大的尺寸
        float sizeDP = reasonIconType > 4 ? 28.f : 20.f;
        int sizePx = DisplayUtils.dip2px(context, sizeDP);
        return Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true);
    }

}
