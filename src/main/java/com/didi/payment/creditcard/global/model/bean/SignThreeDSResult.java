/*
 * Answer to the 3DS details of a sign: a 3DS error to show, a further challenge (extra_value_map
 * with a shopper), or errno 0 when the sign goes on to polling.
 */
package com.didi.payment.creditcard.global.model.bean;

import com.didi.payment.creditcard.global.model.ThreeDSInfo;
import com.google.gson.annotations.SerializedName;

import global.didi.pay.threeds.network.model.ThreedsError;

public class SignThreeDSResult extends SignCardResult {
    @SerializedName("extra_value_map")
    public ThreeDSInfo extraValueMap;
    @SerializedName("threeds_error")
    public ThreedsError threedsError;
}
