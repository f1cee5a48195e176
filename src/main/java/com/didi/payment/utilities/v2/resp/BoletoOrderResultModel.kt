/*
 * Describes the server reply for the boleto order result page, whose payload is one OrderDetail.
 * OrderDetail holds the status, header, amount lists, buttons and marketing resource sections.
 * getEntryList groups the two amount lists into titled sections, and valid() rejects a reply where
 * both lists are empty. getStatusImg turns a raw status into one of three icons through the
 * companion's pending, success and fail keys. ItemModel.getRichKey styles one line's text as a
 * single rich span.
 */
package com.didi.payment.utilities.v2.resp

import app.util.EmptyChecks
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.commonsdk.net.IValidator
import com.didi.payment.commonsdk.net.WBaseRespTemplate
import com.didi.payment.marketing.model.MarketingData
import com.didi.payment.wallet.global.model.resp.model.WalletOperationSection
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.wallet_ui.bubble.BubbleRichInfo
import com.didi.payment.wallet_cashier.R
import java.io.Serializable

/**
 * boleto 订单结果页model
 */
class BoletoOrderResultModel : WBaseRespTemplate<BoletoOrderResultModel.OrderDetail>() {

    class OrderDetail : Serializable, IValidator {
        //status: 0处理中，1支付成功，2支付失败，3退款中，4已退款，6已创建
        var boletoStatus = 0
        var headerSection: BoletoResultHeaderSection? = null
        var resourceLocationSection: ResourceLocationSection? = null
        var orderId = ""
        var currencySymbol = ""
        var outTradeId = ""
        var orderType = ""
        var tripStatus = ""
        var shareBannerText = ""

        /**
         * 分享按钮
         */
        var share = false

        /**
         * 分享弹层
         */
        private var boletoOrderShare = false

        /**
         * 充值信息
         */
        var rechargeStatementTitle = ""
        var amount = ""
        var transactionDetail: List<ItemModel> = emptyList()

        /**
         * 金额详情
         */
        var boletoDetailTitle = ""

        /**
         * 金额详情
         */
        var boletoDetail: List<ItemModel> = emptyList()
        var bottomButton: Button? = null
        var bottomCancelButton: Button? = null

        /**
         * 是否支持分期
         */
        var hasBoletoInstallment = "0"
        var isSetScheduleSuccess = "0"

        /**
         * 到期提醒
         */
        var expirationReminder: List<String>? = null

        /**
         * 规则文案
         */
        var ruleLimitDetail: RuleLimitDetailVo? = null

        //cancel title
        var cancelTitle: String? = null

        //cancel subTitle
        var cancelSubTitle: String? = null
        var paymentType = 0;
        var commonResourceState: CommonResourceState? = null
        var panelSection: WalletOperationSection? = null

        /**
         * The private boletoOrderShare flag can only be read here, and it is separate from the
         * public share field.
         */
        fun canShare(): Boolean {
            return boletoOrderShare
        }

        /**
         * Builds the sections in a fixed order: transaction detail under rechargeStatementTitle,
         * then boletoDetail under boletoDetailTitle. An empty list is skipped, so the result has
         * zero, one or two entries; with no transaction rows and three boleto rows it returns one
         * entry.
         */
        fun getEntryList(): List<SectionEntry> {
            val list = ArrayList<SectionEntry>()

            transactionDetail?.let {
                if (it.isNotEmpty()) {
                    val entry1 = SectionEntry()
                    entry1.title = rechargeStatementTitle
                    entry1.list = it
                    list.add(entry1)
                }
            }
            boletoDetail?.let {
                if (it.isNotEmpty()) {
                    val entry2 = SectionEntry()
                    entry2.title = boletoDetailTitle
                    entry2.list = it
                    list.add(entry2)
                }
            }
            return list
        }

