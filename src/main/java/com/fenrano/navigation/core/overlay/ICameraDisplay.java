/*
 * Contract for drawing navigation cameras on the map. The integer codes classify a camera's type
 * as returned by INaviCamera.getType(), and implementations choose images from them: enforcement
 * cameras, restricted lanes, and the start and end of range and continuous capture. Callers add
 * and remove cameras, switch visibility, night mode and navigation state, set a click listener and
 * finally call onDestroy.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import java.util.List;

public interface ICameraDisplay
{
    int kAccessoryCameraRedLight = 1;  // 红灯
    int kAccessoryCameraElectronicMonitoring = 2;  // 电子监控
    int kAccessoryCameraFixedSpeedTraps = 3;  // 固定测速
    int kAccessoryCameraMobileSpeedZone = 4;  // 移动测速

    int kAccessoryCamerabusOnlyWay = 5; // 公交专道
    int kAccessoryCameraOneWay = 6;  // 单行线
    int kAccessoryCameraEmergencyWay = 7;  // 应急车道
    int kAccessoryCameraNoneMotorWay = 8;  // 非机动车道

    int KAccessoryCameraRangeStart = 9; // 摄像区间起始
    int KAccessoryCameraRangeEnd = 10; // 摄像区间结束
    int KAccessoryCameraContinuousStart = 11;  // 连续摄像起始
    int KAccessoryCameraContinuousEnd = 12;  // 连续摄像结束

    void addCamera(List<INaviCamera> cameras);

    void addExternalCollideMarker(o_2 marker);

    void clearCamera();

    void handleCollide();

    void onDestroy();

    void removeCamera(INaviCamera camera);

    void removeExternalCollideMarker(o_2 marker);

    void setNavState(boolean isStartNavigation);

    void setOnBubbleClickListener(ICameraBubbleClickListener listener);

    void setVisibleCamera(boolean visible);

    void toggleCameraDayNight(boolean isNight);
}
