/*
 * Card-number watcher of the add-card form: groups the digits in fours and hands the bare number
 * to its CardBinCheckListener, as WalletCardNoWatcher does, on the form's CardEditText.
 */
package com.didi.payment.creditcard.global.widget

import com.didi.payment.wallet_ui.edit.WalletCardNoWatcher

class CardNoWatcher(et: CardEditText) : WalletCardNoWatcher(et)
