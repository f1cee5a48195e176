/*
 * Places mission traffic markers on the map as bubbles or icons, drawn through a bitmap loader
 * shared by this overlay. For each event, createOverlayRect resolves an image path. It then reads
 * that image's pixel size from the loader and converts it to a scaled width and height. It picks
 * an anchor from the position type, then builds a MissionBitmapOpt request holding the list of
 * images to draw. The image path comes from EventResourceHelper when the remote traffic resource
 * switch is on; otherwise it is built from fixed asset names. Any failure along the way returns
 * null, and no rect is produced.
 */
package com.fenrano.navigation.core.overlay;

import android.text.TextUtils;
import android.util.Pair;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.alpha.maps.internal.BubbleConfigConstant;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.sdk.traffic.resource.EventResourceHelper;
import com.didi.map.sdk.traffic.resource.model.EventScene;
import com.fenrano.navigation.mvp.HawkEyeMarker;
import com.fenrano.navigation.mvp.IEventData;
import com.fenrano.navigation.utils.DisplayUtil;
import com.example.compapollovisitor.business.HawaiiTrafficResourceApollo;

import app.bubble.MissionBitmapLoader;
import app.bubble.MissionBitmapOpt;

import java.util.ArrayList;
import java.util.List;

public class MissionTrafficIconOverlay extends AbstractBubbleOverlay {

    public MissionTrafficIconOverlay(DidiMap map, boolean isBlack) {
        super(map, isBlack);
    }

    /**
     * The single loader instance returned by createBitmapLoader; createOverlayRect also uses it to
     * read image sizes.
     */
    private final MissionBitmapLoader bitmapLoader =
            new MissionBitmapLoader(HWContextProvider.getContext());

    /**
     * Builds a bubble asset name, and only for the listed hawkeye types combined with position 0
     * or 2. For example, type 100 at position 2 gives "mission_traffic_100_2.webp". Any other pair
     * gives an empty string, which the caller treats as "no image".
     */
    private String buildMissionBubbleName(int hawkeyeType, int position) {
        switch (hawkeyeType) {
            case 2:
            case 100:
            case 200:
            case 402:
            case 600:
                // 仅支持左(0)和右(2)两个方向
                if (position == 0 || position == 2) {
                    return "mission_traffic_" + hawkeyeType + "_" + position + ".webp";
                }
                break;
        }
        return "";
    }

    /**
     * Builds an icon asset name from the type and the nightMode flag. For example, type 402 at
     * night gives "mission_traffic_icon_402_night.webp". An unlisted type gives an empty string.
     */
    private String buildMissionIconName(int hawkeyeType) {
        switch (hawkeyeType) {
            case 2:
            case 100:
            case 200:
            case 402:
            case 600:
                return nightMode
                        ? "mission_traffic_icon_" + hawkeyeType + "_night.webp"
                        : "mission_traffic_icon_" + hawkeyeType + "_day.webp";
        }
        return "";
    }

    /**
     * 解析气泡或Icon的图片
     */
    private Pair<String, Boolean> resolveBubbleImage(IEventData event, int positionType) {
        // With the remote resource switch on, the result of resolveResourcePath is passed back
        // unchanged and may be null. Here the index is read from a cast to HawkEyeMarker, so
        // callers must pass only HawkEyeMarker events; createOverlayRect checks this first.
        if (HawaiiTrafficResourceApollo.getInstance().isTrafficResConfigEnable()) {
            final EventScene eventScene = event.getMarkerType() == IEventData.MarkerType.TRAFFIC_BUBBLE
                    ? EventScene.TripBubble
                    : EventScene.TripIcon;
            // 仅Icon使用夜态资源
            final boolean useNight = event.getMarkerType() != IEventData.MarkerType.TRAFFIC_BUBBLE && nightMode;
            return EventResourceHelper.INSTANCE.resolveResourcePath(
                    HWContextProvider.getContext(),
                    ((HawkEyeMarker) event).getIndex(),
                    eventScene,
                    positionType,
                    useNight);
        } else {
            String bubbleName;
            if (event.getMarkerType() == IEventData.MarkerType.TRAFFIC_BUBBLE) {
                // 气泡资源
                bubbleName = buildMissionBubbleName(((HawkEyeMarker) event).getIndex(), positionType);
            } else {
                bubbleName = buildMissionIconName(((HawkEyeMarker) event).getIndex());
            }
            // Names built locally are always assets under "navi/", so the boolean is true. An
            // empty name falls through to the null return.
            if (!TextUtils.isEmpty(bubbleName)) {
                return new Pair<>("navi/" + bubbleName, true);
            }
        }
        return null;
    }

