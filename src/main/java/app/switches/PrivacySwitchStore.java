/*
 * Privacy switches kept in the "privacy_switches" preferences of the process context. Each read
 * takes the answer to give while the switch was never stored (or no context is held yet).
 */
package app.switches;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContextHolder;

public final class PrivacySwitchStore {
    private static final String PREFS = "privacy_switches";

    private PrivacySwitchStore() {
    }

    private static boolean read(String key, boolean defaultValue) {
        Context context = AppContextHolder.INSTANCE.getContext();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean isAccepted(boolean defaultValue) {
        return read("accepted", defaultValue);
    }

    public static boolean isGranted(boolean defaultValue) {
        return read("granted", defaultValue);
    }

    public static boolean isConsentRequired(boolean defaultValue) {
        return read("consent_required", defaultValue);
    }

    public static boolean isPrivacyAgreed(boolean defaultValue) {
        return read("privacy_agreed", defaultValue);
    }

    /**
     * Reads the agreement through the given context, for callers that hold one before the process
     * context is kept.
     */
    public static boolean isPrivacyAgreed(Context context, boolean defaultValue) {
        if (context == null) {
            return isPrivacyAgreed(defaultValue);
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("privacy_agreed", defaultValue);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public static boolean isDismissed(boolean defaultValue) {
        return read("dismissed", defaultValue);
    }

    public static boolean isPendingCheck(boolean defaultValue) {
        return read("pending_check", defaultValue);
    }

    public static boolean isRejected(boolean defaultValue) {
        return read("rejected", defaultValue);
    }

    public static boolean isPrivacyPromptShown(boolean defaultValue) {
        return read("prompt_shown", defaultValue);
    }

    public static boolean isSuppressed(boolean defaultValue) {
        return read("suppressed", defaultValue);
    }
}
