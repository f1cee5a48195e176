/*
 * Lazily shows a network-error view from a ViewStub whenever the view model's isNetErrorLD becomes
 * true: the stub is inflated on first need, the retry button is looked up and wired, and a click
 * posts a new Event to refreshNetLD for the screen to reload. On false the view is hidden only if
 * it was ever inflated, so the stub stays uninflated until an error occurs.
 */
package com.didi.global.fintech.cashier.lib.ui.base.module

import android.view.View
import android.view.ViewStub
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.global.fintech.cashier.lib.ui.R
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonVM
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.ui.module.LazyBizModule

/**
 * 通用网络错误模块模板
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CashierCommonNetErrModule<T : CashierCommonVM>(
    activity: FragmentActivity,
    viewStub: ViewStub,
    private val vm: T
) : LazyBizModule<Any>(activity, viewStub, activity, activity) {

    companion object Factory {
        fun <T : CashierCommonVM> create(activity: FragmentActivity, viewStub: ViewStub, baseVM: T): CashierCommonNetErrModule<T> {
            return CashierCommonNetErrModule(activity, viewStub, baseVM)
        }

        // The module observes the activity's lifecycle from its constructor, so creating it binds it.
        fun <T : CashierCommonVM> bind(activity: FragmentActivity, viewStub: ViewStub, baseVM: T): CashierCommonNetErrModule<T> =
            create(activity, viewStub, baseVM)
    }

    private var retryButton: View? = null

    private fun onNetErrorChanged(show: Boolean) {
        if (show) {
            // Inflates only once; later errors reuse the same rootView, though the retry listener
            // is set again each time.
            if (!this.isInflatedViewStub) {
                inflateViewStub()
            }
            rootView.visibility = View.VISIBLE
            retryButton = rootView.findViewById(R.id.sign_net_err_btn_retry)

            retryButton?.setClickListener(clickCallback = { this.onRetryClicked(it) })
        } else {
            if (this.isInflatedViewStub) {
                rootView.visibility = View.GONE
            }
        }
    }

    private fun onRetryClicked(v: View) {
        vm.refreshNetLD.value = Event(Unit)
    }

    override fun bindData(data: Any, position: Int) {

    }

    override fun initView() {

    }

    override fun onCreate(owner: LifecycleOwner) {
        vm.isNetErrorLD.observe(lifecycleOwner) {
            onNetErrorChanged(it)
        }
    }
}
