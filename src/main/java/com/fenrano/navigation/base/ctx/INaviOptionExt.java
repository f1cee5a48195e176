/*
 * Navigation options that tell a listener when one changes, by key and string value (the
 * presenter listens for "nav_full_mode", "guide", "main_route", "main_route_bubble",
 * "non_camera_over_speed_alert_state" and "serious_over_speed_threshold").
 */
package com.fenrano.navigation.base.ctx;

public interface INaviOptionExt extends INaviOption {

    interface OptionChangedListener {
        void onChanged(String key, String value);
    }

    void setOptionChangedListener(OptionChangedListener listener);
}
