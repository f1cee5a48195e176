/*
 * Sign-in kinds, each carrying a fixed integer code in value.
 */
package com.didi.membershiplogin.membership_user.model

import java.io.Serializable

enum class SignInType (val value: Int):Serializable {
    FIN_NATIVE(1),
    PASSPORT(2),
    FIN_MAIN(3)
}
