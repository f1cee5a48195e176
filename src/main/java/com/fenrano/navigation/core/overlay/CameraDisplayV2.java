/*
 * Places traffic-camera markers on the map as bubbles through the map's bubble manager, and keeps
 * each camera paired with its bubble in a local entry list. Cameras of bubble type 0 become icons
 * and type 1 become guide bubbles. A new type-0 camera that can fuse with a tracked camera takes
 * over that entry and refreshes its bubble instead of adding one. One bitmap loader is registered
 * under the key "CameraBitmapLoaderV2" on the first non-empty add and unregistered on destroy, and
 * every overlay rect carries that key. Visibility is tracked separately for icons and bubbles, and
 * private click handlers exposed through static dispatch methods forward clicks to one listener.
 */
package com.fenrano.navigation.core.overlay;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bubble.CameraBitmapLoaderV2;
import app.bubble.CameraBubbleOpt;
import app.bubble.CameraBubbleRenderer;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.DisplayUtil;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.utils.CameraVisibilityConfig;
import com.didi.map.alpha.maps.internal.BubbleConfigConstant;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.Bubble.OverlayRect;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.q_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraDisplayV2 implements ICameraDisplay
{
    /**
     * Gives rect widths from guide mode and speed, and heights from guide mode; the bitmap loader
     * is built with it too.
     */
    private final CameraBubbleRenderer bubbleSizer;
    /**
     * Registered with the bubble manager under the same key written into each rect's
     * CameraBubbleOpt, which ties the rects to this loader.
     */
    private final CameraBitmapLoaderV2 bitmapLoader;
    private final DidiMap map;
    /**
     * Holds one entry per drawn bubble. Fusion swaps an entry's camera in place, so a bubble can
     * stay on screen after the camera it was created for has been replaced.
     */
    private final List<CameraBubbleEntry> bubbleEntries = new ArrayList<>();
    /**
     * Holds the last visibility applied to type-0 bubbles. New bubbles start with it so they match
     * the ones already shown.
     */
    private boolean iconVisible = true;
    /**
     * Holds the last visibility applied to type-1 bubbles, used the same way as iconVisible.
     */
    private boolean bubbleVisible = true;
    /**
     * Bumped before every refresh so setShowInfo always gets a new string; the first refresh gives
     * "camera_update_11".
     */
    private long updateSeq = 10;
    private ICameraBubbleClickListener bubbleClickListener;
    /**
     * The constructor overwrites the initial 30 with 10dp converted to pixels.
     */
    private int iconOffset = 30;
    /**
     * Set true even when no manager was present, so a later add does not retry the registration
     * until unregisterLoader clears it.
     */
    private boolean loaderRegistered = false;
    private boolean navState;
    /**
     * Counts live type-1 bubbles, clamped to 0..4, and is subtracted from the bubble z-index base.
     */
    private int bubbleCount = 0;
    /**
     * Counts live type-0 icons, clamped to 0..4, and is subtracted from the icon z-index base.
     */
    private int iconCount = 0;

    public CameraDisplayV2(DidiMap map)
    {
        this.map = map;
        // The map is dereferenced here, so the constructor needs a non-null map even though later
        // methods null-check getMap().
        Context context = map.getMapView().getContext();
        bubbleSizer = new CameraBubbleRenderer(context);
        bitmapLoader = new CameraBitmapLoaderV2(HWContextProvider.getContext(), bubbleSizer);
        iconOffset = DisplayUtil.dip2px(context, 10.0F);
    }

    /**
     * Static entry point to the private bubble handler; returns true only when a listener took the
     * click.
     */
    public static boolean dispatchBubbleClick(CameraDisplayV2 display, INaviCamera camera, o_2 marker)
    {
        return display.onBubbleClick(camera, marker);
    }

    /**
     * Same as dispatchBubbleClick, for the marker path.
     */
    public static boolean dispatchMarkerClick(CameraDisplayV2 display, INaviCamera camera, o_2 marker)
    {
        return display.onMarkerClick(camera, marker);
    }

    /**
     * Registers at most once per destroy cycle; addCamera calls it before any bubble is built.
     */
    private void registerLoader()
    {
        if (!loaderRegistered)
        {
            if (getMap() != null && getBubbleManager() != null)
            {
                getBubbleManager().registerBitmapLoader("CameraBitmapLoaderV2", bitmapLoader);
            }
            loaderRegistered = true;
        }
    }

    private void unregisterLoader()
    {
        if (loaderRegistered)
        {
            if (getMap() != null && getBubbleManager() != null)
            {
                getBubbleManager().unregisterBitmapLoader("CameraBitmapLoaderV2");
            }
            loaderRegistered = false;
        }
    }

    /**
     * Null or empty input does nothing and leaves the loader unregistered. Null cameras in the
     * list are skipped.
     */
    @Override
    public void addCamera(List<INaviCamera> cameras)
    {
        if (cameras != null && cameras.size() > 0 && bitmapLoader != null)
        {
            registerLoader();
            for (int i = 0; i < cameras.size(); i++)
            {
                INaviCamera camera = cameras.get(i);
                if (camera == null)
                {
                    continue;
                }
                DLog.d("CameraDisplayV2", "增加电子眼: " + camera);
                if (camera.getBubbleType() == 0)
                {
                    Bubble existIcon = null;
                    // Every tracked entry is checked. Each fusable entry gets the new camera,
                    // which is told the old one. If several match, all of them point to the new
                    // camera and existIcon ends as the last match.
                    for (CameraBubbleEntry bubbleEntry : bubbleEntries)
                    {
                        if (camera.canFused(bubbleEntry.camera))
                        {
                            existIcon = bubbleEntry.bubble;
                            camera.setFusionCamera(bubbleEntry.camera);
                            bubbleEntry.camera = camera;
                            DLog.d("CameraDisplayV2", "融合camera " + camera);
                        }
                    }
                    // A fused icon reuses the existing bubble, so no new bubble is added and the
                    // counts stay unchanged.
                    if (existIcon != null)
                    {
                        DLog.d("CameraDisplayV2", "刷新融合Icon");
                        refreshBubble(existIcon, camera);
                        continue;
                    }
                }
                // Reached by type-1 cameras, by other types, and by type-0 cameras that found no
                // fusion partner.
                addCameraBubble(camera);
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
     * Entries always hold a bubble, because addCameraBubble sets one before adding the entry.
     * Resetting the counts makes z-indexes restart from their base values on the next add.
     */
    @Override
    public void onDestroy()
    {
        for (CameraBubbleEntry bubbleEntry : bubbleEntries)
        {
            removeBubble(bubbleEntry.bubble.getId());
        }
        bubbleEntries.clear();
        unregisterLoader();
        bubbleCount = 0;
        iconCount = 0;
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

    /**
     * Holds a single listener; a new call replaces the old one, and null stops clicks from being
     * reported.
     */
    @Override
    public void setOnBubbleClickListener(ICameraBubbleClickListener listener)
    {
        bubbleClickListener = listener;
    }

    /**
     * Asking for hidden hides both kinds whatever the zoom. With zoom control on and shown
     * requested, a zoom of 15.5 hides icons (they need 16) but shows bubbles (they need 15).
     */
    @Override
    public void setVisibleCamera(boolean visible)
    {
        boolean newIconVisible = visible;
        boolean newBubbleVisible = visible;
        // 开关开启时按缩放级别决定图标和气泡是否显示
        if (CameraVisibilityConfig.getInstance().isZoomControlEnabled() && visible && map != null && map.getCameraPosition() != null)
        {
            float zoom = map.getCameraPosition().zoom;
            newIconVisible = zoom >= 16;
            newBubbleVisible = zoom >= 15;
        }
        // Visibility is pushed to bubbles only when it changes, and the flag is stored afterwards
        // so the next call compares against it.
        if (newIconVisible != iconVisible)
        {
            setBubblesVisible(newIconVisible, 0);
            iconVisible = newIconVisible;
        }
        if (newBubbleVisible != bubbleVisible)
        {
            setBubblesVisible(newBubbleVisible, 1);
            bubbleVisible = newBubbleVisible;
        }
    }

    @Override
    public void toggleCameraDayNight(boolean navConfig)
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

    /**
     * Returns without change when the camera is null, has no coordinate, or no loader or manager
     * is available.
     */
    private void addCameraBubble(INaviCamera camera)
    {
        if (camera == null)
        {
            return;
        }
        BubbleManager bubbleManager = getBubbleManager();
        if (bitmapLoader != null && bubbleManager != null)
        {
            LatLng latLng = camera.getLatLng();
            if (latLng == null)
            {
                return;
            }
            com.didi.map.outer.model.LatLng lat = new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
            q_2 options = new q_2(lat);
            Bubble bubble = new Bubble(options);
            bubble.position(lat);
            int bubbleType = camera.getBubbleType();
            // The z-index uses the count taken before this camera is counted: with two icons live,
            // a new icon gets CAMERA_ICON_INDEX - 2.
            bubble.setzIndex(getZIndex(13, bubbleType));
            bubble.setType(getStyleType(bubbleType));
            bubble.setCollisionType(getCollisionType(bubble.getType()));
            bubble.setPriority(getPriority(bubbleType));
            // Rects are set before the bubble reaches the manager, so the first draw already has
            // them.
            updateOverlayRects(bubble, camera);
            // Types other than 0 and 1 keep the bubble's default visibility.
            if (bubbleType == 0)
            {
                bubble.setVisible(iconVisible);
            }
            else if (bubbleType == 1)
            {
                bubble.setVisible(bubbleVisible);
            }
            addBubble(bubble);
            CameraBubbleEntry entry = new CameraBubbleEntry();
            entry.camera = camera;
            entry.bubble = bubble;
            bubbleEntries.add(entry);
            bubble.setOnClickListener(new NaviCameraMarkerClickListener(this, camera));
            // Counts the bubble under its type; any type other than 1 counts as an icon.
            incrementCount(camera.getBubbleType() == 1);
            CameraReporter.reportCameraShow(camera);
        }
    }

    /**
     * Casts the map to DidiMapExt, so any map passed in must implement it; returns null when there
     * is no map.
     */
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
     * Side 0 keeps the anchor at 0.5/0.5. Side 1 uses 1/1, side 2 uses 0/1, side 3 uses 1/0 and
     * side 4 uses 0/0. The side is stored in the CameraBubbleOpt with the loader key, so the
     * loader can draw that variant. Returns null for a null camera or bubble.
     */
    private OverlayRect buildOverlayRect(Bubble bubble, INaviCamera camera, int overrideSide)
    {
        if (camera == null || bubble == null)
        {
            return null;
        }
        OverlayRect rect = new OverlayRect(bubble.getId());
        boolean isGuideMode = camera.getBubbleType() == 1;
        boolean hasSpeed = camera.getSpeed() > 0;
        float anchorX = 0.5f, anchorY = 0.5f;
        Rect ex = new Rect(0, 0, 0, 0);
        if (overrideSide != 0)
        {
            if (overrideSide == 1)
            {
                anchorX = 1f;
                anchorY = 1f;
                ex.bottom = iconOffset;
                ex.right = iconOffset;
            }
            else if (overrideSide == 2)
            {
                anchorX = 0f;
                anchorY = 1f;
                ex.bottom = iconOffset;
                ex.left = iconOffset;
            }
            else if (overrideSide == 3)
            {
                anchorX = 1f;
                anchorY = 0f;
            }
            else if (overrideSide == 4)
            {
                anchorX = 0f;
                anchorY = 0f;
            }
        }
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = bubbleSizer.getSizeFor(isGuideMode, hasSpeed);
        rect.height = bubbleSizer.getSimpleSize(isGuideMode);
        rect.resourcePaths = new CameraBubbleOpt(bubble.getId(), "CameraBitmapLoaderV2", camera, overrideSide);
        return rect;
    }

    /**
     * Icons always get side 0. Bubbles start on side 1 for an even group id and side 2 for an odd
     * one, and the other side is returned when side is not 0. So group 4 gives 1 and group 3 gives
     * 2. A negative odd id such as -3 has remainder -1, so it also takes the odd branch.
     */
    private int getBubbleSide(int side, INaviCamera camera)
    {
        if (camera.getBubbleType() == 0)
        {
            return 0;
        }
        int id = camera.getGroupId();
        // 偶数 0 -> 1
        if (id % 2 == 0)
        {
            if (side == 0)
                return 1;
            else
                return 2;
        }
        else
        {
            if (side == 0)
                return 2;
            else
                return 1;
        }
    }

    /**
     * Always returns the collision type for 32768, the same value getStyleType returns, whatever
     * type is passed.
     */
    private int getCollisionType(int type)
    {
        return BubbleManager.getCollisionType(32768);
    }

    private DidiMap getMap()
    {
        return map;
    }

    /**
     * Any type other than 0 gets the bubble priority.
     */
    private int getPriority(int bubbleType)
    {
        return bubbleType == 0 ?
                BubbleConfigConstant.CAMERA_ICON_PRIORITY : BubbleConfigConstant.CAMERA_BUBBLE_PRIORITY;
    }

    private int getStyleType(int bubbleType)
    {
        return 32768;
    }

    /**
     * From the fifth icon on, the count stays at 4, so every later icon gets CAMERA_ICON_INDEX -
     * 4.
     */
    private int getZIndex(int zindex, int bubbleType)
    {
        return bubbleType == 0 ?
                BubbleConfigConstant.CAMERA_ICON_INDEX - iconCount : BubbleConfigConstant.CAMERA_BUBBLE_ZINDEX - bubbleCount;
    }

    /**
     * The click is reported only when a listener exists. Returning false otherwise leaves the
     * click unhandled for the caller.
     */
    private boolean onBubbleClick(INaviCamera camera, o_2 marker)
    {
        boolean handle = false;
        if (bubbleClickListener != null)
        {
            handle = true;
            bubbleClickListener.onClick(marker, camera);
            CameraReporter.reportCameraClick(camera);
        }
        return handle;
    }

    private boolean onMarkerClick(INaviCamera camera, o_2 marker)
    {
        boolean handle = false;
        if (bubbleClickListener != null)
        {
            handle = true;
            bubbleClickListener.onClick(marker, camera);
            CameraReporter.reportCameraClick(camera);
        }
        return handle;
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
     * Removes every entry whose camera equals the argument and decrements once per removal. After
     * fusion, only the newest camera matches, since older cameras were swapped out of their
     * entries. The type is read before removal so the right counter drops.
     */
    private void removeCameraBubble(@NonNull INaviCamera cameraToRemove)
    {
        Iterator<CameraBubbleEntry> entries = bubbleEntries.iterator();
        while (entries.hasNext())
        {
            CameraBubbleEntry entry = entries.next();
            if (entry.camera == null)
            {
                continue;
            }
            boolean guideMode = entry.getBubbleType() == 1;
            if (entry.camera.equals(cameraToRemove))
            {
                if (entry.bubble != null)
                {
                    removeBubble(entry.bubble.getId());
                }
                entries.remove();
                decrementCount(guideMode);
            }
        }
    }

    /**
     * Touches only entries of the given type. Entries with no camera report type -1 and are never
     * matched.
     */
    private void setBubblesVisible(boolean visible, int bubbleType)
    {
        if (visible == true)
        {
            for (CameraBubbleEntry entry : bubbleEntries)
            {
                if (entry == null)
                {
                    continue;
                }
                if (entry.getBubbleType() == bubbleType && entry.bubble != null)
                {
                    entry.bubble.setVisible(true);
                }
            }
        }
        else
        {
            for (CameraBubbleEntry entry : bubbleEntries)
            {
                if (entry == null)
                {
                    continue;
                }
                if (entry.getBubbleType() == bubbleType && entry.bubble != null)
                {
                    entry.bubble.setVisible(false);
                }
            }
        }
    }

    /**
     * Guide bubbles get four candidate rects in a fixed order that starts from their group's side.
     * Side 1 gives the order 1, 3, 4, 2 and side 2 gives 2, 4, 3, 1. Icons get one centered rect,
     * because getBubbleSide returns 0 for them.
     */
    private void updateOverlayRects(Bubble bubble, INaviCamera camera)
    {
        if (bubble == null || camera == null)
        {
            return;
        }
        boolean mode = camera.getBubbleType() == 1;
        // 方向
        int fromGroup = getBubbleSide(0, camera);

        if (mode)
        {
            List<OverlayRect> rects = new ArrayList<>();
            OverlayRect noneRect;
            if (fromGroup == 1)
            {
                noneRect = buildOverlayRect(bubble, camera, 1);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 3);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 4);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 2);
                if (noneRect != null)
                    rects.add(noneRect);
                bubble.updateOverlayRectList(rects);
            }
            else if (fromGroup == 2)
            {
                noneRect = buildOverlayRect(bubble, camera, 2);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 4);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 3);
                if (noneRect != null)
                    rects.add(noneRect);

                noneRect = buildOverlayRect(bubble, camera, 1);
                if (noneRect != null)
                    rects.add(noneRect);
                bubble.updateOverlayRectList(rects);
            }
            else
            {
                noneRect = buildOverlayRect(bubble, camera, fromGroup);
                bubble.updateOverlayRect(noneRect);
            }

        }
        else
        {
            OverlayRect iconOverlayRect = buildOverlayRect(bubble, camera, fromGroup);
            bubble.updateOverlayRect(iconOverlayRect);
        }
    }

    /**
     * The counter is bumped first so the show info differs from the last refresh. Rects and the
     * click listener are rebuilt for the fused camera. Collision is then handled right away, so
     * the refreshed bubble is placed without waiting.
     */
    private void refreshBubble(Bubble bubble, INaviCamera camera)
    {
        if (bubble != null && camera != null)
        {
            updateSeq++;
            updateOverlayRects(bubble, camera);
            bubble.setShowInfo("camera_update_" + updateSeq);
            bubble.setOnClickListener(new NaviCameraBubbleClickListener(this, camera));
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null)
            {
                bubbleManager.updateBubble(bubble);
                bubbleManager.handlerBubbleCollisionImmediately();
            }
            CameraReporter.reportCameraShow(camera);
        }
    }

    /**
     * Never drops below 0, even when more removals arrive than additions.
     */
    private void decrementCount(boolean isBubble)
    {
        if (isBubble)
        {
            if (bubbleCount > 0)
            {
                bubbleCount--;
            }
            else
            {
                bubbleCount = 0;
            }
        }
        else
        {
            if (iconCount > 0)
            {
                iconCount--;
            }
            else
            {
                iconCount = 0;
            }
        }
    }

    /**
     * Caps at 4, so the z-index offset from the base never exceeds 4 steps.
     */
    private void incrementCount(boolean isBubble)
    {
        if (isBubble)
        {
            if (bubbleCount < 4)
            {
                bubbleCount++;
            }
            else
            {
                bubbleCount = 4;
            }
        }
        else
        {
            if (iconCount < 4)
            {
                iconCount++;
            }
            else
            {
                iconCount = 4;
            }
        }
    }

    @Override
    public void clearCamera() {

    }

    /**
     * 用于电子眼气泡内部管理
     */
    private static class CameraBubbleEntry
    {
        /**
         * Replaced in place during fusion while the bubble stays the same.
         */
        INaviCamera camera;
        Bubble bubble;

        /**
         * Returns -1 when no camera is set, which matches neither 0 nor 1.
         */
        public int getBubbleType()
        {
            if (camera == null)
            {
                return -1;
            }
            return camera.getBubbleType();
        }

        /**
         * Two entries are equal only when both have bubbles, the cameras are equal and the bubble
         * ids match. An entry whose bubble is null is never equal to another entry.
         */
        @Override
        public boolean equals(@Nullable Object obj)
        {
            if (this == obj)
            {
                return true;
            }

            if (!(obj instanceof CameraBubbleEntry))
            {
                return false;
            }

            CameraBubbleEntry other = (CameraBubbleEntry) obj;
            if (other.camera == null)
            {
                return false;
            }

            if (other.bubble != null && bubble != null)
            {
                return other.camera.equals(camera) && other.bubble.getId() == bubble.getId();
            }
            return false;
        }
    }
}
