/*
 * Posted on the EventBus when wallet data changed elsewhere (a card removed, a verification
 * started), so the wallet pages that subscribe reload their data.
 */
package com.didi.payment.base.event

class WalletRefreshDataEvent
