/*
 * Names the app startup checkpoints that StartupPerfTracker reports, from application attach
 * through home screen creation to the online button being ready. Each constant carries a
 * 'component/phase' protocol string, which reportNode uses as the key for its report.
 */
package com.didichuxing.driver.sdk.metrics;

public enum StartupPerfNode {

    APPLICATION_ATTACH("application/attach"),
    APPLICATION_ON_CREATE("application/on_create"),
    LAUNCH_ACTIVITY_ON_CREATE("launch_activity/on_create"),
    START_ACTIVITY_ON_CREATE("start_activity/on_create"),
    HOME_ACTIVITY_ON_CREATE("home_activity/on_create"),
    HOME_FRAGMENT_ON_CREATE("home_fragment/on_create"),
    HOME_FRAGMENT_ON_CREATE_VIEW("home_fragment/on_create_view"),
    HOME_FLUTTER_ON_CREATE("home_flutter/on_create"),
    HOME_FLUTTER_ON_CREATE_VIEW("home_flutter/on_create_view"),
    HOME_CONTROLLER_ON_INIT("home_controller/on_init"),
    HOME_CONTROLLER_ON_READY("home_controller/on_ready"),
    ONLINE_BUTTON_ON_INIT("online_button/on_init"),
    ONLINE_BUTTON_ON_READY("online_button/on_ready");

    private final String protocol;

    StartupPerfNode(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
