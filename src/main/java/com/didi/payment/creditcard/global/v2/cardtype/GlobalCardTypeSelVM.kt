/*
 * View model for the card-type screen; loadData is empty and the list data lives in the adapter.
 */
package com.didi.payment.creditcard.global.v2.cardtype

import android.app.Application

import com.didi.payment.creditcard.global.card.base.CardBaseVM

class GlobalCardTypeSelVM(application: Application) : CardBaseVM(application) {
    override fun loadData() {
    }
}
