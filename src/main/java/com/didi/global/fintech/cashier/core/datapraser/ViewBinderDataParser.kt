/*
 * Converts cashier network response models into the data objects that the cashier view holders and
 * result dialogs bind to, and turns a chosen Payment back into a BasicPayment. Every converter is
 * a stateless companion function. Most copy fields one to one, but the Payment converter also
 * derives a view type and an operation from the payment type and channel id. The success path
 * chains price info, additional-info list mapping and the marketing resource lookup into one
 * ResultDialogInfo, with transform and transformList applying the converters as function
 * references.
 */
package com.didi.global.fintech.cashier.core.datapraser

import app.cashier3.CashierActionChecker
import com.didi.global.fintech.cashier.model.net.request.PixOpenBankConfirmItem
import com.didi.global.fintech.cashier.model.net.response.BalanceActionType
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.MarketingRes
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PolicyInfo
import com.didi.global.fintech.cashier.model.net.response.ResultPayments
import com.didi.global.fintech.cashier.model.net.response.ResultPriceInfo
import com.didi.global.fintech.cashier.model.net.response.ReturnButton
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.model.net.response.fastpay.DeductionPayChannel
import com.didi.global.fintech.cashier.model.net.response.pix.PixBankItem
import com.didi.global.fintech.cashier.model.net.response.pix.PixOfficialLinkItem
import com.didi.global.fintech.cashier.ui.dialog.AdditionalInfoItem
import com.didi.global.fintech.cashier.ui.dialog.ResourceInfo
import com.didi.global.fintech.cashier.ui.dialog.ResultDialogInfo
import com.didi.global.fintech.cashier.ui.viewholder.AcceptContent
import com.didi.global.fintech.cashier.ui.viewholder.BankLinkItem
import com.didi.global.fintech.cashier.ui.viewholder.ButtonViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.ConfirmItem
import com.didi.global.fintech.cashier.ui.viewholder.FastPayOrderItem
import com.didi.global.fintech.cashier.ui.viewholder.ItemViewFactory
import com.didi.global.fintech.cashier.ui.viewholder.PaymentMethod
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData
import com.didi.global.fintech.cashier.ui.viewholder.item.GlobalCashierBaseItemViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo
import com.didi.payment.marketing.MarketingDataManager

