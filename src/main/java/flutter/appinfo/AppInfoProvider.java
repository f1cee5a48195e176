/*
 * Queries and actions about the host app and device that AppInfoMessageHandler exposes to Flutter,
 * one channel per method.
 */
package flutter.appinfo;

import device.info.DeviceInfo;

import java.util.Map;

public interface AppInfoProvider {
    String getFlavor();

    String getVersionName();

    void popToRoot();

    void trackEvent(String eventName, Map<String, Object> attributes);

    String getAppName();

    String getPhoneBrandAndModel();

    String getVersionCode();

    long getHomeVersion();

    boolean isAppBackground();

    double getVolume();

    String getDeviceSystemVersion();

    DeviceInfo getAppInfo();
}
