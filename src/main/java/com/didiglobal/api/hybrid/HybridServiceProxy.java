/*
 * Wraps the loaded HybridService implementation in a lazily created singleton that checks each
 * call with InterceptManager first. Each method asks whether its url argument is intercepted for
 * the comp_hybrid alias. A blocked call shows the error message and is dropped, and a call with no
 * loaded delegate is skipped silently.
 */
package com.didiglobal.api.hybrid;

import android.content.Context;
import android.content.Intent;

import intercept.InterceptManager;

import component.ComponentAlias;

public final class HybridServiceProxy implements HybridService {

    /**
     * Loaded once when the singleton is created, and possibly null, so every method checks it.
     */
    private final HybridService delegate = InterceptManager.INSTANCE.loadService(HybridService.class);
    private final String alias = HybridService.class.getAnnotation(ComponentAlias.class).alias();

    private HybridServiceProxy() {

    }

    private static final class Holder {
        static final HybridServiceProxy INSTANCE = new HybridServiceProxy();
    }

    public static final HybridServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    private boolean isBlocked(String methodName, String param, Object value) {
        return InterceptManager.INSTANCE.isParamIntercepted(alias, methodName, param, value);
    }

    @Override
    public final Intent getWebActivityIntent(Context context, String url) {
        // The rule is keyed by the string "getWebActivity", not by the Java method name, so only
        // intercept rules naming that string match.
        boolean isBlocked = isBlocked("getWebActivity", "url", url);
        if (isBlocked) {
            InterceptManager.INSTANCE.showErrorMessage(alias);
        }
        // Returns null when the call is blocked or when no implementation was loaded.
        return delegate != null && !isBlocked ? delegate.getWebActivityIntent(context, url) : null;
    }

    @Override
    public final void openWebView(Context context, String url, String title) {
        boolean isBlocked = isBlocked("openWebView", "url", url);
        if (isBlocked) {
            InterceptManager.INSTANCE.showErrorMessage(alias);
        }
        if (delegate != null && !isBlocked) {
            delegate.openWebView(context, url, title);
        }
    }
}
