/*
 * The face presenter's name for the face SDK's picture encryption (dfbasesdk EncryptUtils).
 */
package com.didi.safety.onesdk.util;

import android.content.Context;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static byte[] encrypt(Context context, byte[] data, String info) {
        return com.didichuxing.dfbasesdk.utils.EncryptUtils.encrypt(context, data, info);
    }
}
