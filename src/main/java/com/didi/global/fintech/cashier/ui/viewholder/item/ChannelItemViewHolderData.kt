/*
 * What one pay-channel row of the cashier list binds: the Payment it stands for, its state
 * (selected, disabled, signed), the row kind (viewType) and the control shown at its end
 * (operation). ViewBinderDataParser fills it from a Payment.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import com.didi.global.fintech.cashier.model.net.response.Payment

class ChannelItemViewHolderData {

    /**
     * The control at the end of a row: none, a check box, an arrow to a next page, a top-up
     * button or a switch.
     */
    enum class Operation {
        OPERATION_NONE,
        OPERATION_CHECK,
        OPERATION_ARROW,
        OPERATION_TOP_UP,
        OPERATION_SWITCH
    }

    var payment: Payment? = null
    var selected: Boolean? = null
    var disabled: Boolean? = null
    var signed: Boolean? = null
    var type: String? = null
    var channelId: Int? = null
    var uniqueId: String? = null
    var extraInfo: Payment.ExtraInfo? = null
    var italicContent: String? = null
    var paymentLineSupplementInfo: Payment.PaymentLineSupplementInfo? = null
    var cornerTags: List<Payment.CornerTag>? = null
    var payChannelBgColorFormat: String? = null
    var viewType: GlobalCashierBaseItemViewHolder.ViewType = GlobalCashierBaseItemViewHolder.ViewType.Default
    var operation: Operation = Operation.OPERATION_CHECK
    var payChannelButtonSelected: Boolean? = null
    var paymentCycleInstallmentVo: PaymentCycleInstallmentVo? = null

    /** Shown under the "all methods" entry (setSubtitle). */
    var allMethodSubtitle: String? = null
        private set

    /** "GREY" greys out the Pix-credit row's name; set by the page that lists the row. */
    var status: String? = null

    /** The page's answers to taps inside a row: corner tag, supplement button, plans. */
    var cornerTagAction: ((Payment.CornerTag) -> Unit)? = null
    var supplementAction: ((Payment.PaymentLineSupplementInfo) -> Unit)? = null
    var installmentClickAction: ((Payment.InstallmentVo) -> Unit)? = null
    var planSelectAction: ((Payment.InstallmentVo.PlansVo) -> Unit)? = null
    /** Pay-later row: a chosen period type, its display text and the chosen detail. */
    var detailCallback: ((String?, String?, PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail?) -> Unit)? = null

    /** The pay-later cycles under the name the Bnpl row reads them by. */
    val installmentVo: PaymentCycleInstallmentVo?
        get() = paymentCycleInstallmentVo

    /** The supplement panel of a row (Pix credit), under the name the row reads it by. */
    val supplementInfo: Payment.PaymentLineSupplementInfo?
        get() = paymentLineSupplementInfo

    fun setSubtitle(subtitle: String?) {
        allMethodSubtitle = subtitle
    }

    /** A row is checked while its payment is selected. */
    val checked: Boolean
        get() = selected == true

    /** The check box follows disabled; null while the payment does not say. */
    val checkEnabled: Boolean?
        get() = disabled?.not()

    companion object {
        /** The "all methods" entry at the end of the channel list: no payment, an arrow. */
        fun allMethodData(): ChannelItemViewHolderData = ChannelItemViewHolderData().apply {
            viewType = GlobalCashierBaseItemViewHolder.ViewType.AllMethod
            operation = Operation.OPERATION_ARROW
        }
    }
}
