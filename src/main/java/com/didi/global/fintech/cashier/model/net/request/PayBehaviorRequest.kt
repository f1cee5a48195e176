package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName

/**
 *
 *  @param out_trade_id 支付ID
 *  @param error_code 错误码
 */
data class PayBehaviorRequest (@SerializedName("out_trade_id")var out_trade_id : String? = null,
                               @SerializedName("scene")var scene : String? = null,
                               @SerializedName("status")var status : String? = null,
                               @SerializedName("action_type")var action_type : String? = null,
                               @SerializedName("system")var system : String? = null,
                               @SerializedName("error_code")var error_code : Int? = null,
                               @SerializedName("error_message")var error_message : String? = null,
                               @SerializedName("customer_identify_code")var customer_identify_code : String? = null
):CashierRequestCommonParams()
