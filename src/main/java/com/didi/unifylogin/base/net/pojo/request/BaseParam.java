/*
 * Common body of every login request: the country the request is for, the terminal id, and the
 * app version, language and platform, which prepare() reads from the device right before each
 * send (LoginNetProxy calls it on the caller's object). Subclasses add their own fields; Gson
 * sends the fields under their names.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.Locale;

public class BaseParam implements Serializable {
    private transient Context context;

    protected int country_id;
    protected String terminal_id;
    protected String appversion;
    protected String lang;
    protected String os = "android";

    public BaseParam(Context context, int countryId) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.country_id = countryId;
    }

    public int getCountryId() {
        return country_id;
    }

    public BaseParam prepare() {
        lang = Locale.getDefault().toLanguageTag();
        if (context != null) {
            try {
                appversion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appversion = null;
            }
        }
        return this;
    }
}
