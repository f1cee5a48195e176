/*
 * Change phone, when the server asks for real-name auth of the account before the new number can
 * be set (setCell errno 41003): show opens the login pages at the real-name auth step
 * (STATE_PRE_CERTIFICATION); the new number stays in the flow's messenger for after it.
 */
package com.didi.unifylogin.utils;

import android.app.Activity;

import com.didi.unifylogin.base.view.LoginHostActivity;

import flow.LoginFlowHelper;

public final class CellChangeHelper {

    /** The new number waiting for the real-name auth; null when none is. */
    private static String pendingPhone;

    private CellChangeHelper() {
    }

    public static void show(Activity activity, String newPhone) {
        if (activity == null) {
            return;
        }
        pendingPhone = newPhone;
        LoginHostActivity.start(activity, LoginState.STATE_PRE_CERTIFICATION);
    }

    /** Whether a phone change waits for the real-name auth (show was called with a new number). */
    public static boolean isCellChanged() {
        return pendingPhone != null;
    }

    /**
     * Opens the certification page. No file names how the token, language and country code reach
     * the page, so only the url is opened.
     */
    public static void openCertification(Activity activity, String url, String token, String lang, String countryCode) {
        LoginFlowHelper.openUrl(activity, url, null);
    }
}