    /**
     * Builds the draw request. An icon draws only its own file. A bubble draws a background chosen
     * by positionType first, then the resolved file on top. A position outside 0 to 3 leaves the
     * path list empty.
     */
    protected MissionBitmapOpt createBitmapRequest(long bubbleId, IEventData.MarkerType markerType, int positionType, String fileName, boolean isAsset, String key) {
        List<String> bitmapPaths = new ArrayList<>();
        MissionBitmapOpt bitmapRequest;
        if (markerType == IEventData.MarkerType.TRAFFIC_ICON) {
            bitmapRequest = new MissionBitmapOpt(bubbleId,"MissionBitmapLoader",isAsset,1,key);
            bitmapPaths.add(fileName);
        } else {
            bitmapRequest = new MissionBitmapOpt(bubbleId,"MissionBitmapLoader",isAsset,2,key);
            switch (positionType) {
                case 0:  // Left
                    bitmapPaths.add("navi/mission_bubble_bg_left_new.webp");
                    bitmapPaths.add(fileName);
                    break;
                case 1:  // BottomLeft
                    bitmapPaths.add("navi/mission_bubble_bg_bottom_left_new.webp");
                    bitmapPaths.add(fileName);
                    break;
                case 2:  // Right
                    bitmapPaths.add("navi/mission_bubble_bg_right_new.webp");
                    bitmapPaths.add(fileName);
                    break;
                case 3:  // BottomRight
                    bitmapPaths.add("navi/mission_bubble_bg_bottom_right_new.webp");
                    bitmapPaths.add(fileName);
                    break;
            }
        }
        bitmapRequest.setFileNams(bitmapPaths);
        return bitmapRequest;
    }

    @Override
    protected String getLoaderName() {
        return "MissionBitmapLoader";
    }

    @Override
    protected BaseBubbleBitmapLoader createBitmapLoader() {
        return bitmapLoader;
    }

    @Override
    protected int getCollisionType(IEventData.MarkerType markerType) {
        return markerType == IEventData.MarkerType.TRAFFIC_ICON ? BubbleManager.getCollisionType(2) : BubbleManager.getCollisionType(4);
    }

    @Override
    protected int getBaseZIndex() {
        return BubbleConfigConstant.TRAFFIC_ICON_INDEX;
    }

    @Override
    protected int getBubblePriority() {
        return BubbleConfigConstant.TRAFFIC_ICON_PRIORITY;
    }

    @Override
    protected Bubble.OverlayRect createOverlayRect(Bubble bubble, int positionType, IEventData event, String key) {
        // Returning null here and below means no overlay rect is drawn for this event.
        if (!(event instanceof HawkEyeMarker)) {
            return null;
        }

        // 解析气泡或Icon的图片
        final Pair<String, Boolean> fileNamePair = resolveBubbleImage(event, positionType);
        if (fileNamePair == null || TextUtils.isEmpty(fileNamePair.first)) {
            return null;
        }

        // 获取气泡或Icon的宽高
        int[] width = createBitmapLoader().getBitmapWH(fileNamePair.first, fileNamePair.second);
        if (width[0] == 0 || width[1] == 0) {
            return null;
        }
        // Pixel size is divided by DisplayUtil.scale, and the cast truncates. For example, a
        // 300×120 px image at scale 3.0 becomes 100×40.
        float scale = DisplayUtil.scale;
        int bubbleWidth = (int) (width[0] / scale);
        int bubbleHeight = (int) (width[1] / scale);
        Bubble.OverlayRect bubbleOverlayData = new Bubble.OverlayRect(bubble.getId());
        float anchorX;
        float anchorY;

        // 设置不同类型的绘制位置
        switch (positionType) {
            case 0:  // Left
                anchorX = 0.97F;
                anchorY = 0.69F;
                break;
            case 1:  // BottomLeft
                anchorX = 0.98F;
                anchorY = 0.27F;
                break;
            case 2:  // Right
                anchorX = 0.02F;
                anchorY = 0.69F;
                break;
            case 3:  // BottomRight
                anchorX = 0.02F;
                anchorY = 0.27F;
                break;
            default:  // Center
                anchorX = 0.5F;
                anchorY = 0.5F;
                break;
        }

        bubbleOverlayData.anchorX = anchorX;
        bubbleOverlayData.anchorY = anchorY;
        bubbleOverlayData.width = bubbleWidth;
        bubbleOverlayData.height = bubbleHeight;
        // The request receives the same path and asset flag that were used for measuring, so the
        // drawn image matches the measured one.
        bubbleOverlayData.resourcePaths = createBitmapRequest(bubble.getId(),event.getMarkerType(),positionType,fileNamePair.first,fileNamePair.second,key);
        return bubbleOverlayData;
    }

    @Override
    protected int getBubbleType(IEventData.MarkerType markerType) {
        // Uses the same 2/4 split as getCollisionType, keyed by whether the marker is an icon.
        return markerType == IEventData.MarkerType.TRAFFIC_ICON ? 2 : 4;
    }
}
