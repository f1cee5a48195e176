/*
 * Account values that order analysis attaches to its records: the device's push token, which is
 * empty because this build carries no push-token SDK (FcmManager fetches none).
 */
package account;

import android.content.Context;

public final class AccountUtils {
    private AccountUtils() {
    }

    public static String getPushToken(Context context) {
        return "";
    }
}
