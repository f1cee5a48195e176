/*
 * Checks of the domain service: whether domain switching is turned on (Apollo toggle
 * "global_driver_domain_service", off when missing) and whether the device has a network.
 */
package domainutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.apollo.sdk.a_2;

public final class DomainUtils {
    private DomainUtils() {
    }

    public static boolean isEnabled(Context context) {
        ApolloToggle2 toggle = a_2.g("global_driver_domain_service", false);
        return toggle != null && toggle.a();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
