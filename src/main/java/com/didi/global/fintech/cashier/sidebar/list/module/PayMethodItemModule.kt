/*
 * Binds one payment-method row in the cashier sidebar list: bindData stores the item, then fills
 * the icon, texts, action area, brand logos and an optional guide banner. The child views are
 * looked up in initView, so binding before it sets nothing. Every view reference is nullable, so a
 * missing id just skips that part. Click listeners are attached once in initView and read
 * currentData when fired, so they act on the last bound item. Clicks go to a
 * CashierPayMethodListVM that every row in the same activity shares.
 */
package com.didi.global.fintech.cashier.sidebar.list.module

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.cashier.base.common.model.ClickAction
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.list.CashierPayMethodListVM
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.didi.global.fintech.cashier.ui.R as UiR
import com.didi.global.fintech.cashier.ui.view.CashierTopUpButton
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.layout.FlowLayout
import app.cashier.mapping.toClickAction
import utils.dpToPx
import viewext.loadUrl

class PayMethodItemModule(activity: FragmentActivity,
                                   parentView: ViewGroup,
                                   resId: Int,) : BizModule<PayMethodItemData>(activity, parentView, resId,
    activity, activity
) {

    private val activity: FragmentActivity

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var balanceView: TextView? = null
    private var subtitleView: TextView? = null
    private var logosLayout: FlowLayout? = null
    private var topUpButton: CashierTopUpButton? = null
    private var arrowTextView: TextView? = null
    private var arrowContainer: ViewGroup? = null
    /**
     * Holds the stub until first inflation; guideView and the guide child views stay null until
     * then.
     */
    private var guideStub: ViewStub? = null
    private var guideView: View? = null
    private var guideIconView: ImageView? = null
    private var guideTitleView: TextView? = null
    private var guideRedPointView: ImageView? = null
    private var guideArrowView: ImageView? = null
    private var errorView: TextView? = null

    private val viewModel: CashierPayMethodListVM

    /**
     * Last item given to bindData; while it is null, the click handlers do nothing.
     */
    private var currentData: PayMethodItemData? = null


    /**
     * Rebuilds the brand logo strip from data.cardBrands, hiding the whole layout when the list is
     * null or empty.
     */
    private fun bindLogos(logosLayout: FlowLayout?, data: PayMethodItemData) {
        if (logosLayout == null) return
        logosLayout.run {
            // Cleared on every bind so a reused row does not keep logos from the previous item.
            removeAllViews()
            val cardBrandList = data.cardBrands
            if (cardBrandList.isNullOrEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            // Blank entries are skipped, so ["a", "", "b"] adds two 18dp square ImageViews.
            cardBrandList.forEach { brand ->
                if (!TextUtils.isEmpty(brand)) {
                    val logoIv = ImageView(context)
                    logoIv.loadUrl(brand)
                    addView(logoIv, context.dpToPx(18f), context.dpToPx(18f))
                }
            }
        }

    }

    /**
     * Shows at most one of the arrow container and the top-up button, chosen by clickAction.
     */
    private fun bindAction(data: PayMethodItemData) {
        // A value outside the three cases leaves both views as the previous bind left them.
        when (data.toClickAction()) {
            ClickAction.ARROW -> {
                arrowContainer?.visibility = View.VISIBLE
                topUpButton?.visibility = View.GONE
            }
            ClickAction.BUTTON -> {
                arrowContainer?.visibility = View.GONE
                topUpButton?.visibility = View.VISIBLE
            }
            ClickAction.NONE -> {
                arrowContainer?.visibility = View.GONE
                topUpButton?.visibility = View.GONE
            }
            else -> {}
        }
        // The button title is set even in the cases where the button is hidden.
        topUpButton?.bindText(data.selectAction?.actionData?.title)
    }


    /**
     * An empty or missing guide title hides any guide view already inflated and stops here, so the
     * stub is never inflated for such items.
     */
    private fun bindGuide(data: PayMethodItemData) {
        if (TextUtils.isEmpty(data.guideInfo?.title)) {
            guideView?.visibility = View.GONE
            return
        }

        val guideInfo = data.guideInfo ?: return

        // The sign guide view is inflated lazily on first use
        if (guideStub?.parent != null) {
            // ViewStub.inflate removes the stub from its parent, so this runs once and later binds
            // reuse the stored guideView and its child references.
            guideStub?.inflate()?.let { guideView ->
                this@PayMethodItemModule.guideView = guideView
                guideIconView = guideView.findViewById(UiR.id.gc_sign_guide_iv_icon)
                guideTitleView = guideView.findViewById(UiR.id.gc_sign_guide_tv_title)
                guideRedPointView = guideView.findViewById(UiR.id.gc_sign_guide_iv_red_point)
                guideArrowView = guideView.findViewById(UiR.id.gc_sign_guide_iv_arrow)
                guideArrowView?.setImageResource(R.drawable.gc_side_bar_right_arrow_40x40)
            }
        }

        guideView?.visibility = View.VISIBLE

        guideTitleView?.bindText(guideInfo.title)
        guideIconView?.loadUrl(guideInfo.iconUrl)

        // Only a redPoint of exactly 1 shows the dot; 0, null or any other value hides it.
        guideRedPointView?.visibility = if (guideInfo.redPoint == 1) View.VISIBLE else View.GONE

        // The listener is set again on each bind so it captures the item now shown.
        guideView?.click {
            viewModel.handleGuideAction(data)
        }

        // Reported on every bind that shows the guide, so binding the same item again reports
        // again.
        guideInfo.marketingInfo?.let { viewModel.recordMarketing(it) }
    }

    override fun bindData(data: PayMethodItemData, position: Int) {
        // Stored before the views are filled so the click handlers from initView pick up this
        // item.
        currentData = data

        data.iconUrl.let { iconView?.loadUrl(it) }

        titleView?.bindText(data.title)

        balanceView?.bindText(data.balanceDisplay)

        subtitleView?.bindText(data.subTitle)

        errorView?.bindText(data.errStatusDesc)

        bindAction(data)

        bindLogos(logosLayout, data)

        bindGuide(data)
    }

    override fun initView() {
        iconView = rootView.findViewById(R.id.gc_sidebar_item_icon)
        titleView = rootView.findViewById(R.id.gc_sidebar_item_title)
        balanceView = rootView.findViewById(R.id.gc_sidebar_item_balance_display)
        subtitleView = rootView.findViewById(R.id.gc_sidebar_item_subtitle)
        errorView = rootView.findViewById(R.id.gc_sidebar_item_error_desc)
        arrowTextView = rootView.findViewById(R.id.gc_sidebar_action_arrow_txt)
        arrowContainer = rootView.findViewById(R.id.gc_sidebar_action_arrow_container)
        topUpButton = rootView.findViewById(R.id.gc_sidebar_item_action_topup)
        logosLayout = rootView.findViewById(R.id.gc_sidebar_item_logos_container)

        guideStub = rootView.findViewById(R.id.gc_sidebar_sign_guide_stub)


        // Set once here; the lambda reads currentData at click time, not at setup.
        rootView.click {
            currentData?.let { data ->
                // Row clicks are ignored for channel 190
                if (data.channelId != 190) {
                    viewModel.onItemClick(data)
                }
            }
        }
        // Unlike the row click, the top-up button forwards the click without checking channelId.
        topUpButton?.click {
            currentData?.let { data ->
                viewModel.onItemClick(data)
            }
        }
    }

    companion object FACTORY {
        fun create(
            activity: FragmentActivity,
            parentView: ViewGroup,
        ): PayMethodItemModule {
            // Always inflates the sidebar list item layout.
            return PayMethodItemModule(activity, parentView,
                R.layout.gc_side_bar_pm_list_item_view)
        }
    }

    init {
        this.activity = activity
        // ViewModelProvider on the activity returns the same instance to every module created with
        // that activity.
        viewModel = ViewModelProvider(activity).get(CashierPayMethodListVM::class.java)
    }
}
