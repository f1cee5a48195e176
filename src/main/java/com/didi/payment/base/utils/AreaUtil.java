/*
 * Where the wallet's trip is: isTripInChina is true when the trip country of the wallet's common
 * parameters (trip_country) is China ("CN").
 */
package com.didi.payment.base.utils;

import android.content.Context;

public final class AreaUtil {

    private static final String CHINA = "CN";

    private AreaUtil() {
    }

    public static boolean isTripInChina(Context context) {
        Object country = WalletCommonParamsUtil.getAllParams(context).get("trip_country");
        return country != null && CHINA.equalsIgnoreCase(country.toString());
    }
}
