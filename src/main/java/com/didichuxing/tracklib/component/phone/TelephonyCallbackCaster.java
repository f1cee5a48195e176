/*
 * Casts any object to TelephonyCallback; an object of another type throws ClassCastException at
 * the call.
 */
package com.didichuxing.tracklib.component.phone;

import android.telephony.TelephonyCallback;

public final class TelephonyCallbackCaster {

    public static TelephonyCallback asTelephonyCallback(Object object) {
        return (TelephonyCallback) object;
    }
}
