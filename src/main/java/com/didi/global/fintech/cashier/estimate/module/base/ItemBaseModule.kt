/*
 * Base for a single payment-method row. initView looks up the shared child views, and bindData
 * fills them from the item's derived logo, title, subtitle and button name, delegates labels and
 * the action area, then applies the checked and enabled states. Clicks on an enabled row are
 * tracked and forwarded to CashierPayMethodVM, which is scoped to the activity and shared by every
 * row in it. Group callbacks re-bind the row on dismiss and turn a matching selection into a
 * simulated click. Subclasses must implement bindActionArea and may override label, checked and
 * enabled handling.
 */
package com.didi.global.fintech.cashier.estimate.module.base

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.payment.callback.PayMethodCallback
import cashier.paymethod.report.CheckoutTracker
import cashier.paymethod.report.PayMethodUtils
import cashier.ui.CashierViewUtils
import com.didi.global.fintech.cashier.estimate.CashierPayMethodVM
import com.didi.global.fintech.cashier.estimate.R
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.logoUrl
import com.didi.global.fintech.cashier.estimate.model.ext.subtitle
import com.didi.global.fintech.cashier.estimate.model.ext.title
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.isChecked
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.fintech.FintechRadio
import com.didi.payment.wallet_ui.layout.FlowLayout

abstract class ItemBaseModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutResId: Int
) : BizModule<PayMethodItemData>(
    activity, parentView, layoutResId, activity, activity
),
    PayMethodCallback {

    protected var item: PayMethodItemData? = null
        private set
    /**
     * Scoped to the activity, so every row in it gets the same view model instance.
     */
    protected val viewModel = ViewModelProvider(activity).get(CashierPayMethodVM::class.java)

    private var icon: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    protected var labelsContainer: FlowLayout? = null
        private set
    protected var radio: FintechRadio? = null
        private set

    private var actionArrowText: TextView? = null
    private var actionArrowIcon: ImageView? = null
    protected var actionArrowContainer: LinearLayout? = null
        private set


    override fun onDismiss() {
        // Re-binding the stored item restores every view from it. The position argument is not
        // read by bindData here.
        item?.let { bindData(it, 1) }
    }

    override fun onPayMethodSelected(targetItem: PayMethodItemData) {
        //根据 是否是同channelId + Card 判断是否点击了
        val it = item ?: return
        // The simulated click reaches onItemClick only when applyEnabled attached the listener,
        // that is, when the item is available. It then goes through the same tracking and dispatch
        // as a real tap.
        if (PayMethodUtils.isSameChannelAndCard(targetItem, it)) {
            rootView.performClick()
        }
    }

    override fun bindData(data: PayMethodItemData, pos: Int) {
        item = data
        CashierViewUtils.loadImageOrHide(icon, data.logoUrl, 4)
        CashierViewUtils.setTextOrHide(titleView, data.title)
        CashierViewUtils.setTextOrHide(subtitleView, data.subtitle)
        CashierViewUtils.setTextOrHide(actionArrowText, data.commonCfg?.buttonName)

        bindLabels(data)
        bindActionArea(data)

        // Checked and enabled states are applied last, on views that are already filled.
        // applyEnabled also decides whether the row takes clicks at all.
        applyChecked(data.isChecked)
        applyEnabled(data.isAvailable)
    }

    abstract fun bindActionArea(data: PayMethodItemData)


    open fun bindLabels(data: PayMethodItemData) {
        // Labels come from the item's discount tags through the shared binder.
        bindItemLabels(labelsContainer, data)
    }

    override fun initView() {
        icon = rootView.findViewById(R.id.pay_item_icon)
        titleView = rootView.findViewById(R.id.pay_item_title)
        subtitleView = rootView.findViewById(R.id.pay_item_subtitle)
        labelsContainer = rootView.findViewById(R.id.pay_item_labels_container)
        // A lookup returns null when a layout lacks that id, which is why every view is nullable
        // and used only through safe calls.
        radio = rootView.findViewById(R.id.pay_item_action_radio)

        actionArrowText = rootView.findViewById(R.id.pay_item_action_arrow_txt)
        actionArrowIcon = rootView.findViewById(R.id.pay_item_action_arrow_icon)
        actionArrowContainer = rootView.findViewById(R.id.pay_item_action_arrow_container)

    }

    protected open fun applyEnabled(enabled: Boolean) {
        icon?.setEnabled(enabled)
        // A disabled icon is drawn at half alpha: 255 × 0.5 = 127.5, truncated to 127.
        if (enabled) icon?.imageAlpha = 255 else icon?.imageAlpha = (255f * 0.5f).toInt()

        titleView?.setEnabled(enabled)
        subtitleView?.setEnabled(enabled)
        labelsContainer?.setEnabled(enabled)
        radio?.setEnabled(enabled)

        actionArrowText?.setEnabled(enabled)
        actionArrowIcon?.setEnabled(enabled)
        actionArrowContainer?.setEnabled(enabled)

        if (!enabled) {
            // Without a listener, a disabled row ignores both taps and the performClick from
            // onPayMethodSelected.
            rootView.setOnClickListener(null)
        } else {
            // Each bind sets a new method reference that replaces any earlier listener.
            rootView.setOnClickListener(::onItemClick)
        }
    }


    private fun onItemClick(v: View) {
        // A click before the first bindData does nothing.
        val item = item ?: return
        CheckoutTracker.trackItemClick(item)
        dispatchClick(item)
    }

    private fun dispatchClick(item: PayMethodItemData) {
        viewModel.dispatchClickAction(item)
    }

    protected open fun applyChecked(checked: Boolean) {
        // When the layout has no radio, this does nothing.
        if (checked) radio?.check() else radio?.uncheck()
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.e("ItemBaseModule", "onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.e("ItemBaseModule", "onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.e("ItemBaseModule", "onPause")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.e("ItemBaseModule", "onResume")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.e("ItemBaseModule", "onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.e("ItemBaseModule", "onStop")
    }
}
