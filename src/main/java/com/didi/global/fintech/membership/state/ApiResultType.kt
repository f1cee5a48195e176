/*
 * Gives the three API call outcomes the values 0, 1 and 2, matching their declaration order.
 */
package com.didi.global.fintech.membership.state

import java.io.Serializable

enum class ApiResultType(val value: Int) : Serializable {
    SUCCESS(0),
    FAIL(1),
    ERROR(2)
}
