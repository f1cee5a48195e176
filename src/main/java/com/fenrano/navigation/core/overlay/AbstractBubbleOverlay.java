/*
 * Manages map bubbles for event data through the map's BubbleManager, while subclasses supply the
 * bitmap loader, z-index base, priority, type, collision type and OverlayRect shapes. showMarker
 * registers the loader once, then either creates and tracks a bubble or queues the event in
 * pendingData when its marker type is hidden. updateZoomVisibility switches icon and bubble
 * visibility, and on each change it shows or hides tracked bubbles and turns queued events of the
 * newly visible type into bubbles. Refreshes from updateBubbles or setNightMode rebuild a bubble's
 * position, style and rects under a new sequence number. removeMarker and clearAll remove bubbles
 * from the manager, and clearAll also unregisters the loader.
 */
package com.fenrano.navigation.core.overlay;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.fenrano.navigation.mvp.IEventData;
import listener.MarkerClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 基于 BubbleManager 的气泡覆盖物抽象类。
 * <p>
 * 管理事件气泡的创建、更新、移除与显隐；子类通过抽象方法提供位图加载、层级、类型、碰撞与 OverlayRect 等渲染细节。
 * <p>
 * 构造参数 {@code autoRefresh} 为 true 时，日夜模式切换会刷新所有已创建的气泡。
 */
public abstract class AbstractBubbleOverlay {

    /**
     * 构造函数
     *
     * @param map         地图实例
     * @param autoRefresh 日夜模式切换时是否刷新已创建的气泡
     */
    public AbstractBubbleOverlay(DidiMap map, boolean autoRefresh) {
        this.map = map;
        this.autoRefresh = autoRefresh;
    }

    // ==================== 内部状态 ====================

    /**
     * 气泡条目：持有事件数据与对应的 Bubble 实例。
     */
    private static class BubbleEntry {
        IEventData data;
        Bubble bubble;
    }

    /**
     * Every created bubble, in creation order; showMarker never checks for an existing equal
     * entry, so one event can be tracked more than once.
     */
    private final List<BubbleEntry> bubbleEntries = new ArrayList<>();
    /** 因类型不可见而暂缓创建的事件 */
    private final List<IEventData> pendingData = new ArrayList<>();
    /**
     * These two flags hold the last visibility applied per marker type; addMarker reads them to
     * decide between creating and queuing.
     */
    private boolean bubbleVisible = true;
    private boolean iconVisible = true;
    /**
     * Protected so subclasses can read it; refreshBubble puts it into showInfo.
     */
    protected boolean nightMode = false;
    private final boolean autoRefresh;
    private MarkerClickListener clickListener;
    private final DidiMap map;
    /** 刷新序号，用于 showInfo 与 OverlayRect 标识 */
    private long bubbleSeq = 10;
    /**
     * Stays within 0..2: createBubble raises it and removeBubbleById lowers it, and it is
     * subtracted from the base z-index of each new bubble.
     */
    private int zIndexOffset = 0;
    /**
     * Guards registerLoader and unregisterLoader so each acts once per cycle.
     */
    private boolean loaderRegistered = false;

    // ==================== 公开方法 ====================

    /**
     * 刷新与给定数据匹配的已创建气泡。
     *
     * @param data 需要刷新的事件数据
     */
    public void updateBubbles(IEventData data) {
        // A null loader from the subclass disables refreshing entirely.
        if (data == null || createBitmapLoader() == null) {
            return;
        }
        // Entries are matched by equals, so every tracked entry equal to data is refreshed, not
        // just the first.
        for (BubbleEntry item : bubbleEntries) {
            if (item == null || item.data == null || !item.data.equals(data)
                    || item.bubble == null) {
                continue;
            }
            refreshBubble(item.bubble, data);
        }
    }

    /**
     * 移除一个标记。
     *
     * @param data 需要移除的事件数据
     */
    public void removeMarker(IEventData data) {
        removeData(data);
    }

