/*
 * Gives lifecycle callbacks the host Application and its debuggable flag.
 */
package com.didichuxing.driver.sdk;

import android.app.Application;

public interface LifecycleHost {

    Application getApplication();

    boolean isDebuggable();

}
