/*
 * Gson model of the withhold sign answer: the card and sign numbers the server gave the new sign,
 * the sign's scope and extra info, the next step and the polling settings, the sign page to open
 * (its URL, the params it is posted and the URL it returns to) and the 3DS step (extra_value_map),
 * besides the result fields every sign answer carries.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.didi.payment.base.sign.response.NextStepData;
import com.didi.payment.creditcard.global.model.ThreeDSInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignResult extends SignCardResult implements Serializable {

    @SerializedName("card_index")
    public String cardIndex;

    @SerializedName("sign_no")
    public String signNo;

    @SerializedName("biz_scope")
    public String bizScope;

    @SerializedName("sign_extra_info")
    public String signExtraInfo;

    /** The trace id a repeated sign request (after a verification step) sends back. */
    @SerializedName("origin_trace_id")
    public String originTraceId;

    /** What the client does next: verify, redirect to another app, and so on. */
    @SerializedName("next_step")
    public NextStepData nextStep;

    /** How often (seconds) and how many times the sign status is polled when the sign is pending. */
    @SerializedName("polling_frequency")
    public int pollingFrequency = 5;

    @SerializedName("polling_times")
    public int pollingTimes = 1;

    @SerializedName("new_sign_url")
    public String newSginUrl;

    @SerializedName("sign_param")
    public String signParam;

    @SerializedName("back_url")
    public String backUrl;

    @SerializedName("extra_value_map")
    public ThreeDSInfo extraValueMap;
}
