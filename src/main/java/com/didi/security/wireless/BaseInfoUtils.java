/*
 * Turns the device's last known location into a diagnostic string, either the Location's own text
 * form or a listing of its extras. Both methods scan the enabled providers in the order
 * LocationManager returns them and use the first non-null last known fix. Failures, including a
 * missing permission, come back as message text instead of exceptions.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseInfoUtils {

    /**
     * Never throws or returns null: a null context, no cached fix and any exception each yield a
     * distinct descriptive string.
     */
    @Keep
    public static String getLocInfo(Context context) {
        try {
            Location location = null;

            if (context == null) {
                return "context == null";
            }

            LocationManager locationManager = context.getSystemService(LocationManager.class);
            List<String> providerNames = locationManager.getProviders(true);
            for (String providerName : providerNames) {
                location = locationManager.getLastKnownLocation(providerName);
                if (location != null) {
                    break;
                }
            }
            if (location == null) {
                return "getDiDiLocation == null";
            }
            return location.toString();
        } catch (Throwable e) {
            return "get location bundle error " + e;
        }
    }

    @Keep
    public static String getLocMockInfo(Context context) {
        try {
            Location location = null;

            if (context == null) {
                return "context == null";
            }

            LocationManager locationManager = context.getSystemService(LocationManager.class);
            List<String> providerNames = locationManager.getProviders(true);
            for (String providerName : providerNames) {
                location = locationManager.getLastKnownLocation(providerName);
                if (location != null) {
                    break;
                }
            }
            if (location == null) {
                return "getDiDiLocation == null";
            }
            List<String> list = new ArrayList<>();
            BaseBundle extras = location.getExtras();
            // An empty extras bundle is reported the same way as a missing one.
            if (extras == null || extras.isEmpty()) {
                return "getDiDiLocation Bundle == null";
            }

            // Keys whose value is null are skipped, and every other pair becomes "<key|value>".
            // For example, extras holding satellites=7 give "[<satellites|7>]".
            for (String key : extras.keySet()) {
                if (extras.get(key) != null) {
                    Object value = extras.get(key);
                    Objects.requireNonNull(value);
                    list.add("<" + key + "|" + value.toString() + ">");
                }
            }
            return list.toString();
        } catch (Throwable e) {
            return "get location bundle error " + e;
        }
    }

}
