// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// bridge of one web view. A page calls a module method by module and method name with its JSON
// arguments; the bridge builds the module for the web view's container and invokes the method,
// handing a JsCallback for the page's callback id; a method name the module has no @JsMethod for
// may be a function it added by name.
package com.didi.onehybrid.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.JsBaseModule;
import com.didi.onehybrid.container.FusionWebView;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class JavascriptBridge {
    private static final String TAG = "JavascriptBridge";

    private final FusionWebView webView;
    private final Map<String, ExportModule> modules = new HashMap<>();

    public JavascriptBridge(FusionWebView webView) {
        this.webView = webView;
    }

    public ExportModule getExportModule(String moduleName) {
        ExportModule module = modules.get(moduleName);
        if (module == null) {
            Class<?> moduleClass = FusionEngine.getModuleClass(moduleName);
            if (moduleClass == null) {
                return null;
            }
            Object instance = webView.getExportModuleInstance(moduleClass);
            if (instance == null) {
                return null;
            }
            module = new ExportModule(instance);
            modules.put(moduleName, module);
        }
        return module;
    }

    /** Called by the page: args is a JSON array; callbackId may be empty. */
    @JavascriptInterface
    public Object invokeNativeMethod(String moduleName, String methodName, String args, String callbackId) {
        ExportModule module = getExportModule(moduleName);
        Method method = module == null ? null : module.getMethod(methodName);
        if (method == null && module != null && module.getTarget() instanceof JsBaseModule) {
            JsFunction function = ((JsBaseModule) module.getTarget()).getFunction(methodName);
            if (function != null) {
                return invokeFunction(function, args, callbackId);
            }
        }
        if (method == null) {
            Log.w(TAG, "no method " + moduleName + "." + methodName);
            return null;
        }
        try {
            JSONArray values = args == null || args.isEmpty() ? new JSONArray() : new JSONArray(args);
            Class<?>[] types = method.getParameterTypes();
            Object[] params = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (c_2.class.isAssignableFrom(types[i])) {
                    params[i] = new JsCallback(webView, callbackId);
                } else if (types[i] == JSONObject.class) {
                    Object value = values.opt(next++);
                    params[i] = value instanceof JSONObject ? value : new JSONObject();
                } else {
                    Object value = values.opt(next++);
                    params[i] = value == JSONObject.NULL ? null : value;
                }
            }
            return method.invoke(module.getTarget(), params);
        } catch (Exception e) {
            Log.e(TAG, "call " + moduleName + "." + methodName + " failed", e);
            return null;
        }
    }

    /** Runs an added function with the call's first (object) argument; its answer goes to the callback. */
    private Object invokeFunction(JsFunction function, String args, String callbackId) {
        try {
            JSONArray values = args == null || args.isEmpty() ? new JSONArray() : new JSONArray(args);
            JSONObject arg = values.optJSONObject(0);
            JSONObject answer = function.execute(arg == null ? new JSONObject() : arg);
            if (answer != null && callbackId != null && !callbackId.isEmpty()) {
                new JsCallback(webView, callbackId).onCallBack(answer);
            }
            return answer;
        } catch (Exception e) {
            Log.e(TAG, "call of an added function failed", e);
            return null;
        }
    }

    /** Calls a function a page module registered, with one JSON argument. */
    public void invokeJsMethod(String moduleName, String functionName, JSONObject params) {
        webView.invokeJsFunc("Fusion.invokeJsMethod",
                JSONObject.quote(moduleName) + "," + JSONObject.quote(functionName) + "," + params);
    }
}
