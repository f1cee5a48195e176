package app.facade;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

/**
 * Contract for a location provider: start and stop updates, register listeners, tune the update
 * interval, and read the latest position, accuracy, altitude and coordinate type.
 */
public interface LocationService {

    void start();

    boolean isStarted();

    void addListener(com.didichuxing.bigdata.dp.locsdk.g_2 listener);

    void stop();

    void setUpdateInterval(DIDILocationUpdateOption.IntervalMode mode);

    double getAltitude();

    double getAccuracy();

    CoordinateType getCoordinateType();

    DIDILocation getLastKnownLocation();

    double getLatitude();

    double getLongitude();
}
