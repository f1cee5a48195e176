/*
 * The answer of the card removal (withholdCancel): errno 0 when the card is removed, with the
 * hint to show.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

public class SignCancelResult extends BaseResult {

    @SerializedName("hint_msg")
    public String hingMsg;
}
