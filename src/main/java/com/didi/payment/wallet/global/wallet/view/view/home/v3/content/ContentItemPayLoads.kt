/*
 * Four distinct sentinel objects that payload lists carry, matched by identity.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

class ContentItemPayLoads {

    companion object {

        val payLoadViewStop = Any()
        val payLoadViewPause = Any()
        val payLoadShow = Any()
        val payLoadHidden = Any()
    }
}
