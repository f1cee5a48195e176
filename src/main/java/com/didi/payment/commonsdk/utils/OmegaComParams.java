/*
 * Common tracking values shared by the wallet pages: the KYC resource id of the entrance that
 * started the current flow (for example "188" for a scan, "50" for a boleto payment).
 */
package com.didi.payment.commonsdk.utils;

public class OmegaComParams {

    public static String KYC_RESOURCE_ID = "";

    public static void setKYC_RESOURCE_ID(String resourceId) {
        KYC_RESOURCE_ID = resourceId;
    }
}
