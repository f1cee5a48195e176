/*
 * The privacy SDK's record of whether the user agreed to the privacy terms. It is the
 * "privacy_agreed" entry of PrivacySwitchStore, so the host's privacy switches read the same answer
 * that PrivacySdk.setPrivacyAgreed wrote.
 */
package agreement;

import android.content.Context;

import app.switches.PrivacySwitchStore;

public final class AccountUtils {
    private AccountUtils() {
    }

    public static boolean isPrivacyAgreed(Context context) {
        return PrivacySwitchStore.isPrivacyAgreed(context, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agree) {
        PrivacySwitchStore.setPrivacyAgreed(context, agree);
    }
}
