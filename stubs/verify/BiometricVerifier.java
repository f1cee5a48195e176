/*
 * Stand-in for the face SDK's service path of the global face check (renamed package verify,
 * absent): the gateway path the guide and compare services are under, joined onto OneSdk's host.
 */
package verify;

public final class BiometricVerifier {
    public static String baseUrl = "sec/risk-gateway/common";

    private BiometricVerifier() {
    }
}
