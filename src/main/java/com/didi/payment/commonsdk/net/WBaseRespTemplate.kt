/*
 * A wallet server response whose payload sits in data. It is valid when errno is 0 and data is
 * present; a payload that is an IValidator must also pass its own check.
 */
package com.didi.payment.commonsdk.net

open class WBaseRespTemplate<T> : WBaseResp() {
    @JvmField
    var data: T? = null

    val isValid: Boolean
        get() {
            val d = data ?: return false
            if (errno != 0) return false
            return d !is IValidator || d.valid()
        }
}