        /**
         * Maps the status passed in, not boletoStatus, so callers choose which value to show. For
         * example, 6 gives the processing icon, 3 gives the failed icon, and any unlisted value
         * such as 5 falls back to the success icon.
         */
        fun getStatusImg(status: Int): Int? {
            return when (status) {
                STATUS_CREATE, STATUS_PROCESSING_PAID -> statusImgMap[ORDER_STATUS_PENDING]
                STATUS_SUCCESS -> statusImgMap[ORDER_STATUS_SUCCESS]
                STATUS_FAIL, STATUS_FAIL_REFUNDING, STATUS_FAIL_REFUNDED -> statusImgMap[ORDER_STATUS_FAIL]
                else -> statusImgMap[ORDER_STATUS_SUCCESS]
            }
        }

        /**
         * The detail counts as usable when at least one of the two amount lists has items,
         * matching the sections getEntryList can build.
         */
        override fun valid(): Boolean {
            return !EmptyChecks.isEmpty(transactionDetail) || !EmptyChecks.isEmpty(boletoDetail)
        }
    }

    /**
     * 规则文案
     */
    class RuleLimitDetailVo : Serializable {

        var text: String? = null
        var link: String? = null
    }

    class SectionEntry : Serializable {
        var title = ""
        var list: List<ItemModel> = emptyList()
    }

    class ItemModel : Serializable {
        var value: String? = null
        var title: String? = null
        var throughValue: String? = null
        var showMode: Int? = null
        var color: String? = null
        var bgColor: String? = null
        var isBold = false
        /**
         * Returns one PayRichInfo holding a single span for the whole text. For "R$ 10,00" that
         * span is start 0, length 8.
         */
        fun getRichKey(text: String?): PayRichInfo {
            val richInfo = PayRichInfo()
            richInfo.text = text
            richInfo.infoList = java.util.ArrayList()
            BubbleRichInfo.RichInfo().apply {
                // The bold flag goes into the span as 1 or 0.
                bold = if (isBold) 1 else 0
                color = this@ItemModel.color
                // For null or empty text, start and length are not set.
                if (!text.isNullOrEmpty()) {
                    start = 0
                    length = text.length
                }
                richInfo.infoList.add(this)
            }
            return richInfo
        }
    }

    class BoletoResultHeaderSection : Serializable {
        var title: String? = null
        var subTitle: String? = null
        var subTitleColor: String? = null
        var subTitleBgColor: String? = null
    }

    class ResourceLocationSection : Serializable {
        var bannerResourceCodes: List<String>? = null
        var popupWindowResourceCode: String? = null
        var bannerUseNew: Boolean = false
        var popupWindowUseNew: Boolean = false
        var resourceLocationData: List<MarketingData>? = null
    }

    class Button : Serializable {
        var text: String? = ""// 按钮文本
        var color: String? = ""// 字体色值
        var bgColor: String? = ""// 背景色值
        /**
         * Here the bold flag is a string, unlike the Boolean isBold in ItemModel.
         */
        var isBold: String? = ""// 是否加粗
        var link: String = "" // 点击事件
    }

    companion object {
        /**
         * The STATUS_ values are raw boleto status codes, and getStatusImg groups them into the
         * three ORDER_STATUS_ keys.
         */
        const val STATUS_PROCESSING_PAID = 0 // 支付处理中

        const val STATUS_SUCCESS = 1 // 支付成功

        const val STATUS_FAIL = 2 // 支付失败

        const val STATUS_FAIL_REFUNDING = 3 // 支付失败，退款中

        const val STATUS_FAIL_REFUNDED = 4 // 支付失败，已退款

        //6 已创建
        const val STATUS_CREATE = 6

        //支付成功
        const val ORDER_STATUS_SUCCESS = 1

        //支付失败
        const val ORDER_STATUS_FAIL = 2

        //支付中
        const val ORDER_STATUS_PENDING = 3

        /**
         * This map is a shared mutable property, so assigning a new map changes the icons
         * getStatusImg returns for every order.
         */
        var statusImgMap = mapOf(
            ORDER_STATUS_SUCCESS to R.drawable.wallet_transfer_icon_success,
            ORDER_STATUS_FAIL to R.drawable.wallet_transfer_icon_failed,
            ORDER_STATUS_PENDING to R.drawable.wallet_transfer_icon_processing
        )
    }
}
