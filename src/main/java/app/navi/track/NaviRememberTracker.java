/*
 * Reports one map_global_navi_remember event with the driver id, is_remember as 1 or 0, and a type
 * string. It then logs the same values.
 */
package app.navi.track;

import app.navigation.NavItem;

import com.didi.map.common.EventFactory;

import session.DriverSession;

import app.log.Logger2;

// 导航请求记忆跟踪器
public class NaviRememberTracker {

    public static void trackNaviRemember(boolean isRemember, NavItem navData, boolean isFlag) {
        // type is 999 when there is no nav data. isFlag overrides any value with 6, so null
        // navData plus isFlag still gives 6.
        String type = "999";
        if (navData != null)
            type = navData.getNavCode();
        if (isFlag)
            type = "6";

        // The driver id is looked up separately here and in the log line below.
        EventFactory.create("map_global_navi_remember").addParam("driver_id", DriverSession.getInstance().getDriverId())
                .addParam("is_remember", isRemember ? 1 : 0).addParam("type", type).send();
        Logger2.log("TraceEvent, map_global_navi_remember, driver_id = " + DriverSession.getInstance().getDriverId()
                 + ",is_remember=" + isRemember + ", type = " + type);

    }

}
