/*
 * Pairs each return type constant with its string value in the response.
 */
package com.didi.global.fintech.cashier.model.net.response

import java.io.Serializable

enum class ReturnType(val type: String) : Serializable {
    REDIRECT_SCHEMA("redirect_schema")
}
