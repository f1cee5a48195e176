/*
 * Whether a password exists, as 0 for not existing and 1 for existing.
 */
package com.didi.global.fintech.membership.state

enum class PasswordState(val value: Int) {
    NOT_EXIST(0),
    EXIST(1)
}
