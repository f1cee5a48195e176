/*
 * Builds a new comparator on every call: 2 gives passenger, 3 FLP only, 4 GPS only, and any other
 * value, including unknown ones, the driver comparator.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DLog;

public class LocComparatorFactory {

    public static LocComparator create(int businessType) {
        DLog.d("LocComparatorFactory create comparator: " + businessType);
        switch (businessType) {
            case 2:
                return new PsgLocComparator();
            case 3:
                return new FLPOnlyComparator();
            case 4:
                return new GPSOnlyComparator();
            default:
                return new DriverLocComparator();
        }
    }
}
