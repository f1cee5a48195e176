/*
 * Shows an error view while the shared PayMethodSelVM reports a network error and hides it once
 * the error clears. The view stub is inflated only on the first error, and tapping the view asks
 * the view model to reload pay methods.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.ui.module.LazyBizModule
import com.didi.sdk.global.sign.payselect.PayMethodSelVM

class NetErrModule(activity: FragmentActivity, viewStub: ViewStub) :
    LazyBizModule<Any>(activity, viewStub, activity, activity) {

    companion object Factory {
        fun create(activity: FragmentActivity, viewStub: ViewStub): NetErrModule {
            return NetErrModule(activity, viewStub)
        }
    }

    /**
     * Scoped to the activity's store, so every module built on the same owner shares this view
     * model instance.
     */
    private val payMethodViewModel = ViewModelProvider(viewModelStoreOwner).get(PayMethodSelVM::class.java)

    override fun initView() {
        rootView.setOnClickListener { onRetryClick(it) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        payMethodViewModel.isNetErrorLD().observe(lifecycleOwner) {
            onNetErrorChanged(it)
        }
    }

    override fun bindData(data: Any, type: Int) {

    }

    private fun onNetErrorChanged(yes: Boolean) {
        if (yes) {
            if (!isInflatedViewStub) {
                inflateViewStub()
            }
            rootView.visibility = View.VISIBLE
        } else {
            // A false value before any error never inflates the stub just to hide it.
            if (isInflatedViewStub) {
                rootView.visibility = View.GONE
            }
        }
    }

    private fun onRetryClick(v: View) {
        // The retry reuses the from value held in the current list parameters.
        val param = payMethodViewModel.getPayMethodListParam()
        val from = param.from
        payMethodViewModel.reloadPayMethods(from)
    }
}
