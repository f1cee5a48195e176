/*
 * A response payload that can say whether its content is usable.
 */
package com.didi.payment.commonsdk.net

interface IValidator {
    fun valid(): Boolean
}
