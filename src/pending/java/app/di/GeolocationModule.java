/*
 * Chooses a platform location source and builds the geolocation presenter around it.
 * createLocationProvider checks Google Play services first, then Huawei services, and returns null
 * when neither is available. createGeolocation passes that possibly null source to
 * GeolocationPresenter.
 */
package app.di;

import android.app.Application;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.utils.HmsAvailabilityUtils;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationPresenter;
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2;
import com.telrofen.welcome_sdk.ui.geolocation.impl.GmsLocationSource;
import com.telrofen.welcome_sdk.ui.geolocation.impl.HmsLocationSource;

public class GeolocationModule {
    // Rolling counters; on some parities a call deliberately faults.
    private static int nextSequence;
    private static int sequenceIndex = 1;

    @Nullable
    LocationSource2 createLocationProvider(Application application) {
        // With sequenceIndex still at its initial 1, i is 68, and the even value skips the
        // throwing branch.
        int i = sequenceIndex + 67;
        nextSequence = i % 128;
        if (i % 2 != 0) {
            com.telrofen.welcome_sdk.commons.utils.PlayServicesChecker.isPlayServicesAvailable(application);
            throw null;
        }
        // Play services are checked before Huawei services, so a device that reports both gets the
        // GMS source; swapping the two checks changes which source wins.
        if (com.telrofen.welcome_sdk.commons.utils.PlayServicesChecker.isPlayServicesAvailable(application)) {
            GmsLocationSource gmsLocationSource = new GmsLocationSource(application);
            int i3 = sequenceIndex + 111;
            nextSequence = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return gmsLocationSource;
        }
        // This branch and the null return leave the counters untouched. A null result means there
        // is no location source, which both the @Nullable return and createGeolocation's @Nullable
        // parameter allow.
        if (HmsAvailabilityUtils.isHuaweiAvailable(application)) {
            return new HmsLocationSource(application);
        }
        return null;
    }

    GeolocationPresenter createGeolocation(Application application, @Nullable LocationSource2 locationSource2) {
        GeolocationPresenter geolocationPresenter = new GeolocationPresenter(application, locationSource2);
        int i = nextSequence + 111;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return geolocationPresenter;
    }
}
