/*
 * Turns a route URL into a page launch. URLs starting with "/" are split into a route name and
 * query parameters; the decoded parameters and an open timestamp are merged into the caller's map,
 * and a PageOpener for that route starts the page. Any other URL goes to the two protected hooks.
 */
package com.didi.flutter.nacho;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class DefaultRouter implements Router2 {

    /**
     * Keyed by the bare route name with the query stripped; when no entry exists, open builds a
     * fresh PageOpener for that route.
     */
    private final Map<String, PageOpener> openers = new HashMap<>();

    /**
     * Percent-decodes one query value as UTF-8, so "a%20b" becomes "a b"; if the charset is
     * rejected or the value is malformed, the raw value is returned.
     */
    private String decodeParam(String param) {
        try {
            return URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public boolean open(Context context, String url, HashMap<String, Object> directParams) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Activity activity = Nacho.getInstance().getTopActivity();
        if (context instanceof Activity) {
            Nacho.getLogger().error("DefaultRouter open url=" + url + " activity=" + "null");
            activity = (Activity) context;
        }
        if (activity == null) {
            return false;
        }
        if (url.startsWith("/")) {
            String routerName = url;
            int index = routerName.indexOf("?");
            // Example: "/home?id=7&name=a%20b" gives route "/home" and params id="7", name="a b".
            // "/home?" has nothing after the "?", so no params are parsed. A pair without "=" maps
            // its key to an empty string, and in "k=a=b" only "a" is kept.
            if (index > 0) {
                routerName = routerName.substring(0, index);
                if (url.length() > routerName.length() + 1) {
                    String paramsStr = url.substring(index + 1);
                    String[] kv = paramsStr.split("&");
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < kv.length; i++) {
                        String pair = kv[i];
                        String[] keyValue = pair.split("=");
                        params.put(keyValue[0], keyValue.length >= 2 ? decodeParam(keyValue[1]) : "");
                    }
                    if (params.size() > 0) {
                        if (directParams == null) {
                            directParams = new HashMap<>();
                        }
                        // The caller's map is changed in place, so it also receives the query
                        // values and the open time.
                        directParams.putAll(params);
                    }
                }
            }
            if (directParams != null) {
                directParams.put(ContainerTracker.openTimeKey, System.currentTimeMillis());
            }
            PageOpener pageOpener = openers.get(routerName);
            if (pageOpener == null) {
                pageOpener = new PageOpener(routerName);
            }
            pageOpener.open(activity, routerName, url, directParams);
            return true;
        }
        // URLs not starting with "/" go to the hooks. With the defaults here canHandleLocally is
        // true and openExternally returns false, so open returns false.
        if (canHandleLocally(url, directParams)) {
            return openExternally(context, url, directParams);
        }
        return false;
    }

    @Override
    public boolean openWithoutParams(Context context, String url) {
        return open(context, url, null);
    }

    protected boolean canHandleLocally(String url, HashMap<String, Object> params) {
        return true;
    }

    protected boolean openExternally(Context context, String url, HashMap<String, Object> params) {
        return false;
    }
}
