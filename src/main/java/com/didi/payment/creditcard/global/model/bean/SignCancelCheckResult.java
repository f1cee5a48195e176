/*
 * The answer of the card removal pre-check (withholdCancelPreCheck): errno 10601 the card can't be
 * removed, 10602 an order is unpaid (its ids let the user pay it), 10603 the check failed; any
 * other errno lets the removal be confirmed. The dialog texts come with it.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.google.gson.annotations.SerializedName;

public class SignCancelCheckResult extends BaseResult {

    @SerializedName("dialog_content")
    public String dialogContent;

    @SerializedName("dialog_faq_tip")
    public String dialogFaqTip;

    @SerializedName("dialog_faq_url")
    public String dialogFaqUrl;

    @SerializedName("out_trade_id")
    public String outTradeId;

    @SerializedName("encode_oid")
    public String encodeOid;

    @SerializedName("product_id")
    public String productId;
}
