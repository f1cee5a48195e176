/*
 * Checks of the domain service: whether domain switching is turned on (Apollo toggle
 * "global_driver_domain_service", off when missing), whether the device has a network, and
 * moving a URL onto another domain suffix.
 */
package domainutil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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

    /**
     * Puts the URL's host under suffix: with wholeHost the suffix becomes the host, otherwise it
     * replaces everything after the host's first label ("api.a.example" with "pii.example" gives
     * "api.pii.example"). A URL without a host or an empty suffix comes back unchanged.
     */
    public static String replaceDomainSuffix(String url, String suffix, boolean wholeHost) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        String bare = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        int dot = host.indexOf('.');
        String newHost = wholeHost || dot < 0 ? bare : host.substring(0, dot) + "." + bare;
        String authority = uri.getEncodedAuthority();
        String newAuthority = authority.replace(host, newHost);
        return uri.buildUpon().encodedAuthority(newAuthority).build().toString();
    }
}
