/*
 * Gson model of the withhold sign answer: the card and sign numbers the server gave the new sign,
 * besides the result fields every sign answer carries.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignResult extends SignCardResult implements Serializable {

    @SerializedName("card_index")
    public String cardIndex;

    @SerializedName("sign_no")
    public String signNo;
}
