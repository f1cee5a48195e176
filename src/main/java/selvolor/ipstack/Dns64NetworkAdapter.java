/*
 * Lets the host app supply the system address used as a NAT64 prefix and decide how network
 * callbacks are registered.
 */
package selvolor.ipstack;

import android.net.ConnectivityManager;
import android.net.LinkProperties;

import java.net.InetAddress;

public interface Dns64NetworkAdapter {

    InetAddress getIpv6Address(LinkProperties linkProperties);

    void registerCallback(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback);
}
