/*
 * Base of the cashier's request bodies; each request adds its own Gson-mapped fields on top.
 */
package com.didi.global.fintech.cashier.model.net.request

import java.io.Serializable

open class CashierRequestCommonParams : Serializable
