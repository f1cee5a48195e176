/*
 * Holds the text of a single-button result dialog. The title and the button label each come as a
 * literal string or a string resource id and are resolved through the context's resources, with
 * the literal winning when it is non-empty. Message, subtitle, additionalInfo and resourceInfo are
 * carried as plain data for the view to read.
 */
package com.didi.global.fintech.cashier.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.didi.global.fintech.cashier.ui.R

class ResultDialogInfo(
    title: String? = null,
    @StringRes titleRes: Int? = null,
    message: String? = null,
    subtitle: String? = null,
    additionalInfo: MutableList<AdditionalInfoItem>? = null,
    resourceInfo: ResourceInfo? = null,
    buttonText: String? = null,
    @StringRes buttonTextRes: Int? = null
) : CashierDialogBase() {
    /**
     * This field is private, so a literal title can only arrive through the constructor and is
     * read back only through resolveTitle.
     */
    private var title = title

    var titleRes = titleRes
        private set

    var message = message
    var subtitle = subtitle
    var additionalInfo = additionalInfo
    var resourceInfo = resourceInfo

    /**
     * 按钮文本
     */
    private var buttonText = buttonText
    var buttonTextRes = buttonTextRes
        private set

    /**
     * Returns buttonText when it is non-empty, else the buttonTextRes string, else an empty
     * string.
     */
    fun resolveButtonText(context: Context): String {
        val btnText = this.buttonText
        return if (btnText.isNullOrEmpty()) {
            if (this.buttonTextRes != null) {
                context.resources.getString(this.buttonTextRes!!)
            } else {
                ""
            }
        } else {
            btnText
        }
    }

    fun resolveTitle(context: Context): String {
        val titleText = this.title
        return if (titleText.isNullOrEmpty()) {
            if (this.titleRes != null) {
                context.resources.getString(this.titleRes!!)
            } else {
                ""
            }
        } else {
            titleText
        }
    }


    /**
     * successPayment is one shared instance, so writing its public fields affects every user of
     * it.
     */
    companion object {
        // 支付成功
        @JvmField
        val successPayment =  ResultDialogInfo(
            titleRes = R.string.Wallet_App_V2_Successful_payment_IVaB,
            buttonTextRes = R.string.Wallet_App_V2_OK_gKoz
        )

        /**
         * Builds a new instance from only titleRes and buttonTextRes; the literal title and button
         * text, message, subtitle, additionalInfo and resourceInfo stay at their null defaults.
         */
        /** A new instance made from info's title and button resources (see copyOf). */
        fun createFrom(info: ResultDialogInfo): ResultDialogInfo = info.copyOf()

        fun ResultDialogInfo.copyOf(): ResultDialogInfo {
            return ResultDialogInfo(
                titleRes = this.titleRes,
                buttonTextRes = this.buttonTextRes
            )
        }

    }

}
