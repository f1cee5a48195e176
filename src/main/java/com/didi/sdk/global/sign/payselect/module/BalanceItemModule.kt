/*
 * Builds and drives the balance row of a payment-method selection list, on top of the shared item
 * behaviour in ItemBaseModule. initView picks theme-dependent colours, backgrounds and label text
 * for the top-up button and the switch, then looks up the guide views. Each bindData call rebuilds
 * the trailing area in a fixed order. It first re-anchors the trailing views with a ConstraintSet,
 * then shows exactly one trailing control (or none), then fills the guide row. While
 * BalanceTipState reports no tip shown, it may also schedule a one-time tooltip on the switch.
 * Overrides of setItemSelected and setItemEnabled copy the item state onto the switch, the top-up
 * button and the guide views.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import com.didi.sdk.global.sign.payselect.utils.TipUtils
import com.didi.sdk.global.util.ThemeUtils
import com.didi.sdk.payment.R

class BalanceItemModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int) : ItemBaseModule(activity, parentView, layoutId) {

    /**
     * These views are found in initView and stay null if the layout lacks them; every use goes
     * through ?. so a missing view is simply skipped.
     */
    private var topUp: TextView? = null
    private var balanceSwitch: ImageView? = null
    private var rootLl: ConstraintLayout? = null
    /**
     * The guide views are filled by bindGuideViews, which initView calls last.
     */
    private var guideContainer: LinearLayout? = null
    private var guideTitle: TextView? = null
    private var guideArrow: ImageView? = null

    override fun initView() {
        super.initView()
        rootLl = rootView.findViewById(R.id.paysel_balance_item_root_view)
        topUp = rootView.findViewById(R.id.paysel_balance_topup)
        balanceSwitch = rootView.findViewById(R.id.paysel_balance_switch)
        // The new theme uses the _99 colour, background and switch resources and a different
        // top-up label; any other theme uses the _global set.
        if (ThemeUtils.isNewTheme(context)) {
            topUp?.apply {
                setTextColor(ContextCompat.getColorStateList(context, R.color.payment_paysel_topup_color_selector_99))
                setBackgroundResource(R.drawable.payment_paysel_topup_bg_selector_99)
                setText(R.string.payment_paysel_pix_recharge)
            }
            balanceSwitch?.setImageResource(R.drawable.payment_paysel_balance_switch_btn_99)
        } else {
            topUp?.apply {
                setTextColor(ContextCompat.getColorStateList(context, R.color.payment_paysel_topup_color_selector_global))
                setBackgroundResource(R.drawable.payment_paysel_topup_bg_selector_global)
                setText(R.string.payment_paysel_recharge)
            }
            balanceSwitch?.setImageResource(R.drawable.payment_paysel_balance_switch_btn_global)
        }
        // This must run before any bindData, because bindGuide and setItemEnabled reach the guide
        // views only through these fields.
        bindGuideViews()
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        super.bindData(data, position)
        updateLayout(data)
        bindGuide(data)

        // The shown flag is set before scheduleTip checks its own conditions. A bind that fails
        // those checks therefore still uses up the one chance, and later binds skip the tip while
        // BalanceTipState reports it shown.
        if (BalanceTipState.isTipShown().not() && TipUtils.shouldShowTip(context)) {
            BalanceTipState.setTipShown(true)
            scheduleTip(data)
        }
    }

    /**
     * The tip needs a non-null context, an enabled switch, an unlocked item, a channel that
     * isSpecialChannel accepts and style 3; any failing check returns with no listener added.
     */
    private fun scheduleTip(item: PayMethodItemInfo) {
        balanceSwitch?.apply {
            if (context == null) return
            if (!isEnabled || item.isLocked) return
            if (!PayMethodSelectUtils.instance.isSpecialChannel(item.channelId)) return
            if (item.style != 3) return
            val content = this@BalanceItemModule.context.getString(R.string.GRider_1_Balance_preferred_bVoR)
            // The tip waits for the next global layout so the switch has been laid out before
            // showGuideTip anchors to it.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes cannot show the
                    // tip again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // TipUtils.showTip is called only when showGuideTip reports that it showed the
                    // tip.
                    if (showGuideTip(this@apply, content, 20f, false)) {
                        TipUtils.showTip(this@BalanceItemModule.context)
                    }
                }
            })
        }
    }

    private fun updateLayout(item: PayMethodItemInfo) {
        // With a guide row shown, align the trailing views with the title; otherwise center them vertically
        if (hasGuide(item)) {
            // Cloning rootLl keeps every other constraint; only the top and bottom anchors of the
            // three trailing views are replaced before applyTo writes them back.
            ConstraintSet().apply {
                clone(rootLl)
                topUp?.apply {
                    connect(id, ConstraintSet.TOP, R.id.paysel_item_title, ConstraintSet.TOP)
                    connect(id, ConstraintSet.BOTTOM, R.id.paysel_item_title, ConstraintSet.BOTTOM)
                }
                balanceSwitch?.apply {
                    connect(id, ConstraintSet.TOP, R.id.paysel_item_title, ConstraintSet.TOP)
                    connect(id, ConstraintSet.BOTTOM, R.id.paysel_item_title, ConstraintSet.BOTTOM)
                }
                arrowView()?.apply {
                    connect(id, ConstraintSet.TOP, R.id.paysel_item_title, ConstraintSet.TOP)
                    connect(id, ConstraintSet.BOTTOM, R.id.paysel_item_title, ConstraintSet.BOTTOM)
                }
                applyTo(rootLl)
            }
        } else {
            ConstraintSet().apply {
                clone(rootLl)
                topUp?.run {
                    // Centres the view between the parent's top and bottom.
                    centerVertically(id, ConstraintSet.PARENT_ID)
                }
                balanceSwitch?.run {
                    centerVertically(id, ConstraintSet.PARENT_ID)
                }
                arrowView()?.run {
                    centerVertically(id, ConstraintSet.PARENT_ID)
                }
                applyTo(rootLl)
            }
        }

        // Combined items and items that are not an eligible balance choose their control by style:
        // 1 gives the check selector, 2 the arrow, 3 the switch, and anything else hides all
        // three. Example: an eligible, non-combined item whose isChannel120 is false always shows
        // only the top-up button.
        if (PayMethodSelectUtils.instance.isCombinableItem(item) || !PayMethodSelectUtils.instance.isEligibleBalance(item)) {
            when (item.style) {
                1 -> showCheckSelector()
                2 -> showArrowIcon()
                3 -> showSwitch()
                else -> hideAllIcons()
            }
        } else
            if (item.isChannel120() && item.isBindable) {
                // Show a disabled check selector instead of the top-up button
                showCheckSelector()
                // The setItemEnabled override also disables the switch, the top-up button and the
                // guide views, not just the row.
                setItemEnabled(false)
            } else {
                showTopUp()
            }
    }

    /**
     * This is false when payPresenter is null, when it has no guideInfo, or when isGuideHidden is
     * true.
     */
    private fun hasGuide(item: PayMethodItemInfo): Boolean {
        return (item.payPresenter?.guideInfo != null) && !PayMethodSelectUtils.instance.isGuideHidden(item)
    }

    private fun showArrowIcon() {
        topUp?.visibility = View.GONE
        balanceSwitch?.visibility = View.GONE
        arrowView()?.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.one_payment_global_check_right_arrow)
        }
    }

    /**
     * The check selector reuses the arrow view with a selector drawable, so the arrow and the
     * check mark can never both be visible.
     */
    private fun showCheckSelector() {
        topUp?.visibility = View.GONE
        balanceSwitch?.visibility = View.GONE
        arrowView()?.run {
            visibility = View.VISIBLE
        }
        val checkRes = if (ThemeUtils.isNewTheme(context)) {
            R.drawable.one_payment_99_paymethod_check_selector
        } else {
            R.drawable.one_payment_global_paymethod_check_selector
        }
        arrowView()?.setImageResource(checkRes)
    }

    private fun showSwitch() {
        topUp?.visibility = View.GONE
        arrowView()?.visibility = View.GONE
        balanceSwitch?.visibility = View.VISIBLE
    }

    private fun showTopUp() {
        topUp?.visibility = View.VISIBLE
        balanceSwitch?.visibility = View.GONE
        arrowView()?.visibility = View.GONE
    }

    private fun hideAllIcons() {
        // Hide all
        topUp?.visibility = View.GONE
        arrowView()?.visibility = View.GONE
        balanceSwitch?.visibility = View.GONE
    }

    private fun bindGuideViews() {
        guideContainer = rootView.findViewById(R.id.paysel_sign_guide_container)
        guideTitle = rootView.findViewById(R.id.paysel_sign_guide_tv_title)
        guideArrow = rootView.findViewById(R.id.paysel_sign_guide_iv_arrow)
    }

    private fun bindGuide(item: PayMethodItemInfo) {
        val guideInfo = item.payPresenter?.guideInfo
        // Container visibility depends only on a non-null title, while the arrow depends on
        // hasGuide. A titled guide that isGuideHidden marks as hidden therefore shows its text
        // without an arrow.
        guideContainer?.visibility = if (guideInfo?.title != null) View.VISIBLE else View.GONE
        NViewUtils.setText(guideTitle, guideInfo?.title)
        if (hasGuide(item)) {
            guideArrow?.visibility = View.VISIBLE
        } else {
            guideArrow?.visibility = View.GONE
        }
        // The listener is cleared when the action is inactive, so re-binding this row to another
        // item drops the previous item's click handling.
        if (guideInfo?.selectAction?.isActive() == true) {
            guideContainer?.click { startSign(this@BalanceItemModule, item, it) }
        } else {
            guideContainer?.setOnClickListener(null)
        }
    }

    private fun startSign(receiver: BalanceItemModule, item: PayMethodItemInfo, view: View) {
        // The cast throws if context is not a FragmentActivity. The signing extras and bizScope
        // are both null when the item has no payPresenter.
        val activity = receiver.context as FragmentActivity
        ChannelSignMgr.doSign(activity, 190, 0, item.payPresenter?.signExtraInfo, item.payPresenter?.bizScope)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun setItemSelected(isSelected: Boolean) {
        super.setItemSelected(isSelected)
        // Mirroring selection onto the switch lets its drawable show the on and off state.
        balanceSwitch?.setSelected(isSelected)
    }

    override fun setItemEnabled(enabled: Boolean) {
        super.setItemEnabled(enabled)
        // Disabling the row also disables the trailing controls and the whole guide row, so their
        // enabled-state drawables match the row.
        topUp?.setEnabled(enabled)
        balanceSwitch?.setEnabled(enabled)
        guideContainer?.setEnabled(enabled)
        guideTitle?.setEnabled(enabled)
        guideArrow?.setEnabled(enabled)
    }

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): BalanceItemModule {
            // Every balance row is inflated from payment_paysel_balance_item_view, which must
            // contain all the view ids looked up above.
            return BalanceItemModule(activity, parentView, R.layout.payment_paysel_balance_item_view)
        }
    }

}
