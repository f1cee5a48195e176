/*
 * Shows navigation cameras as bubbles through the map's bubble manager. addCamera turns each
 * camera into a Bubble with z-index, priority, collision type and one or four image rectangles,
 * whose images load through one bitmap loader registered under "CameraBitmapLoader". Each built
 * bubble is stored with its camera, so removeCamera and onDestroy can remove it again by id. While
 * cameras are hidden, new ones wait in pendingCameras and are built only when visibility returns.
 * A running bubble count, capped at four, lowers the z-index of each new bubble.
 */
package com.fenrano.navigation.core.overlay;

import androidx.annotation.NonNull;

import app.bubble.CameraBitmapLoader;
import app.bubble.CameraBitmapOpt;
import com.didi.common.map.model.LatLng;
import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.alpha.maps.internal.BubbleConfigConstant;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.q_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBubbleOverlay implements ICameraDisplay
{
    /**
     * Pairs a camera with the bubble built for it, so a removal by camera can find the bubble id
     * to give to the manager.
     */
    private static class CameraBubbleEntry
    {
        INaviCamera camera;
        Bubble bubble;
    }

    private final DidiMap map;
    /**
     * Bubbles currently added, one entry per built camera; entries whose cameras are equal may
     * coexist, and forgetCamera removes them all.
     */
    private final List<CameraBubbleEntry> cameraBubbles = new ArrayList<>();
    /**
     * Cameras received while hidden; they get no bubble until setBubblesVisible(true) builds them
     * and empties this list.
     */
    private final List<INaviCamera> pendingCameras = new ArrayList<>();
    private CameraBitmapLoader bitmapLoader;
    private boolean cameraVisible = true;
    private boolean navigating;
    /**
     * Prevents a second registration; unregisterBitmapLoader resets it, so a later addCamera
     * registers again.
     */
    private boolean loaderRegistered = false;
    /**
     * Stays between 0 and 4: addBubble raises it up to four, removeBubble lowers it to no less
     * than zero, and getZIndex subtracts it.
     */
    private int bubbleCount = 0;

    public CameraBubbleOverlay(DidiMap map)
    {
        this.map = map;
        // Created once and shared by the image tasks of every bubble; it reaches the manager only
        // on the first non-empty addCamera.
        bitmapLoader = new CameraBitmapLoader(HWContextProvider.getContext());
    }

    private void registerBitmapLoader()
    {
        if (!loaderRegistered)
        {
            if (getMap() != null && getBubbleManager() != null)
            {
                getBubbleManager().registerBitmapLoader("CameraBitmapLoader", bitmapLoader);
            }

            // Set even when no manager was found, so no later addCamera retries until
            // unregisterBitmapLoader clears it.
            loaderRegistered = true;
        }
    }

    private void addBubble(Bubble bubble)
    {
        BubbleManager bubbleManager = getBubbleManager();

        if (bubbleManager != null)
        {
            bubbleManager.addBubble(bubble);
        }

        // Because createBubble calls getZIndex before this, bubbles one to five get base, base-1,
        // up to base-4, and every later bubble also gets base-4.
        if (bubbleCount < 4)
        {
            bubbleCount += 1;
        }
        else
        {
            bubbleCount = 4;
        }
    }

    /**
     * Builds and adds a bubble for one camera, or returns null when the loader or manager is
     * missing or the camera has no position. index is the camera's place in the list being
     * processed and only steers the overlay group alternation.
     */
    private Bubble createBubble(int index, INaviCamera camera)
    {
        Bubble bubble = null;
        BubbleManager bubbleManager = getBubbleManager();

        if (bitmapLoader != null && bubbleManager != null)
        {
            LatLng latLng = camera.getLatLng();

            if (latLng == null)
            {
                return null;
            }

            // Converts the camera's common-model coordinates into the outer-model LatLng used by
            // the bubble options and position.
            com.didi.map.outer.model.LatLng latLng2 = new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude);
            q_2 bubbleOptions = new q_2(latLng2);
            bubble = new Bubble(bubbleOptions);
            bubble.position(latLng2);
            int bubbleType = camera.getBubbleType();
            // Uses bubbleCount before this bubble is counted, since addBubble runs last.
            int zIndex = getZIndex(13, bubbleType);
            bubble.setzIndex(zIndex);
            int markerType = getMarkerType(bubbleType);
            bubble.setType(markerType);
            int collisionType = getCollisionTypeOf(bubble.getType());
            bubble.setCollisionType(collisionType);
            int priority = getPriority(bubbleType);
            bubble.setPriority(priority);
            boolean isBubble = camera.getBubbleType() == 1;
            int overlayGroup = getOverlayGroup(index, camera);

            if (isBubble)
            {
                // Group 1 adds orientations in the order 1, 3, 4, 2 and group 2 in the mirror
                // order 2, 4, 3, 1, so cameras in alternating groups list opposite anchors first.
                if (overlayGroup == 1)
                {
                    Bubble.OverlayRect overlayRect;
                    overlayRect = createOverlayRect(bubble, camera, 1);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 3);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 4);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 2);
                    bubble.addOverlayRect(overlayRect);
                }
                else if (overlayGroup == 2)
                {
                    Bubble.OverlayRect overlayRect;
                    overlayRect = createOverlayRect(bubble, camera, 2);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 4);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 3);
                    bubble.addOverlayRect(overlayRect);
                    overlayRect = createOverlayRect(bubble, camera, 1);
                    bubble.addOverlayRect(overlayRect);
                }
                else
                {
                    Bubble.OverlayRect overlayRect0 = createOverlayRect(bubble, camera, overlayGroup);
                    bubble.addOverlayRect(overlayRect0);
                }
            }
            else
            {
                // Type 0 gets group 0 and so one rectangle with the centre anchor; any other non-1
                // type uses its group 1 or 2 as the single orientation.
                Bubble.OverlayRect overlayRect0 = createOverlayRect(bubble, camera, overlayGroup);
                bubble.addOverlayRect(overlayRect0);
            }

            addBubble(bubble);
        }

        return bubble;
    }

    private void addCameraBubble(@NonNull INaviCamera camera, Bubble bubble)
    {
        CameraBubbleEntry entry = new CameraBubbleEntry();
        entry.camera = camera;
        entry.bubble = bubble;
        cameraBubbles.add(entry);
    }

    /**
     * Builds the load task stored on a rectangle, keyed by bubble id and loader name. Type 0
     * passes 1 and lists only the icon; every other type passes 2 and lists the background for the
     * orientation before the camera image.
     */
    private CameraBitmapOpt createBitmapTask(long id, int bubbleType, int orientation, String iconName)
    {
        CameraBitmapOpt task;
        List<String> fileNames = new ArrayList<>();

        if (bubbleType == 0)
        {
            task = new CameraBitmapOpt(id, "CameraBitmapLoader", 1);
            fileNames.add(iconName);
        }
        else
        {
            task = new CameraBitmapOpt(id, "CameraBitmapLoader", 2);

            switch (orientation)
            {
                case 1:
                    fileNames.add("navi/camera_bubble_bg_right.webp");
                    fileNames.add(iconName);
                    break;

                case 2:
                    fileNames.add("navi/camera_bubble_bg.webp");
                    fileNames.add(iconName);
                    break;

                case 3:
                    fileNames.add("navi/camera_bubble_bg_right_bottom.webp");
                    fileNames.add(iconName);
                    break;

                case 4:
                    fileNames.add("navi/camera_bubble_bg_bottom.webp");
                    fileNames.add(iconName);
                    break;
            }
        }

        task.setFileNams(fileNames);
        return task;
    }

    /**
     * Returns null without a map; otherwise the map must be a DidiMapExt, because the cast is
     * unchecked and would throw ClassCastException.
     */
    private BubbleManager getBubbleManager()
    {
        DidiMap myMap = getMap();
        DidiMapExt mapExt = myMap == null ? null : (DidiMapExt) myMap;
        return mapExt == null ? null : mapExt.V();
    }

    /**
     * Builds one image rectangle for the given orientation, or returns null when the camera is
     * null or the image has zero width or height. Image name, anchor, size and load task all
     * follow from the orientation and the camera's bubble type.
     */
    private Bubble.OverlayRect createOverlayRect(Bubble bubble, INaviCamera naviCamera, int orientation)
    {
        if (naviCamera == null)
        {
            return null;
        }

        String imageName;
        Bubble.OverlayRect overlayRect = new Bubble.OverlayRect(bubble.getId());
        float anchorX = 0.5F;
        float anchorY = 0.5F;

        if (naviCamera.getBubbleType() == 1)
        {
            imageName = getBubbleImageName(naviCamera, orientation);
        }
        else
        {
            imageName = getIconName(naviCamera);
        }

        // Anchors place the camera point near an image corner: 1 and 2 at 0.69 of the height, 3
        // and 4 at 0.3, with 1 and 3 near the right edge and 2 and 4 near the left; any other
        // value, such as group 0 for icons, keeps the centre.
        switch (orientation)
        {
            case 1:
                anchorX = 0.97F;
                anchorY = 0.69F;
                break;

            case 2:
                anchorX = 0.02F;
                anchorY = 0.69F;
                break;

            case 3:
                anchorX = 0.98F;
                anchorY = 0.3F;
                break;

            case 4:
                anchorX = 0.02F;
                anchorY = 0.3F;
                break;
        }

        // Both the size lookup and the load task use the "navi/" prefixed path, e.g.
        // "navi/camera_single_1.webp".
        int[] size = bitmapLoader.getBitmapWH("navi/" + imageName);

        if (size[0] == 0 || size[1] == 0)
        {
            return null;
        }

        // Pixel sizes are divided by the display scale and truncated, e.g. a 120 x 90 image at
        // scale 3.0 becomes 40 x 30.
        float scale = DisplayUtil.scale;
        int width = size[0];
        int height = size[1];
        overlayRect.anchorX = anchorX;
        overlayRect.anchorY = anchorY;
        overlayRect.width = (int) (width / scale);
        overlayRect.height = (int) (height / scale);
        overlayRect.resourcePaths = createBitmapTask(bubble.getId(), naviCamera.getBubbleType(), orientation, "navi/" + imageName);
        return overlayRect;
    }

    private int getPriority(int bubbleType)
    {
        return bubbleType == 0 ? BubbleConfigConstant.CAMERA_ICON_PRIORITY : BubbleConfigConstant.CAMERA_BUBBLE_PRIORITY;
    }

    /**
     * Icons (type 0) always get group 0. Otherwise the first camera of a list gets 1 for an even
     * group id and 2 for an odd one, and every later camera the opposite; e.g. group id 4 gives 1
     * at index 0 and 2 at index 3. A negative odd id leaves remainder -1 and counts as odd.
     */
    private int getOverlayGroup(int index, INaviCamera naviCamera)
    {
        if (naviCamera.getBubbleType() == 0)
        {
            return 0;
        }
        else if (naviCamera.getGroupId() % 2 == 0)
        {
            return index == 0 ? 1 : 2;
        }
        else
        {
            return index == 0 ? 2 : 1;
        }
    }

    /**
     * Orientations 3 and 4 reuse the images of 1 and 2, and any value outside 1 to 4 falls back to
     * suffix 1.
     */
    private String getBubbleImageName(INaviCamera naviCamera, int orientation)
    {
        int dir = 1;

        if (orientation == 3)
        {
            orientation = 1;
        }
        else if (orientation == 4)
        {
            orientation = 2;
        }

        if (orientation == 1 || orientation == 2)
        {
            dir = orientation;
        }

        switch (naviCamera.getType())
        {
            case kAccessoryCameraElectronicMonitoring:
                return "camera_default_" + dir + ".webp";

            case kAccessoryCameraFixedSpeedTraps:
            case kAccessoryCameraMobileSpeedZone:
                int speed = naviCamera.getSpeed();

                // Speed images exist only for multiples of 5 from 10 to 125; e.g. 60 at
                // orientation 3 gives "camera_speed_60_1.webp", while 62 or 130 give
                // "camera_speed_none_1.webp".
                if (speed < 10 || speed > 125)
                {
                    return "camera_speed_none_" + dir + ".webp";
                }
                else
                {
                    return (speed % 5 != 0) ? "camera_speed_none_" + dir + ".webp" :
                            "camera_speed_" + naviCamera.getSpeed() + "_" + dir + ".webp";
                }

            case kAccessoryCameraOneWay:
                return "camera_single_" + dir + ".webp";

            case kAccessoryCamerabusOnlyWay:
                return "camera_bus_" + dir + ".webp";

            case kAccessoryCameraEmergencyWay:
                return "camera_emergency_" + dir + ".webp";

            case kAccessoryCameraNoneMotorWay:
                return "camera_none_motor_way_" + dir + ".webp";


            // Red light, range and continuous cameras and unknown types all share the default
            // image.
            case kAccessoryCameraRedLight:
            case KAccessoryCameraRangeStart:
            case KAccessoryCameraRangeEnd:
            case KAccessoryCameraContinuousStart:
            case KAccessoryCameraContinuousEnd:
            default:
                return "camera_default_" + dir + ".webp";
        }
    }

    /**
     * Unlike bubble images, icon speeds have no upper bound: any positive multiple of 5, such as 5
     * or 150, gets its own name, while 0 or 62 get the none icon.
     */
    private String getIconName(INaviCamera naviCamera)
    {
        String string;

        switch (naviCamera.getType())
        {
            case kAccessoryCameraFixedSpeedTraps:
            case kAccessoryCameraMobileSpeedZone:
                int speed = naviCamera.getSpeed();
                string = (speed > 0 && speed % 5 == 0) ?
                        "camera_speed_icon_" + naviCamera.getSpeed() + ".webp" : "camera_speed_icon_none.webp";
                break;

            default:
                string = "camera_icon_default.webp";
                break;
        }

        return string;
    }

    private int getCollisionTypeOf(int type)
    {
        return BubbleManager.getCollisionType(32768);
    }

    @Override
    public void addExternalCollideMarker(o_2 marker)
    {
    }

    /**
     * Ignores null or empty lists and does nothing without a loader. Null cameras are skipped but
     * still use up their index, so the group alternation follows list positions.
     */
    @Override
    public void addCamera(List<INaviCamera> cameras)
    {
        if (cameras != null && cameras.size() > 0 && bitmapLoader != null)
        {
            registerBitmapLoader();

            for (int index = 0; index < cameras.size(); index += 1)
            {
                INaviCamera naviCamera = cameras.get(index);

                if (naviCamera == null)
                {
                    continue;
                }

                // Only the camera is queued, not its index; when shown, it is numbered again by
                // its place in the queue.
                if (!cameraVisible)
                {
                    pendingCameras.add(naviCamera);
                }
                else
                {
                    // A camera whose bubble cannot be built, for lack of a position or manager, is
                    // dropped rather than queued.
                    Bubble bubble = createBubble(index, naviCamera);

                    if (bubble != null)
                    {
                        addCameraBubble(naviCamera, bubble);
                    }
                }
            }
        }
    }

    @Override
    public void clearCamera()
    {
    }

    private DidiMap getMap()
    {
        return map;
    }

    @Override
    public void handleCollide()
    {
    }

    // Each bubble added lowers the z-index of the next one, by at most four steps.
    private int getZIndex(int markerHallIndex, int bubbleType)
    {
        int baseIndex = BubbleConfigConstant.CAMERA_BUBBLE_ZINDEX;
        return ((bubbleType == 0) ? BubbleConfigConstant.CAMERA_ICON_INDEX : baseIndex) - bubbleCount;
    }

    /**
     * Removes every bubble from the manager, which also counts bubbleCount down, then drops all
     * stored and queued cameras and unregisters the loader, so a later addCamera starts over.
     */
    @Override
    public void onDestroy()
    {
        for (CameraBubbleEntry each : cameraBubbles)
        {
            removeBubble(each.bubble.getId());
        }

        cameraBubbles.clear();
        unregisterBitmapLoader();
        pendingCameras.clear();
    }

    private int getMarkerType(int bubbleType)
    {
        return 32768;
    }

    @Override
    public void removeCamera(INaviCamera camera)
    {
        forgetCamera(camera);
    }

    @Override
    public void removeExternalCollideMarker(o_2 marker)
    {
    }

    @Override
    public void setNavState(boolean navigating)
    {
        if (this.navigating != navigating)
        {
            this.navigating = navigating;
        }
    }

    @Override
    public void setOnBubbleClickListener(ICameraBubbleClickListener listener)
    {
        CameraBubbleBinder.bindCameraBubble(this, listener);
    }

    /**
     * Acts only on a change, so repeating the same value neither unhides bubbles again nor
     * rebuilds the queue.
     */
    @Override
    public void setVisibleCamera(boolean visible)
    {
        if (cameraVisible != visible)
        {
            setBubblesVisible(visible);
            this.cameraVisible = visible;
        }
    }

    @Override
    public void toggleCameraDayNight(boolean isNight)
    {
    }

    private void unregisterBitmapLoader()
    {
        if (loaderRegistered)
        {
            if (getMap() != null && getBubbleManager() != null)
            {
                getBubbleManager().unregisterBitmapLoader("CameraBitmapLoader");
            }

            loaderRegistered = false;
        }
    }

    /**
     * Lowers bubbleCount even when no manager exists, never below zero, so later bubbles get
     * higher z-indexes again.
     */
    private void removeBubble(long id)
    {
        BubbleManager bubbleManager = getBubbleManager();

        if (bubbleManager != null)
        {
            bubbleManager.removeBubble(id);
        }

        if (bubbleCount > 0)
        {
            bubbleCount -= 1;
        }
        else
        {
            bubbleCount = 0;
        }
    }

    /**
     * Matches by equals, not identity, and removes every matching entry from both the built and
     * the queued lists; removal through the iterators avoids a ConcurrentModificationException.
     * Stored cameras are never null, since addCamera skips null ones.
     */
    private void forgetCamera(@NonNull INaviCamera camera)
    {
        Iterator<CameraBubbleEntry> iterator = cameraBubbles.iterator();

        while (iterator.hasNext())
        {
            CameraBubbleEntry current = iterator.next();

            if (current.camera.equals(camera))
            {
                removeBubble(current.bubble.getId());
                iterator.remove();
            }
        }

        Iterator<INaviCamera> pendingIterator = pendingCameras.iterator();

        while (pendingIterator.hasNext())
        {
            if (pendingIterator.next().equals(camera))
            {
                pendingIterator.remove();
            }
        }
    }

    /**
     * Showing unhides existing bubbles, then builds the queued cameras and empties the queue;
     * hiding only makes existing bubbles invisible and leaves them with the manager.
     */
    private void setBubblesVisible(boolean visible)
    {
        if (visible)
        {
            for (CameraBubbleEntry entry : cameraBubbles)
            {
                entry.bubble.setVisible(true);
            }

            for (int index = 0; index < pendingCameras.size(); index += 1)
            {
                INaviCamera camera = pendingCameras.get(index);

                if (camera == null)
                {
                    continue;
                }

                // The queue position is the index, so the first queued camera starts the group
                // alternation even if it came from a later batch.
                Bubble bubble = createBubble(index, camera);

                if (bubble != null)
                {
                    addCameraBubble(camera, bubble);
                }
            }

            pendingCameras.clear();
        }
        else
        {
            for (CameraBubbleEntry entry : cameraBubbles)
            {
                entry.bubble.setVisible(false);
            }
        }
    }
}
