/*
 * Stand-in for the face SDK's host settings (renamed package hostconfig): the gateway path the
 * face services are joined onto; OneSdkManager.buildApiUrl puts the run's base host in front.
 */
package hostconfig;

public final class HostConfig {
    public static final String BASE_URL_HOST = "sec/risk-gateway/common";

    private HostConfig() {
    }
}
