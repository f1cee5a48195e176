/*
 * Turns hawk-eye markers into map bubbles for the AbstractBubbleOverlay base class. For a chosen
 * anchor corner, createOverlayRect picks the matching day or night background, a padding row and
 * an anchor point. It sizes the rect from the background's pixel size divided by DisplayUtil.scale
 * and attaches a HawkEyeBitmapOpt that buildBubbleOpt builds from the marker's icon, thumbnail and
 * two text lines. One HawkEyeBitmapLoader, created in the constructor, serves as the base class's
 * loader and also measures backgrounds. Traffic-icon markers get a different collision type and
 * bubble type from every other marker.
 */
package com.fenrano.navigation.core.overlay;

import android.graphics.Color;
import android.text.TextUtils;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.alpha.maps.internal.BubbleConfigConstant;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.fenrano.navigation.mvp.HawkEyeMarker;
import com.fenrano.navigation.mvp.IEventData;
import com.fenrano.navigation.utils.DisplayUtil;

import app.bubble.HawkEyeBitmapLoader;
import app.bubble.HawkEyeBitmapOpt;

/**
 * 鹰眼气泡
 *
 */
public class HawkEyeBubbleOverlay extends AbstractBubbleOverlay {
    private final HawkEyeBitmapLoader bitmapLoader;

    public HawkEyeBubbleOverlay(DidiMap didiMap, boolean nightMode) {
        super(didiMap, nightMode);

        bitmapLoader = new HawkEyeBitmapLoader(HWContextProvider.getContext());
    }

    //不同气泡方向的文本起始位置
    private static final float[][] anchorOffsets = {
            {13.0f, 8.5f, 17.0f, 21.0f},
            {17.0f, 8.5f, 13.0f, 21.0f},
            {17.0f, 21.0f, 13.0f, 8.5f},
            {13.0f, 21.0f, 17.0f, 8.5f}
    };

    protected BaseBubbleBitmapOpt buildBubbleOpt(long uniqueBubbleId, String bubblePath, float[] offsets, HawkEyeMarker data, String packageName) {
        // A marker without bubble data yields null rather than an empty option.
        if (data == null || data.getBubble() == null) {
            return null;
        }

        // The loader name here is the same string that getLoaderName returns.
        HawkEyeBitmapOpt opt = new HawkEyeBitmapOpt(uniqueBubbleId, "HawkEyeBitmapLoader", packageName);
        opt.setBackgroundPath(bubblePath);

        opt.setIconBitmap(data.getBubble().icon);
        opt.setThumbPath(data.getBubble().title);

        opt.setPrimaryText(data.getBubble().subtitle);
        opt.setPrimarySize(12);
        // Only the primary text color changes with night mode; the secondary text is grey in both
        // modes.
        opt.setPrimaryColor(Color.parseColor(this.nightMode ? "#CCCCCC" : "#333333"));
        opt.setSecondaryText(data.getBubble().detail);
        opt.setSecondarySize(12);
        opt.setSecondaryColor(Color.parseColor("#999999"));
        opt.setPadding(offsets);

        return opt;
    }

    @Override
    protected String getLoaderName() {
        return "HawkEyeBitmapLoader";
    }

    @Override
    protected BaseBubbleBitmapLoader createBitmapLoader() {
        return bitmapLoader;
    }

    @Override
    protected int getCollisionType(IEventData.MarkerType type) {
        if (type == IEventData.MarkerType.TRAFFIC_ICON) {
            return BubbleManager.getCollisionType(2);
        } else {
            return BubbleManager.getCollisionType(8);
        }
    }

    @Override
    protected int getBaseZIndex() {
        return BubbleConfigConstant.HAWKEYE_BUBBLE_ZINDEX;
    }

    @Override
    protected Bubble.OverlayRect createOverlayRect(Bubble bubble, int anchorId, IEventData data, String packageName) {
        // Any data other than a HawkEyeMarker, including null, gets no rect.
        if (!(data instanceof HawkEyeMarker)) {
            return null;
        }
        String bubblePath = null;
        float[] offsets = null;
        // Anchor ids map to corners as 0 top-left, 1 bottom-left, 2 top-right and 3 bottom-right.
        // Each corner's padding row is row 0 with the first and third values swapped for the right
        // side and the second and fourth swapped for the bottom; for example, top-right uses {17,
        // 8.5, 13, 21}.
        switch (anchorId) {
            case 0:
                bubblePath = this.nightMode ? "navi/hawk_eye_bubble_top_left_night.webp" : "navi/hawk_eye_bubble_top_left.webp";
                offsets = anchorOffsets[0];
                break;
            case 2:
                bubblePath = this.nightMode ? "navi/hawk_eye_bubble_top_right_night.webp" : "navi/hawk_eye_bubble_top_right.webp";
                offsets = anchorOffsets[1];
                break;
            case 3:
                bubblePath = this.nightMode ? "navi/hawk_eye_bubble_bottom_right_night.webp" : "navi/hawk_eye_bubble_bottom_right.webp";
                offsets = anchorOffsets[2];
                break;
            case 1:
                bubblePath = this.nightMode ? "navi/hawk_eye_bubble_bottom_left_night.webp" : "navi/hawk_eye_bubble_bottom_left.webp";
                offsets = anchorOffsets[3];
                break;
        }

        // An anchor id outside 0 to 3 leaves both values unset and returns null.
        if (TextUtils.isEmpty(bubblePath) || offsets == null) {
            return null;
        }
        Bubble.OverlayRect rect;
        float anchorX = 0.5f, anchorY = 0.5f;
        int[] size = createBitmapLoader().getBitmapWH(bubblePath);
        // If either dimension is zero, no rect is produced, so no empty bubble is placed.
        if (size[0] == 0 || size[1] == 0) {
            return null;
        }
        // Pixel sizes are divided by DisplayUtil.scale and truncated, so a 150 by 96 px background
        // at scale 3.0 becomes 50 by 32.
        int width = (int) (size[0] / DisplayUtil.scale);
        int height = (int) (size[1] / DisplayUtil.scale);
        rect = new Bubble.OverlayRect(bubble.getId());
        // The anchor sits near the corner opposite the bubble's direction. A top-left bubble at
        // (0.93, 0.79) hangs above and left of the point, and a bottom-right one at (0.07, 0.21)
        // hangs below and right of it.
        switch (anchorId) {
            case 0:
                anchorX = 0.93f;
                anchorY = 0.79f;
                break;
            case 3:
                anchorX = 0.07f;
                anchorY = 0.21f;
                break;
            case 2:
                anchorX = 0.07f;
                anchorY = 0.79f;
                break;
            case 1:
                anchorX = 0.93f;
                anchorY = 0.21f;
                break;
        }
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = width;
        rect.height = height;
        rect.resourcePaths = buildBubbleOpt(bubble.getId(), bubblePath, offsets, (HawkEyeMarker) data, packageName);
        return rect;
    }

    @Override
    protected int getBubblePriority() {
        return BubbleConfigConstant.HAWKEYE_BUBBLE_PRIORITY;
    }

    @Override
    protected int getBubbleType(IEventData.MarkerType type) {
        if (type == IEventData.MarkerType.TRAFFIC_ICON) {
            return 2;
        }
        return 8;
    }
}
