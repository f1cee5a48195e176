/*
 * Stand-in for the privacy SDK's user and device information (com.didiglobal.privacysdk.g_2, the
 * maker's privacy SDK): a the brand, b the role, c the screen height, and the signed-in token and
 * user id, all as the host gives them. It is the SDK's UserInfoProvider under its short names: the
 * account key is b, the device identity a and the channel c.
 */
package com.didiglobal.privacysdk;

import android.content.Context;

public interface g_2 extends UserInfoProvider {
    String a(Context context);

    String b();

    String c(Context context);

    String getToken();

    String getUserId();

    @Override
    default String getAccountKey() {
        return b();
    }

    @Override
    default String getDeviceIdentity(Context context) {
        return a(context);
    }

    @Override
    default String getChannel(Context context) {
        return c(context);
    }
}
