/*
 * The card server's public key for a channel, with which the card of an Adyen sign is encrypted.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

public class PublicKeyInfo {
    @SerializedName("errno")
    public int errno;
    @SerializedName("public_key")
    public String publicKey;
}
