/*
 * Renders the balance pay-method row on top of ItemBaseModule. It adds a balance-amount line and a
 * top-up button that forwards to the row click. It also has a debug-switch variant of the discount
 * labels, picks exactly one of radio, arrow, top-up button or nothing, and shows a signing guide
 * inflated lazily from a ViewStub. bindData runs the parent binding first and then fills the
 * subtitle, the top-up button and the guide. A tap on the guide starts channel signing through
 * ChannelSignMgr, and the guide views are cached after the first inflation and reused by later
 * binds.
 */
package com.didi.global.fintech.cashier.estimate.module.item

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import config.FeatureFlags
import cashier.paymethod.report.CheckoutTracker
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.isWalletChannelSign
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction
import com.didi.global.fintech.cashier.estimate.module.base.ItemBaseModule
import com.didi.global.fintech.cashier.lib.ui.kts.clickWithDelay
import com.didi.global.fintech.cashier.lib.ui.kts.setTextValue
import com.didi.global.fintech.cashier.ui.R as UiR
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.wallet_ui.text.WalletText
import textutil.hasText
import utils.dpToPxInt
import utils.loadImage
import cashier.ui.CashierViewUtils

/**
 * 余额支付行：继承自 [ItemBaseModule]，增加副标题价格行。
 */
