/*
 * Holds the app environment given to the login SDK; null until one is set.
 */
package app.login.net;

import com.didi.unifylogin.base.net.EnvironmentInfo;

public final class EnvironmentHolder {
    private static EnvironmentInfo environment;

    private EnvironmentHolder() {
    }

    public static EnvironmentInfo getEnvironment() {
        return environment;
    }

    public static void setEnvironment(EnvironmentInfo info) {
        environment = info;
    }
}
