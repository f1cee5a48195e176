/*
 * Base of the fast-pay request bodies; each request adds its own Gson-mapped fields on top.
 */
package com.didi.global.fintech.cashier.model.net.request.fastpay

import java.io.Serializable

open class FastPayRequestCommonParams : Serializable
