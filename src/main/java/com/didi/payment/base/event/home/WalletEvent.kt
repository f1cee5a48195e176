/*
 * A listener MapEventManager keeps under a key: onWalletEvent is called with that key each time
 * the key is posted.
 */
package com.didi.payment.base.event.home

interface WalletEvent {

    fun onWalletEvent(key: String)
}
