/*
 * Stand-in for the jolt (road-bump warning) SDK's warning check under a scrambled name
 * (jolt.DateUtils2, the maker's library, not served by any registry). The SDK's matching of a fix
 * against the warning data is not available, so no fix raises a warning (false).
 */
package jolt;

import com.kuaidadi.wanxiang.jolt.bean.BicycleMonitorContext;
import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;
import java.util.Map;

public final class DateUtils2 {
    private DateUtils2() {
    }

    public static boolean checkWarn(GeoLocation location, BicycleMonitorContext context,
            Map<String, List<DrivingWarnData>> warnDataByType) {
        return false;
    }
}
