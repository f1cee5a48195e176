/*
 * The fleet driver app's server addresses behind AppInfo (the service table binds AppInfo to this
 * class). The callers read the names as follows: getRegion is the API base URL, getAppName and
 * getAppVersionCode the push host and port, getSecretKey the BFF host, getDeviceType the Omega
 * upload host, getDebugFlag the message-monitor base URL, companyName the re-push base URL,
 * getAppSecret/getPackageName the IM hosts, getBuildType the web home page, getDownloadUrl and
 * getSigningHashes the CNAME and IPs of the fallback DNS answer, getAppKey the Apollo key,
 * getFlavor the MAS token, getAppId the logger's app id and getLogTag the login SDK's tag.
 * All hosts sit under one base host, the setting fleet.server (a system property), so a local
 * server stand-in can take every request; its default is the placeholder driver.example.
 */
package com.didiglobal.driver;

import android.os.Build;

import app.facade.AppInfo;

public class DriverNetworkConfig implements AppInfo {

    static final String SERVER_PROPERTY = "fleet.server";
    private static final String DEFAULT_SERVER = "https://driver.example";

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            server = DEFAULT_SERVER;
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String host() {
        return android.net.Uri.parse(server()).getHost();
    }

    @Override
    public String getAppName() {
        return host();
    }

    @Override
    public int getAppVersionCode() {
        return 443;
    }

    @Override
    public String getPackageName() {
        return server() + "/im/profile";
    }

    @Override
    public String[] getSigningHashes() {
        return new String[0];
    }

    @Override
    public String getBuildNumber() {
        return "1";
    }

    @Override
    public String getChannel() {
        return "fleet";
    }

    @Override
    public String getAppKey() {
        return "fleet-driver";
    }

    @Override
    public String getBuildType() {
        return server() + "/fleet/home";
    }

    @Override
    public String getFlavor() {
        return "fleet-driver";
    }

    @Override
    public String getAppId() {
        return "fleet-driver";
    }

    @Override
    public String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }

    @Override
    public String getSecretKey() {
        return server() + "/bff";
    }

    @Override
    public String getUserAgent() {
        return "FleetDriver/1 (Android " + Build.VERSION.RELEASE + ")";
    }

    @Override
    public String getAppSecret() {
        return server() + "/im";
    }

    @Override
    public String getCompanyName() {
        return server() + "/fleet";
    }

    @Override
    public String getDebugFlag() {
        return server() + "/push/monitor";
    }

    @Override
    public String getDeviceType() {
        return server() + "/omega";
    }

    @Override
    public String getRegion() {
        // Ends with "/": the network layer appends the API name straight to it (base + "dLogCollection").
        return server() + "/";
    }

    @Override
    public String getSdkVersion() {
        return "1";
    }

    @Override
    public String getDownloadUrl() {
        return host();
    }

    @Override
    public String getLogTag() {
        return "fleet";
    }
}
