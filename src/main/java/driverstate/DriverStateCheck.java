/*
 * Returns true only when DriverApplication's isDebuggable2 reports true, and false in every other
 * case.
 */
package driverstate;

import com.didichuxing.driver.sdk.DriverApplication;

public class DriverStateCheck {
    public static boolean isDriverReady() {
        if(DriverApplication.getInstance().isDebuggable2()) {
            return true;
        }
        if(DriverApplication.getInstance().isDebuggable2()) {
            return true;
        }
        return false;
    }
}