class ViewBinderDataParser {
    companion object {
        /**
         * The type strings "channel" and "bind_card" map to Pay and AddCard. Any other type leaves
         * dst.type at whatever FastPayOrderItem starts with. The remaining fields are copied as
         * they are.
         */
        fun transferDeductionPayChannelToFastPayOrderItem(src: DeductionPayChannel): FastPayOrderItem {
            val dst = FastPayOrderItem()
            when (src.type) {
                "channel" -> dst.type = ItemViewFactory.Type.Pay
                "bind_card" -> dst.type = ItemViewFactory.Type.AddCard
            }
            dst.display = src.display
            dst.subheadDisplay = src.subheadDisplay
            dst.available = src.available
            dst.iconUrl = src.iconUrl
            dst.cardIndex = src.card_index
            dst.cardUniId = src.card_uni_id
            dst.channelId = src.channel_id
            dst.weight = src.weight
            return dst
        }

        fun transferPolicyAcceptContentToPolicyItem(src: PolicyInfo.PolicyAcceptContent): AcceptContent {
            val dst = AcceptContent()
            dst.link = src.link
            dst.message = src.message
            return dst
        }

        /**
         * Applies the converter to a single value, so a function reference such as
         * ::transferMarketingResToResourceInfo can be passed in the same way as to transformList.
         */
        fun <T, R> transform(t: T, transformer: (T) -> R) = transformer(t)

        // A null list yields an empty result list
        /** transformList under the name the Pix binders call it by. */
        fun <T, R> transferList(list: List<T>?, transformer: (T) -> R): List<R>? = transformList(list, transformer)

        fun <T, R> transformList(list: List<T>?, transformer: (T) -> R): List<R>? {
            // The result is never null despite the nullable return type. With a converter that
            // returns null for null input, such as
            // transferResultAdditionalInfoToAdditionalInfoItem, null elements stay in the list as
            // null entries rather than being dropped.
            val result = mutableListOf<R>()
            list?.forEach {
                result.add(transform(it, transformer))
            }
            return result
        }

        fun transferPaymentToChannelItemViewHolderData(src: Payment): ChannelItemViewHolderData {
            // The source Payment is kept by reference in dst.payment alongside the flattened
            // fields, and both viewType and operation are derived afterwards from the copied
            // values.
            val dst = ChannelItemViewHolderData()
            dst.payment = src
            dst.selected = src.selected
            dst.disabled = src.disabled
            dst.signed = src.isSigned
            dst.type = src.type
            dst.channelId = src.channelId
            dst.uniqueId = src.uniqueId()
            dst.extraInfo = src.extraInfo
            dst.paymentLineSupplementInfo = src.paymentLineSupplementInfo
            dst.cornerTags = src.cornerTags
            dst.italicContent = src.italicContent
            dst.payChannelBgColorFormat = src.payChannelBgColorFormat
            // Only type "channel" looks at channelId, and the listed ids map straight to a view
            // type. Any other channel id falls back on groupType, so channel 300 with groupType
            // "1" becomes Balance, while the same id with groupType null becomes Third.
            // "bind_card" gives AddCard, and any other type gives Default.
            dst.viewType = when (src.type) {
                "channel" -> when (src.channelId) {
                    190, 120 -> {
                        GlobalCashierBaseItemViewHolder.ViewType.Balance // 余额
                    }

                    225 -> {
                        GlobalCashierBaseItemViewHolder.ViewType.Bnpl
                    }

                    229, 150, 266 -> GlobalCashierBaseItemViewHolder.ViewType.Card

                    226 -> GlobalCashierBaseItemViewHolder.ViewType.PixCredit
                    else -> {
                        if (src.groupType == "1") {
                            GlobalCashierBaseItemViewHolder.ViewType.Balance
                        } else {
                            // 三方
                            GlobalCashierBaseItemViewHolder.ViewType.Third
                        }
                    }
                }
                "bind_card" -> GlobalCashierBaseItemViewHolder.ViewType.AddCard
                else -> GlobalCashierBaseItemViewHolder.ViewType.Default
            }

            // The branches are tried in order and the first match wins. The first branch reads
            // src, while the later ones read dst.type and dst.channelId, so this block must stay
            // after those fields are copied.
            dst.operation =
                if (src.type == "channel" && (src.channelId == 190 || src.channelId == 120)) {
                    //流程1: 跳转授权
                    //流程2: 跳转充值中心
                    if (src.balanceInfo?.balanceAction != null) {
                        // When a balanceAction exists, only the authorize type gives an arrow.
                        // Every other action type gives top-up, even when needTopUp is false.
                        if (src.balanceInfo?.balanceAction?.type == BalanceActionType.AUTHORIZE.value) {
                            ChannelItemViewHolderData.Operation.OPERATION_ARROW
                        } else {
                            ChannelItemViewHolderData.Operation.OPERATION_TOP_UP
                        }
                    } else if (src.balanceInfo?.needTopUp == true) {
                        // needTopUp is read only when there is no balanceAction, and balanceSwitch
                        // only when neither applies. With neither set, the row falls back to a
                        // plain check.
                        ChannelItemViewHolderData.Operation.OPERATION_TOP_UP
                    } else if (src.balanceSwitch == true) {
                        ChannelItemViewHolderData.Operation.OPERATION_SWITCH
                    } else ChannelItemViewHolderData.Operation.OPERATION_CHECK
                } else if (dst.type == "channel" && dst.channelId == 226) {
                    // Only the exact string "NONE" hides the operation. A missing button or any
                    // other type gives a check.
                    if (src.payChannelButton?.type == "NONE") {
                        ChannelItemViewHolderData.Operation.OPERATION_NONE
                    } else {
                        ChannelItemViewHolderData.Operation.OPERATION_CHECK
                    }
                } else if (dst.type == "channel" && dst.channelId == 150) {
                    // The checker receives dst rather than src, so it sees the values already
                    // copied above.
                    val isUnLockCard = CashierActionChecker.isUnlockCardChannel(dst)
                    if (isUnLockCard) {
                        ChannelItemViewHolderData.Operation.OPERATION_ARROW
                    } else {
                        ChannelItemViewHolderData.Operation.OPERATION_CHECK
                    }
                } else if (dst.type == "channel" && dst.channelId == 229) {
                    // For channel 229, any non-null selectAction gives an arrow, whatever that
                    // action contains.
                    if (src.selectAction != null) {
                        ChannelItemViewHolderData.Operation.OPERATION_ARROW
                    } else {
                        ChannelItemViewHolderData.Operation.OPERATION_CHECK
                    }
                } else if (dst.type == "channel" && dst.channelId == 261) {
                    val action = src.selectAction
                    // A null selectAction, or one whose createSign() is false, gives a check.
                    if (action?.createSign() == true) {
                        ChannelItemViewHolderData.Operation.OPERATION_ARROW
                    } else {
                        ChannelItemViewHolderData.Operation.OPERATION_CHECK
                    }
                } else if (dst.type == "bind_card") {
                    // A bind_card row always gets an arrow, whatever its channel id.
                    ChannelItemViewHolderData.Operation.OPERATION_ARROW
                } else {
                    ChannelItemViewHolderData.Operation.OPERATION_CHECK
                }

            // This stays null when the payment has no payChannelButton.
            dst.payChannelButtonSelected = src.payChannelButton?.selected

            // The installment plans and their details are copied into new view objects field by
            // field. A null plan or detail list stays null, and a null paymentCycleInstallment
            // leaves paymentCycleInstallmentVo untouched.
            src.paymentCycleInstallment?.let {
                dst.paymentCycleInstallmentVo = PaymentCycleInstallmentVo().apply {
                    installmentPlans = it.installmentPlans?.map {
                        PaymentCycleInstallmentVo.InstallmentPlanVo().apply {
                            selected = it.selected
                            periodType = it.periodType
                            periodTypeNote = it.periodTypeNote
                            text = it.text
                            bgColors = it.bgColors
                            textColor = it.textColor
                            installmentDetails = it.installmentDetails?.map {
                                PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail().apply {
                                    selected = it.selected
                                    installmentDetailNumber = it.installmentDetailNumber
                                    firstRepaymentDetail = it.firstRepaymentDetail
                                    installmentPlanDetail = it.installmentPlanDetail
                                    installmentPlanFeeTitle = it.installmentPlanFeeTitle
                                    discountedFeeInfo = it.discountedFeeInfo
                                    originalFeeInfo = it.originalFeeInfo
                                    repayNote = it.repayNote
                                }
                            } as ArrayList<PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail>?
                        }
                    } as ArrayList<PaymentCycleInstallmentVo.InstallmentPlanVo>?

                }
            }
            return dst
        }

        fun transferMarketingResToResourceInfo(response: SuccessInfoResponse?): ResourceInfo? {
            // Returns null for a null response, and also when both marketingRes and
            // resourceLocationSection are null. Otherwise a ResourceInfo is always built, even if
            // it ends up empty.
            response ?: return null
            if (response.marketingRes == null && response.resourceLocationSection == null) {
                return null
            }
            return buildResourceInfo(response)
        }

        private fun buildResourceInfo(response: SuccessInfoResponse): ResourceInfo {
            val detail = ResourceInfo()
            // With bannerUseNew, the banner comes from MarketingDataManager, looked up by the
            // first banner resource code together with resourceLocationData. In every other case,
            // including a null section, the legacy marketingRes fields are used.
            if (response.resourceLocationSection?.bannerUseNew == true) {
                val marketingInfo = MarketingDataManager.obtainMarketingData(
                    response.resourceLocationSection?.bannerResourceCodes?.firstOrNull(),
                    response.resourceLocationSection?.resourceLocationData
                )
                // If no marketing data is found, the returned ResourceInfo keeps its default empty
                // fields instead of becoming null.
                marketingInfo?.let {
                    detail.pic = it.material?.resourceInfo?.imageUrl
                    detail.link = it.material?.resourceInfo?.imageLink
                    detail.materialId = it.id.toString()
                    detail.counterIds = it.extraInfo?.counterIds
                    val logDataMap = mutableMapOf<String, Any?>()
                    logDataMap["material_id"] = it.logData?.id
                    // toString on a nullable value yields the text "null" when planId is absent,
                    // so the log map then holds that string.
                    logDataMap["plan_id"] = it.logData?.planId.toString()
                    logDataMap["resource_id"] = it.logData?.resCode
                    logDataMap["scene_id"] = it.logData?.sceneId
                    detail.logData = logDataMap
                    // Writes the new banner data back into the response's marketingRes. Later
                    // readers of the same response, and callers of the legacy branch, then see the
                    // picture, link and plan id taken from the marketing data.
                    response.marketingRes = MarketingRes(
                        pic = it.material?.resourceInfo?.imageUrl,
                        link = it.material?.resourceInfo?.imageLink,
                        planId = it.logData?.planId.toString()
                    )
                }
            } else {
                // The legacy path copies planId directly and sets neither logData nor materialId.
                detail.pic = response.marketingRes?.pic
                detail.link = response.marketingRes?.link
                detail.planId = response.marketingRes?.planId
            }
            return detail
        }

        fun transferPaymentToBasicPayment(src: Payment): BasicPayment {
            // The selected suggested plan supplies the installment number, and this is null when
            // no plan is marked selected.
            val installmentNumber = src.installment?.suggestPlans?.firstOrNull { it.selected == true }?.number

            // Prefers the selected cycle plan and otherwise takes the first one. With plans [A,
            // B(selected)] this picks B, with [A, B] and none selected it picks A, and with an
            // empty or null list it gives null.
            val paymentCycleInstallment = src.paymentCycleInstallment?.installmentPlans?.firstOrNull { it.selected == true }
                ?: src.paymentCycleInstallment?.installmentPlans?.firstOrNull()
            val periodType = paymentCycleInstallment?.periodType
            // Uses the same selected-else-first rule for the detail number inside the chosen plan.
            var installmentDetailNumber = paymentCycleInstallment?.installmentDetails?.firstOrNull { it.selected == true }?.installmentDetailNumber
            if (installmentDetailNumber == null) {
                installmentDetailNumber = paymentCycleInstallment?.installmentDetails?.firstOrNull()?.installmentDetailNumber
            }

            // Without an installment number, extraInfo is the very Payment.ExtraInfo object from
            // src, so the writes for channel 226 below change src too. With one, a fresh ExtraInfo
            // carries only cardIndex and installmentNumber, and every other extra field is left
            // out.
            val extra = if (installmentNumber == null) {
                src.extraInfo
            } else {
                val target = Payment.ExtraInfo()
                target.cardIndex = src.extraInfo?.cardIndex
                target.installmentNumber = installmentNumber
                target
            }

            // For channel 226, installmentDetailInfo overrides first_repay_day and
            // installmentNumber when present. Both writes are skipped when extra is null.
            if (src.channelId == 226) {
                src.installmentDetailInfo?.firstRepayDay?.let {
                    extra?.first_repay_day = it
                }
                src.installmentDetailInfo?.installmentNumber?.let {
                    extra?.installmentNumber = it.toInt()
                }
            }

            // The order is channel id, extra, amount, cycle period type, cycle detail number, then
            // sales.
            return BasicPayment(src.channelId, extra, src.amount, periodType, installmentDetailNumber, src.sales)
        }

        /**
         * Null input gives null, and otherwise the four bank fields are copied.
         */
        fun transferPixBankItemToPixBankData(item: PixBankItem?): PixBankData? {
            item ?: return null
            val result = PixBankData()
            result.group = item.group
            result.orgName = item.orgName
            result.orgId = item.orgId
            result.orgLogo = item.orgLogo
            return result
        }

        /**
         * Null input gives null, and otherwise the link text and url are copied.
         */
        fun transferPixOfficialLinkItemToBankLinkItem(item: PixOfficialLinkItem?): BankLinkItem? {
            item ?: return null
            val result = BankLinkItem()
            result.text = item.text
            result.url = item.url
            return result
        }

        /**
         * Null input gives null, and otherwise the four confirm fields, including editable, are
         * copied.
         */
        fun transferPixOpenBankConfirmItemToConfirmItem(item: PixOpenBankConfirmItem?): ConfirmItem? {
            item ?: return null
            val c = ConfirmItem()
            c.title = item.title
            c.value = item.value
            c.prefix = item.prefix
            c.editable = item.editable
            return c
        }

        fun transferResultAdditionalInfoToAdditionalInfoItem(info: ResultPriceInfo.ResultAdditionalInfo?): AdditionalInfoItem? {
            info ?: return null
            val item = AdditionalInfoItem()
            item.leftMessage = info.leftMessage
            // Only the display text of the amount is kept, and it is null when the amount is
            // missing.
            item.amount = info.amount?.display
            return item
        }

        fun transferResultPaymentsToResultPaymentItem(src: ResultPayments): PaymentMethod {
            val dst = PaymentMethod()
            dst.icon = src.icon
            dst.displayName = src.displayName
            dst.price = src.price?.display
            src.installment?.let {
                // For example, number 3 and an each-amount display of "$10.00" yield "3 x $10.00".
                // Without an installment, both installment fields keep their defaults.
                dst.installmentAmount = "${it.number} x ${it.eachAmount?.display}"
                dst.installmentName = it.nameDisplay
            }
            return dst
        }

        fun transferReturnButtonToReturnButtonItem(src: ReturnButton): ButtonViewHolder {
            val dst = ButtonViewHolder()
            // All four fields are copied as they are, with return_url going to returnUrl.
            dst.show = src.show
            dst.message = src.message
            dst.type = src.type
            dst.returnUrl = src.return_url
            return dst
        }

        /** transferSuccessInfoToSuccessConfig under the names the result and Pix presenters call it by. */
        fun toSuccessDialogInfo(src: SuccessInfoResponse): ResultDialogInfo = transferSuccessInfoToSuccessConfig(src)

        fun parse(src: SuccessInfoResponse): ResultDialogInfo = transferSuccessInfoToSuccessConfig(src)

        fun transferSuccessInfoToSuccessConfig(src: SuccessInfoResponse): ResultDialogInfo {
            // Starts from the successPayment preset through createFrom, then overwrites the
            // message with the currency symbol and the subtitle with the price of the actual
            // amount.
            val dst = ResultDialogInfo.createFrom(ResultDialogInfo.successPayment)
            dst.message = src.priceInfo?.actualAmount?.symbol()
            dst.subtitle = src.priceInfo?.actualAmount?.price()
            // A null additionalInfo list gives an empty list here, never null.
            dst.additionalInfo = transformList(
                src.priceInfo?.additionalInfo,
                ::transferResultAdditionalInfoToAdditionalInfoItem
            ) as MutableList<AdditionalInfoItem>?

            // This can also overwrite src.marketingRes when the new banner flag is set, so the
            // response object changes as a side effect of building the dialog.
            dst.resourceInfo = transform(src, ::transferMarketingResToResourceInfo)
            return dst
        }
    }
}
