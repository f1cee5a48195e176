/*
 * Renders a balance pay-method row on top of ItemBaseModule. initView looks up the extra views
 * once. Each bindData call then fills the balance text, the trailing button text and the sign
 * guide, while the bindLabels and bindExtraInfo overrides handle the discount tags and the
 * trailing control. The trailing area shows at most one of radio, arrow container or top-up
 * button, chosen by getClkAction. The guide sits in a ViewStub that is inflated on the first bind
 * with a guide title, and its child views are cached in fields and restyled on every later bind.
 * Tapping the guide, when it carries a valid select action, asks the view model to select this
 * row.
 */
package com.didi.global.fintech.cashier.soda.v2.module.item

import actions.isValidAction
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cashier.paymethod2.getClkAction
import cashier.paymethod2.isBalanceUnlock
import cashier.paymethod2.isNotDisabled
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClick
import com.didi.global.fintech.cashier.lib.ui.kts.setTextValue
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.soda.R as SodaR
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.base.ItemBaseModule
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.wallet_ui.text.WalletText
import views.dp2pxInt
import views.loadImage

/**
 * 余额支付方式 Item
 */
class BalanceItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        /** 创建模块 */
        fun create(activity: FragmentActivity, parentView: ViewGroup): BalanceItemModule {
            // The balance layout is fixed here, so callers supply only the activity and the parent
            // view.
            return BalanceItemModule(activity, parentView, SodaR.layout.gc_soda_pay_method_item_view_balance)
        }
    }

    // 余额额外视图
    private var subtitlePrice: TextView? = null

    // 充值入口
    private var topupAction: TextView? = null

    // 引导视图
    private var guideContentLayout: LinearLayout? = null
    /**
     * Guide child views stay null until bindGuide first inflates the stub, and every access is
     * null-safe, so binds before that leave them untouched.
     */
    private var guideIcon: ImageView? = null
    private var guideTitle: TextView? = null
    private var guideRedPoint: ImageView? = null
    private var guideArrow: ImageView? = null
    private var guideView: View? = null
    /**
     * Holds the stub only until inflation; after inflating, the stub is no longer in the
     * hierarchy, which bindGuide detects through its null parent.
     */
    private var guideStub: ViewStub? = null
    private var guideTopArrow: ImageView? = null

    override fun initView() {
        super.initView()

        subtitlePrice = rootView.findViewById(SodaR.id.pay_item_subtitle_price)
        topupAction = rootView.findViewById(SodaR.id.pay_item_action_topup)
        // Forwards the tap to the row's root view, so the top-up button triggers the same click
        // handling as tapping the whole row.
        topupAction?.setOnClickListener { rootView.performClick() }

        guideStub = rootView.findViewById(SodaR.id.pay_item_sign_guide_stub)
    }

    override fun bindData(data: PayMethodItemData, position: Int) {
        super.bindData(data, position)

        // 绑定余额额外信息
        CashierViewUtils.setTextOrHide(subtitlePrice, data.balanceDisplay)
        // The arrow text and the top-up button share the same buttonDisplay text; the top-up
        // button gets it only when the click action is TOPUP and is otherwise forced to GONE.
        CashierViewUtils.setTextOrHide(arrowTextView, data.balanceInfo?.balanceAction?.buttonDisplay)
        if (data.getClkAction() == SodaClkAction.TOPUP) {
            CashierViewUtils.setTextOrHide(topupAction, data.balanceInfo?.balanceAction?.buttonDisplay)
        } else {
            topupAction?.visibility = View.GONE
        }

        bindGuide(data)
    }

    /**
     * Used for click actions other than SELECT, ARROW and TOPUP, leaving the row with no trailing
     * control.
     */
    private fun hideAll() {
        topupAction?.visibility = View.GONE
        arrowContainer?.visibility = View.GONE
        radio?.visibility = View.GONE
    }

    /**
     * Each show helper sets all three trailing controls, so exactly one is visible whatever a
     * previous bind of this reused row left behind.
     */
    private fun showSelectState() {
        topupAction?.visibility = View.GONE
        arrowContainer?.visibility = View.GONE
        radio?.visibility = View.VISIBLE
    }

    private fun showArrowState() {
        radio?.visibility = View.GONE
        topupAction?.visibility = View.GONE
        arrowContainer?.visibility = View.VISIBLE
    }

    private fun showTopupState() {
        radio?.visibility = View.GONE
        arrowContainer?.visibility = View.GONE
        topupAction?.visibility = View.VISIBLE
    }

    /**
     * 绑定签约引导
     */
    private fun bindGuide(data: PayMethodItemData) {
        // A null guideInfo gives a null title, so rows without a guide hide an already inflated
        // guide and stop here; if the guide was never inflated, guideView is null and nothing
        // changes.
        if (TextUtils.isEmpty(data.guideInfo?.title)) {
            guideView?.visibility = View.GONE
            return
        }

        // The title check above already ruled out a null guideInfo; the elvis gives a non-null
        // local for the rest of the method.
        val info: Payment.GuideInfo = data.guideInfo ?: return
        // 1. 处理可见性
        if (guideStub?.parent != null) {
            // The stub has a parent only before inflation, so this inflate and the lookups below
            // run once per row instance; later binds reuse the cached views.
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

        // Both branches set the top arrow, background and title color, so a reused row that
        // switches between unlock and other states never keeps the previous style.
        if (data.isBalanceUnlock()) {
            // 红色样式
            guideTopArrow?.setImageResource(R.drawable.gc_pay_method_ic_triangle_red)
            guideContentLayout?.setBackgroundResource(R.drawable.gc_pay_method_item_lock_bg)
            guideTitle?.setTextColor(Color.parseColor("#FF4060"))
        } else {
            // 灰色样式
            guideTopArrow?.setImageResource(R.drawable.gc_channel_item_sign_guide_ic_triangle_gray)
            guideContentLayout?.setBackgroundResource(R.drawable.gc_channel_item_sign_guide_bg)
            guideTitle?.setTextColor(Color.parseColor("#89898C"))
        }

        // 2. 绑定 UI 数据
        guideTitle?.setTextValue(info.title)
        guideIcon?.loadImage(info.iconUrl)

        // Red point visibility is reset on every bind from showRedPoint, so it cannot carry over
        // from an earlier item.
        guideRedPoint?.setVisibility(if (info.showRedPoint()) View.VISIBLE else View.GONE)

        // 3. 处理点击事件
        val selectAction = info.selectAction
        // The guide is clickable only when selectAction exists and its action passes
        // isValidAction; the arrow icon is shown as the cue for that.
        val hasAction = selectAction != null && selectAction.action.isValidAction()
        if (hasAction) {
            guideArrow?.setVisibility(View.VISIBLE)
            guideView?.setDebouncedClick {
                handleSelectAction(data)
            }
        } else {
            guideArrow?.setVisibility(View.GONE)
            // Clearing the listener keeps a handler set by an earlier bind from firing on a row
            // whose guide now has no action.
            guideView?.setOnClickListener(null)
        }
    }

    override fun bindLabels(data: PayMethodItemData) {
        labelsContainer?.apply {
            // Tags are rebuilt from scratch on each bind, so old tag views never pile up on a
            // reused row.
            removeAllViews()
            if (data.discountTags.isNullOrEmpty()) {
                this.visibility = View.GONE
                return
            }
            this.visibility = View.VISIBLE
            // Empty strings are skipped, so tags ["10%", "", "VIP"] produce two tag views.
            data.discountTags?.forEach { tag ->
                if (!TextUtils.isEmpty(tag)) {
                    val txtTag: WalletText = WalletText(context)
                    // The enabled state follows isNotDisabled, so the color state list set below
                    // picks the matching text color.
                    txtTag.setEnabled(data.isNotDisabled())
                    txtTag.setBackgroundResource(SodaR.drawable.gc_soda_txt_bg_green)
                    txtTag.setTextColor(
                        ContextCompat.getColorStateList(
                        txtTag.context, SodaR.color.gc_soda_channel_item_discount_title_color_selector))
                    txtTag.typeface = WalletText.getWalletTypeface(0)
                    txtTag.textSize = 12f
                    txtTag.includeFontPadding = false
                    // Sizes are dp converted to pixels: an 18dp minimum height and 6dp left and
                    // right padding, with no vertical padding.
                    txtTag.minHeight = txtTag.dp2pxInt(18)
                    txtTag.gravity = Gravity.CENTER
                    txtTag.setPadding(txtTag.dp2pxInt(6), 0, txtTag.dp2pxInt(6), 0)
                    txtTag.text = tag
                    addView(txtTag)
                }
            }
        }
    }

    /**
     * 根据点击行为切换右侧视图
     */
    override fun bindExtraInfo(data: PayMethodItemData) {
        // Maps the click action to one trailing control; any action without a branch here falls to
        // hideAll.
        when (data.getClkAction()) {
            SodaClkAction.SELECT -> showSelectState()
            SodaClkAction.ARROW -> showArrowState()
            SodaClkAction.TOPUP -> showTopupState()
            else -> hideAll()
        }
    }

    /** 更新禁用样式 */
    override fun updateEnabledState(enabled: Boolean) {
        // Extends the base enabled styling to the balance subtitle and the top-up button.
        super.updateEnabledState(enabled)
        subtitlePrice?.setEnabled(enabled)
        topupAction?.setEnabled(enabled)
    }

    /**
     * Called from the debounced guide click with the data captured at bind time; it selects this
     * row through the view model when that data's guide has a select action.
     */
    private fun handleSelectAction(data: PayMethodItemData) {
        if (data.guideInfo?.selectAction != null) {
            viewModel.onItemToggle(data)
        }
    }

    /**
     * Nothing is observed here; the row changes only through the bind methods.
     */
    override fun subscribeUi() {}

}
