/*
 * Callback interface that receives an activity together with a boolean light flag.
 */
package com.didi.commoninterfacelib.statuslightning;

import android.app.Activity;

public interface StatusBarLightListener {
    void onStatusBarLightChanged(Activity activity, boolean isLight);
}
