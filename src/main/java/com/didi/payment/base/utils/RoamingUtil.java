/*
 * Returns a host read from a remote toggle's "host" parameter, but only when the trip is outside
 * China and the toggle is allowed; otherwise returns an empty string.
 */
package com.didi.payment.base.utils;

import android.content.Context;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class RoamingUtil {
    private static final String APOLLO_NAME_ROAMING_HOST = "app_roaming_wallet_url_toggle";

    public static String getRomaingHost(Context context) {
        String roamingHost = "";
        if (!AreaUtil.isTripInChina(context)) {
            ApolloToggle2 toggle2 = ApolloClient.getToggle(APOLLO_NAME_ROAMING_HOST);
            if (toggle2.isAllowed()) {
                roamingHost = toggle2.getExperiment().getParam("host", "");
            }
        }
        return roamingHost;
    }
}
