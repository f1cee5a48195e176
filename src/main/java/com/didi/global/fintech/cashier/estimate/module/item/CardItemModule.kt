/*
 * Renders a card entry in the pay method list on top of ItemBaseModule, adding a balance line and
 * an optional sign guide banner. initView must run before bindData, because it looks up the
 * balance text and the ViewStub that bindSignGuide inflates on the first bind that carries a guide
 * title. Each later bind reuses the cached guide views. It shows or hides the banner, fills it,
 * reports its counter ids and sets a throttled click that can open the bound item's info.
 */
package com.didi.global.fintech.cashier.estimate.module.item

import utils.loadImage
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cashier.paymethod.report.CheckoutTracker
import actions.isValidAction
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.isNupaySign
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction
import com.didi.global.fintech.cashier.estimate.module.base.ItemBaseModule
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.lib.ui.kts.throttleClick
import com.didi.global.fintech.cashier.ui.R
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.estimate.R as EstimateR

/**
 * Pay method list item for cards.
 */
class CardItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    private var formatBalanceText: TextView? = null
    /**
     * Stays set until the stub is inflated; the guide view fields below stay null until then.
     */
    private var signGuideStub: ViewStub? = null
    private var signGuideView: View? = null
    private var signGuideTopArrow: ImageView? = null
    private var signGuideContainer: LinearLayout? = null
    private var signGuideIcon: ImageView? = null
    private var signGuideTitle: TextView? = null
    private var signGuideRedPoint: ImageView? = null
    private var signGuideArrow: ImageView? = null

    override fun initView() {
        super.initView()
        formatBalanceText = getRootView().findViewById(EstimateR.id.pay_item_format_balance)
        signGuideStub = getRootView().findViewById(EstimateR.id.pay_item_sign_guide_stub)
    }

    override fun bindData(data: PayMethodItemData, i: Int) {
        super.bindData(data, i)
        // Runs on every bind, so the balance line always reflects the current data.
        CashierViewUtils.setTextOrHide(formatBalanceText, data.formatBalance)
        bindSignGuide(data)
    }

    override fun applyEnabled(enabled: Boolean) {
        super.applyEnabled(enabled)
        formatBalanceText?.isEnabled = enabled
    }

    /**
     * SELECT shows the radio; any other action shows the arrow.
     */
    override fun bindActionArea(data: PayMethodItemData) {
        if (data.resolveClickAction() == ClickAction.SELECT) {
            radio?.visibility = View.VISIBLE
            actionArrowContainer?.visibility = View.GONE
        } else {
            radio?.visibility = View.GONE
            actionArrowContainer?.visibility = View.VISIBLE
        }
    }

    private fun bindSignGuide(data: PayMethodItemData) {
        // A null or empty title hides a banner that an earlier bind may have shown, and skips all
        // guide work.
        val guideTitle = data.commonCfg?.guideInfo?.title
        if (TextUtils.isEmpty(guideTitle)) {
            signGuideView?.visibility = View.GONE
            return
        }
        val guideInfo = data.commonCfg?.guideInfo ?: return
        // The stub only has a parent until it has been inflated.
        if (signGuideStub?.parent != null) {
            // Inflation happens at most once; later binds reuse the views found here.
            signGuideView = signGuideStub?.inflate()
            signGuideTopArrow = signGuideView?.findViewById(R.id.gc_sign_guide_iv_top_arrow)
            signGuideContainer = signGuideView?.findViewById(R.id.gc_sign_guide_ll_content_container)
            signGuideIcon = signGuideView?.findViewById(R.id.gc_sign_guide_iv_icon)
            signGuideTitle = signGuideView?.findViewById(R.id.gc_sign_guide_tv_title)
            signGuideRedPoint = signGuideView?.findViewById(R.id.gc_sign_guide_iv_red_point)
            signGuideArrow = signGuideView?.findViewById(R.id.gc_sign_guide_iv_arrow)
        }
        // Needed on every bind because an earlier bind with no title may have set GONE.
        signGuideView?.visibility = View.VISIBLE
        signGuideTitle?.let { it.bindText(guideInfo.title) }
        signGuideIcon?.let { it.loadImage(guideInfo.iconUrl) }
        // Only the value 1 shows the dot; null or any other number hides it.
        signGuideRedPoint?.visibility = if (guideInfo.showRedPoint == 1) View.VISIBLE else View.GONE
        // Counter ids are reported on each bind that shows the banner, not once per inflation.
        viewModel.notifyRecord(guideInfo.marketingInfo?.extraInfo?.counterIds)

        val selectAction = guideInfo.selectAction
        // The arrow and the click are set only for a present, valid action. Otherwise the listener
        // is cleared, so a click set by earlier data cannot fire.
        if (selectAction != null && selectAction.action.isValidAction()) {
            signGuideArrow?.visibility = View.VISIBLE
            signGuideView?.throttleClick(action = { handleCardClick(selectAction) })
        } else {
            signGuideArrow?.visibility = View.GONE
            signGuideView?.setOnClickListener(null)
        }
    }

    /**
     * Only Nupay sign actions respond; any other action is ignored.
     */
    private fun handleCardClick(action: PayMethodItemData.SelectAction2) {
        if (action.isNupaySign()) {
            val model = item
            // With no bound item, the method returns before tracking, so no click is recorded.
            if (model == null) {
                return
            }
            CheckoutTracker.trackNubankGuideClick()
            viewModel.showItemInfo(model)
        }
    }

    companion object {
        fun create(
            activity: FragmentActivity,
            parentView: ViewGroup
        ): CardItemModule {
            return CardItemModule(
                activity,
                parentView,
                EstimateR.layout.gc_pay_method_item_view_card
            )
        }
    }
}
