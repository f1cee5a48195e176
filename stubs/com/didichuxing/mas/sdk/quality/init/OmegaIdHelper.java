/*
 * Stand-in for the MAS quality SDK's Omega id helper (com.didichuxing.mas.sdk.quality.init, the
 * maker's quality SDK, not served by any registry): answers the id the Omega stand-in holds.
 */
package com.didichuxing.mas.sdk.quality.init;

import com.didichuxing.omega.sdk.Omega;

public class OmegaIdHelper {

    public static String getOmegaId() {
        return Omega.getOmegaId();
    }
}
