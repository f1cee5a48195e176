/*
 * Reports whether a fix is at most ageInMilliSec old; null or future-timestamped fixes always
 * count as stale.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocationAges {

    public static boolean isFresh(DIDILocation l, long ageInMilliSec) {
        if (l == null) {
            return false;
        }
        long age = System.currentTimeMillis() - l.getTime();
        return age >= 0 && age <= ageInMilliSec;
    }
}
