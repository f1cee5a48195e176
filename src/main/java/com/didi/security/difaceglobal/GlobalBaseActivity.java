/*
 * Base for the SDK's screens: it applies a locale to each activity's base context before anything
 * is inflated, and sets the default status bar style. The locale comes from the SDK parameters
 * when they exist, and otherwise from the device configuration.
 */
package com.didi.security.difaceglobal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.StatusBarUtil;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;

import java.util.Locale;

import i18n.LocaleHelper;

public abstract class GlobalBaseActivity extends DiSafetyBaseActivity {
    /**
     * Builds a tag from the SDK context's locale, e.g. language "es" with country "MX" gives
     * "es-MX"; an empty country gives just "es".
     */
    public String getLocaleTag() {
        Locale locale = OneSdkManager.getContext().getResources().getConfiguration().locale;
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Without SDK parameters it falls back to the device locale tag; otherwise the
        // host-supplied locale wins.
        if (OneSdkManager.getSdkParam() == null) {
            LocaleHelper.setLocale(this, getLocaleTag());
        } else {
            LocaleHelper.setLocale(this, OneSdkManager.getSdkParam().locale);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bar style is applied before super.onCreate, so it is already set when the base class
        // builds the window content.
        StatusBarUtil.setBarStyleDefault(getWindow(), true);
        super.onCreate(savedInstanceState);
    }
}
