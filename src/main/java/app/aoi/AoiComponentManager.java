/*
 * Keeps at most one AOI layer on a map for the selected POI and restyles it for night mode.
 * showAoi releases any previous layer, caches its arguments as TrackInfo, then uses AoiStyleHelper
 * to build the request and style and starts a new AoiComponent. resume and pause show or hide that
 * layer, and updateNightMode recolors it from the cached order state.
 */
package app.aoi;

import android.content.Context;
import android.graphics.Color;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.LatLng;
import com.didi.map.aoi.AoiComponent;
import com.didi.map.aoi.AoiNetInfo;
import com.didi.map.aoi.CompAoiConfigInfo;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

import logging.TrackLogger;

public class AoiComponentManager {

    private final Context context;

    private final MapLayerOptions map;

    private boolean nightMode;

    private String poiId;

    private AoiComponent aoiLayer;

    /**
     * True only after resume and until the next pause or clearAoi; showAoi keeps it across its own
     * clearAoi call.
     */
    private boolean paused = false;

    private TrackInfo trackInfo;

    public AoiComponentManager(Context context, MapLayerOptions map) {
        this.context = context;
        this.map = map;
    }

    /**
     * 展示Aoi
     * @param orderInfo 必传订单相关内容
     * @param userPosition 非必传，地图上当前位置的经纬度
     * @param poiId 必传，当前选中的Poi id
     * @param nightMode 当前夜间模式开启状态
     */
    public void showAoi(OrderInfo orderInfo, LatLng userPosition,  String poiId, boolean nightMode) {
        TrackLogger.log("AoiComponentManager", "poiId = " + (poiId == null ? "null" : poiId));
        // Repeating the currently shown non-null id does nothing, and that call's nightMode
        // argument is ignored; a null id always proceeds.
        if (this.poiId != null && this.poiId.equals(poiId)) {
            return;
        }

        this.nightMode = nightMode;

        boolean resumed = paused;
        clearAoi();
        paused = resumed;

        // 缓存 TrackInfo 信息，当模式切换时，用于样式切换
        this.trackInfo = new TrackInfo(orderInfo, userPosition, poiId);

        // poiId is still null on these early returns and is recorded only after the layer starts,
        // so a later call with the same id tries again instead of being skipped.
        if (map == null || context == null) {
            return;
        }

        AoiNetInfo request = AoiStyleHelper.buildTrackRequest(context, orderInfo, userPosition, poiId, map);
        if (request == null) return;

        aoiLayer = new AoiComponent(map, context);

        if (paused) {
            aoiLayer.show();
        }

        // 绘制样式配置
        int state = orderInfo.i();
        CompAoiConfigInfo aoiStyle = AoiStyleHelper.buildAoiStyle(state, this.nightMode);
        aoiLayer.start(aoiStyle, request);

        this.poiId = poiId;
    }

    public void resume() {
        paused = true;
        if (aoiLayer != null) {
            aoiLayer.show();
        }
    }

    /**
     * 结束展示 Aoi
     */
    public void clearAoi() {
        if (aoiLayer != null) {
            aoiLayer.release();
            aoiLayer = null;
        }

        poiId = null;
        paused = false;
    }

    public void pause() {
        paused = false;
        if (aoiLayer != null) {
            aoiLayer.hide();
        }
    }

    /**
     * 动态更新 Aoi 的中切换时，可根据showAoi() 传入的 orderInfo 和 状态， 重新渲染 Aoi 的样式
     */
    public void updateNightMode(boolean nightMode) {
        if (this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;
        if (aoiLayer != null) {
            // Without cached TrackInfo, the colors fall back to state 1. Example: state 4 at night
            // gives fill "#33DB6123" and stroke "#DB6123".
            int mOrdiInfoState = 1;
            if (trackInfo != null) {
                mOrdiInfoState = trackInfo.getOrderInfo().i();
            }
            int fillColor = Color.parseColor(AoiStyleHelper.getFillColor(mOrdiInfoState, nightMode));
            int strokeColor = Color.parseColor(AoiStyleHelper.getStrokeColor(mOrdiInfoState, nightMode));
            aoiLayer.updateFenceStyle(strokeColor, fillColor);
            TrackLogger.log("AoiComponentManager", "updateNightMode success");
        } else {
            TrackLogger.log("AoiComponentManager", "updateNightMode fail");
        }
    }
}
