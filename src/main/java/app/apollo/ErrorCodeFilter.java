/*
 * Tells whether an error code is one of three fixed codes held in a static set; null or empty
 * codes are never treated as ignored.
 */
package app.apollo;

import android.text.TextUtils;

import java.util.HashSet;

public class ErrorCodeFilter {

    private static HashSet<String> ignoredCodes = new HashSet<>();

    static {
        ignoredCodes.add("30000");
        ignoredCodes.add("30070");
        ignoredCodes.add("30071");
    }

    public static boolean isIgnoredCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        return ignoredCodes.contains(code);
    }
}
