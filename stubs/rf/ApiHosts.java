/*
 * Stand-in for the face SDK's service path holder (renamed package rf, absent): the gateway path
 * of the face services, joined onto OneSdk's host.
 */
package rf;

public final class ApiHosts {
    public static String baseUrl = "sec/risk-gateway/common";

    private ApiHosts() {
    }
}
