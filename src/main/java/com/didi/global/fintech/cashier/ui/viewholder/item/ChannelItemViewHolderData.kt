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

    /** A row is checked while its payment is selected. */
    val checked: Boolean
        get() = selected == true

    /** The check box follows disabled; null while the payment does not say. */
    val checkEnabled: Boolean?
        get() = disabled?.not()
}
