/*
 * Contract for the overlay of impassable regulation reason bubbles: callers feed it routes and
 * reason events, switch day or night styling and visibility, remove one bubble by position or all
 * of them, then call destroy.
 */
package com.fenrano.navigation.core.overlay.reason;

import com.didi.map.outer.model.LatLng;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;

public interface IRegulationReason {

    //控制白天黑夜模型切换
    void toggleDayNight(boolean isDay);

    //设置是否展示气泡
    void setVisible(boolean shouldShow);

    //更新路线
    void updateRoute(IRoute route);

    //更新不可通行气泡
    void updateReasonEvent(RegulationsReasonEvent event);

    //事件变化
    void onChanged(boolean changed, boolean isDay);

    //销毁
    void destroy();

    //移除气泡
    void clearReasonIcons();

    //移出特定气泡
    void removeReasonIcon(LatLng pos);
}
