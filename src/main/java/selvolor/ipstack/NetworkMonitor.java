/*
 * Keeps the IPv6-only state current by re-running Dns64Detector.update on network callbacks and,
 * optionally, on a timer. startMonitor registers one callback and remembers the last network it
 * saw in a static field. It resets Dns64Manager.result when that network is lost, while the timer
 * polls the active network every pollIntervalMillis. Any startup failure is reported through
 * Dns64Tracker instead of being thrown.
 */
package selvolor.ipstack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import didinet.LocationConfigHolder;

import java.util.Timer;
import java.util.TimerTask;

class NetworkMonitor {
    private NetworkMonitor() {
    }

    /**
     * Last network handed to a callback; onLost resets only when the lost network equals it, so
     * losing some other network leaves the result alone.
     */
    private static Network network;

    static Network getNetwork() {
        return network;
    }

    static void setNetwork(Network network) {
        NetworkMonitor.network = network;
    }

    static void startMonitor(Context context, Dns64NetworkAdapter networkAdapter) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }

            final ConnectivityManager manager = connectivityManager;

            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    LocationConfigHolder.log("DNS64NetworkMonitor", "network = " + network);
                    // Below Android O, link properties are fetched here; on O and later this
                    // callback only logs, and onLinkPropertiesChanged does the update.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // >= Android O dont handle, wait for onLinkPropertiesChanged called
                        NetworkMonitor.setNetwork(network);
                        // 更新IP环境状态
                        Dns64Detector.update(manager.getLinkProperties(network));
                    }
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    LocationConfigHolder.log("DNS64NetworkMonitor", "network = " + network + ", linkProperties = " + linkProperties);
                    // 更新当前的单ip状态、更新IP环境状态
                    NetworkMonitor.setNetwork(network);
                    // Detection runs on the callback thread, including the blocking ipv4only.arpa
                    // lookup whenever the system path gives no prefix.
                    Dns64Detector.update(linkProperties);
                }

                @Override
                public void onLost(Network network) {
                    LocationConfigHolder.log("DNS64NetworkMonitor", "network = " + network);
                    if (network.equals(NetworkMonitor.getNetwork())) {
                        // 重置环境状态
                        Dns64Manager.resetResult();
                    }
                }
            };

            // On N and later, registration is left to the adapter; older versions register for
            // non-restricted networks directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                networkAdapter.registerCallback(manager, networkCallback);
            } else {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
                NetworkRequest request = builder.build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }

            // Callbacks stay registered even when polling is off.
            if (Dns64Manager.pollIntervalMillis <= 0) {
                LocationConfigHolder.log("DNS64NetworkMonitor", "pollIntervalMillis <= 0, return");
                return;
            }

            TimerTask pollTask = new TimerTask() {
                @Override
                public void run() {
                    // Polls whichever network is active, which may differ from the one the
                    // callbacks stored.
                    Dns64Detector.update(manager.getLinkProperties(manager.getActiveNetwork()));
                }
            };
            // Runs at once and then repeats at the configured period; the Timer is not kept
            // anywhere, so polling lasts as long as the process.
            new Timer().schedule(pollTask, 0, Dns64Manager.pollIntervalMillis);
        } catch (Throwable throwable) {
            Dns64Tracker.reportError(throwable.getMessage() != null ? throwable.getMessage() : "NetworkMonitor start fail");
        }
    }
}
