/*
 * Static entry point that holds the shared DVMConfig and forwards calls to DVMPatchManager and the
 * optional RouterAdapter. init must run first: it stores the config, works out whether the app is
 * debuggable, hands the config to the router adapter and the event tracker to the patch manager,
 * and starts the patch manager last. open silently does nothing until a config with a router
 * adapter is present.
 */
package com.didi.dvm.patch.dvm_patch;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.didi.bfflib.Bff;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

import java.util.HashMap;
import java.util.Map;

public class DVM {
    static DVMConfig config;
    private static boolean appDebuggable;

    public static DVMConfig getConfig() {
        return config;
    }

    public static void init(DVMConfig config) {
        DVM.config = config;
        try {
            // The flag is read from the installed package's ApplicationInfo. If the package lookup
            // throws NameNotFoundException, appDebuggable keeps its previous value, which is false
            // on first use.
            appDebuggable = (AssitHookUtil.getApplicationInfo(config.getContext().getPackageManager(), DVM.config.getContext().getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The router adapter is optional and gets the same config before the patch manager starts.
        RouterAdapter routerAdapter = config.getRouterAdapter();
        if (routerAdapter != null) {
            routerAdapter.init(config);
        }
        if (config.getEventTracker() != null) {
            DVMPatchManager.setEventTracker(config.getEventTracker());
        }
        // Runs after the event tracker has been passed on.
        DVMPatchManager.init(config.getContext(), DVM.config.getAppKey());
    }

    public static void initBFF(String appVersion, int terminalId, String ticket) {
        // The lambda captures the three arguments, so each call builds a new map holding the same
        // values.
        Bff.getBffConfig().setCommonParamsGenerator(() -> {
            Map map = new HashMap<>();
            //公共参数
            map.put("terminal_id", terminalId);
            map.put("app_version", appVersion);
            map.put("ticket", ticket);
            return map;
        });
    }

    public static boolean isAppDebuggable() {
        return appDebuggable;
    }

    public static boolean isPathReady(String page, String bundleName) {
        return DVMPatchManager.isPathReady(page, bundleName);
    }

    public static void open(DVMPage page) {
        if (config != null && config.getRouterAdapter() != null) {
            config.getRouterAdapter().open(page);
        }
    }

    public static void tryPullPatch() {
        DVMPatchManager.tryPullPatch();
    }

    /**
     * This instance method uses the "default" namespace, the same default that isPathReady(page)
     * passes.
     */
    public void isDVM(String path, ResultCallBack<Boolean> callBack) {
        isDVM(path, "default", callBack);
    }

    public static boolean isPathReady(String page) {
        return DVMPatchManager.isPathReady(page, "default");
    }

    public void isDVM(String path, String namespace, ResultCallBack<Boolean> callBack) {
        DVMPatchManager.isDVM(path, namespace, callBack);
    }
}
