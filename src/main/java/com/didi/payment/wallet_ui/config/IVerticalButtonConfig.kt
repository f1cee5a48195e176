/*
 * Creates and styles the buttons of a VerticalButtonLayout. Each create method only constructs a
 * view from the parent's context; the matching configure method sets its layout params and look
 * before the layout adds it, so spacing can depend on the parent's current child count.
 */
package com.didi.payment.wallet_ui.config

import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.text.WalletText

interface IVerticalButtonConfig {

    fun createTextButton(bold: Boolean, parent: VerticalButtonLayout): WalletText

    fun configTextButton(textBtn: WalletText, bold: Boolean, parent: VerticalButtonLayout)

    fun createWalletButton(parent: VerticalButtonLayout): WalletButton

    fun configWalletButton(walletBtn: WalletButton, parent: VerticalButtonLayout)

    fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton

    fun configLoadingButton(loadingBtn: WalletLoadingButton, parent: VerticalButtonLayout)
}
