/*
 * Stand-in for the maker's AppsFlyer wrapper listener (not served by any registry): receives the
 * install conversion data; the default handling keeps the last data received.
 */
package com.didichuxing.ms.appflyer;

import java.util.Map;

public class DefaultAppsFlyerConversionListener {
    private volatile Map<String, Object> lastConversionData;

    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        lastConversionData = conversionData;
    }

    public void onConversionDataFail(String error) {
    }

    public Map<String, Object> getLastConversionData() {
        return lastConversionData;
    }
}
