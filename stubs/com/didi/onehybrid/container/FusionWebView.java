// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): a
// WebView with the JS bridge attached ("Fusion" in the page) and bridge modules built for the
// container that holds it.
package com.didi.onehybrid.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import com.didi.onehybrid.jsbridge.JavascriptBridge;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class FusionWebView extends WebView implements HybridableContainer {
    private final JavascriptBridge javascriptBridge;
    private final Map<Class<?>, Object> moduleInstances = new HashMap<>();
    private UpdateUIHandler updateUIHandler;
    private boolean needShowProgressBar = true;

    public FusionWebView(Context context) {
        this(context, null);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public FusionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        javascriptBridge = new JavascriptBridge(this);
        addJavascriptInterface(javascriptBridge, "Fusion");
    }

    public JavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    public void setUpdateUIHandler(UpdateUIHandler handler) {
        updateUIHandler = handler;
    }

    @Override
    public UpdateUIHandler getUpdateUIHandler() {
        return updateUIHandler;
    }

    /** The web view is its own container: its activity is the one it was made in. */
    @Override
    public android.app.Activity getActivity() {
        return getContext() instanceof android.app.Activity ? (android.app.Activity) getContext() : null;
    }

    @Override
    public FusionWebView getWebView() {
        return this;
    }

    /** The module of the given class for this web view, built once with the container. */
    public Object getExportModuleInstance(Class<?> moduleClass) {
        Object instance = moduleInstances.get(moduleClass);
        if (instance != null) {
            return instance;
        }
        HybridableContainer container = findContainer();
        try {
            Constructor<?> constructor = moduleClass.getDeclaredConstructor(HybridableContainer.class);
            constructor.setAccessible(true);
            instance = constructor.newInstance(container);
        } catch (NoSuchMethodException e) {
            try {
                Constructor<?> constructor = moduleClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception ignored) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        moduleInstances.put(moduleClass, instance);
        return instance;
    }

    private HybridableContainer findContainer() {
        if (this instanceof HybridableContainer) {
            return (HybridableContainer) this;
        }
        if (getContext() instanceof HybridableContainer) {
            return (HybridableContainer) getContext();
        }
        if (updateUIHandler instanceof HybridableContainer) {
            return (HybridableContainer) updateUIHandler;
        }
        final FusionWebView webView = this;
        return new HybridableContainer() {
            @Override
            public android.app.Activity getActivity() {
                return getContext() instanceof android.app.Activity ? (android.app.Activity) getContext() : null;
            }

            @Override
            public FusionWebView getWebView() {
                return webView;
            }

            @Override
            public UpdateUIHandler getUpdateUIHandler() {
                return updateUIHandler;
            }
        };
    }

    /** Whether the container shows a progress bar while a page loads (this stand-in draws none). */
    public void setNeedShowProgressBar(boolean show) {
        needShowProgressBar = show;
    }

    public boolean getNeedShowProgressBar() {
        return needShowProgressBar;
    }

    /** Runs a script in the page. */
    public void invokeJsFunc(String jsContent) {
        final String script = jsContent;
        post(() -> evaluateJavascript(script, null));
    }

    /** Calls a page function with the given argument text. */
    public void invokeJsFunc(String methodName, String jsParams) {
        invokeJsFunc(methodName + "(" + (jsParams == null ? "" : jsParams) + ")");
    }

    public void onStart() {
        onResume();
    }

    public void onStop() {
        onPause();
    }

    public void onDestory() {
        moduleInstances.clear();
        destroy();
    }
}
