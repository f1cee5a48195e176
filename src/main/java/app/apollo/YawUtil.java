/*
 * Yaw (off-route) settings the yaw reports read: isFixTimeOut says whether the navigation clears a
 * yaw by itself after the timeout (the remote setting MvpApolloUtils keeps), as the navigation's
 * own yaw-timeout event reports it.
 */
package app.apollo;

import com.fenrano.navigation.utils.MvpApolloUtils;

public final class YawUtil {
    private YawUtil() {
    }

    public static boolean isFixTimeOut() {
        return MvpApolloUtils.isClearYawBySelfEnabled();
    }
}
