/*
 * Decides whether an Android Location looks fake. checkLocation runs four checks in order and
 * stops at the first hit: the platform mock-provider flag, EventReporter's mock detection when the
 * mock-check toggle is on, exact equality with the last location flagged as fake, and a
 * low-accuracy fused fix. The last flagged location lives in one static field shared by all
 * callers.
 */
package common;

import android.content.Context;
import android.location.Location;
import android.os.BaseBundle;

import com.didichuxing.bigdata.dp.locsdk.LocationExtraKeys;

public class MockLocationFilter {
    /**
     * Written only by checkLocation when checkHms is true; a non-fake result clears it to null.
     */
    private static Location lastMockLocation;

    /**
     * 是否与上次判定为虚假的位置坐标相同
     */
    private static boolean isSameAsLast(Location location) {
        // Compares raw bit patterns, so coordinates must match exactly, and 0.0 and -0.0 count as
        // different.
        if (lastMockLocation != null && location != null)
            return Double.doubleToLongBits(lastMockLocation.getLatitude()) == Double.doubleToLongBits(location.getLatitude()) &&
                    Double.doubleToLongBits(lastMockLocation.getLongitude()) == Double.doubleToLongBits(location.getLongitude());
        return false;
    }

    public static boolean isFakeLocation(Context context, Location location) {
        // Passes checkHms as false, so it never updates the remembered location.
        return checkLocation(context, location, false);
    }

    public static boolean checkLocation(Context context, Location location, boolean checkHms) {
        boolean isFake = isFromMockProvider(location);
        if (LocationToggles.getInstance().isMockCheckEnabled()) {
            if (!isFake) {
                isFake = EventReporter.isMockDetected();
            }
        }
        if (!isFake) {
            isFake = isSameAsLast(location);
        }
        if (!isFake) {
            //true的意思是疑似fake的fused
            isFake = isSuspiciousFused(location);
        }
        // 记录本次判定为虚假的位置，非虚假时清空
        if (checkHms && location != null) {
            setLastLocation(isFake ? location : null);
        }
        return isFake;
    }

    public static boolean isFromMockProvider(Location location) {
        return location != null && location.isFromMockProvider();
    }

    public static boolean isSuspiciousFused(Location location) {
        if (location == null) {
            return false;
        }
        if (!"fused".equals(location.getProvider())) {
            return false;
        }
        // Written as a negation so that a NaN accuracy also returns false. Example: a fused fix
        // with accuracy 350 goes on to the extras check, while one with 150 stops here.
        if (!(location.getAccuracy() > 200.0f)) {
            return false;
        }
        BaseBundle bundle = location.getExtras();
        // Missing extras count as suspicious, as does a true mock flag inside them.
        if (bundle == null || bundle.getBoolean(LocationExtraKeys.getInstance().getMockFlagKey())) {
            return true;
        }
        return false;
    }

    public static boolean isEnabled(Context context) {
        return false;
    }

    private static void setLastLocation(Location loc) {
        lastMockLocation = loc;
    }


}
