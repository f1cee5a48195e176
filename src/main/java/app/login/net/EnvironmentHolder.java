/*
 * The app environment given to the login SDK. No file gives one, so there is none (null).
 */
package app.login.net;

import com.didi.unifylogin.base.net.EnvironmentInfo;

public final class EnvironmentHolder {

    private EnvironmentHolder() {
    }

    public static EnvironmentInfo getEnvironment() {
        return null;
    }
}
