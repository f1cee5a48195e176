/*
 * Stand-in for the EMVCo 3-D Secure SDK API (org.emvco.threeds.core, shipped only inside the 3DS
 * vendor's AAR): the vendor's app-based authentication request: the activity to start from, the card,
 * whether it is a payment, the authentication and supported-versions URLs with their headers, the
 * purchase (sent as JSON) and the app URL the ACS may return to.
 */
package org.emvco.threeds.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthSpec {
    /** The purchase being authenticated, sent to the 3DS server as JSON. */
    public static class PurchaseInfo {
        private final Map<String, Object> values = new HashMap<>();

        public PurchaseInfo put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                }
            }
            return json;
        }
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
            String supportedVersionsURL, Map<String, String> authorizationHeaders, PurchaseInfo purchaseInfo,
            String threeDSRequestorAppURL) {
        this.currentActivity = currentActivity;
        this.cardId = cardId;
        this.paymentAuthentication = paymentAuthentication;
        this.authURL = authURL;
        this.supportedVersionsURL = supportedVersionsURL;
        this.authorizationHeaders = authorizationHeaders == null ? new HashMap<>() : authorizationHeaders;
        this.purchaseInfo = purchaseInfo == null ? new PurchaseInfo() : purchaseInfo;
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
