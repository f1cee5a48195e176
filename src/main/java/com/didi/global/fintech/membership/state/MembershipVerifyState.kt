/*
 * Verification outcomes with success as 0 and failure as 1.
 */
package com.didi.global.fintech.membership.state

enum class MembershipVerifyState(val value: Int) {
    VERIFY_SUCCESS(0),
    VERIFY_FAILURE(1)
}
