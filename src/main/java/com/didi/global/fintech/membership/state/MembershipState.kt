/*
 * Membership states numbered 0 to 2 in declaration order.
 */
package com.didi.global.fintech.membership.state

enum class MembershipState(val value: Int) {
    LOGIN(0),
    VERIFY(1),
    ERROR(2)
}
