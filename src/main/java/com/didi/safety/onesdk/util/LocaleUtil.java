/*
 * Turns a tag such as zh-CN into a Locale, makes it the JVM default and writes it into the
 * context's resource configuration so that later resource lookups use it.
 */
package com.didi.safety.onesdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 与设置应用多语言语言环境相关的工具类。
 */
public class LocaleUtil {

    /**
     * A tag without a hyphen gets an empty country, so "en" becomes {"en", ""}. With hyphens all
     * parts are kept, but setAppLocale reads only the first two.
     */
    private static String[] splitLocale(String tag) {
        if (tag.contains("-")) {
            return tag.split("-");
        }
        return new String[]{tag, ""};
    }

    /**
     * 设置当前 SDK 场景下的应用语言环境。
     *
     * @param context   Activity 或 Application Context
     * @param localeTag 语言标识，例如 zh-CN、en-US
     */
    public static void setAppLocale(Context context, String localeTag) {
        String tag = localeTag;
        String[] parts;
        // A null or empty tag gives an empty language and an empty country.
        if (TextUtils.isEmpty(tag)) {
            parts = splitLocale("");
        } else {
            parts = splitLocale(tag);
        }
        Locale locale = new Locale(parts[0], parts[1]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
