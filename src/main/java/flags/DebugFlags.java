/*
 * Whether the running app is a debuggable build: the driver application's debuggable flag, false
 * before the application exists.
 */
package flags;

import com.didichuxing.driver.sdk.DriverApplication;

public final class DebugFlags {

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        DriverApplication app = DriverApplication.getInstance();
        return app != null && app.isDebuggable2();
    }
}
