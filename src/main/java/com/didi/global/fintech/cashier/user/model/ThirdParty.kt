/*
 * The third-party environment the cashier tells the server about: where a 3DS page returns to
 * and which 3DS vendors this app can run.
 */
package com.didi.global.fintech.cashier.user.model

import java.io.Serializable

class ThirdParty(var threeds: ThreeDS? = null) : Serializable {

    class ThreeDS : Serializable {
        var callbackUrl: String? = null
        var supportVendor: List<String>? = null
    }
}
