/*
 * The 3DS part of a sign answer (extra_value_map): which vendor verifies the card, its session,
 * the action the vendor's client runs, the shopper data sent back with the challenge details, and
 * the tip shown when a verify code is cancelled (a JSON string of AdyenVerifyCodeTip).
 */
package com.didi.payment.creditcard.global.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThreeDSInfo implements Serializable {
    @SerializedName("threeDSVendor")
    public String threeDSVendor;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("threeDSAction")
    public String threeDSAction;
    @SerializedName("threeDSShopper")
    public String threeDSShopper;
    @SerializedName("verifyCodeTip")
    public String verifyCodeTip;

    public static class AdyenVerifyCodeTip implements Serializable {
        public String title;
        public String content;
        public String buttonText;
        public String bankContact;

        /** A tip is shown only with a title, a text and a button. */
        public boolean isValid() {
            return title != null && !title.isEmpty() && content != null && !content.isEmpty()
                    && buttonText != null && !buttonText.isEmpty();
        }
    }
}
