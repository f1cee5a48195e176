/*
 * A "show more" row that binds no data. Tapping anywhere on its root view flips a click flag
 * shared by all instances and then calls the optional listener.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.ui.module.BizModule
import com.didi.sdk.payment.R

class ShowMoreItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<Any>(activity, parentView, layoutId, activity, activity) {

    private var listener: OnMoreClickListener? = null

    override fun initView() {
        // The listener is read when the click happens, so setListener may be called before or
        // after initView.
        rootView.setOnClickListener { onClick() }
    }

    override fun bindData(data: Any, position: Int) {
    }

    fun setListener(l: OnMoreClickListener?) {
        listener = l
    }

    private fun onClick() {
        isClick = !isClick
        listener?.onMoreClick()
    }

    interface OnMoreClickListener {
        fun onMoreClick()
    }

    companion object {
        private var isClick = false

        fun create(activity: FragmentActivity, parentView: ViewGroup): ShowMoreItemModule =
            ShowMoreItemModule(activity, parentView, R.layout.payment_paysel_show_more)
    }
}
