/*
 * Draws camera speed-limit labels as map bubbles through a loader registered under
 * "LimitSpeedBitmapLoader". Each bubble gets four corner rects, all sized to fit the speed text
 * between two edge images. Cameras added while hidden are queued and become bubbles only when
 * visibility is turned on. Hiding removes bubbles from the manager but keeps their entries, and
 * showing adds those same bubbles back. onDestroy removes every bubble, unregisters the loader and
 * empties both lists.
 */
package com.fenrano.navigation.core.overlay;

import android.graphics.Color;

import androidx.annotation.NonNull;

import app.bubble.LimitSpeedBitmapLoader;
import app.bubble.LimitSpeedBitmapOpt;

import com.didi.common.map.model.LatLng;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.Bubble.OverlayRect;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.q_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LimitSpeedDisplay implements ICameraDisplay
{
    /**
     * Rows 0 and 2 are text padding: indexes 0 and 2 widen the text and indexes 1 and 3 change its
     * height. Row 0 therefore adds 15 to the width and -6 to the height. Rows 1 and 3 are the
     * margins used with them.
     */
    private static final int[][] offsetTable = new int[][]{
            new int[]{0, -6, 15, 0},
            new int[]{0, -4, 9, 0},
            new int[]{15, -6, 0, 0},
            new int[]{9, -4, 0, 0},
    };
    /**
     * Holds an anchor x/y pair for each group index 0..3, in the same order as the rects that
     * createBubble adds.
     */
    private static final float[][] anchorTable = new float[][]{
            new float[]{1f, 1f},
            new float[]{1f, 0f},
            new float[]{0f, 1f},
            new float[]{0f, 0f},
    };
    /**
     * Three images per group. The widths and heights of the first and third are added to the text
     * size to give the bubble size.
     */
    private static final String[][] iconPaths = new String[][]{
            new String[]{"navi/camera_speed_bg_lt_1.webp", "navi/camera_speed_bg_lt_2.webp", "navi/camera_speed_bg_lt_3.webp"},
            new String[]{"navi/camera_speed_bg_lb_1.webp", "navi/camera_speed_bg_lb_2.webp", "navi/camera_speed_bg_lb_3.webp"},
            new String[]{"navi/camera_speed_bg_rt_1.webp", "navi/camera_speed_bg_rt_2.webp", "navi/camera_speed_bg_rt_3.webp"},
            new String[]{"navi/camera_speed_bg_rb_1.webp", "navi/camera_speed_bg_rb_2.webp", "navi/camera_speed_bg_rb_3.webp"},
    };
    private static final int textColor = Color.parseColor("#FFFFFF");
    private final List<SpeedBubbleEntry> bubbleEntries = new ArrayList<>();
    /**
     * Holds cameras that arrived while hidden; they are drawn and cleared the next time visibility
     * turns on.
     */
    private final List<INaviCamera> pendingCameras = new ArrayList<>();
    private final DidiMap map;
    private boolean navState;
    /**
     * Starts true, so cameras are drawn right away until the first call that hides them.
     */
    private boolean cameraVisible = true;
    private LimitSpeedBitmapLoader bitmapLoader;
    private boolean loaderRegistered = false;

    public LimitSpeedDisplay(DidiMap map)
    {
        this.map = map;
        bitmapLoader = new LimitSpeedBitmapLoader(HWContextProvider.getContext());
    }

    private void registerLoader()
    {
        if (!loaderRegistered)
        {
            if (getMap() != null)
            {
                getBubbleManager().registerBitmapLoader("LimitSpeedBitmapLoader", bitmapLoader);
            }
            loaderRegistered = true;
        }
    }

    /**
     * The loader is registered even when hidden, so queued cameras can be drawn later without
     * registering again.
     */
    @Override
    public void addCamera(List<INaviCamera> cameras)
    {
        if (cameras == null || cameras.size() <= 0)
        {
            return;
        }
        registerLoader();
        for (int i = 0; i < cameras.size(); i++)
        {
            INaviCamera entry = cameras.get(i);
            if (entry == null)
            {
                continue;
            }
            if (!cameraVisible)
            {
                pendingCameras.add(entry);
                continue;
            }
            Bubble bubble = createBubble(entry);
            if (bubble != null)
            {
                addEntry(entry, bubble);
            }
        }
    }

    @Override
    public void addExternalCollideMarker(o_2 marker)
    {
    }

    @Override
    public void removeExternalCollideMarker(o_2 marker)
    {
    }

    @Override
    public void handleCollide()
    {

    }

    /**
     * Bubbles are removed from the manager first, then the lists are cleared, so no bubble stays
     * on the map without an entry.
     */
    @Override
    public void onDestroy()
    {
        for (SpeedBubbleEntry entry : bubbleEntries)
        {
            removeBubble(entry.bubble.getId());
        }
        unregisterLoader();
        bubbleEntries.clear();
        pendingCameras.clear();
    }

    @Override
    public void removeCamera(INaviCamera camera)
    {
        removeCameraBubble(camera);
    }

    @Override
    public void setNavState(boolean navState)
    {
        if (this.navState != navState)
        {
            this.navState = navState;
        }
    }

    @Override
    public void setOnBubbleClickListener(ICameraBubbleClickListener listener)
    {
        // The listener goes to CameraBubbleBinder along with this display; no listener is kept
        // here.
        CameraBubbleBinder.bindCameraBubble(this, listener);
    }

    /**
     * Acts only on a change. The flag is set after setBubblesVisible has run.
     */
    @Override
    public void setVisibleCamera(boolean visible)
    {
        if (cameraVisible != visible)
        {
            setBubblesVisible(visible);
            cameraVisible = visible;
        }
    }

    @Override
    public void toggleCameraDayNight(boolean nevConfig)
    {

    }

    private void addBubble(Bubble bubble)
    {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null)
        {
            bubbleManager.addBubble(bubble);
        }
    }

    private void addEntry(@NonNull INaviCamera camera, @NonNull Bubble bubble)
    {
        SpeedBubbleEntry options = new SpeedBubbleEntry();
        options.camera = camera;
        options.bubble = bubble;
        bubbleEntries.add(options);
    }

    private BubbleManager getBubbleManager()
    {
        DidiMap didiMap = getMap();
        if (didiMap != null)
        {
            return ((DidiMapExt) didiMap).getBubbleManager();
        }
        return null;
    }

    /**
     * Groups 0 and 1 use padding row 0, margin row 1 and gravity 21. Groups 2 and 3 use rows 2 and
     * 3 and gravity 19. The speed text, overlay image path and loader key all travel in the
     * LimitSpeedBitmapOpt that is set as the rect's resource.
     */
    private OverlayRect buildOverlayRect(Bubble bubble, int width, int height, String speedLimit, int groupIndex, String overlayPath)
    {
        OverlayRect rect = new OverlayRect(bubble.getId());
        LimitSpeedBitmapOpt opt = new LimitSpeedBitmapOpt(bubble.getId(), "LimitSpeedBitmapLoader");
        String[] resources = iconPaths[groupIndex];
        int direction = 21, extra = 21;
        int[] padding = null;
        int[] margin = null;
        if (groupIndex == 0)
        {
            padding = offsetTable[0];
            margin = offsetTable[1];
        }
        else if (groupIndex == 1)
        {
            padding = offsetTable[0];
            margin = offsetTable[1];

        }
        else if (groupIndex == 2)
        {
            direction = 19;
            padding = offsetTable[2];
            margin = offsetTable[3];
        }
        else if (groupIndex == 3)
        {
            direction = 19;
            padding = offsetTable[2];
            margin = offsetTable[3];
        }
        else
        {
            extra = 19;
        }
        opt.setTxtValue(speedLimit);
        opt.setTextColor(textColor);
        opt.setText(resources);
        opt.setPadding(padding);
        opt.setExtraSize(extra);
        opt.setOverlayPath(overlayPath);
        opt.setMargins(margin);
        opt.setGravity(direction);
        float[] anchor = anchorTable[groupIndex];
        float anchorX, anchorY;
        anchorX = anchor[0];
        anchorY = anchor[1];
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = width;
        rect.height = height;
        rect.resourcePaths = opt;
        return rect;
    }

    /**
     * Returns null when the camera has no coordinate or no geo point. Otherwise the bubble is
     * already added to the manager when it is returned.
     */
    private Bubble createBubble(INaviCamera entry)
    {
        LatLng latLng = entry.getLatLng();
        if (latLng == null)
        {
            return null;
        }
        GeoPoint p = MapUtil.getGeoPointFromLatLng(new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude));
        if (p == null)
        {
            return null;
        }
        int groupIndex;
        // Only the size depends on the screen side. On a 1080-wide map, a camera at x 400 is left
        // of 540, so it takes group 2 with padding {15, -6, 0, 0}.
        if (map.toScreentLocation(p).x < map.getWidth() / 2)
        {
            groupIndex = 2;
        }
        else
        {
            groupIndex = 0;
        }
        String overlayPath = "navi/" + getIconName(entry);
        if (overlayPath != null)
        {
            int length = anchorTable.length;
        }
        String speedLimit = entry.getDescribe();
        if (groupIndex > anchorTable.length)
        {
            return null;
        }
        int[] padding = null;
        switch (groupIndex)
        {
            case 0:
                padding = offsetTable[0];
                break;
            case 1:
                padding = offsetTable[0];
                break;
            case 2:
                padding = offsetTable[2];
                break;
            case 3:
                padding = offsetTable[2];
                break;
        }
        String[] resources = iconPaths[groupIndex];
        int[] res1WH = bitmapLoader.getBitmapWH(resources[0]);
        bitmapLoader.getBitmapWH(resources[1]);
        int[] res3WH = bitmapLoader.getBitmapWH(resources[2]);
        float[] textRect = bitmapLoader.calculateTextWidthAndHeight(speedLimit, 15);
        float textWidth = textRect[0] + padding[0] + padding[2];
        float textHeight = textRect[1] + padding[1] + padding[3];
        // Width is the first and third image widths plus the text width plus horizontal padding.
        // Height is built the same way from heights and vertical padding.
        int width = (int) (res1WH[0] + res3WH[0] + textWidth);
        int height = (int) (res1WH[1] + res3WH[1] + textHeight);
        float scale = DisplayUtil.scale;
        com.didi.map.outer.model.LatLng lat = new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
        q_2 options = new q_2(lat);
        Bubble bubble = new Bubble(options);
        bubble.position(lat);
        bubble.setzIndex(13);
        bubble.setType(8);
        bubble.setCollisionType(BubbleManager.getCollisionType(8));
        bubble.setPriority(4);
        OverlayRect overlayRectRelative;
        // Pixel size is divided by the display scale: 150 px at scale 3 gives 50.
        int scaleW = (int) (width / scale), scaleH = (int) (height / scale);
        // All four corner rects get the same size and text; only gravity, padding, margins and
        // anchor differ.
        overlayRectRelative = buildOverlayRect(bubble, scaleW, scaleH, speedLimit, 0, overlayPath);
        bubble.addOverlayRect(overlayRectRelative);
        overlayRectRelative = buildOverlayRect(bubble, scaleW, scaleH, speedLimit, 1, overlayPath);
        bubble.addOverlayRect(overlayRectRelative);
        overlayRectRelative = buildOverlayRect(bubble, scaleW, scaleH, speedLimit, 2, overlayPath);
        bubble.addOverlayRect(overlayRectRelative);
        overlayRectRelative = buildOverlayRect(bubble, scaleW, scaleH, speedLimit, 3, overlayPath);
        bubble.addOverlayRect(overlayRectRelative);
        addBubble(bubble);
        return bubble;
    }

    /**
     * Only a positive multiple of 5 gets its own image: 60 gives "camera_speed_60_2.webp", while
     * 62 or 0 gives "camera_speed_none_2.webp".
     */
    private String getIconName(INaviCamera entry)
    {
        String icon;
        int speed = entry.getSpeed();
        if (speed > 0 && speed % 5 == 0)
        {
            icon = "camera_speed_" + entry.getSpeed() + "_" + 2 + ".webp";
        }
        else
        {
            icon = "camera_speed_none_2.webp";
        }
        return icon;
    }

    private DidiMap getMap()
    {
        return map;
    }

    private void unregisterLoader()
    {
        if (loaderRegistered)
        {
            if (getMap() != null)
            {
                getBubbleManager().unregisterBitmapLoader("LimitSpeedBitmapLoader");
            }
            loaderRegistered = false;
        }
    }

    private void removeBubble(long id)
    {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager != null)
        {
            bubbleManager.removeBubble(id);
        }
    }

    /**
     * Removes every entry whose camera equals the argument, taking its bubble off the manager
     * first.
     */
    private void removeCameraBubble(@NonNull INaviCamera cameraToRemove)
    {
        while (pendingCameras.remove(cameraToRemove))
        {
        }
        Iterator<SpeedBubbleEntry> entries = bubbleEntries.iterator();
        while (entries.hasNext())
        {
            SpeedBubbleEntry entry = entries.next();
            if (entry.camera.equals(cameraToRemove))
            {
                removeBubble(entry.bubble.getId());
                entries.remove();
            }
        }
    }

    /**
     * Showing re-adds the kept bubbles and then builds the queued cameras. createBubble adds each
     * new bubble to the manager itself, so the new ones are not added twice. Hiding takes bubbles
     * off the manager but keeps the entries for the next show.
     */
    private void setBubblesVisible(boolean visible)
    {
        if (visible)
        {
            for (SpeedBubbleEntry entry : bubbleEntries)
            {
                addBubble(entry.bubble);
            }
            for (int i = 0; i < pendingCameras.size(); i++)
            {
                INaviCamera entry = pendingCameras.get(i);
                if (entry != null)
                {
                    Bubble bubble = createBubble(entry);
                    if (bubble != null)
                    {
                        addEntry(entry, bubble);
                    }
                }
            }
            pendingCameras.clear();
        }
        else
        {
            for (SpeedBubbleEntry entry : bubbleEntries)
            {
                removeBubble(entry.bubble.getId());
            }
        }
    }

    @Override
    public void clearCamera() {

    }

    /**
     * Pairs a camera with the bubble created for it, so removal and visibility changes can find
     * the bubble id.
     */
    private static class SpeedBubbleEntry
    {
        @NonNull
        public INaviCamera camera;
        @NonNull
        public Bubble bubble;

    }
}
