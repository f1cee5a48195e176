/*
 * Records the user's choice per disclosure type (kept in SharedPreferences, so an agreed type is
 * not asked again) and hands shown disclosure events to DisclosureTracker.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.content.SharedPreferences;

public class DisclosureReporter {

    static final String PREFS = "privacy_disclosure";

    public static void show(Context context, DisclosureEvent event) {
        DisclosureTracker.track(context, event);
    }

    public static void report(Context context, PrivacyType type, boolean agreed) {
        if (context == null || type == null) {
            return;
        }
        prefs(context).edit().putBoolean("agreed_" + type.getTypeId(), agreed).apply();
    }

    static boolean hasAgreed(Context context, PrivacyType type) {
        return context != null && prefs(context).getBoolean("agreed_" + type.getTypeId(), false);
    }

    static void markOpened(Context context, PrivacyType type) {
        if (context != null) {
            prefs(context).edit().putLong("opened_" + type.getTypeId(), System.currentTimeMillis()).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
