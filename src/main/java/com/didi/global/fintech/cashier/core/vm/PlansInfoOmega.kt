/*
 * Serializable group of nullable strings: order amount, method name, process flag, resource id and
 * order id, all defaulting to null.
 */
package com.didi.global.fintech.cashier.core.vm

import java.io.Serializable

data class PlansInfoOmega(
    /**
     * 订单金额
     */
    var orderAmount: String? = null,
    /**
     * 方式名称
     */
    var methodName: String? = null,
    /**
     * 业务流程标识
     */
    var productProcess: String? = null,
    /**
     * 资源 id
     */
    var resourceIdHf: String? = null,
    /**
     * 订单 id
     */
    var orderIdHf: String? = null
) : Serializable
