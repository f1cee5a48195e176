/*
 * Bridges map marker clicks to bubble overlay logic, keeping the event data given at construction.
 * Clicks on the marker type the listener interface declares go to
 * AbstractBubbleOverlay.handleDataMarkerClick together with that event data, and its boolean
 * result decides whether the map still handles the click itself.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.fenrano.navigation.mvp.IEventData;

/**
 * 标记点击适配器，用于处理地图上点标记的点击事件。
 * <p>
 * 该类实现了 {@link DidiMap.m_2} 接口，将点标记的点击事件
 * 连同 {@link IEventData} 交给 {@link AbstractBubbleOverlay#handleDataMarkerClick} 处理。
 *
 * @see DidiMap.m_2
 * @see IEventData
 * @see AbstractBubbleOverlay#handleDataMarkerClick(IEventData, com.didi.map.outer.model.o_2)
 */
public final class MarkerClickAdapter implements com.didi.map.outer.map.DidiMap.m_2 {
    /** 事件数据对象，负责具体的标记点击事件处理 */
    public final IEventData eventData;

    /**
     * 创建标记点击监听器实例。
     *
     * @param eventData 事件数据处理对象，用于处理实际的点击逻辑
     */
    public MarkerClickAdapter(IEventData eventData) {
        this.eventData = eventData;
    }

    /**
     * 地图点标记点击事件回调。
     * <p>
     * 当用户点击地图上的点标记时触发该方法，交给
     * {@link AbstractBubbleOverlay#handleDataMarkerClick} 处理。
     *
     * @param clickedMarker 被点击的点标记对象
     * @return {@code true} 表示事件已被处理；{@code false} 表示交给地图默认处理
     * @see AbstractBubbleOverlay#handleDataMarkerClick(IEventData, com.didi.map.outer.model.o_2)
     */
    @Override
    public final boolean onMarkerClick(com.didi.map.outer.model.o_2 clickedMarker) {
        // The static handler receives only the stored event data and the marker, never this
        // adapter.
        return AbstractBubbleOverlay.handleDataMarkerClick(this.eventData, clickedMarker);
    }

    // DMarker 的点击交给接口的默认实现处理
    @Override
    public boolean onMarkerClick(DMarker marker) {
        return com.didi.map.outer.map.d_2.a(this, marker);
    }

}
