/*
 * Supplies the buttons that vertical and horizontal dialog button layouts place: plain WalletText
 * for text buttons, and Fintech subclasses for regular and loading buttons. Each factory builds a
 * new view from the parent layout's context.
 */
package com.didi.payment.fintech

import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.dialog.HorizontalButtonLayout
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.text.WalletText

/**
 * As an object, this holds no state and one instance is shared by every drawer that returns it.
 */
object FintechDrawerConfig : IDialogDrawerConfig{

    /**
     * isPrimary is not used, so primary and secondary text buttons come out identical.
     */
    override fun createTextButton(isPrimary: Boolean, parent: VerticalButtonLayout): WalletText {

        return WalletText(parent.context)
    }

    /**
     * A FintechButton is returned under the WalletButton type, so callers see only the base type.
     */
    override fun createWalletButton(parent: VerticalButtonLayout): WalletButton {

        return FintechButton(parent.context)
    }


    override fun createLoadingButton(parent: VerticalButtonLayout): WalletLoadingButton {

        return FintechLoadingButton(parent.context)
    }


    /**
     * The horizontal overloads mirror the vertical ones, so both layouts get the same button
     * types.
     */
    override fun createTextButton(isPrimary: Boolean, parent: HorizontalButtonLayout): WalletText {

        return WalletText(parent.context)
    }

    override fun createWalletButton(parent: HorizontalButtonLayout): WalletButton {

        return FintechButton(parent.context)
    }

    override fun createLoadingButton(parent: HorizontalButtonLayout): WalletLoadingButton {

        return FintechLoadingButton(parent.context)
    }
}
