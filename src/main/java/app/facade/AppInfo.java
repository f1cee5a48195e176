package app.facade;

/**
 * Contract for what the app knows about itself: names, version, build, channel and keys.
 * AppInfoProxy forwards to the implementation ServiceRegistry holds for it.
 */
public interface AppInfo {

    String getAppName();

    int getAppVersionCode();

    String getPackageName();

    String[] getSigningHashes();

    String getBuildNumber();

    String getChannel();

    String getAppKey();

    String getBuildType();

    String getFlavor();

    String getAppId();

    String[] getSupportedAbis();

    String getSecretKey();

    String getUserAgent();

    String getAppSecret();

    String getCompanyName();

    String getDebugFlag();

    String getDeviceType();

    String getRegion();

    String getSdkVersion();

    String getDownloadUrl();

    String getLogTag();
}
