/*
 * Keeps listeners per string key in insertion order and calls each one with the key when that key
 * is posted. register appends a listener, and unRegister empties the whole list for the key.
 */
package com.didi.payment.base.event.home

object MapEventManager {
    private val mapEvent = LinkedHashMap<String, ArrayList<WalletEvent>>()

    fun postWalletEvent(key: String) {
        val walletEvent = mapEvent[key] ?: return
        // A listener that throws ends the loop, so later listeners are skipped, and the error is
        // discarded.
        runCatching {
            walletEvent.forEach {
                it.onWalletEvent(key)
            }
        }
    }

    fun register(key: String, event: WalletEvent) {
        // Registering the same listener twice adds it twice, so it is called twice per post.
        val walletEvent = mapEvent[key] ?: ArrayList()
        walletEvent.add(event)
        mapEvent[key] = walletEvent
    }

    fun unRegister(key: String) {
        val walletEventList = mapEvent[key]
        walletEventList?.clear()
    }
}
