/*
 * Renders the cashier's bottom bar from PayButtonData: the pay button, a floating and a fixed
 * marketing banner, and an optional amount area that can expand into a fee breakdown.
 * bindPayButton applies all of this on each bind and resets the expand state. Tapping the amount
 * area goes through refreshDashInfo into toggleDashInfo, which inflates the breakdown view lazily.
 * The shared flags dashInfoExpanded and dashInfoDirty mean the breakdown rows are rebuilt at most
 * once per bind, and later taps only show or hide them.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.cashier.callback2.PayBottomView
import utils.applyStyle
import utils.getStringRes
import utils.loadImageWithPlaceholder
import util.parseColor
import util.toJson
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.model.net.response.FeeDetailsVo
import com.didi.global.fintech.cashier.model.net.response.PayButtonData
import com.didi.global.fintech.cashier.model.net.response.PayButtonMarketInfo
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.ActionListener
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierDialogFactory
import com.didi.payment.wallet_ui.floatmarketing.FloatMarketingView
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import com.google.gson.Gson

class CashierBottomViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), PayBottomView {

    companion object {
        fun create(context: Context, parent: ViewGroup): CashierBottomViewHolder {
            return CashierBottomViewHolder(context, parent)
        }
    }

    private lateinit var payBtn: Button
    private lateinit var payTipsTV: TextView
    private lateinit var dividerLayout: View
    private lateinit var floatMarketingView: FloatMarketingView
    private lateinit var fixMarketingView: MarketInfoHolder
    private lateinit var viewStub: ViewStub
    private lateinit var dashInfoView: LinearLayout
    private lateinit var showDashInfoIV: ImageView
    private lateinit var leftAmountLayout: RelativeLayout
    private lateinit var actualAmountTV: TextView
    private lateinit var dashAmountTV: TextView
    private lateinit var dashInfoContainer: LinearLayout
    private lateinit var payTipsV2TV: TextView

    /**
     * True while the fee breakdown is shown; toggleDashInfo flips it and every bindPayButton sets
     * it back to collapsed.
     */
    private var dashInfoExpanded = false
    /**
     * When true, the next toggleDashInfo rebuilds the breakdown rows from the data it receives;
     * bindPayButton sets it and toggleDashInfo clears it after filling the container.
     */
    private var dashInfoDirty: Boolean = true
    override fun bindViews() {
        super.bindViews()
        payBtn = findView(R.id.btn_pay) as Button
        payTipsTV = findView(R.id.tv_schedule_payment_desc) as TextView
        dividerLayout = findView(R.id.divider_layout)
        floatMarketingView = findView(R.id.floatMarketingView) as FloatMarketingView
        fixMarketingView = MarketInfoHolder(findView(R.id.ll_market_info_v2) as ViewGroup)
        viewStub = findView(R.id.dash_info_view) as ViewStub
        leftAmountLayout = findView(R.id.left_amount_layout) as RelativeLayout
        showDashInfoIV = findView(R.id.show_dash_info_iv) as ImageView
        actualAmountTV = findView(R.id.actual_amount_tv) as TextView
        dashAmountTV = findView(R.id.dash_amount_tv) as TextView
        payTipsV2TV = findView(R.id.tv_schedule_payment_desc_v2) as TextView
        dividerLayout.setClickListener {}
    }

    override fun getLayoutId() = R.layout.viewholder_global_cashier_bottom

    /**
     * Without data the button has no text and both banners are hidden. The amount area is then
     * left exactly as the previous bind set it, because the early return comes before it is
     * touched.
     */
    override fun bindPayButton(enabled: Boolean, data: PayButtonData?, click: () -> Unit) {
        payBtn.isEnabled = enabled
        payBtn.text = data?.btnName
        payBtn.setClickListener {
            click.invoke()
        }

        // The apply block fills the banner as a side effect, and the branch then yields VISIBLE,
        // so the banner is shown only when its text is non-empty.
        floatMarketingView.visibility =
                if (data?.payButtonMarketInfo?.text.isNullOrEmpty()) View.GONE
                else {
                    data?.payButtonMarketInfo?.apply {
                        floatMarketingView.setContent(this.text)
                        this.textColor?.let {
                            floatMarketingView.setContentColor(floatMarketingView.context.parseColor(it))
                        }
                        floatMarketingView.setRightImgUrl(this.icon)
                        // A single colour is passed as both ends, so ["#FF0000"] gives a solid red
                        // background. Two colours are used in order. Any other count leaves the
                        // background as it was.
                        bgColors?.apply {
                            when (size) {
                                1 -> floatMarketingView.setContentBgColors(get(0), get(0))
                                2 -> floatMarketingView.setContentBgColors(get(0), get(1))
                                else -> {
                                }
                            }
                        }
                    }
                    View.VISIBLE
                }

        fixMarketingView.root.visibility =
                if (data?.payButtonMarketInfoV2?.text.isNullOrEmpty()) View.GONE
                else {
                    fixMarketingView.bindMarketInfo(data?.payButtonMarketInfoV2)
                    View.VISIBLE
                }

        // The reset comes before the null return, so any rebind starts collapsed and rebuilds the
        // rows from the new data on the next expand.
        dashInfoExpanded = false
        dashInfoDirty = true
        if (::dashInfoView.isInitialized) dashInfoView.visibility = View.GONE
        showDashInfoIV.rotation = 0f
        if (data == null) return
        // A missing, empty or whitespace-only message such as "  " takes the legacy path: the tips
        // go to payTipsTV and the amount area is hidden.
        if (data.bottomShowAmount == null || data.bottomShowAmount?.message.isNullOrEmpty()
                || data.bottomShowAmount?.message.isNullOrBlank()) {
            payTipsTV.setTextOrGone(data.payTips)
            leftAmountLayout.visibility = View.GONE
            // This replaces any expand listener left by an earlier bind, so it no longer points at
            // stale data.
            leftAmountLayout.setOnClickListener {
            }
            return
        }

        // When an amount is shown, the tips move to the V2 text view beside it.
        payTipsV2TV.setTextOrGone(data.payTips)
        leftAmountLayout.visibility = View.VISIBLE
        data.bottomShowAmount?.let { actualAmountTV.applyStyle(it) }
        // The dash amount is drawn struck through next to the actual amount. When it is absent,
        // its view is passed null through setTextOrGone.
        data.dashAmount?.let {
            dashAmountTV.applyStyle(it)
            dashAmountTV.paint.flags = dashAmountTV.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } ?: dashAmountTV.setTextOrGone(null)

        // The arrow appears only when there are fee rows to expand.
        showDashInfoIV.visibility = if (data.feeDetailList.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (data.feeDetailList.isNullOrEmpty()) {
            leftAmountLayout.setOnClickListener {
            }
            return
        }

        // The listener captures this bind's data, so the rows built on expand always match the
        // latest bind.
        leftAmountLayout.setOnClickListener {
            refreshDashInfo(data, data.feeDetailList)
        }
    }

    /**
     * The tips are cleared while the breakdown is open and restored when it closes, so the two
     * never show at once.
     */
    private fun refreshDashInfo(data: PayButtonData, dashInfoList: List<FeeDetailsVo>?) {
        toggleDashInfo(data, dashInfoList)
        payTipsV2TV.setTextOrGone(if (dashInfoExpanded) null else data.payTips)
    }

    private fun toggleDashInfo(data: PayButtonData, dashInfoList: List<FeeDetailsVo>?) {
        // A ViewStub loses its parent once inflated, so only the first call inflates it.
        if (viewStub.parent != null) viewStub.inflate()
        if (dashInfoDirty) {
            dashInfoView = findView(R.id.dash_info_outer_layout) as LinearLayout
            // Tapping the open panel runs the same toggle and so collapses it.
            dashInfoView.setOnClickListener {
                refreshDashInfo(data, dashInfoList)
            }
            dashInfoContainer = findView(R.id.dash_info_container) as LinearLayout
            // Clears rows from the previous bind before adding the current ones.
            dashInfoContainer.removeAllViews()
            dashInfoContainer.setOnClickListener { }

            dashInfoList?.forEach { feeDetail ->
                val view = LayoutInflater.from(context).inflate(R.layout.item_dash_info_view, dashInfoContainer, false)
                view.findViewById<TextView>(R.id.left_tv).also { tv ->
                    feeDetail.left?.let { feeLabel -> tv.applyStyle(feeLabel) }
                }
                view.findViewById<TextView>(R.id.right_tv).also { tv ->
                    feeDetail.right?.let { feeLabel -> tv.applyStyle(feeLabel) }
                }
                // The help icon is shown only for rows that carry helpInfo. Its exposure event
                // fires when the row is built, so once per rebuild rather than on every expand.
                if (feeDetail.helpInfo != null) {
                    view.findViewById<ImageView>(R.id.iv_help).also { iv ->
                        iv.visibility = View.VISIBLE
                        CashierTracker.trackEvent(
                                "fin_common_checkout_homepage_floatlayer_tooltips_sw",
                                linkedMapOf<String, Any?>("amount_type" to (feeDetail.amountType ?: ""))
                        )

                        // A tap logs the click and the popup exposure, then opens the fee
                        // explanation dialog for this row.
                        iv.setOnClickListener {
                            CashierTracker.trackEvent(
                                    "fin_common_checkout_homepage_floatlayer_tooltips_ck",
                                    linkedMapOf<String, Any?>("amount_type" to (feeDetail.amountType ?: ""))
                            )
                            CashierTracker.trackEvent("fin_common_checkout_homepage_transactionfee_popup_sw")
                            iv.context.showTransactionFeeTipsDialog(feeDetail)
                        }
                    }
                }
                dashInfoContainer.addView(view)
            }

            dashInfoDirty = false
        }

        // Closing reports "close" and resets the arrow. Opening reports "open", turns the arrow
        // 180°, and sends the amounts with the fee list as JSON.
        if (dashInfoExpanded) {
            dashInfoExpanded = false
            CashierTracker2.reportMaskButtonClick("close")
            dashInfoView.visibility = if (dashInfoExpanded) View.VISIBLE else View.GONE
            showDashInfoIV.rotation = 0f
        } else {
            dashInfoExpanded = true
            CashierTracker2.reportMaskButtonClick("open")
            dashInfoView.visibility = if (dashInfoExpanded) View.VISIBLE else View.GONE
            showDashInfoIV.rotation = 180f

            // Missing messages are sent as "", so both keys are always present; for example, a
            // null dashAmount gives {"dash_amount":""}.
            val param = mutableMapOf<String, Any>()
            param["bottom_show_amount"] = data.bottomShowAmount?.message ?: ""
            param["dash_amount"] = data.dashAmount?.message ?: ""
            CashierTracker2.reportMaskSwitch(Gson().toJson(param),
                    dashInfoList?.toJson())
        }
    }

    /**
     * Builds a centred dialog from the row's helpInfo title and message, with a localized
     * acknowledgment as its only cancel text.
     */
    private fun Context.showTransactionFeeTipsDialog(feeDetail: FeeDetailsVo) {
        GlobalCashierDialogFactory.createDialog(
                this,
                GlobalCashierDialogFactory.TYPE.CENTER,
                DialogInfo.create(DialogInfo.defaultStyle()).apply {
                    title = feeDetail.helpInfo?.title
                    content = feeDetail.helpInfo?.message
                    cancelText = getStringRes(R.string.GRider_Interest_Got_it_LERY)
                },
                TransactionFeeDialogCallback()
        )
    }

    /**
     * Its only action is to log the dialog's "got_it" button click.
     */
    private class TransactionFeeDialogCallback : ActionListener {
        override fun onAction() {
            CashierTracker.trackEvent(
                    "fin_common_checkout_homepage_transactionfee_popup_ck",
                    linkedMapOf<String, Any?>("button_name" to "got_it")
            )
        }
    }

    /**
     * 营销文案模块
     */
    class MarketInfoHolder(val root: ViewGroup) {
        /**
         * The views are looked up once at construction, so root must contain both ids.
         */
        private val icon = root.findViewById<ImageView>(R.id.iv_market_info_v2)
        private val content = root.findViewById<TextView>(R.id.tv_market_info_v2)
        /**
         * The icon and the text are each shown only when present and hidden otherwise, so null
         * info hides both.
         */
        fun bindMarketInfo(info: PayButtonMarketInfo?) {
            info?.icon?.let {
                icon.loadImageWithPlaceholder(it)
                icon.visible()
            } ?: icon.gone()
            info?.text?.let {
                content.text = it
                content.visible()
            } ?: content.gone()
            // Color.parseColor throws IllegalArgumentException on an unparseable string. A missing
            // textColor keeps the view's current colour.
            info?.textColor?.let { content.setTextColor(Color.parseColor(it)) }
        }
    }
}
