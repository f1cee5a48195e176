/*
 * Stand-in for Adyen Checkout's ActionComponentData (com.adyen.checkout:components-core, not
 * served by the registry reached here): what an Adyen action (a 3DS challenge) hands back, its
 * details JSON and payment data, which the add-card presenter sends to the card server, and as
 * one JSON object for tracking.
 */
package com.adyen.checkout.components;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionComponentData {
    public static final Serializer SERIALIZER = new Serializer();

    private JSONObject details;
    private String paymentData;

    public JSONObject getDetails() {
        return details;
    }

    public void setDetails(JSONObject details) {
        this.details = details;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public static final class Serializer {
        public JSONObject serialize(ActionComponentData data) {
            JSONObject object = new JSONObject();
            try {
                object.put("details", data.details);
                object.put("paymentData", data.paymentData);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return object;
        }
    }
}
