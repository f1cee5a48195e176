/*
 * Signed-in user and device information that the host hands to PrivacySdk through
 * PrivacyInitConfig.infoProvider. PrivacySdk reads it on every call and answers "" when no provider
 * was given.
 */
package com.didiglobal.privacysdk;

import android.content.Context;

public interface UserInfoProvider {
    String getAccountKey();

    String getDeviceIdentity(Context context);

    String getChannel(Context context);

    String getToken();

    String getUserId();
}
