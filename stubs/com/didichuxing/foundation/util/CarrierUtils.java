/*
 * Stand-in for the foundation library's carrier helper (com.didichuxing.foundation.util, the
 * maker's library, not served by any registry): getCarrierName gives the name of the mobile
 * network operator, empty without a SIM or telephony.
 */
package com.didichuxing.foundation.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CarrierUtils {

    private CarrierUtils() {
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
