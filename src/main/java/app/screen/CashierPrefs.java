/*
 * Static helpers over one preferences file, opened lazily and shared by every method. Whichever
 * method runs first opens it, with either the given context or the application context, and later
 * calls reuse it. User-scoped keys append an underscore and the current user id from
 * CashierFacade, so each user's values stay apart.
 */
package app.screen;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.global.fintech.cashier.user.facade.CashierFacade;
import com.didi.payment.base.exts.ApplicationContextProvider;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;

public class CashierPrefs {
    private static String prefsName = "cashier";
    private static SharedPreferences prefs;
    
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(context, prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }
    
    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(context, prefsName, Context.MODE_PRIVATE);
        }
        String userId = CashierFacade.getInstance().initConfig.getUid();
        // With key "k" and uid 42, the stored key is "k_42"; if getUid returns null, concatenation
        // makes the suffix "_null".
        return prefs.getBoolean(key + "_" + userId, defaultValue);
    }
    
    /**
     * No context is passed here, so the application context opens the file if it is still
     * unopened.
     */
    public static String getUserString(String key, String defaultValue) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(ApplicationContextProvider.Companion.getContext(), prefsName, Context.MODE_PRIVATE);
        }
        String userId = CashierFacade.getInstance().initConfig.getUid();
        return prefs.getString(key + "_" + userId, defaultValue);
    }
    
    public static void putBoolean(Context context, String key, boolean value) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(context, prefsName, Context.MODE_PRIVATE);
        }
        // apply updates the in-memory value at once and writes to disk asynchronously, so failures
        // are not reported to the caller.
        prefs.edit().putBoolean(key, value).apply();
    }
    
    public static void putUserBoolean(Context context, String key, boolean value) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(context, prefsName, Context.MODE_PRIVATE);
        }
        String userId = CashierFacade.getInstance().initConfig.getUid();
        prefs.edit().putBoolean(key + "_" + userId, value).apply();
    }
    
    public static void putUserString(String key, String value) {
        if(prefs == null) {
            prefs = SharedPreferencesHookUtils.openPreferences(ApplicationContextProvider.Companion.getContext(), prefsName, Context.MODE_PRIVATE);
        }
        String userId = CashierFacade.getInstance().initConfig.getUid();
        prefs.edit().putString(key + "_" + userId, value).apply();
    }
    
    public static boolean getAddCardRedDot(String paychan) {
        // The red dot defaults to shown: with nothing stored this returns true. The full key is
        // "add_card_red_dot_" plus the channel, then "_" and the uid.
        return getUserBoolean(ApplicationContextProvider.Companion.getContext(), "add_card_red_dot_" + paychan, true);
    }
    
    public static void setAddCardRedDot(String paychan, boolean isShow) {
        putUserBoolean(ApplicationContextProvider.Companion.getContext(), "add_card_red_dot_" + paychan, isShow);
    }
}
