/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): what an app-based authentication needs (the activity it starts from, the card,
 * the authentication and supported-versions URLs with their headers, the purchase and the app URL
 * to return to).
 */
package org.emvco.threeds.core;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

public final class AuthSpec {
    /** The purchase being authenticated, sent as JSON. */
    public interface PurchaseInfo {
        JSONObject toJson();
    }

    private final Activity currentActivity;
    private final String cardId;
    private final boolean paymentAuthentication;
    private final String authURL;
    private final String supportedVersionsURL;
    private final Map<String, String> authorizationHeaders;
    private final PurchaseInfo purchaseInfo;
    private final String threeDSRequestorAppURL;

    public AuthSpec(Activity currentActivity, String cardId, boolean paymentAuthentication, String authURL,
                    String supportedVersionsURL, Map<String, String> authorizationHeaders,
                    PurchaseInfo purchaseInfo, String threeDSRequestorAppURL) {
        this.currentActivity = currentActivity;
        this.cardId = cardId;
        this.paymentAuthentication = paymentAuthentication;
        this.authURL = authURL;
        this.supportedVersionsURL = supportedVersionsURL;
        this.authorizationHeaders = authorizationHeaders;
        this.purchaseInfo = purchaseInfo;
        this.threeDSRequestorAppURL = threeDSRequestorAppURL;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public String getCardId() {
        return cardId;
    }

    public boolean isPaymentAuthentication() {
        return paymentAuthentication;
    }

    public String getAuthURL() {
        return authURL;
    }

    public String getSupportedVersionsURL() {
        return supportedVersionsURL;
    }

    public Map<String, String> getAuthorizationHeaders() {
        return authorizationHeaders;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public String getThreeDSRequestorAppURL() {
        return threeDSRequestorAppURL;
    }
}
