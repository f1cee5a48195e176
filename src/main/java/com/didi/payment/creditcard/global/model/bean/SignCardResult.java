/*
 * Gson-mapped result of signing a card. On top of BaseResult it adds two-button dialog texts, a
 * customer-service code and phone, an error popup model and a FAQ link.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.didi.payment.creditcard.global.v2.model.ErrTipResp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignCardResult extends BaseResult implements Serializable {

    @SerializedName("button1_txt")
    public String buttonConfirm;

    @SerializedName("button2_txt")
    public String buttonCancel;

    @SerializedName("cs_code")
    public String csCode;

    @SerializedName("cs_phone")
    public String csPhone;

    @SerializedName("title_txt")
    public String dialogTitle;

    @SerializedName("error_popup")
    public ErrTipResp errTipResp;

    @SerializedName("faqURL")
    public String faqURL;

    /**
     * Stays 0 when the response omits mapping_cashier_pay_channel, because Gson keeps the field
     * initializer for absent keys.
     */
    @SerializedName("mapping_cashier_pay_channel")
    public int mappingCashierPayChannel = 0;
}
