/*
 * Serves Flutter-side requests to open or close pages.
 */
package com.didi.flutter.nacho;

import android.app.Activity;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class NachoPluginHandler {

    /**
     * 处理 Flutter 侧打开页面的请求
     */
    public void handleOpen(Activity activity, MethodCall call, MethodChannel.Result result) {
        String url = call.argument("_nacho_url");
        if (TextUtils.isEmpty(url) || activity == null) {
            Nacho.getLogger().error("NachoPluginListener open url=" + url + " activity=" + "null");
            result.success(false);
            return;
        }
        // When the arguments are a HashMap, they are copied, the URL key is removed and
        // "_nacho_from_nacho" is set to true. Any other argument type sends an empty map.
        HashMap<String, Object> params = new HashMap<>();
        Object argument = call.arguments;
        if (argument instanceof HashMap) {
            params.putAll(((HashMap<String, Object>) argument));
            params.remove("_nacho_url");
            params.put("_nacho_from_nacho", true);
        }
        Nacho.getRouter().open(activity, url, params);
        // Replies true once the router has been called, whatever the router returns.
        result.success(true);
    }

    /**
     * 关闭当前页面，返回是否已关闭
     */
    public boolean closeActivity(Activity activity) {
        // A NachoFlutterActivity is always finished. Any other non-null activity is finished only
        // when Nacho is not in embedded mode; otherwise false is returned.
        if (activity instanceof NachoFlutterActivity) {
            activity.finish();
            return true;
        } else if (!Nacho.getInstance().isEmbeddedMode() && activity != null) {
            activity.finish();
            return true;
        }
        return false;
    }
}
