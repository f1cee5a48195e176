/*
 * Answer of v1/fastpay/getFastPayOrder, handed whole to the order page's data callbacks (no field
 * is read yet).
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import java.io.Serializable

class FastPayOrderResponse : Serializable
