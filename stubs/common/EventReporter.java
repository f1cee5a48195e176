/*
 * Stand-in for the location SDK's state reporter (common.EventReporter, the maker's location SDK,
 * not served by any registry): the mode fixes are taken in now, which is the network the phone is
 * on (as NetworkUtils2.getNetworkType names it), and whether the system reports mock locations in
 * use (the "mock_location" secure setting is on).
 */
package common;

import android.content.Context;
import android.provider.Settings;

public final class EventReporter {
    private EventReporter() {
    }

    public static String getCurrentMode() {
        return NetworkUtils2.getNetworkType();
    }

    public static boolean isMockDetected() {
        Context context = router.UrlRouter.getApplication();
        if (context == null) {
            return false;
        }
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), "mock_location"));
    }
}
