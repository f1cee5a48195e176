/*
 * Shows traffic-regulation reason icons on the map as bubbles, driven by route and reason events.
 * updateReasonEvent either builds or updates a bubble for update types 0 and 1, or removes the
 * bubble at the event position for any other type. Bubbles are keyed by the position string, and
 * iconTypes is keyed by an event tag, so a repeated event with the same icon type is not drawn
 * twice. reportedTags pairs each appearance report with its disappearance report. Visibility
 * follows three inputs: the suppressed flag, the manual visible flag and whether the camera zoom
 * is in range. The constructor registers the bitmap loader and the scale listener, and destroy
 * removes the listener and clears the bubbles.
 */
package com.fenrano.navigation.core.overlay.reason;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.map.alpha.maps.internal.BubbleConfigConstant;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.q_2;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.route.IRoute;
import app.pkg.gate.DownloadGate;
import nightmode.NightModeChecker;
import com.fenrano.navigation.core.overlay.TrafficIconTracker;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.jni.swig.NaviLatLng;
import com.fenrano.navigation.utils.HWLogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegulationsReasonDelegate implements IRegulationReason {
    private static final String LOG_TAG = "RegulationsReasonDelegate";
    private static final String LOADER_NAME = "RegulationReasonBitmapLoader";
    private static final String FULLSCREEN = "fullscreen";
    private static final String LIGHT = "light";

    private final DidiMapExt map;
    private final BubbleManager bubbleManager;
    private final OnMapScaleChangedListener scaleListener;

    /**
     * Starts true, so bubbles are hidden on the first scale change that lands outside the range;
     * after that, only a crossing of the range edge toggles them.
     */
    private boolean inZoomRange = true;

    /**
     * Keyed by LatLng.toString() of the target position, so two events at the same point share and
     * overwrite one bubble.
     */
    private final HashMap<String, Bubble> bubbles = new HashMap<>();

    /*记录每个事件标签已上图的图标类型*/
    private final HashMap<String, Integer> iconTypes = new HashMap<>();
    /**
     * Holds the event tag with the icon type appended, e.g. "7_3_<pos>" plus 2 gives "7_3_<pos>2".
     * An entry is added on the first appearance report and removed on the removal event, so each
     * appearance is reported once until the icon goes away.
     */
    private final List<String> reportedTags = new ArrayList<>();
    /**
     * Compared with equals in showReasonIcon, so an identical event arriving again is dropped
     * before any tag work.
     */
    private RegulationsReasonEvent lastEvent;

    private final RegulationReasonBitmapLoader bitmapLoader;
    private IRoute route;
    private final INaviContext naviContext;

    private boolean suppressed = false; // 禁止图标
    private boolean visible = true; // 手动关闭图标

    /**
     * The loader is registered under LOADER_NAME, which is the same name each overlay rect later
     * passes in its resource paths. This lets the bubble manager find the bitmaps for those rects.
     */
    public RegulationsReasonDelegate(@NonNull DidiMapExt map, INaviContext naviContext) {
        this.map = map;
        this.naviContext = naviContext;
        this.bubbleManager = map.V();
        bitmapLoader = new RegulationReasonBitmapLoader(HWContextProvider.getContext());
        bubbleManager.registerBitmapLoader(LOADER_NAME, bitmapLoader);

        // Without a navi context, suppressed stays false.
        if (naviContext != null) {
            suppressed = DownloadGate.INSTANCE.shouldUseAdapter(naviContext.getAndroidContext());
        }

        scaleListener = new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(OnMapScaleChangedListener.ScaleChangedType scaleChangedType) {
                // Zoom changes are ignored while suppressed or manually hidden in night mode, so
                // zooming cannot re-show hidden icons. inZoomRange is not updated in these cases.
                if (suppressed) {
                    return;
                }
                if (NightModeChecker.isEnabled() && !visible) {
                    return;
                }
                if (scaleChangedType == OnMapScaleChangedListener.ScaleChangedType.SCALE_CHANGED) {
                    boolean currentInZoomRange = isCameraInZoomRange();
                    if (currentInZoomRange != inZoomRange) {
                        setBubblesVisible(currentInZoomRange);
                        inZoomRange = currentInZoomRange;
                    }
                }
            }
        };
        map.R(scaleListener);
    }

    /**
     * Builds "routeId_reasonId_position"; a missing route or route id gives "0_". Example: route 7
     * and reason 3 give "7_3_" followed by the LatLng string. A null event gives "".
     */
    private String buildEventTag(RegulationsReasonEvent event) {
        if (event == null) {
            return "";
        }

        StringBuilder tagSb = new StringBuilder();

        tagSb.append((route == null || route.getRouteId() == null) ? 0 : route.getRouteId()).append("_");
        tagSb.append(event.getReasonId()).append("_");

        NaviLatLng targetPos = event.getTargetPos();
        if (targetPos != null) {
            LatLng latLng = new LatLng(targetPos.getLat(), targetPos.getLng());
            tagSb.append(latLng.toString());
        }
        return tagSb.toString();
    }

    private String getNaviModeTag() {
        return naviContext != null && naviContext.getNaviOption() != null && naviContext.getNaviOption().isFullNavMode()
                ? FULLSCREEN : LIGHT;
    }

    @Override
    public void updateRoute(IRoute route) {
        this.route = route;
    }

    @Override
    public void updateReasonEvent(RegulationsReasonEvent event) {
        // A target position is required because both the bubble key and the event tag depend on
        // it.
        if (event == null || event.getTargetPos() == null) {
            HWLogWrapper.log(LOG_TAG, "updateEvent return event == null");
            return;
        }

        //updatetype 为0或者1的时候显示图标，其他情况移除图标
        int updateType = event.getUpdateType();
        if (updateType == 0 || updateType == 1) {
            showReasonIcon(event);

            // A new bubble is re-hidden here so it follows the current suppressed, night-mode
            // hidden or out-of-zoom-range state. This hides every stored bubble, not just the new
            // one.
            if (suppressed || (NightModeChecker.isEnabled() && !visible) || !inZoomRange) {
                setBubblesVisible(false);
            }

        } else {
            // The removal path drops the bubble, then the iconTypes entry so a later show of the
            // same tag is not skipped as a duplicate. It then reports the disappearance and clears
            // the reported tag, so the next appearance is reported again.
            NaviLatLng naviLatLng = event.getTargetPos();
            LatLng latLng = new LatLng(naviLatLng.getLat(), naviLatLng.getLng());
            // 删除图标
            removeReasonIcon(latLng);

            //缓存的上图表类型的数据也一起删除
            String eventTag = buildEventTag(event);
            iconTypes.remove(eventTag);

            //上报图标消失事件
            TrafficIconTracker.trackIconEvent(route, getNaviModeTag(), latLng);

            //道路图标出现与图标消失事件1:1匹配
            String eventTagWithIcon = eventTag + event.getIconType();
            reportedTags.remove(eventTagWithIcon);
        }
    }

    @Override
    public void toggleDayNight(boolean isDayMode) {

    }

    @Override
    public void onChanged(boolean isDayMode, boolean suppress) {
        // isDayMode is not used here; only a change in suppression shows or hides all bubbles.
        if (suppressed == suppress) {
            return;
        }
        suppressed = suppress;
        setBubblesVisible(!suppressed);
    }

    private void showReasonIcon(final RegulationsReasonEvent event) {
        if (event == null || event.getTargetPos() == null || event.equals(lastEvent)) {
            HWLogWrapper.log(LOG_TAG, "showReasonIcon return event = " + event);
            return;
        }

        lastEvent = event;
        String eventTag = buildEventTag(event);

        NaviLatLng naviLatLng = event.getTargetPos();
        LatLng latLng = new LatLng(naviLatLng.getLat(), naviLatLng.getLng());
        String position = latLng.toString();

        int iconType = event.getIconType();
        String eventTagWithIcon = eventTag + iconType;
        // This is the icon type last drawn for this tag. The same type means the call returns; a
        // different type (e.g. 1 then 2) rebuilds the bubble.
        Integer iconTypeBounded = iconTypes.get(eventTag);

        HWLogWrapper.log(LOG_TAG, "showReasonIcon eventTag = " + eventTag + "  iconType = " + iconType);

        // 同样的事件不重复展示气泡
        if (iconTypeBounded == null || iconType != iconTypeBounded) {
        } else {
            return;
        }

        q_2 copy = new q_2(latLng);
        copy.avoidAnnocation(true);
        copy.setGeoAngle(true);
        copy.setNoDistanceScale(true);
        copy.z(event.getIconAngle());

        // Reusing the bubble stored at the same position leads to updateBubble; otherwise
        // addBubble is called.
        boolean isExit = true;
        Bubble bubble = bubbles.get(position);
        if (bubble == null) {
            bubble = new Bubble(copy);
            isExit = false;
        }

        bubble.position(latLng);
        bubble.setzIndex(BubbleConfigConstant.TRAFFIC_REGULATION_ZINDEX);
        // Icon type 1 gets the suffix "ic" and all other types get "bl".
        String showInfo = iconType == 1 ? position + "ic" : position + "bl";
        bubble.setType(32768);
        bubble.setCollisionType(BubbleManager.getCollisionType(32768));
        bubble.setPriority(100);
        bubble.setAngle(event.getIconAngle());
        bubble.setGeoAngle(true);
        bubble.setForceLoad(true);
        bubble.setShowInfo(showInfo);

        int regulationsType = event.getRegulationsType();
        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = 0.5f;
        rect.anchorY = 0.5f;
        // Icon type 2 uses the loader's full width and height and shifts the type by 4, e.g.
        // regulations type 1 becomes 5. Other icon types use the scaled size and keep the
        // regulations type unchanged.
        int type = regulationsType;
        if (iconType == 2) {
            rect.width = bitmapLoader.width;
            rect.height = bitmapLoader.height;
            type = regulationsType + 4;
        } else {
            rect.width = bitmapLoader.scaledWidth;
            rect.height = bitmapLoader.scaledHeight;
        }
        rect.resourcePaths = new RegulationReasonPaths(bubble.getId(), LOADER_NAME, type);
        // A reused bubble is cleared first so that it always carries exactly one rect.
        bubble.clearOverlayRect();
        bubble.addOverlayRect(rect);

        // The maps are updated and reports are sent only when a manager exists.
        if (bubbleManager != null) {
            if (isExit) {
                bubbleManager.updateBubble(bubble);
                HWLogWrapper.log(LOG_TAG, "updateBubble success  event = " + event);
            } else {
                bubbleManager.addBubble(bubble);
                HWLogWrapper.log(LOG_TAG, "addBubble success  event = " + event);
            }

            bubbles.put(position, bubble);

            iconTypes.put(eventTag, iconType);

            //显示道路图标之后需要进行碰撞
            bubbleManager.handleBubbleCollision();

            //道路图标出现与图标消失事件1:1匹配
            if (!reportedTags.contains(eventTagWithIcon)) {
                String links = event.getLinks();
                TrafficIconTracker.trackSwitchEvent(route, getNaviModeTag(), regulationsType, latLng, links);
                reportedTags.add(eventTagWithIcon);
            }
        }
    }

    /**
     * Hidden and shown bubbles change what can collide, so collision runs again after every pass,
     * even when there are no bubbles.
     */
    private void setBubblesVisible(boolean visible) {
        for (HashMap.Entry<String, Bubble> entry : bubbles.entrySet()) {
            Bubble bubble = entry.getValue();
            if (null == bubble) {
                continue;
            }
            bubble.setVisible(visible);
        }

        // 显示隐藏图标后需要重新进行碰撞
        bubbleManager.handleBubbleCollision();
    }

    @Override
    public void removeReasonIcon(LatLng latLng) {
        if (latLng == null) {
            return;
        }

        String position = latLng.toString();
        Bubble bubble = bubbles.get(position);

        if (bubble == null) {
            return;
        }

        HWLogWrapper.log(LOG_TAG, "removeReasonIcon latLng == " + latLng);

        bubbleManager.removeBubble(bubble.getId());
        bubbles.remove(position);
    }

    @Override
    public void clearReasonIcons() {
        // Removal goes through the iterator to avoid a ConcurrentModificationException. If
        // removeBubble throws, the entry stays in the map.
        Iterator<Map.Entry<String, Bubble>> it = bubbles.entrySet().iterator();
        while (it.hasNext()) {
            Bubble bubble = it.next().getValue();
            if (bubble == null) {
                continue;
            }

            try {
                bubbleManager.removeBubble(bubble.getId());
                it.remove();

                HWLogWrapper.log(LOG_TAG, "clearReasonIcons bubble = " + bubble);
            } catch (Throwable e) {
            }
        }

        iconTypes.clear();

        // This resets the manual hide, so icons drawn afterwards are not kept hidden by night
        // mode.
        visible = true;
    }

    @Override
    public void destroy() {
        if (map != null) {
            // This is the same listener instance that the constructor passed to map.R.
            map.S(scaleListener);
        }

        if (bubbles.size() > 0) {
            clearReasonIcons();
        }
    }

    /**
     * The range is 15 to 20 inclusive. A missing map or camera counts as out of range.
     */
    private boolean isCameraInZoomRange() {
        if (map == null || map.getCameraPosition() == null) {
            return false;
        }
        float zoom = map.getCameraPosition().h0;
        return zoom >= 15f && zoom <= 20;
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is stored first so that scale changes and new events respect it later.
        this.visible = visible;
        setBubblesVisible(visible);
    }
}
