/*
 * Hands the signed-in account's phone to the quality-monitoring SDK, which attaches it to its
 * reports (the login sets it once the driver's phone is saved).
 */
package account;

import com.didichuxing.mas.sdk.quality.init.MasInitConfig;

public final class AccountTracker {
    private AccountTracker() {
    }

    public static void setPhone(final String phone) {
        MasInitConfig.setGetPhone(new MasInitConfig.StringGetter() {
            @Override
            public String get() {
                return phone;
            }
        });
    }
}
