/*
 * Renders a bank card pay-method row on top of ItemBaseModule, adding a formatted balance line and
 * an optional sign guide. initView finds the balance view and the guide stub. Each bindData call
 * fills the balance text and then binds the guide, inflating its ViewStub on the first bind that
 * has a guide title and caching the child views for later binds. Unlike the balance row, the guide
 * here always keeps one style. The trailing area shows the radio only for a SELECT click action
 * and the arrow container for anything else.
 */
package com.didi.global.fintech.cashier.soda.v2.module.item

import actions.isValidAction
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cashier.paymethod2.getClkAction
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClick
import com.didi.global.fintech.cashier.lib.ui.kts.setTextValue
import com.didi.global.fintech.cashier.soda.R as SodaR
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.base.ItemBaseModule
import com.didi.global.fintech.cashier.ui.R
import views.loadImage
import com.didi.global.fintech.cashier.model.net.response.Payment

/**
 * 银行卡支付方式 Item
 */
class CardItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        /** 创建模块 */
        fun create(activity: FragmentActivity, parentView: ViewGroup): CardItemModule {
            return CardItemModule(
                activity, parentView, SodaR.layout.gc_soda_pay_method_item_view_card)
        }
    }

    /**
     * Shows formatBalance, and its enabled state follows the row in updateEnabledState.
     */
    private var balanceText: TextView? = null

    // 引导视图
    private var guideIcon: ImageView? = null
    /**
     * Guide child views stay null until the stub is inflated in bindGuide, and every access is
     * null-safe.
     */
    private var guideTitle: TextView? = null
    private var guideRedPoint: ImageView? = null
    private var guideArrow: ImageView? = null
    private var guideView: View? = null
    private var guideStub: ViewStub? = null
    private var guideTopArrow: ImageView? = null
    private var guideContentLayout: LinearLayout? = null

    override fun initView() {
        super.initView()
        balanceText = rootView.findViewById(SodaR.id.pay_item_format_balance)
        guideStub = rootView.findViewById(SodaR.id.pay_item_sign_guide_stub)
    }

    override fun bindData(data: PayMethodItemData, position: Int) {
        super.bindData(data, position)
        CashierViewUtils.setTextOrHide(balanceText, data.formatBalance)
        bindGuide(data)
    }

    /** 更新禁用样式 */
    override fun updateEnabledState(enabled: Boolean) {
        super.updateEnabledState(enabled)
        balanceText?.setEnabled(enabled)
    }

    /**
     * 绑定签约引导
     */
    private fun bindGuide(data: PayMethodItemData) {
        // Rows without a guide title hide an already inflated guide; a guide that was never
        // inflated stays absent because guideView is still null.
        if (TextUtils.isEmpty(data.guideInfo?.title)) {
            guideView?.visibility = View.GONE
            return
        }

        val info: Payment.GuideInfo = data.guideInfo ?: return
        // 1. 处理可见性
        if (guideStub?.parent != null) {
            // The stub has a parent only before inflation, so inflate and the lookups below run
            // once per row instance.
            guideView = guideStub?.inflate()
            guideTopArrow = guideView?.findViewById(R.id.gc_sign_guide_iv_top_arrow)
            guideContentLayout =
                guideView?.findViewById(R.id.gc_sign_guide_ll_content_container)
            guideIcon = guideView?.findViewById(R.id.gc_sign_guide_iv_icon)
            guideTitle = guideView?.findViewById(R.id.gc_sign_guide_tv_title)
            guideRedPoint = guideView?.findViewById(R.id.gc_sign_guide_iv_red_point)
            guideArrow = guideView?.findViewById(R.id.gc_sign_guide_iv_arrow)
        }
        guideView?.visibility = View.VISIBLE

        // 2. 绑定 UI 数据
        guideTitle?.setTextValue(info.title)
        guideIcon?.loadImage(info.iconUrl)
        // Title, icon and red point are set on every bind, so a reused row does not show a
        // previous item's guide content.
        guideRedPoint?.setVisibility(if (info.showRedPoint()) View.VISIBLE else View.GONE)

        // 3. 处理点击事件
        val selectAction = info.selectAction
        // The guide is clickable only with a non-null selectAction whose action is valid;
        // otherwise the arrow hides and the listener is cleared, so an earlier bind's handler
        // cannot fire.
        val hasAction = selectAction != null && selectAction.action.isValidAction()
        if (hasAction) {
            guideArrow?.setVisibility(View.VISIBLE)
            guideView?.setDebouncedClick {
                handleSelectAction(data)
            }
        } else {
            guideArrow?.setVisibility(View.GONE)
            guideView?.setOnClickListener(null)
        }
    }

    /**
     * 根据点击行为切换右侧视图
     */
    override fun bindExtraInfo(data: PayMethodItemData) {
        // Any click action other than SELECT, including TOPUP or none, shows the arrow container.
        if (data.getClkAction() == SodaClkAction.SELECT) {
            radio?.visibility = View.VISIBLE
            arrowContainer?.visibility = View.GONE
        } else {
            radio?.visibility = View.GONE
            arrowContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the data captured when the click was set, and selects the row through the view model
     * if its guide has a select action.
     */
    private fun handleSelectAction(data: PayMethodItemData) {
        if (data.guideInfo?.selectAction != null) {
            viewModel.onItemToggle(data)
        }
    }

    override fun subscribeUi() {}

}
