/*
 * Login outcomes numbered 0 to 2 in declaration order.
 */
package com.didi.global.fintech.membership.state

enum class MembershipLoginState(val value: Int) {
    LOGIN_SUCCESS(0),
    LOGIN_INTERCEPT(1),
    VERIFY_REQUIRED(2)
}
