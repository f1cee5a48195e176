/*
 * Base for JavaScript-bridge modules. It resolves a HybridView from the container it is given, or
 * falls back to a no-op one. It then calls exported module methods by name through reflection. A
 * name is looked up first in two static caches shared by every module instance. Otherwise the
 * module registry is scanned for a method whose JsMethod annotation lists that name, and the match
 * is cached. The target instance always comes from the container's web view, and failures come
 * back as null.
 */
package com.didiglobal.api.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didi.onehybrid.jsbridge.JsModuleInfo;
import com.didi.onehybrid.jsbridge.JsModuleRegistry;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.api.share.ShareModel;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class AbstractHybridModule extends JsBaseModule {

    /**
     * Both caches are static and keyed only by method name, so the first module found for a name
     * serves every later call from any instance. A concurrent map lets threads fill them at the
     * same time.
     */
    private final static Map<String, Method> EXPORTED_INTERFACES = new ConcurrentHashMap<>();
    private final static Map<String, Class<?>> EXPORTED_MODULES = new ConcurrentHashMap<>();
    private final Activity mActivity;
    private final HybridView mHybridContainer;

    public AbstractHybridModule(HybridableContainer container) {
        super(container);
        this.mActivity = container.getActivity();
        this.mHybridContainer = asHybridContainer(container);
    }

    /**
     * Checked in order: the container itself, then its activity, then its UI handler, then a
     * default wrapper.
     */
    private static final HybridView asHybridContainer(HybridableContainer container) {
        if (container instanceof HybridView) {
            return (HybridView) container;
        }
        if (container.getActivity() instanceof HybridView) {
            return (HybridView) container.getActivity();
        }
        if (container.getUpdateUIHandler() instanceof HybridView) {
            return (HybridView) container.getUpdateUIHandler();
        }
        // In the fallback, most callbacks do nothing and interceptUrl returns false; only the
        // activity, UI handler and web view are passed through to the container.
        return new DefaultHybridContainer(container);
    }

    private static final class DefaultHybridContainer implements WebChromeFileChooser,
        HybridView {

        public DefaultHybridContainer(HybridableContainer container) {
            this.container = container;
            // A model built with no builder settings.
            this.model = new HybridModel.Builder().build();
        }

        final HybridableContainer container;
        final HybridModel model;

        @Override
        public Activity getActivity() {
            return container.getActivity();
        }

        @Override
        public UpdateUIHandler getUpdateUIHandler() {
            return container.getUpdateUIHandler();
        }

        @Override
        public void setBackPressedListener(OnBackPressedListener listener) {

        }

        @Override
        public void handleJsRequest(JSONObject json, JsCallback callback) {
        }

        @Override
        public void handleJsNativeRequest(JSONObject json, JsCallback callback) {

        }

        @Override
        public void handleJsCloseRequest(JSONObject json) {

        }

        @Override
        public void handleJsShareRequest(JSONObject json) {

        }

        @Override
        public void finishPage() {

        }

        @Override
        public void showShareEntrance() {

        }

        @Override
        public void share(ShareModel permitted) {

        }

        @Override
        public void shareWithCallback(ShareModel shareModel, JsCallback jsBridgeCallback) {

        }

        @Override
        public void loadUrl2(String url) {

        }

        @Override
        public boolean interceptUrl(String url) {
            return false;
        }

        @Override
        public FusionWebView getWebView() {
            return container.getWebView();
        }

        @Override
        public JsBridge getJsBridge() {
            // A new JsBridge wrapping this web view and this container is made on every
            // call.
            return new JsBridge(getWebView(), this);
        }

        @Override
        public void updateShareState(String payload, int errno, String errmsg) {

        }

        @Override
        public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooser fileChooser) {
          // Do nothing
        }

        @Override
        public void notifyPageResult(String resultJson, int resultTag) {
          //Do nothing
        }

        @Override
        public void setRightMenuText(String text) {

        }

        @Override
        public void hideTitleBar() {
          // Do nothing
        }

        @Override
        public void setTitle(String title) {

        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * The host hands a module the result of an activity the module started; a module that starts
     * one overrides this.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The host hands a module the result of a permission request the module made; a module that
     * asks for one overrides this.
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public HybridView getHybridContainer() {
        return mHybridContainer;
    }

    protected final Object invoke(String methodName, JSONObject params, JsCallback callback) {
        // Both maps must hold the name, because they are written one after the other at the end of
        // the scan and not as a single step.
        if (EXPORTED_INTERFACES.containsKey(methodName) && EXPORTED_MODULES.containsKey(methodName)) {
            //缓存方法中是否含有该方法,减少反射循环遍历执行时间
            return invoke(EXPORTED_MODULES.get(methodName), EXPORTED_INTERFACES.get(methodName), params, callback);
        }
        // The registry's iteration order decides which module wins when several export the same
        // name.
        for (Map.Entry<String, JsModuleInfo> entry : JsModuleRegistry.modules.entrySet()) {
            JsModuleInfo jsModule = entry.getValue();
            Method method = jsModule.findMethod(methodName);
            if (method == null) {
                continue;
            }
            JsMethod jsMethodAnnotation = method.getAnnotation(JsMethod.class);
            // A found method is used only if it has a JsMethod annotation whose values list
            // methodName.
            if (jsMethodAnnotation == null || !Arrays.asList(jsMethodAnnotation.value()).contains(methodName)) {
                continue;
            }
            Class<?> clazz = jsModule.getModuleClass();
            EXPORTED_INTERFACES.put(methodName, method);
            EXPORTED_MODULES.put(methodName, clazz);
            return invoke(clazz, method, params, callback);
        }
        // Null here means no module exports the name, which the caller cannot tell apart from a
        // call that failed or returned null.
        return null;
    }

    protected final Object invoke(Class<?> clazz, Method method, JSONObject params, JsCallback callback) {
        // The instance is whatever the web view holds for that module class.
        Object instance = mHybridContainer.getWebView().getExportModuleInstance(clazz);
        //调用方法注册类反射方法
        Class<?>[] params_clazz = method.getParameterTypes();
        try {
            // The supported signatures are (), (JSONObject), (JsCallback) and (JSONObject,
            // JsCallback). Any other shape throws NoSuchMethodException, which is logged below and
            // gives null.
            if (params_clazz == null || params_clazz.length == 0) {
                return method.invoke(instance);
            } else if (params_clazz.length == 1) {
                if (JSONObject.class.equals(params_clazz[0])) {
                    return method.invoke(instance, params);
                } else if (JsCallback.class.equals(params_clazz[0])) {
                    return method.invoke(instance, callback);
                } else {
                    throw new NoSuchMethodException(method.toString());
                }
            } else if (params_clazz.length == 2) {
                if (JSONObject.class.equals(params_clazz[0]) && JsCallback.class.equals(params_clazz[1])) {
                    return method.invoke(instance, params, callback);
                } else {
                    throw new NoSuchMethodException(method.toString());
                }
            } else {
                throw new NoSuchMethodException(method.toString());
            }
        } catch (Throwable throwable) {
            // Every throwable, including an exception raised inside the invoked method, is logged
            // as a stack trace and turned into a null result.
            DriverLogger.getInstance().logMessage(Log.getStackTraceString(throwable));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends JsBaseModule> T require(Class<T> clazz) {
        // The cast is unchecked; the result is the web view's export instance for clazz.
        return (T) mHybridContainer.getWebView().getExportModuleInstance(clazz);
    }
}
