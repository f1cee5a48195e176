/*
 * Declares one query call returning a nullable JSONObject, so callers must handle null.
 */
package com.didi.payment.base.service

import org.json.JSONObject

/**
 * 在途订单服务
 */
interface OngoingOrderService {
    fun query(): JSONObject?
}