    /**
     * 设置点击回调，并为与数据匹配的已创建气泡设置点击监听。
     *
     * @param data     绑定的事件数据
     * @param listener 点击后的回调
     */
    public void setClickListener(final IEventData data, final MarkerClickListener listener) {
        // Stored even when no bubble matches; setMarkerTypeVisible later attaches a
        // CameraMarkerClickListener to queued events that have no listener of their own.
        this.clickListener = listener;
        for (BubbleEntry item : bubbleEntries) {
            if (item == null || item.data == null || !item.data.equals(data)
                    || item.bubble == null) {
                continue;
            }
            // Only bubbles that already exist get this; the callback uses the listener argument,
            // passes null to onClick and returns false.
            item.bubble.setOnClickListener(new DidiMap.m_2() {
                @Override
                public boolean onMarkerClick(com.didi.map.outer.model.o_2 didiMarker) {
                    listener.onMarkerClick(null);
                    return false;
                }
            });
        }
    }

    /**
     * 显示单个事件气泡。
     *
     * @param data 事件数据
     */
    public void showMarker(IEventData data) {
        if (data == null || createBitmapLoader() == null) {
            return;
        }
        // The event's own listener is used, so events without one get no click handler here.
        addMarker(data, data.getMarkerClickListener());
    }

    /**
     * 按缩放等级决定图标与气泡的显隐。
     * <p>
     * 开关开启且要求显示时，缩放等级低于 15 隐藏气泡，低于 16 隐藏图标。
     *
     * @param z 是否显示
     */
    public void updateZoomVisibility(boolean z) {
        boolean visibleBubble;
        boolean visiblePoint;
        visiblePoint = z;
        visibleBubble = z;

        // The zoom limits apply only when c_2.a().b() is true, z is true and a camera position
        // exists; for example zoom 15.5 shows bubbles but hides icons, and in every other case
        // both follow z.
        if (com.didi.hawaii.utils.c_2.a().b() && z
                && map != null && map.getCameraPosition() != null) {
            float zoom = map.getCameraPosition().h0;
            visibleBubble = zoom >= 15.0F;
            visiblePoint = zoom >= 16.0F;
        }

        // Acting only on a change means queued events are created just when a type turns visible,
        // not on every call.
        if (visiblePoint != iconVisible) {
            setMarkerTypeVisible(visiblePoint, IEventData.MarkerType.TRAFFIC_ICON);
            iconVisible = visiblePoint;
        }

        if (visibleBubble != bubbleVisible) {
            setMarkerTypeVisible(visibleBubble, IEventData.MarkerType.TRAFFIC_BUBBLE);
            bubbleVisible = visibleBubble;
        }
    }

    /**
     * 设置暗黑模式；开启自动刷新时刷新所有已创建的气泡。
     *
     * @param b 是否为暗黑模式
     */
    public void setNightMode(boolean b) {
        // Repeating the current mode does nothing, so bubbles are not rebuilt.
        if (this.nightMode == b) {
            return;
        }
        this.nightMode = b;
        // The mode is still recorded without autoRefresh, and any later refresh uses it in
        // showInfo.
        if (!autoRefresh) {
            return;
        }
        for (BubbleEntry item : bubbleEntries) {
            if (item == null || item.data == null) {
                continue;
            }
            IEventData t = item.data;
            if (t != null && item.bubble != null) {
                refreshBubble(item.bubble, t);
            }
        }
    }

    /**
     * 删除所有气泡，注销位图加载器，并清空待创建队列。
     */
    public void clearAll() {
        // Each removal also lowers zIndexOffset, so after a full clear it is back to 0.
        for (BubbleEntry item : bubbleEntries) {
            removeBubbleById(item.bubble.getId());
        }
        bubbleEntries.clear();
        // Unregistering clears loaderRegistered, so the next showMarker registers the loader
        // again.
        unregisterLoader();
        pendingData.clear();
    }

    // ==================== 内部方法 ====================

