/*
 * Startup job, run on the ASYNC thread at ON_ACTIVITY_CREATED, that forces the app into safe mode
 * when safe mode is enabled and the stored crash count has reached the mode-two limit.
 */
package com.didiglobal.driver.core.app.init;

import android.content.Context;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;
import com.didiglobal.driver.core.init.InitTime;
import com.zaldanix.safemodesdk.SafeModeConfig;
import com.zaldanix.safemodesdk.SafeModeSdk;
import serviceannotation.ServiceAlias;
import safemode.SafeModeStore;
import safemode3.SafeModeManager;

@ServiceAlias
public class SafeModeStartInitializer extends InitJob {

    private void enterSafeModeIfNeeded() {
        if (SafeModeManager.getInstance().isSafeModeEnabled()) {
            SafeModeConfig safeModeConfig = SafeModeManager.getInstance().getSafeModeConfig();
            Context context = DriverApplication.getInstance().getApplicationContext();

            int crashTimes = SafeModeStore.getInstance(context).getInt(SafeModeStore.crashTimesKey, 0);
            // The limit comes from the SafeModeConfig when one exists, else
            // SafeModeConfig.MODE_TWO_CRASH_LIMITS. Example: with a limit of 3, a stored
            // crashTimes of 3 or more enters safe mode and 2 does not; a missing count reads as 0
            // and never reaches a positive limit.
            int modeTwoCrashLimits = safeModeConfig == null ? SafeModeConfig.MODE_TWO_CRASH_LIMITS : safeModeConfig.getModeTwoCrashLimits();
            int safeModeEnterTimes = SafeModeStore.getInstance(context).getInt("safe_mode_enter_times", 0);

            if (crashTimes >= modeTwoCrashLimits) {
                SafeModeSdk.INSTANCE.enterSafeMode(null, null, 0);
                SafeModeStore.getInstance(context).putInt("safe_mode_enter_times", safeModeEnterTimes + 1);
            }
        }
    }

    @Override
    public InitThread getThread() {
        return InitThread.ASYNC;
    }

    @Override
    public InitTime getTime() {
        return InitTime.ON_ACTIVITY_CREATED;
    }

    @Override
    public String getName() {
        return "SafeModeStart";
    }

    @Override
    public void execute(LifecycleHost host) {
        enterSafeModeIfNeeded();
    }
}
