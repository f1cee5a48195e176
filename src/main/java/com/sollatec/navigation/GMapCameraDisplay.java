/*
 * Turns navigation camera items into map markers. Each camera is drawn either as a centred point
 * icon or as a side bubble built from a background plus a type image. addCamera builds markers at
 * once while the display is visible, and holds cameras in a pending list while it is hidden.
 * setVisibleCamera then shows or hides the drawn markers, and drains the pending list when the
 * display becomes visible again. Drawn cameras are kept as records, so removeCamera and onDestroy
 * can find each marker through its bubble id in the manager.
 */
package com.sollatec.navigation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.core.overlay.CameraBubbleBinder;
import com.fenrano.navigation.core.overlay.ICameraBubbleClickListener;
import com.fenrano.navigation.core.overlay.ICameraDisplay;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.utils.DisplayUtil;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GMapCameraDisplay implements ICameraDisplay {
    private final MapLayerOptions map;
    /**
     * The manager and the loader stay null when no map is given. Every drawing path checks for
     * this and simply skips its work.
     */
    private CameraBubbleManager bubbleManager;
    private CameraBubbleBitmapLoader bitmapLoader;
    private boolean navigating;
    /**
     * Starts out true, so cameras are drawn straight away until setVisibleCamera(false) is called.
     */
    private boolean visible = true;

    /** 不可见时缓存的待添加电子眼 */
    private final List<INaviCamera> pendingCameras = new ArrayList<>();

    /**
     * Pairs a camera with the bubble drawn for it, so removeCamera can find the marker by camera
     * equality.
     */
    private static class CameraRecord {
        INaviCamera camera;
        CameraBubble bubble;
    }

    public GMapCameraDisplay(MapLayerOptions map) {
        this.map = map;
        if (this.map != null) {
            bitmapLoader = new CameraBubbleBitmapLoader(this.map.getContext());
            bubbleManager = new CameraBubbleManager(this.map);
        }
    }

    /**
     * Holds only cameras whose marker was actually added. A camera that failed in createBubble is
     * never recorded, so visibility changes and removals never touch it.
     */
    private List<CameraRecord> cameraBubbles = new ArrayList<>();

    @Override
    public void addCamera(List<INaviCamera> list) {
        if (list == null) {
            HWLogWrapper.error("GMapCameraDisplay", "[addCamera] naviCameraList is null");
            return;
        }
        if (bitmapLoader == null) {
            HWLogWrapper.error("GMapCameraDisplay", "[addCamera] cameraBitmapLoader is null");
            return;
        }
        int len = list.size();
        // The loop position i becomes the index given to pickBubbleStyle, so which side a bubble
        // is drawn on depends on where the camera sits in the list.
        for (int i = 0; i < len; i++) {
            INaviCamera cameraItem = list.get(i);
            if(cameraItem == null){
                continue;
            }
            // 不可见状态时缓存电子眼，等可见时再添加
            if (!visible) {
                pendingCameras.add(cameraItem);
                continue;
            }

            CameraBubble bubble = createBubble(i, cameraItem);
            if (bubble != null) {
                recordBubble(cameraItem, bubble);
            }
        }
    }

    /**
     * Returns null for a missing dependency, a missing position, an image size with a zero in it,
     * a bitmap that failed to load, or a marker that failed to be added. Callers treat null as
     * "skip this camera".
     */
    private CameraBubble createBubble(int index, INaviCamera cameraItem) {
        if (map == null || bubbleManager == null || cameraItem == null || bitmapLoader == null) {
            return null;
        }
        LatLng position = cameraItem.getLatLng();
        if (position == null) {
            return null;
        }
        boolean isInterval = cameraItem.getBubbleType() == CameraConstants.BUBBLE_TYPE_INTERVAL;
        int style = pickBubbleStyle(index, cameraItem);
        // For example, an interval speed camera at 60 in style 2 becomes "camera_speed_60_2.webp",
        // while a point camera at 60 becomes "camera_speed_icon_60.webp".
        String imageName = isInterval ? bubbleImageName(cameraItem, style) : iconImageName(cameraItem);
        // style: 0 = point camera; 1, 2 = bubble placed on either side of the point
        float anchorU;
        float anchorV;
        int zIndex;
        switch (style) {
            case 2:
                // anchored near the left edge: bubble extends to the right
                anchorU = 0.02f;
                anchorV = 0.69f;
                zIndex = 13;
                break;
            case 1:
                // anchored near the right edge: bubble extends to the left
                anchorU = 0.97f;
                anchorV = 0.69f;
                zIndex = 13;
                break;
            case 0:
            default:
                anchorU = 0.5f;
                anchorV = 0.5f;
                zIndex = 1;
                break;
        }
        String bitmapPath = "navi/" + imageName;
        int[] wh = bitmapLoader.getBitmapWH(bitmapPath);
        // A zero width or height drops the camera before any bitmap work is done.
        if (wh[0] == 0 || wh[1] == 0) {
            return null;
        }
        float scale = DisplayUtil.scale;
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.anchor(anchorU, anchorV);
        options.zIndex(zIndex);
        options.draggable(false);

        Bitmap bitmap;
        // Interval cameras always reach this point with style 1 or 2, because style 0 is given
        // only to point cameras. Style 1 pairs with the right-hand background and style 2 with the
        // plain one.
        if (isInterval) {
            if (style == 1) {
                bitmap = bitmapLoader.loadCombinedBitmap("navi/camera_bubble_bg_right.webp", bitmapPath);
            } else {
                bitmap = bitmapLoader.loadCombinedBitmap("navi/camera_bubble_bg.webp", bitmapPath);
            }

        } else {
            bitmap = bitmapLoader.loadAssetBitmap(bitmapPath);
        }
        if (bitmap == null) {
            return null;
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // The camera's bubble type, not its list position, is passed on as the manager's index.
        return bubbleManager.addBubble(cameraItem.getBubbleType(), options);
    }

    private void recordBubble(@NonNull INaviCamera cameraItem, CameraBubble bubble) {
        CameraRecord record = new CameraRecord();
        record.camera = cameraItem;
        record.bubble = bubble;
        cameraBubbles.add(record);
    }

    /**
     * For example, a camera with group id 4 at index 0 gets style 1, and at any other index style
     * 2. With group id 3, index 0 gets style 2.
     */
    private int pickBubbleStyle(int index, INaviCamera cameraItem) {
        if (cameraItem.getBubbleType() == CameraConstants.BUBBLE_TYPE_POINT) {
            return 0;
        }

        // 偶数组 index=0 使用样式 1，其余使用样式 2；奇数组相反
        if (cameraItem.getGroupId() % 2 == 0) {
            return index == 0 ? 1 : 2;
        } else {
            return index == 0 ? 2 : 1;
        }
    }

    private String bubbleImageName(INaviCamera cameraItem, int style) {
        String imageName;
        switch (cameraItem.getType()) {
            case 3:
            case 4:
                // 限速
                int speed = cameraItem.getSpeed();
                String speedLimit;
                // Only positive multiples of 5 get a numbered image. A speed of 60 gives
                // "camera_speed_60_<style>.webp", while 63 or 0 falls back to "none".
                if (speed <= 0 || speed % 5 != 0) {
                    speedLimit = "none";
                } else {
                    speedLimit = "" + cameraItem.getSpeed();
                }
                imageName = "camera_speed_" + speedLimit + "_" + style + ".webp";
                break;
            case 5:
                // 公交车道
                imageName = "camera_bus_" + style + ".webp";
                break;
            case 1:
                // 闯红灯
                imageName = "camera_red_light.webp";
                break;
            case 8:
                // 非机动车道
                imageName = "camera_none_motor_way.webp";
                break;
            case 6:
                // 单行线
                imageName = "camera_single_" + style + ".webp";
                break;
            case 7:
                // 应急车道
                imageName = "camera_emergency_" + style + ".webp";
                break;
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
            default:
                imageName = "camera_default_" + style + ".webp";
                break;
        }
        return imageName;
    }

    /**
     * Point icons have no side, so every type except speed cameras shares one default icon.
     */
    private String iconImageName(INaviCamera cameraItem) {
        switch (cameraItem.getType()) {
            case 3:
            case 4:
                // 限速
                int speed = cameraItem.getSpeed();
                String speedLimit;
                if (speed <= 0 || speed % 5 != 0) {
                    speedLimit = "none";
                } else {
                    speedLimit = "" + cameraItem.getSpeed();
                }
                return "camera_speed_icon_" + speedLimit + ".webp";
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            default:
                return "camera_icon_default.webp";
        }
    }

    @Override
    public void addExternalCollideMarker(o_2 marker) {

    }

    @Override
    public void clearCamera() {

    }

    @Override
    public void handleCollide() {

    }

    /**
     * Removes the marker through the manager. The caller is still responsible for dropping the
     * matching record.
     */
    private void removeBubbleById(long id) {
        if (bubbleManager != null) {
            bubbleManager.removeBubble(id);
        }
    }

    private void updateBubbles(boolean visible) {
        // Becoming visible shows the existing markers first and then builds the cameras that
        // arrived while hidden.
        if (visible) {
            // 已添加的泡泡显示
            for (CameraRecord bubble : cameraBubbles) {
                bubble.bubble.setMarkerVisible(true);
            }
            // 补充在不可见时到来的电子眼
            for (int i = 0; i < pendingCameras.size(); i++) {
                INaviCamera pending = pendingCameras.get(i);
                if (pending == null) {
                    continue;
                }
                // Here the index is the camera's position in the pending list, so side selection
                // follows the order in which cameras arrived while hidden.
                CameraBubble bubble = createBubble(i, pending);
                if (bubble != null) {
                    recordBubble(pending, bubble);
                }
            }
            // The list is cleared after the loop, so cameras whose bubble could not be created are
            // dropped rather than tried again.
            pendingCameras.clear();
        } else {
            for (CameraRecord bubble : cameraBubbles) {
                bubble.bubble.setMarkerVisible(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each marker is removed from the map before the records are cleared. Pending cameras
        // never had a marker, so they are only discarded.
        for (CameraRecord record : cameraBubbles) {
            removeBubbleById(record.bubble.getId());
        }
        cameraBubbles.clear();
        pendingCameras.clear();
    }

    @Override
    public void removeCamera(INaviCamera cameraItem) {
        Iterator<CameraRecord> iterator = cameraBubbles.iterator();
        while (iterator.hasNext()) {
            CameraRecord record = iterator.next();
            // Every record whose camera equals the argument is removed, so duplicates added twice
            // both disappear. The iterator's remove keeps this safe while looping.
            if (record.camera.equals(cameraItem)) {
                removeBubbleById(record.bubble.getId());
                iterator.remove();
            }
        }
        // 也从 pending 中移除
        Iterator<INaviCamera> pendingIt = pendingCameras.iterator();
        while (pendingIt.hasNext()) {
            if (pendingIt.next().equals(cameraItem)) {
                pendingIt.remove();
            }
        }
    }

    @Override
    public void removeExternalCollideMarker(o_2 marker) {

    }

    @Override
    public void setNavState(boolean navigating) {
        // Only stores the new flag when it has changed.
        if (this.navigating != navigating) {
            this.navigating = navigating;
        }
    }

    @Override
    public void setOnBubbleClickListener(ICameraBubbleClickListener listener) {
        // Click handling is wired through the shared binder, which receives this display.
        CameraBubbleBinder.bindCameraBubble(this, listener);
    }

    @Override
    public void setVisibleCamera(boolean visible) {
        // Only a real change triggers work, so repeated calls cannot show markers twice or drain
        // the pending list more than once.
        if (this.visible != visible) {
            updateBubbles(visible);
            this.visible = visible;
        }
    }

    @Override
    public void toggleCameraDayNight(boolean dayOrNight) {

    }
}