    /**
     * 按 MarkerType 设置已创建气泡的显隐；显示时同时创建该类型的待创建事件。
     *
     * @param toshowAlwaysInCity 是否可见
     * @param markerType         MarkerType 类型
     */
    private void setMarkerTypeVisible(boolean toshowAlwaysInCity, IEventData.MarkerType markerType) {
        if (toshowAlwaysInCity) {
            for (BubbleEntry item : bubbleEntries) {
                if (item == null || item.bubble == null) {
                    continue;
                }
                IEventData t = item.data;
                if (t != null && t.getMarkerType() == markerType) {
                    item.bubble.setVisible(true);
                }
            }

            // Only queued events of this marker type are created; the rest stay queued, and null
            // events or failed creations are dropped, not retried.
            java.util.Iterator<IEventData> it = pendingData.iterator();
            while (it.hasNext()) {
                IEventData data = it.next();
                if (data == null) {
                    it.remove();
                    continue;
                }
                if (data.getMarkerType() == markerType) {
                    Bubble bubble = createBubble(data);
                    if (bubble == null) {
                        it.remove();
                        continue;
                    }
                    // The event's own listener wins; the overlay-wide listener set by
                    // setClickListener is used only when the event has none.
                    if (data.getMarkerClickListener() != null) {
                        bubble.setOnClickListener(new MarkerClickAdapter(data));
                    } else if (clickListener != null) {
                        bubble.setOnClickListener(new CameraMarkerClickListener(this));
                    }
                    trackBubble(data, bubble);
                    it.remove();
                }
            }
        } else {
            // Hiding keeps bubbles tracked and in the manager; they only become invisible.
            for (BubbleEntry item : bubbleEntries) {
                if (item == null || item.bubble == null) {
                    continue;
                }
                IEventData t = item.data;
                if (t != null && t.getMarkerType() == markerType) {
                    item.bubble.setVisible(false);
                }
            }
        }
    }

    /**
     * 通过 BubbleManager 更新气泡。
     *
     * @param bubble 需要更新的气泡
     */
    private void updateBubble(Bubble bubble) {
        BubbleManager iBubbleManager = getBubbleManager();
        if (iBubbleManager == null) {
            return;
        }
        iBubbleManager.updateBubble(bubble);
    }

