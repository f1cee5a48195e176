/*
 * Init job "WebViewDataSuffix": from Android 9 a WebView used in more than one process needs its
 * own data directory in each, so every process other than the main one sets a suffix named after
 * itself, before any WebView is made.
 */
package app.startup;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitTime;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class WebViewDataSuffixInit extends InitJob {

    @Override
    public String getName() {
        return "WebViewDataSuffix";
    }

    @Override
    public InitTime getTime() {
        return InitTime.ON_APPLICATION_ATTACH;
    }

    @Override
    public boolean isMultiProcess() {
        return true;
    }

    @Override
    public void execute(LifecycleHost sdkContext) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || sdkContext.isDebuggable()) {
            return;
        }
        String processName = Application.getProcessName();
        String packageName = sdkContext.getApplication().getPackageName();
        if (processName != null && !processName.equals(packageName)) {
            WebView.setDataDirectorySuffix(processName.replace(packageName, "").replace(":", ""));
        }
    }
}
