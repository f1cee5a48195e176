/*
 * Shows a network-error overlay from a ViewStub only when needed, driven by the view model's
 * net-error flag. On a true value the stub is inflated if it has not been yet. The root is then
 * made visible, the error image is picked by theme, and the retry button and root clicks are
 * wired. Retry posts a value on refreshNetLD for whoever observes it. A false value hides the
 * root, but only after the stub exists.
 */
package com.didi.global.fintech.cashier.ui.base

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.once.OnceValue
import com.didi.global.fintech.cashier.lib.ui.kts.bind
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.payment.base.ui.module.LazyBizModule
import com.didi.payment.wallet_ui.R as WalletR

class NetErrModule<T: CashierBaseVM>(activity: FragmentActivity, viewStub: ViewStub, private val vm: T) :
    LazyBizModule<Any>(activity, viewStub, activity, activity) {


    private var retryView: View? = null
    private var errorImage: ImageView? = null

    override fun onCreate(owner: LifecycleOwner) {
        vm.isNetErrorLD.observe(getLifecycleOwner()) { show ->
            if (show) {
                // Inflates only on the first error, and later errors reuse the same root view.
                if(!isInflatedViewStub) inflateViewStub()
                rootView.visibility = View.VISIBLE
                errorImage = rootView.findViewById(R.id.payment_paysel_iv)
                // The Brazil theme gets the cashier's own icon, and every other theme gets the
                // wallet icon.
                if (CashierFacade.getInstance().theme.brazil()) {
                    errorImage?.setImageResource(R.drawable.gc_common_icon_net_err)
                } else {
                    errorImage?.setImageResource(WalletR.drawable.wallet_icon_net_error)
                }

                // The view lookups and click bindings run again on every true value, not just
                // after inflation.
                retryView = rootView.findViewById(R.id.net_error_view_tv_retry)
                retryView?.bind { onRetryClick(it) }
                rootView.bind { onRootClick(it) }

            } else {
                // This guard keeps a false value that arrives before any error from touching
                // rootView.
                if (isInflatedViewStub) rootView.visibility = View.GONE
            }
        }
    }

    private fun onRetryClick(view: View) {
        // Every tap posts a new OnceValue, so each retry reaches refreshNetLD's observers as a
        // fresh value.
        vm.refreshNetLD.value = OnceValue(Unit)
    }

    private fun onRootClick(view: View) {
        // 阻止点底部事件
    }

    override fun bindData(data: Any, position: Int) { }

    override fun initView() {
    }

    companion object Factory {
        /**
         * This only forwards to the constructor, so the module's lifecycle and observation are the
         * same either way.
         */
        fun <T : CashierBaseVM> create(activity: FragmentActivity, viewStub: ViewStub, baseVM: T): NetErrModule<T> {
           return NetErrModule(activity, viewStub, baseVM)
        }
    }
}
