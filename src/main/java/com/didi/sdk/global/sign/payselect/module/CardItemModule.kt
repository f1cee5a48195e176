/*
 * Builds and drives a card row in the payment-method selection list. initView finds the balance
 * label and the guide views, which come from the credit card API resources. A click on the guide
 * container selects the currently bound item through the shared view model. Each bindData call
 * runs the base binding, shows actionLabel in the balance label, and picks the trailing icon. It
 * then fills the guide row, and every time the guide is shown it also records counter ids and logs
 * a show event.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.GuideLogger
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import com.didi.sdk.global.util.ThemeUtils
import com.didi.sdk.payment.R

class CardItemModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int) : ItemBaseModule(activity, parentView, layoutId) {

    private var balanceText: TextView? = null
    private var guideContainer: LinearLayout? = null
    private var guideTitle: TextView? = null
    private var guideIcon: ImageView? = null
    private var guideRedPoint: ImageView? = null

    override fun initView() {
        super.initView()
        balanceText = rootView.findViewById(R.id.paysel_item_format_balance)
        guideContainer = rootView.findViewById(R.id.paysel_card_nupay_guide_container)
        guideTitle = rootView.findViewById(com.didi.payment.creditcard.api.R.id.tv_guide_title)
        guideIcon = rootView.findViewById(com.didi.payment.creditcard.api.R.id.iv_guide_icon)
        guideRedPoint = rootView.findViewById(com.didi.payment.creditcard.api.R.id.iv_guide_red_point)
        // The item is read at click time, so a re-bound row selects its current item; with no
        // bound item the click does nothing.
        guideContainer?.setOnClickListener { view ->
            val item = currentItem() ?: return@setOnClickListener
            viewModel().selectItem(item)
        }
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        super.bindData(data, position)
        NViewUtils.setText(balanceText, data.actionLabel)
        updateArrowIcon(data)
        bindGuide(data)
    }

    private fun updateArrowIcon(item: PayMethodItemInfo) {
        // A selected item whose style is not 1 shows a right arrow; every other case shows the
        // theme's check selector. Example: a selected style-2 item gets the arrow, and a selected
        // style-1 item gets the check selector.
        if (item.style != 1 && item.isSelected) {
            arrowView()?.setImageResource(R.drawable.one_payment_global_check_right_arrow)
        } else if (ThemeUtils.isNewTheme(context)) {
            arrowView()?.setImageResource(R.drawable.one_payment_99_paymethod_check_selector)
        } else {
            arrowView()?.setImageResource(R.drawable.one_payment_global_paymethod_check_selector)
        }
    }

    private fun bindGuide(item: PayMethodItemInfo) {
        val shouldShow = PayMethodSelectUtils.instance.shouldShowGuide(item)
        // If shouldShowGuide is true but guideInfo is null, this method leaves the container's
        // visibility as it was.
        if (shouldShow.not()) {
            guideContainer?.visibility = View.GONE
            return
        }

        val guideInfo = item.payPresenter?.guideInfo
        guideInfo?.also {
            guideContainer?.visibility = View.VISIBLE
            NViewUtils.setText(guideTitle, it.title)
            NViewUtils.setImage(guideIcon, it.icon)
            // The red point is visible only while the guide is highlighted, and the same flag is
            // sent with the show log.
            val highlighted = it.isHighlighted()
            guideRedPoint?.visibility = if (highlighted) View.VISIBLE else View.GONE
            // This record call and the show log run on every bind that shows the guide, so binding
            // the same item again records and logs again.
            viewModel().notifyRecord(it.marketingInfo?.extraInfo?.counterIds)
            GuideLogger.instance.logGuideShow(it.title, highlighted, it.marketingInfo?.logData)
        }
    }

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): CardItemModule {
            return CardItemModule(activity, parentView, R.layout.payment_paysel_card_item_view)
        }
    }
}
