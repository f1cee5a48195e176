/*
 * Creates and styles the pieces of a FullTitleLayout: the close button, the title and the option
 * button. Each create method only constructs a view from the parent's context; the matching
 * configure method sets its layout params and look.
 */
package com.didi.payment.wallet_ui.config

import android.widget.ImageView
import com.didi.payment.wallet_ui.dialog.FullTitleLayout
import com.didi.payment.wallet_ui.text.WalletText

interface IFullTitleConfig {

    fun createCloseButton(parent: FullTitleLayout): ImageView

    fun configCloseButton(closeBtn: ImageView, parent: FullTitleLayout)

    fun createTitle(parent: FullTitleLayout): WalletText

    fun configTitle(title: WalletText, parent: FullTitleLayout)

    fun createOptionButton(parent: FullTitleLayout): ImageView

    fun configOptionButton(option: ImageView, parent: FullTitleLayout)
}
