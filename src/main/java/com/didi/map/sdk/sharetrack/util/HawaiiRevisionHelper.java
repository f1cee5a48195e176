/*
 * Exposes the revision flag through one eagerly created shared instance; isRevision reads
 * Flags.isHawaiiRevision on every call and caches nothing.
 */
package com.didi.map.sdk.sharetrack.util;

import androidx.annotation.Keep;

import mapconfig.Flags;

@Keep
public class HawaiiRevisionHelper {

    private HawaiiRevisionHelper() {
    }

    public static HawaiiRevisionHelper getInstance() {
        return sInstance;
    }

    private static final HawaiiRevisionHelper sInstance = new HawaiiRevisionHelper();

    public boolean isRevision() {
        return Flags.isHawaiiRevision();
    }
}
