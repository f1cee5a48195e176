/*
 * Reports whether Google Play services is usable on the device. It returns true only when
 * GoogleApiAvailability answers ConnectionResult.SUCCESS. Any other status, or a failure while
 * asking, gives false.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesChecker {
    private static int guardIndex;
    private static int guardNext = 1;

    public static boolean isPlayServicesAvailable(Context context) {
        guardNext = (guardIndex + 101) % 128;
        int status;
        try {
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Exception e) {
            e.printStackTrace();
            guardNext = (guardIndex + 63) % 128;
            return false;
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            guardNext = (guardIndex + 63) % 128;
            return false;
        }
        if (status == ConnectionResult.SUCCESS) {
            guardNext = (guardIndex + 51) % 128;
            return true;
        }
        return false;
    }
}
