/*
 * Shows a network-error view, inflated lazily from a ViewStub, whenever the shared
 * GlobalRegisterSignListVM reports a network error, and hides it when the error clears. The
 * activity acts as both view-model store owner and lifecycle owner, so this module watches the
 * same view-model instance as the rest of that activity. Tapping the error view asks that
 * view-model to load again.
 */
package com.didi.payment.creditcard.registersign.module

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.ui.module.LazyBizModule
import com.didi.payment.creditcard.registersign.GlobalRegisterSignListVM

class NetErrModule(activity: FragmentActivity, viewStub: ViewStub) :
    LazyBizModule<Any>(activity, viewStub, activity, activity) {

    private val vm = ViewModelProvider(viewModelStoreOwner)[GlobalRegisterSignListVM::class.java]

    companion object {
        fun create(activity: FragmentActivity, viewStub: ViewStub): NetErrModule {
            return NetErrModule(activity, viewStub)
        }
    }

    override fun initView() {
        rootView.setOnClickListener {
            vm.loadData()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The stub is inflated only on the first true value. A false value that arrives before any
        // inflation does nothing, so the error layout is created only if an error actually
        // happens.
        vm.isNetErrorLD.observe(lifecycleOwner, Observer {
            if (it) {
                if (!isInflatedViewStub()) {
                    inflateViewStub()
                }
                rootView.visibility = View.VISIBLE
            } else if (isInflatedViewStub()) {
                rootView.visibility = View.GONE
            }
        })
    }

    override fun bindData(data: Any, errNo: Int) {

    }
}
