/*
 * Common body of every login request: the scene the request is made in (the number of its
 * LoginScene, which every caller gives as the second argument), the terminal id, and the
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

    protected int scene;
    protected String terminal_id;
    protected String appversion;
    protected String lang;
    protected String os = "android";

    public BaseParam(Context context, int scene) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    /** Sends the request for another scene than the one the param was made with. */
    public BaseParam setScene(int scene) {
        this.scene = scene;
        return this;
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
