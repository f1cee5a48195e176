package com.didi.sdk.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The system id (suuid) of this device: a UUID named by the Android id and the model, so it stays
 * the same across launches and is empty until SystemUtil knows the Android id.
 */
public final class SystemIdUtil {

    private SystemIdUtil() {
    }

    public static String getSystemId() {
        String androidId = SystemUtil.getAndroidID();
        if (androidId.isEmpty()) {
            return "";
        }
        return UUID.nameUUIDFromBytes((androidId + SystemUtil.getModel()).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
