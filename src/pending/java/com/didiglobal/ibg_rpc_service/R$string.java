/*
 * Holds a string resource identifier as a static int, and the private constructor blocks
 * instances.
 */
package com.didiglobal.ibg_rpc_service;

public final class R$string {
    public static int Fintech_Payment_KYC_Oilm_lUbJ = 2131951902;

    private R$string() {
    }
}
