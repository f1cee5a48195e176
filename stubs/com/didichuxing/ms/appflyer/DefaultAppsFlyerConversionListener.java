/*
 * Stand-in for the maker's AppsFlyer wrapper listener (not served by any registry): told the
 * install conversion data; the default handling does nothing with it.
 */
package com.didichuxing.ms.appflyer;

import java.util.Map;

public class DefaultAppsFlyerConversionListener {

    public void onConversionDataSuccess(Map<String, Object> conversionData) {
    }
}
