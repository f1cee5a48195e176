/*
 * Stand-in for the analytics (Omega) SDK's settings under its top-level name
 * (com.didichuxing.omega.sdk.OmegaConfig); see common.OmegaConfig.
 */
package com.didichuxing.omega.sdk;

public final class OmegaConfig {
    private OmegaConfig() {
    }

    public static void setUploadHost(String host) {
        com.didichuxing.omega.sdk.common.OmegaConfig.setUploadHost(host);
    }
}
