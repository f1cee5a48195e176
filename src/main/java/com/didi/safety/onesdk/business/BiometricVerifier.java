/*
 * What a detect presenter hands a finished card to (the business running the capture): the card's
 * result, as the business's onCardScanned reads it.
 */
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

public interface BiometricVerifier {
    void onComplete(JSONObject result);
}
