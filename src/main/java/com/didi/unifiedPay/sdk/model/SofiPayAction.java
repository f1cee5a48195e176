/*
 * The SoFi step of a prepay: the inner scheme that opens the SoFi app for the payment.
 */
package com.didi.unifiedPay.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SofiPayAction implements Serializable {
    @SerializedName("inner_scheme")
    private String innerScheme;

    public SofiPayAction(String innerScheme) {
        this.innerScheme = innerScheme;
    }

    public String getInnerScheme() {
        return innerScheme;
    }
}
