/*
 * Holds the driver's current online token, which analysis events carry as pub_online_token; null
 * until one is set.
 */
package token;

import com.didiglobal.driver.analysis.OnlineToken;

public final class OnlineTokenHolder {
    private static volatile OnlineToken onlineToken;

    private OnlineTokenHolder() {
    }

    public static OnlineToken getOnlineToken() {
        return onlineToken;
    }

    public static void setOnlineToken(OnlineToken token) {
        onlineToken = token;
    }
}
