/*
 * Stand-in for the privacy SDK's user and device information (com.didiglobal.privacysdk.g_2, the
 * maker's privacy SDK): a the brand, b the role, c the screen height, and the signed-in token and
 * user id, all as the host gives them.
 */
package com.didiglobal.privacysdk;

import android.content.Context;

public interface g_2 {
    String a(Context context);

    String b();

    String c(Context context);

    String getToken();

    String getUserId();
}