    /**
     * 按最新数据重新设置气泡的位置、类型、样式与 OverlayRect，并提交更新。
     *
     * @param bubble 已创建的气泡
     * @param data   事件数据
     */
    private void refreshBubble(Bubble bubble, IEventData data) {
        BubbleManager mgr = getBubbleManager();
        if (createBitmapLoader() == null || mgr == null) {
            return;
        }
        // Incremented before use, so each refresh gets a fresh tag: from the starting 10 the first
        // refresh uses 11, giving showInfo "light11" and rect id "11".
        bubbleSeq += 1L;
        LatLng latLng = data.getEventPos();
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(
                latLng != null ? new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude) : null);
        // A null GeoPoint leaves the bubble as it was, without counting toward the sequence beyond
        // the increment already made.
        if (geoPoint == null) {
            return;
        }
        // Recomputed from the current screen position, so the rect order follows where the event
        // sits now.
        int quadrant = quadrant(data, geoPoint);
        LatLng tmpLatlng = data.getEventPos();
        bubble.position(new com.didi.map.outer.model.LatLng(tmpLatlng.latitude, tmpLatlng.longitude));
        bubble.setType(resolveBubbleType(data.getMarkerType()));
        bubble.setCollisionType(resolveCollisionType(data.getMarkerType()));
        bubble.setPriority(getBubblePriority());
        bubble.setShowInfo((nightMode ? "night" : "light") + bubbleSeq);
        // Clearing first keeps rects from piling up across refreshes.
        bubble.clearOverlayRect();
        addOverlayRects(bubble, quadrant, data, "" + bubbleSeq);
        updateBubble(bubble);
    }

    /**
     * 按 id 移除气泡，并递减 z-index 偏移。
     *
     * @param bubbleId 气泡 id
     */
    private void removeBubbleById(long bubbleId) {
        BubbleManager mgr = getBubbleManager();
        if (mgr != null) {
            mgr.removeBubble(bubbleId);
        }
        // Decrements but never drops below zero.
        if (zIndexOffset > 0) {
            zIndexOffset--;
        } else {
            zIndexOffset = 0;
        }
    }

    /**
     * 从已创建气泡列表与待创建队列中移除与数据相等的项。
     *
     * @param data 需要移除的事件数据
     */
    private void removeData(@NonNull IEventData data) {
        Iterator<BubbleEntry> it = bubbleEntries.iterator();
        while (it.hasNext()) {
            BubbleEntry item = it.next();
            // Every equal entry is removed; tracked entries always hold a bubble, because
            // trackBubble is only reached after a null check.
            if (item.data != null && item.data.equals(data)) {
                removeBubbleById(item.bubble.getId());
                it.remove();
            }
        }

        // The event is also dropped from the queue, so a later visibility change will not create
        // it.
        Iterator<IEventData> it2 = pendingData.iterator();
        while (it2.hasNext()) {
            IEventData queuedData = it2.next();
            if (queuedData != null && queuedData.equals(data)) {
                it2.remove();
            }
        }
    }

    /**
     * 通过 BubbleManager 添加气泡。
     *
     * @param bubble 新气泡
     */
    private void addBubble(Bubble bubble) {
        BubbleManager iBubbleManager = getBubbleManager();
        if (iBubbleManager == null) {
            return;
        }
        iBubbleManager.addBubble(bubble);
    }

    /**
     * 记录新创建的气泡，用于后续更新与移除。
     *
     * @param data   关联的事件数据
     * @param bubble 新创建的 Bubble 实例
     */
    private void trackBubble(@NonNull IEventData data, Bubble bubble) {
        BubbleEntry entry = new BubbleEntry();
        entry.data = data;
        entry.bubble = bubble;
        bubbleEntries.add(entry);
    }

    /**
     * 创建单个气泡并添加到地图。
     *
     * @param data 事件数据
     * @return 创建的 Bubble 实例，地图未初始化或位置无效时返回 null
     */
    private Bubble createBubble(IEventData data) {
        if (data == null) {
            return null;
        }
        BubbleManager mgr = getBubbleManager();

        BaseBubbleBitmapLoader loader = createBitmapLoader();
        if (loader == null) {
            return null;
        }
        if (mgr == null) {
            return null;
        }

        LatLng latLng = data.getEventPos();
        GeoPoint geoPoint = MapUtil.getGeoPointFromLatLng(
                latLng != null ? new com.didi.map.outer.model.LatLng(latLng.latitude, latLng.longitude) : null);
        // Without a GeoPoint no bubble is made and callers treat the null as a failed creation.
        if (geoPoint == null) {
            return null;
        }
        int quadrant = quadrant(data, geoPoint);
        int z;
        // Screen quadrants 0 to 3 use the subclass base; quadrant 4, the fixed value for
        // TRAFFIC_ICON, gets 3.
        if (quadrant == 0 || quadrant == 1 || quadrant == 2) {
            z = getBaseZIndex();
        } else {
            z = 3;
            if (quadrant == 3) {
                z = getBaseZIndex();
            }
        }
        LatLng tmpLatlng = data.getEventPos();
        com.didi.map.outer.model.LatLng eventCameraLatLng = new com.didi.map.outer.model.LatLng(tmpLatlng.latitude, tmpLatlng.longitude);
        Bubble bubble = new Bubble(new com.didi.map.outer.model.q_2(eventCameraLatLng));

        bubble.position(eventCameraLatLng);
        // z-index 随已有气泡数量递减
        bubble.setzIndex(z - zIndexOffset);
        bubble.setType(resolveBubbleType(data.getMarkerType()));
        bubble.setCollisionType(resolveCollisionType(data.getMarkerType()));
        bubble.setPriority(getBubblePriority());
        // Uses the current bubbleSeq without incrementing it, so a new bubble shares the tag of
        // the latest refresh.
        addOverlayRects(bubble, quadrant, data, "" + bubbleSeq);

        addBubble(bubble);
        // The offset stops at 2: with a base of 10, successive bubbles get z-index 10, 9, 8, 8 and
        // so on.
        if (zIndexOffset < 2) {
            zIndexOffset++;
        } else {
            zIndexOffset = 2;
        }
        return bubble;
    }

    /**
     * 注册位图加载器后显示单个事件；该类型当前不可见时放入待创建队列。
     *
     * @param data                事件数据
     * @param markerClickListener 点击回调，可为 null
     */
    private void addMarker(IEventData data, MarkerClickListener markerClickListener) {
        // Called on every show, but registerLoader acts only the first time after a clear.
        registerLoader();

        // Only TRAFFIC_BUBBLE and TRAFFIC_ICON events can be queued; other types are always
        // created at once.
        if (data.getMarkerType() == IEventData.MarkerType.TRAFFIC_BUBBLE) {
            if (!bubbleVisible) {
                // contains uses equals, so an event equal to one already queued is not queued
                // again.
                if (!pendingData.contains(data)) {
                    pendingData.add(data);
                }
                return;
            }
        } else if (data.getMarkerType() == IEventData.MarkerType.TRAFFIC_ICON) {
            if (!iconVisible) {
                if (!pendingData.contains(data)) {
                    pendingData.add(data);
                }
                return;
            }
        }

        Bubble bubble = createBubble(data);
        if (bubble == null) {
            return;
        }
        if (markerClickListener != null) {
            bubble.setOnClickListener(new NaviMarkerClickListener(markerClickListener));
        }

        trackBubble(data, bubble);
    }

    /**
     * 返回用于绘制气泡位图的加载器。
     *
     * @return 位图加载器
     */
    protected abstract BaseBubbleBitmapLoader createBitmapLoader();

    /**
     * 返回注册位图加载器时使用的名称。
     *
     * @return 加载器名称
     */
    protected abstract String getLoaderName();

    /**
     * 尚未注册时，向 BubbleManager 注册位图加载器。
     */
    private void registerLoader() {
        // loaderRegistered becomes true even when no map or manager was found, so registration is
        // tried at most once until unregisterLoader runs.
        if (loaderRegistered) {
            return;
        }
        if (getMap() != null) {
            BubbleManager iBubbleManager = getBubbleManager();
            if (iBubbleManager != null) {
                iBubbleManager.registerBitmapLoader(getLoaderName(), createBitmapLoader());
            }
        }
        loaderRegistered = true;
    }

    /**
     * 已注册时，从 BubbleManager 注销位图加载器。
     */
    private void unregisterLoader() {
        // As with registration, the flag is cleared whether or not a manager was reached.
        if (!loaderRegistered) {
            return;
        }
        if (getMap() != null) {
            BubbleManager iBubbleManager = getBubbleManager();
            if (iBubbleManager != null) {
                iBubbleManager.unregisterBitmapLoader(getLoaderName());
            }
        }
        loaderRegistered = false;
    }

    /**
     * 为指定象限创建 OverlayRect。
     */
    protected abstract Bubble.OverlayRect createOverlayRect(Bubble bubble, int quadrant, IEventData t, String bubTxtNumInfoId);

    /**
     * 根据屏幕象限添加 OverlayRect。
     * <p>
     * 象限 2/3：依次添加 2, 3, 1, 0；象限 0/1：依次添加 0, 2, 3, 1；其他：仅添加该象限。
     *
     * @param bubble          关联的 Bubble 实例
     * @param quadrant        目标屏幕象限
     * @param data            事件数据
     * @param bubTxtNumInfoId 气泡标识
     */
    protected void addOverlayRects(Bubble bubble, int quadrant, IEventData data, String bubTxtNumInfoId) {
        // Quadrants 2 and 3 get candidates in order 2, 3, 1, 0; quadrants 0 and 1 get 0, 2, 3, 1.
        if (quadrant == 2 || quadrant == 3) {
            bubble.addOverlayRect(createOverlayRect(bubble, 2, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 3, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 1, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 0, data, bubTxtNumInfoId));
        } else if (quadrant == 0 || quadrant == 1) {
            bubble.addOverlayRect(createOverlayRect(bubble, 0, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 2, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 3, data, bubTxtNumInfoId));
            bubble.addOverlayRect(createOverlayRect(bubble, 1, data, bubTxtNumInfoId));
        } else {
            // Reached for quadrant 4, so icon events get a single rect.
            bubble.addOverlayRect(createOverlayRect(bubble, quadrant, data, bubTxtNumInfoId));
        }
    }

    // ==================== 点击分发 ====================

    public static boolean handleDataMarkerClick(IEventData t, com.didi.map.outer.model.o_2 uiMarker) {
        // These static entries let listener objects reach the private dispatch methods; each
        // passes null to onClick and returns false.
        return invokeDataListener(t, uiMarker);
    }

    public static boolean handleClickCallback(MarkerClickListener listener, com.didi.map.outer.model.o_2 uiMarker) {
        return invokeCallback(listener, uiMarker);
    }

    public static boolean handleBubbleClick(AbstractBubbleOverlay overlay, com.didi.map.outer.model.o_2 uiMarker) {
        return overlay.invokeClickCallback(uiMarker);
    }

    // ==================== 子类实现方法 ====================

    /**
     * 根据标记类型返回气泡类型标识。
     *
     * @return BubbleManager 气泡类型
     */
    protected abstract int getBubbleType(IEventData.MarkerType markerType);

    /**
     * 获取 z-index 基准值。
     */
    protected abstract int getBaseZIndex();

    /**
     * 获取气泡优先级。
     */
    protected abstract int getBubblePriority();

    /**
     * 根据标记类型返回碰撞类型。
     *
     * @return BubbleManager 碰撞类型标识
     */
    protected abstract int getCollisionType(IEventData.MarkerType markerType);

    private static boolean invokeDataListener(IEventData t, com.didi.map.outer.model.o_2 uiMarker) {
        // Events without a listener are ignored, and the click still returns false.
        if (t.getMarkerClickListener() != null) {
            t.getMarkerClickListener().onMarkerClick(null);
        }
        return false;
    }

    private boolean invokeClickCallback(com.didi.map.outer.model.o_2 uiMarker) {
        // Read into a local so the null check and the call use the same listener.
        MarkerClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onMarkerClick(null);
        }
        return false;
    }

    private static boolean invokeCallback(MarkerClickListener listener, com.didi.map.outer.model.o_2 uiMarker) {
        // The listener must be non-null; no check is made here.
        listener.onMarkerClick(null);
        return false;
    }

    /**
     * 计算标记在屏幕上的象限：TRAFFIC_ICON 固定为 4；
     * 左上 3，左下 2，右上 1，右下 0。
     */
    private int quadrant(IEventData data, GeoPoint gp) {
        // Icons skip the screen projection and always take quadrant 4.
        if (data.getMarkerType() == IEventData.MarkerType.TRAFFIC_ICON) {
            return 4;
        }
        // Uses the map field directly, so a null map is not allowed on this path.
        DoublePoint sPt = map.toScreentLocation(gp);
        int iHalfWidth = map.getWidth() / 2;
        int iHalfHeight = map.getHeight() / 2;
        boolean mapXLowerThanMapHalfX = false;
        boolean mapYLowerThanMapHalfY = false;
        // Screen y grows downward, so y above half the height means the lower half; with a 1080 by
        // 2000 map, a point at (300, 1500) is left and lower and yields 2.
        if (sPt.x < iHalfWidth) {
            mapXLowerThanMapHalfX = true;
        }
        if (sPt.y > iHalfHeight) {
            mapYLowerThanMapHalfY = true;
        }
        int quadrant = mapXLowerThanMapHalfX ? (mapYLowerThanMapHalfY ? 2 : 3) : (mapYLowerThanMapHalfY ? 0 : 1);
        return quadrant;
    }

    private int resolveBubbleType(IEventData.MarkerType mt) {
        // When c_2.a().b() is false every bubble gets type 32768, whatever its marker type.
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return getBubbleType(mt);
        }
        return 32768;
    }

    private DidiMap getMap() {
        return map;
    }

    private int resolveCollisionType(IEventData.MarkerType mt) {
        // The fallback collision type is the one BubbleManager derives from type 32768, matching
        // the fallback in resolveBubbleType.
        if (com.didi.hawaii.utils.c_2.a().b()) {
            return getCollisionType(mt);
        }
        // 默认
        return BubbleManager.getCollisionType(32768);
    }

    private BubbleManager getBubbleManager() {
        DidiMap map = getMap();
        if (map == null) {
            return null;
        }
        // The map must be a DidiMapExt; the cast throws ClassCastException otherwise, and the
        // manager comes from V().
        DidiMapExt mapExt = (DidiMapExt) map;
        return mapExt.V();
    }
}
