/*
 * Gets analytics ready for jobs that report before the Omega start-up job has run (the hot-patch
 * download): init starts the analytics adapter when the SDK is not up yet.
 */
package tracking;

import android.app.Application;

import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

public final class TrackingUtil {

    private TrackingUtil() {
    }

    public static void init(Application application) {
        if (!Omega.isInit()) {
            OmegaSDKAdapter.init(application, false);
        }
    }
}
