/*
 * Holds the text of a two-button cashier dialog. Each slot (title, message, cancel button and
 * confirm button) can be given as a literal string or as a string resource id. The resolve methods
 * turn each slot into display text when the dialog is shown, preferring the literal and falling
 * back to the resource. The companion object builds each preset once, lazily, and hands out the
 * same shared instance every time. Callers who want to change a preset should call duplicate()
 * first so the shared preset stays unchanged.
 */
package com.didi.global.fintech.cashier.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.didi.global.fintech.cashier.ui.R

/**
 * The string fields stay publicly writable, but each resource id can only be set through the
 * constructor. After construction a slot can therefore be overridden only with literal text, which
 * then wins in the matching resolve method.
 */
class DialogInfo(
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    cancelText: String? = null,
    @StringRes cancelTextRes: Int? = null,
    confirmText: String? = null,
    @StringRes confirmTextRes: Int? = null,
    cancelable: Boolean = false
) : CashierDialogBase() {
    var title = title
    var titleRes = titleRes
        private set

    var message = message
    var messageRes = messageRes
        private set

    var cancelText = cancelText
    var cancelTextRes = cancelTextRes
        private set

    var confirmText = confirmText
    var confirmTextRes = confirmTextRes
        private set

    var cancelable: Boolean = cancelable

    /** The title and message as the Pix pages set them on a copied style. */
    @JvmName("putTitle")
    fun setTitle(title: String?) {
        this.title = title
    }

    @JvmName("putMessage")
    fun setMessage(message: String?) {
        this.message = message
    }

    /** The message under the name the bottom bar's fee tips give it. */
    var content: String?
        get() = message
        set(value) {
            message = value
        }

    /**
     * Returns confirmText when it is non-empty; otherwise it loads confirmTextRes through the
     * application context, or returns an empty string when neither is set. For example,
     * confirmText "" with confirmTextRes set yields the resource text, because an empty literal
     * counts as absent.
     */
    fun resolveConfirmText(context: Context): String {
        val cText = this.confirmText
        return if (cText.isNullOrEmpty()) {
            // The resource id is a mutable property, so Kotlin does not smart-cast it after the
            // null check, and the next line needs the non-null assertion.
            if (this.confirmTextRes != null) {
                context.applicationContext.getString(this.confirmTextRes!!)
            } else {
                ""
            }
        } else {
            cText
        }
    }

    /**
     * Uses the same precedence as resolveConfirmText, applied to cancelText and cancelTextRes.
     */
    fun resolveCancelText(context: Context): String {
        val cText = this.cancelText
        return if (cText.isNullOrEmpty()) {
            if (this.cancelTextRes != null) {
                context.applicationContext.getString(this.cancelTextRes!!)
            } else {
                ""
            }
        } else {
            cText
        }
    }

    /**
     * Uses the same precedence for the message slot; with neither message nor messageRes set, the
     * result is an empty string.
     */
    fun resolveMessage(context: Context): String {
        val cText = this.message
        return if (cText.isNullOrEmpty()) {
            if (this.messageRes != null) {
                context.applicationContext.getString(this.messageRes!!)
            } else {
                ""
            }
        } else {
            cText
        }
    }

    /**
     * Uses the same precedence for the title; the ok preset sets title to "" with no titleRes, so
     * it resolves to an empty string.
     */
    fun resolveTitle(context: Context): String {
        val cText = this.title
        return if (cText.isNullOrEmpty()) {
            if (this.titleRes != null) {
                context.applicationContext.getString(this.titleRes!!)
            } else {
                ""
            }
        } else {
            cText
        }
    }

    /**
     * Each preset is created by its create function on first access through lazy, which by default
     * synchronizes that first initialization; every later call returns the same object.
     */
    companion object {
        private val upgrade by lazy { createUpgrade() }

        private val ok by lazy { createOk() }

        private val giveUpContinue by lazy { createGiveUpContinue() }

        private val continueGiveUp by lazy { createContinueGiveUp() }

        private val networkException by lazy { createNetworkException() }

        private val systemException by lazy { createSystemException() }

        private val openBanking by lazy { createOpenBanking() }

        private val paymentSettings by lazy { createPaymentSettings() }

        private val creditPage by lazy { createCreditPage() }

        /**
         * Returns the shared instance, not a copy: assigning title, message, button texts or
         * cancelable on it changes what every other caller of this accessor sees. The same holds
         * for every accessor below.
         */
        fun upgradeDialog(): DialogInfo {
            return upgrade
        }

        fun okDialog(): DialogInfo {
            return ok
        }

        fun giveUpContinueDialog(): DialogInfo {
            return giveUpContinue
        }

        fun continueGiveUpDialog(): DialogInfo {
            return continueGiveUp
        }

        fun networkExceptionDialog(): DialogInfo {
            return networkException
        }

        fun paymentSettingsDialog(): DialogInfo {
            return paymentSettings
        }

        fun systemExceptionDialog(): DialogInfo {
            return systemException
        }

        /** The system-exception style, under the name the Pix copy page asks for it by. */
        fun systemExceptionType(): DialogInfo = systemException

        fun openBankingDialog(): DialogInfo {
            return openBanking
        }

        fun creditPageDialog(): DialogInfo {
            return creditPage
        }

        /**
         * Only the cancel slot carries text, so of the two buttons only the cancel label resolves
         * to a non-empty string.
         */
        private fun createOk(): DialogInfo {
            return DialogInfo(
                title = "",
                message = "",
                confirmTextRes = null,
                cancelText = null,
                cancelTextRes = R.string.Wallet_App_V2_OK_gKoz
            )
        }

        /**
         * Holds the same two resource ids as createGiveUpContinue, placed in the opposite cancel
         * and confirm slots.
         */
        private fun createContinueGiveUp(): DialogInfo {
            return DialogInfo(
                cancelTextRes = R.string.GRider_notify_Continue_to_huzG,
                confirmTextRes = R.string.GRider_notify_Give_up_wqLb
            )
        }

        private fun createGiveUpContinue(): DialogInfo {
            return DialogInfo(
                cancelTextRes = R.string.GRider_notify_Give_up_wqLb,
                confirmTextRes = R.string.GRider_notify_Continue_to_huzG
            )
        }

        /**
         * No confirm text is set, so resolveConfirmText returns an empty string for this preset.
         */
        private fun createNetworkException(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Wallet_App_V2_Network_exception_dnLN,
                messageRes = R.string.Wallet_App_V2_Please_confirm_Pdiy,
                cancelTextRes = R.string.Wallet_App_V2_OK_gKoz,
                confirmTextRes = null
            )
        }

        private fun createPaymentSettings(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Finance_latour_Please_set_ddXF,
                messageRes = R.string.Finance_latour_If_there_Vcts,
                cancelTextRes = R.string.Finance_latour_Yes_No_MraM,
                confirmTextRes = R.string.Wallet_App_latour_No_kmMz
            )
        }

        /**
         * confirmTextRes is left at its default of null, so only the cancel label resolves to
         * text.
         */
        private fun createSystemException(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Fintech_Payment_V2_System_exception_DWaW,
                messageRes = R.string.Fintech_Payment_V2_Please_repay_oHID,
                cancelTextRes = R.string.Wallet_App_V2_OK_gKoz
            )
        }

        private fun createUpgrade(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Wallet_App_V2_Version_Upgrade_wjbK,
                messageRes = R.string.Wallet_App_V2_Please_click_TnDn,
                cancelTextRes = R.string.Wallet_App_V2_Upgrade_AbvG,
                confirmTextRes = R.string.Wallet_App_V2_Cancel_xPEq
            )
        }

        /** A plain dialog: no preset text, each slot set by the caller. */
        fun defaultStyle(): DialogInfo = DialogInfo()

        /** A dialog of its own made from the style (a preset or defaultStyle), for the caller to fill in. */
        fun create(style: DialogInfo): DialogInfo = style.duplicate()

        /** A copy of info, for a page to change without touching the shared preset. */
        @JvmName("duplicateOf")
        fun duplicate(info: DialogInfo): DialogInfo = info.duplicate()

        /**
         * Builds an independent instance carrying every field, including cancelable, so the copy
         * can be edited without touching a shared preset. Because it is declared inside the
         * companion, outside code must import it from the companion, or call it within its scope,
         * to use it as an extension.
         */
        fun DialogInfo.duplicate(): DialogInfo {
            return DialogInfo(
                title = this.title,
                titleRes = this.titleRes,
                message = this.message,
                messageRes = this.messageRes,
                cancelText = this.cancelText,
                cancelTextRes = this.cancelTextRes,
                confirmText = this.confirmText,
                confirmTextRes = this.confirmTextRes,
                cancelable = this.cancelable
            )
        }

        /**
         * messageRes is null here, so resolveMessage returns an empty string unless a message
         * string is assigned later.
         */
        private fun createOpenBanking(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Fintech_Payment_openbanking_BwYr_XFSY,
                messageRes = null,
                cancelTextRes = R.string.Fintech_Payment_openbanking_uoSn_wAyO,
                confirmTextRes = R.string.Fintech_Payment_openbanking_GqhB_PBfw
            )
        }

        /**
         * Like createNetworkException, only the title, message and cancel slots carry resources,
         * and the confirm label resolves to an empty string.
         */
        private fun createCreditPage(): DialogInfo {
            return DialogInfo(
                titleRes = R.string.Fintech_Credit_page_wHGP_erhg,
                messageRes = R.string.Fintech_Credit_page_uUdJ_DYQl,
                cancelTextRes = R.string.Fintech_Credit_page_uFuS_wFcU,
                confirmTextRes = null
            )
        }
    }
}
