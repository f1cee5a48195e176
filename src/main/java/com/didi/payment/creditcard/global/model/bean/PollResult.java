/*
 * Gson model of the withhold polling query: the sign status (0 signing, 1 signed, else failed),
 * the texts of the result dialog, the error fields it shows and, for Nubank, the funding sources
 * the signed account supports.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.didi.payment.creditcard.nubank.bean.VerifyResultExt;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PollResult extends SignCardResult implements Serializable {

    @SerializedName("sign_status")
    public int sign_status;

    @SerializedName("error_no_msg")
    public int error_no_msg;

    @SerializedName("layer_msg")
    public String layer_msg;

    @SerializedName("hint_msg")
    public String hint_msg;

    @SerializedName("new_sign_url")
    public String newSginUrl;

    @SerializedName("verify_result_ext")
    public VerifyResultExt verifyResultExt;
}
