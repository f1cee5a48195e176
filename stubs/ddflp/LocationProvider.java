/*
 * Stand-in for the in-house fused location provider (ddflp.LocationProvider, the maker's native
 * fusion engine, not served by any registry): the calls FlpManager makes on it. No file builds one
 * (the engine is native and absent), so it is the type only.
 */
package ddflp;

import android.location.GnssStatus;
import android.location.GpsStatus;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface LocationProvider {
    void requestLocation(DLocation location, String source);

    void onGnssStatus(GnssStatus status, long timeMillis);

    void onGpsStatus(GpsStatus status, long timeMillis);

    void stop();
}
