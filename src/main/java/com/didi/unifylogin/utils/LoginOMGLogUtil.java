/*
 * Reports a log event of the login pages to Omega: the event (action) name with the page's extra
 * parameters and the scene the login flow is in (scene_id); withSession adds the login session id
 * that the Flutter flow created (login_sessionid), so that the events of one sign-in can be put
 * together.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.api.LoginApiConfig;

import java.util.Map;

public final class LoginOMGLogUtil {
    private LoginOMGLogUtil() {
    }

    public static void reportLog(Context context, String actionName, Map<String, String> extraParams,
                                 boolean withSession, int sceneId) {
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        EventTracker tracker = new EventTracker(actionName);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                tracker.addParam(entry.getKey(), entry.getValue());
            }
        }
        tracker.addParam("scene_id", sceneId);
        if (withSession) {
            tracker.addParam("login_sessionid", LoginApiConfig.loginSessionId);
        }
        tracker.send();
    }
}
