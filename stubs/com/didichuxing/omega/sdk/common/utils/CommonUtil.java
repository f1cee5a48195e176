/*
 * Stand-in for the analytics (Omega) SDK's helper class com.didichuxing.omega.sdk.common.utils
 * .CommonUtil, written from its callers: getTraceInfo gives a throwable's full stack trace as
 * text (with its causes), and getManifestIssue the "issue" meta-data value the application's
 * manifest declares, or an empty string.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CommonUtil {

    private CommonUtil() {
    }

    public static String getTraceInfo(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static String getManifestIssue(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Object issue = info.metaData == null ? null : info.metaData.get("issue");
        return issue == null ? "" : String.valueOf(issue);
    }
}
