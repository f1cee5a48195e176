/*
 * Forces each activity's locale from the driver session. attachBaseContext swaps in a context
 * whose configuration uses the session's locale tag, or the locale mapped from the session country
 * code when the tag is empty. onCreate then copies the application context's locale onto this
 * activity's resources.
 */
package com.didi.map.nav.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import session.DriverSession;
import app.mapsupport.MapSettingUtils;

import java.util.Locale;

import compat.LocaleApiHelper;
import compat.LocaleListFactory;

public class BaseLocaleActivity extends AppCompatActivity {

    /**
     * Treats '_' as '-'. For example, "zh_CN" becomes "zh-CN" and gives Locale("zh","CN"), and
     * "en" gives Locale("en"). Only the first two parts are used, and an empty second part (as in
     * "zh--CN") gives Locale("",""). Empty input returns null.
     */
    private Locale parseLocale(String localeStr) {
        if (TextUtils.isEmpty(localeStr)) {
            return null;
        }
        localeStr = localeStr.replace('_', '-');
        Locale locale;
        if (localeStr.indexOf("-") > 0) {
            String[] strArr = localeStr.split("-");
            String language = strArr[0];
            String country = strArr[1];
            if (!TextUtils.isEmpty(country)) {
                locale = new Locale(language, country);
            } else {
                locale = new Locale("", "");
            }
        } else {
            locale = new Locale(localeStr);
        }
        return locale;
    }


    private void applyLocale() {
        // The locale is read from the application context, not from the session.
        Configuration changeToLocalConfiguration = getApplicationContext().getResources().getConfiguration();
        Resources resources = getResources();
        Configuration systemConfiguration = resources.getConfiguration();
        systemConfiguration.setLocale(changeToLocalConfiguration.locale);
        // Here the locale list is set only above API 24, while createConfigurationContext uses 24
        // and above.
        if (Build.VERSION.SDK_INT > 24) {
            LocaleApiHelper.prepare();
            systemConfiguration.setLocales(LocaleListFactory.create(new Locale[]{changeToLocalConfiguration.locale}));
        }
        resources.updateConfiguration(systemConfiguration, resources.getDisplayMetrics());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This returns null only when newBase is null, and in that case the original base is
        // passed through.
        Context changeToLocalContext = createConfigurationContext(newBase);
        if (changeToLocalContext != null) {
            newBase = changeToLocalContext;
        }
        super.attachBaseContext(newBase);
    }

    /**
     * An overload taking a Context, separate from the framework's Configuration overload, which it
     * calls on the given context at the end.
     */
    public Context createConfigurationContext(Context context) {
        Context localeContext = context;
        if (localeContext == null) {
            return null;
        }
        Locale locale;
        Configuration configuration;
        String localStr;
        // A non-empty session locale tag wins over the country-derived locale.
        if (!TextUtils.isEmpty(DriverSession.getInstance().getLocaleTag())) {
            localStr = DriverSession.getInstance().getLocaleTag();
        } else {
            localStr = MapSettingUtils.getLocaleForCountry(DriverSession.getInstance().getCountryCode());
        }
        Resources resources = localeContext.getResources();
        // convert localStr to Locale
        locale = parseLocale(localStr);
        // take the current config and set the locale
        configuration = resources.getConfiguration();
        configuration.setLocale(locale);

        if (Build.VERSION.SDK_INT >= 24) {
            LocaleApiHelper.prepare();
            configuration.setLocales(LocaleListFactory.create(new Locale[]{locale}));
        }
        localeContext = localeContext.createConfigurationContext(configuration);
        return localeContext;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLocale();
    }
}