internal class BalanceItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): BalanceItemModule {
            return BalanceItemModule(activity, parentView, R.layout.gc_pay_method_item_view_balance)
        }
    }

    private var subtitlePriceView: TextView? = null
    private var topupView: TextView? = null
    // 签约引导相关 View
    private var guideStub: ViewStub? = null
    private var guideView: View? = null
    private var guideTopArrow: ImageView? = null
    private var guideContent: LinearLayout? = null
    private var guideIcon: ImageView? = null
    private var guideTitle: TextView? = null
    private var guideRedPoint: ImageView? = null
    private var guideArrow: ImageView? = null

    override fun initView() {
        super.initView()
        subtitlePriceView = rootView.findViewById(R.id.pay_item_subtitle_price)
        // 充值按钮点击等同于点击整行
        topupView = rootView.findViewById(R.id.pay_item_action_topup)
        // Going through performClick runs whatever listener is set on rootView and sends the row's
        // click accessibility event, so the top-up button has no separate handler of its own.
        topupView?.setOnClickListener { rootView.performClick() }
        guideStub = rootView.findViewById(R.id.pay_item_sign_guide_stub)
    }

    override fun bindData(data: PayMethodItemData, location: Int) {
        super.bindData(data, location)
        CashierViewUtils.setTextOrHide(subtitlePriceView, data.balanceAmount)
        // 充值按钮按 clickAction 决定显示
        if (data.resolveClickAction() == ClickAction.TOPUP) {
            CashierViewUtils.setTextOrHide(topupView, data.commonCfg?.buttonName)
        } else {
            topupView?.visibility = View.GONE
        }
        showSignGuide(data)
    }

    override fun applyEnabled(isEnabled: Boolean) {
        super.applyEnabled(isEnabled)
        // The subtitle and the top-up button follow the same enabled state that the parent applies
        // to its own views.
        subtitlePriceView?.setEnabled(isEnabled)
        topupView?.setEnabled(isEnabled)
    }

    /**
     * 余额行单独处理标签：开关开启时逐个绑定全部标签，否则复用父类逻辑。
     */
    override fun bindLabels(data: PayMethodItemData) {
        if (!FeatureFlags.isDebugEnabled()) {
            super.bindLabels(data)
            return
        }
        // Every rebind clears the container first, so pills from a previously bound item never
        // pile up. A null or empty tag list hides the container with GONE and adds no views.
        val container = labelsContainer ?: return
        container.removeAllViews()
        val discountTags = data.discountTags
        if (discountTags.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        discountTags.forEach {
            // Null or empty entries are skipped, so a list with one real tag and one empty string
            // yields a single pill. If every entry is empty, the container stays VISIBLE with no
            // children.
            if (it.isNullOrEmpty()) return@forEach
            val pill = WalletText(container.context).apply {
                // Each pill is enabled only when the item is available, so the color state list
                // resolves to its disabled color for unavailable items.
                isEnabled = data.isAvailable
                setBackgroundResource(R.drawable.gc_estimate_txt_bg_green)
                setTextColor(
                    ContextCompat.getColorStateList(
                        context, R.color.gc_channel_item_discount_title_color_selector
                    )
                )
                typeface = WalletText.getWalletTypeface(0)
                textSize = 12f
                includeFontPadding = false
                minHeight = dpToPxInt(18)
                gravity = Gravity.CENTER
                val padding = dpToPxInt(6)
                setPadding(padding, 0, padding, 0)
                text = it
            }
            container.addView(pill)
        }
    }

    /**
     * 顶层分发：四种操作模式互斥显隐。
     */
    override fun bindActionArea(data: PayMethodItemData) {
        // resolveClickAction selects exactly one branch. Each branch sets the visibility of the
        // radio, the arrow container and the top-up button, so state left over from a previous
        // bind is always overwritten.
        when (data.resolveClickAction()) {
            ClickAction.SELECT -> showSelectButton()
            ClickAction.ARROW -> showActionArrow()
            ClickAction.TOPUP -> showTopupButton()
            else -> hideActions()
        }
    }

    /**
     * 签约引导处理
     */
    private fun showSignGuide(data: PayMethodItemData) {
        // A guide whose title is missing or empty is hidden and the stub is never inflated.
        // guideView stays null until the first inflation, so this hide does nothing before then.
        if (data.commonCfg?.guideInfo?.title.isNullOrEmpty()) {
            guideView?.visibility = View.GONE
            return
        }
        val guide = data.commonCfg?.guideInfo ?: return
        // 首次展示时 inflate
        if (guideStub?.parent != null) {
            guideView = guideStub?.inflate()
            guideTopArrow = guideView?.findViewById(UiR.id.gc_sign_guide_iv_top_arrow)
            guideContent = guideView?.findViewById(UiR.id.gc_sign_guide_ll_content_container)
            guideIcon = guideView?.findViewById(UiR.id.gc_sign_guide_iv_icon)
            guideTitle = guideView?.findViewById(UiR.id.gc_sign_guide_tv_title)
            guideRedPoint = guideView?.findViewById(UiR.id.gc_sign_guide_iv_red_point)
            guideArrow = guideView?.findViewById(UiR.id.gc_sign_guide_iv_arrow)
        }
        guideView?.visibility = View.VISIBLE
        // 样式：red_pink 为红色样式，其余为默认灰色样式
        // red_pink 依赖 drawable：`gc_pay_method_ic_triangle_red`（箭头）/ `gc_pay_method_item_lock_bg`（内容区）
        val isReddish = guide.style == "red_pink"
        if (isReddish) {
            guideTopArrow?.setImageResource(UiR.drawable.gc_pay_method_ic_triangle_red)
            guideContent?.setBackgroundResource(UiR.drawable.gc_pay_method_item_lock_bg)
            guideTitle?.setTextColor(Color.parseColor("#FF4060"))
        } else {
            guideTopArrow?.setImageResource(UiR.drawable.gc_channel_item_sign_guide_ic_triangle_gray)
            guideContent?.setBackgroundResource(UiR.drawable.gc_channel_item_sign_guide_bg)
            guideTitle?.setTextColor(Color.parseColor("#89898C"))
        }
        // 填充文案 & 图标
        guideTitle?.setTextValue(guide.title)
        guideIcon?.loadImage(guide.iconUrl)
        // 红点角标
        guideRedPoint?.visibility = if (guide.showRedPoint == 1) View.VISIBLE else View.GONE
        // 点击整条触发签约
        val action = guide.selectAction
        // Without a select action whose action text is present, the arrow is hidden and the click
        // listener is removed, so a rebound row cannot keep the previous item's signing handler.
        if (action == null || !hasText(action.action)) {
            guideArrow?.visibility = View.GONE
            guideView?.setOnClickListener(null)
        } else {
            guideArrow?.visibility = View.VISIBLE
            guideView?.clickWithDelay { startSign(data) }
        }
    }

    /**
     * 触发签约：调用 [com.didi.payment.base.sign.ChannelSignMgr.doSign]
     */
    private fun startSign(data: PayMethodItemData) {
        // The action is read again from data when the tap happens, and the tap is tracked with the
        // extra true flag before any signing starts.
        val action = data.commonCfg?.guideInfo?.selectAction ?: return
        CheckoutTracker.trackItemClick(data, true)
        // Only wallet-channel sign actions reach ChannelSignMgr.doSign; any other action is
        // tracked and then ignored.
        when {
            action.isWalletChannelSign() -> {
                ChannelSignMgr.doSign(
                    context as FragmentActivity,
                    190, 0,
                    data.commonCfg?.signExtraInfo,
                    data.commonCfg?.bizScope
                )
            }
        }
    }

    private fun showActionArrow() {
        radio?.visibility = View.GONE
        topupView?.visibility = View.GONE
        actionArrowContainer?.visibility = View.VISIBLE
    }

    /**
     * 充值按钮、箭头区域与 radio 全部隐藏。
     */
    private fun hideActions() {
        topupView?.visibility = View.GONE
        actionArrowContainer?.visibility = View.GONE
        radio?.visibility = View.GONE
    }

    private fun showSelectButton() {
        // 选中 = radio
        topupView?.visibility = View.GONE
        actionArrowContainer?.visibility = View.GONE
        radio?.visibility = View.VISIBLE
    }

    private fun showTopupButton() {
        radio?.visibility = View.GONE
        actionArrowContainer?.visibility = View.GONE
        topupView?.visibility = View.VISIBLE
    }
}
