/*
 * Lets a web view find its own resources through the context it is made with: the WebView
 * package's APK is added once to the assets of that context's resources (the loaded WebView
 * package is asked of WebViewFactory). Where the package can't be found, nothing changes.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ResourceHook {

    private static final Set<AssetManager> HOOKED = Collections.newSetFromMap(new WeakHashMap<AssetManager, Boolean>());

    private ResourceHook() {
    }

    public static void install(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        AssetManager assets = context.getResources().getAssets();
        synchronized (HOOKED) {
            if (assets == null || HOOKED.contains(assets)) {
                return;
            }
            Object info = ReflectUtil.invokeStaticMethod("android.webkit.WebViewFactory", "getLoadedPackageInfo", new Class<?>[0]);
            if (!(info instanceof PackageInfo) || ((PackageInfo) info).applicationInfo == null) {
                return;
            }
            String apk = ((PackageInfo) info).applicationInfo.sourceDir;
            try {
                Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
                addAssetPath.setAccessible(true);
                addAssetPath.invoke(assets, apk);
                HOOKED.add(assets);
            } catch (Exception e) {
                DriverLogger.getInstance().printError("ResourceHook", "addAssetPath failed:", e);
            }
        }
    }
}
