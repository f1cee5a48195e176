/*
 * Stand-in for the MAS quality SDK's entry point (com.didichuxing.mas.sdk.quality.init.MASSDK, the
 * maker's crash and quality SDK, not served by any registry): launch records that the SDK runs;
 * the other calls are written to the log, nothing is uploaded.
 */
package com.didichuxing.mas.sdk.quality.init;

import android.app.Application;

import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel;
import com.didichuxing.mas.sdk.quality.report.utils.h_2;

import java.util.Map;

public final class MASSDK {
    private static volatile Application application;
    private static volatile String omegaSdkVersion;

    private MASSDK() {
    }

    public static void launch(Application app) {
        application = app;
        h_2.b("launch");
    }

    public static boolean isLaunched() {
        return application != null;
    }

    public static void initEventReduction(String apolloName) {
        h_2.b("event reduction " + apolloName);
    }

    public static void trackHttpTransactionEvent(Map<String, Object> event) {
        h_2.b("http transaction " + event);
    }

    public static void setOmegaSDKVersion(String version) {
        omegaSdkVersion = version;
    }

    public static void addCustomEvent(String category, String key, String value, boolean upload) {
        h_2.b("custom event " + category + " " + key + "=" + value);
    }

    public static void reportCustomException(String message, String tag, CustomExceptionLevel level, Throwable e) {
        reportCustomException(message, tag, level, e, null);
    }

    public static void reportCustomException(String message, String tag, CustomExceptionLevel level, Throwable e,
                                             Map<String, String> extra) {
        h_2.b("custom exception " + level + " " + tag + ": " + message + " " + extra);
    }
}
