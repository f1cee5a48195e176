/*
 * Creates and styles the buttons of a HorizontalButtonLayout. Each create method only constructs a
 * view from the parent's context; the matching configure method sets its layout params and look
 * before the layout adds it, so spacing can depend on the parent's current child count.
 */
package com.didi.payment.wallet_ui.config

import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.dialog.HorizontalButtonLayout
import com.didi.payment.wallet_ui.text.WalletText

interface IHorizontalButtonConfig {

    fun createTextButton(bold: Boolean, parent: HorizontalButtonLayout): WalletText

    fun configTextButton(textBtn: WalletText, bold: Boolean, parent: HorizontalButtonLayout)

    fun createWalletButton(parent: HorizontalButtonLayout): WalletButton

    fun configWalletButton(walletBtn: WalletButton, parent: HorizontalButtonLayout)

    fun createLoadingButton(parent: HorizontalButtonLayout): WalletLoadingButton

    fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: HorizontalButtonLayout)
}
