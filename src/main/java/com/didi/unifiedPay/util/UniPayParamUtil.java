/*
 * What the unified-pay pages need from the host: the signed-in user's id and token, the terminal
 * id, and the hook that puts the app's language into a page's base context (set by
 * UniPayComponent at start-up).
 */
package com.didi.unifiedPay.util;

import android.content.Context;

import app.facade.TerminalInfoProxy;

import com.didi.unifylogin.api.LoginInfoApi;
import com.didi.unifylogin.api.p_2;

public final class UniPayParamUtil {
    private static IResourceConfigurationProxy resourceConfigurationProxy;

    private UniPayParamUtil() {
    }

    public static void setResourceConfiguration(IResourceConfigurationProxy proxy) {
        resourceConfigurationProxy = proxy;
    }

    public static IResourceConfigurationProxy getResourceConfigurationProxy() {
        return resourceConfigurationProxy;
    }

    public static String getUid(Context context) {
        LoginInfoApi info = p_2.e();
        String uid = info != null ? info.getUid() : null;
        return uid != null ? uid : "";
    }

    public static String getToken(Context context) {
        return store.LoginStore.getInstance().getToken();
    }

    public static String getTerminalId(Context context) {
        String terminalId = TerminalInfoProxy.getInstance().getTerminalId();
        return terminalId != null ? terminalId : "";
    }

    public interface IResourceConfigurationProxy {
        void updateConfiguration(Context context);
    }
}
