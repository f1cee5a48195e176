/*
 * Base row for one pay method. initView finds the shared row views, bindData fills them from
 * PayMethodItemData and sets checked and enabled state, and subclasses add their own content
 * through bindExtraInfo. Tapping an enabled row sends the bound item to the activity-scoped
 * SodaPayMethodVM. Outside selection requests come in through onPayMethodItemSelected, which
 * replays a click only on the matching row. The lifecycle callbacks log their own names.
 */
package com.didi.global.fintech.cashier.soda.v2.module.base

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import cashier.soda.PayMethodCallback
import com.didi.global.fintech.cashier.soda.R
import com.didi.global.fintech.cashier.soda.v2.SodaPayMethodVM
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import cashier.ui.CashierViewUtils
import paymethod.compare.PayItemComparator
import cashier.paymethod2.isAvailable
import cashier.paymethod2.isNotDisabled
import com.didi.payment.base.module.BizModule
import com.didi.payment.fintech.FintechRadio
import com.didi.payment.wallet_ui.layout.FlowLayout

abstract class ItemBaseModule(private val activity: FragmentActivity, parentView: ViewGroup, index: Int) :
    BizModule<PayMethodItemData>(activity, parentView, index, activity, activity), PayMethodCallback {

    /**
     * Kept so that the click listener and selection matching use the most recently bound item, not
     * one captured earlier.
     */
    private var itemData: PayMethodItemData? = null

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    protected var labelsContainer: FlowLayout? = null
    protected var radio: FintechRadio? = null
    protected var arrowTextView: TextView? = null
    private var arrowIconView: ImageView? = null
    protected var arrowContainer: LinearLayout? = null

    /**
     * ViewModelProvider(activity) returns the same SodaPayMethodVM for every row in this activity,
     * so all rows report clicks to one instance.
     */
    protected val viewModel = ViewModelProvider(activity).get(SodaPayMethodVM::class.java)

    private fun selectItem(data: PayMethodItemData) {
        viewModel.onItemClick(data)
    }

    /**
     * initView must run first; otherwise every view is null and the safe calls skip binding
     * without notice. updateEnabledState runs last because it installs or removes the click
     * listener.
     */
    override fun bindData(data: PayMethodItemData, index: Int) {
        itemData = data
        // With no icon, INVISIBLE still keeps the icon's layout space.
        CashierViewUtils.loadImageOrHide(iconView, data.iconUrl, View.INVISIBLE)
        CashierViewUtils.setTextOrHide(titleView, data.title)
        CashierViewUtils.setTextOrHide(subTitleView, data.subTitle)
        bindLabels(data)
        bindExtraInfo(data)
        // The radio is checked from isAvailable(), not from the selected field.
        updateCheckedState(data.isAvailable())
        updateEnabledState(data.isNotDisabled())
    }

    override fun onPayMethodItemSelected(targetItem: PayMethodItemData) {
        val current = itemData
        // performClick goes through the listener set in updateEnabledState, so a disabled row,
        // whose listener is null, ignores the request; a row with no bound item matches nothing.
        if (current != null && PayItemComparator.isSamePayMethod(targetItem, current)) {
            rootView.performClick()
        }
    }

    override fun initView() {
        iconView = rootView.findViewById(R.id.pay_item_icon)
        titleView = rootView.findViewById(R.id.pay_item_title)
        subTitleView = rootView.findViewById(R.id.pay_item_subtitle)
        labelsContainer = rootView.findViewById(R.id.pay_item_labels_container)
        radio = rootView.findViewById(R.id.pay_item_action_radio)
        arrowTextView = rootView.findViewById(R.id.pay_item_action_arrow_txt)
        arrowIconView = rootView.findViewById(R.id.pay_item_action_arrow_icon)
        arrowContainer = rootView.findViewById(R.id.pay_item_action_arrow_container)
    }

    abstract fun bindExtraInfo(data: PayMethodItemData)

    protected open fun updateEnabledState(isEnabled: Boolean) {
        iconView?.run {
            this.isEnabled = isEnabled
            if (isEnabled) {
                imageAlpha = 255
            } else {
                // 255 shr 1 is 127, which gives a disabled icon roughly half opacity.
                imageAlpha = 255 shr 1
            }
        }
        titleView?.isEnabled = isEnabled
        subTitleView?.isEnabled = isEnabled
        labelsContainer?.isEnabled = isEnabled
        radio?.isEnabled = isEnabled
        arrowTextView?.isEnabled = isEnabled
        arrowIconView?.isEnabled = isEnabled
        arrowContainer?.isEnabled = isEnabled
        if (isEnabled) {
            // The listener reads itemData at click time, so a rebind needs no new listener.
            rootView.setOnClickListener {
                val s = itemData ?: return@setOnClickListener
                selectItem(s)
            }
        } else {
            rootView.setOnClickListener(null)
        }
    }

    protected open fun updateCheckedState(isChecked: Boolean) {
        if (isChecked) {
            radio?.check()
        } else {
            radio?.uncheck()
        }
    }

    /**
     * Open so subclasses can replace the default label filling that PayMethodItemBinder does.
     */
    open fun bindLabels(data: PayMethodItemData) {
        PayMethodItemBinder.fillLabels(labelsContainer, data)
    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.e(TAG, "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.e(TAG, "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.e(TAG, "onResume")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Log.e(TAG, "onPause")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.e(TAG, "onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.e(TAG, "onDestroy")
    }

    companion object {
        private const val TAG = "ItemBaseModule"
    }
}
