/*
 * The 3DS part of a sign answer (extra_value_map): which vendor verifies the card, its session,
 * the action the vendor's client runs, the shopper data sent back with the challenge details, and
 * the tip shown when a verify code is cancelled (a JSON string of a CardVerifyCodeTipItem).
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
}
