/*
 * Fragment counterpart of WBaseActivity: holds the screen's view model in vm (the subclass assigns
 * it), shows the shared loading flag while it is set, and names the title bar view, if any.
 */
package com.didi.payment.commonsdk.ui

import android.view.View
import androidx.fragment.app.Fragment

abstract class WBaseFragment<VM : WBaseViewModel> : Fragment() {
    protected lateinit var vm: VM

    /**
     * True once the subclass has assigned vm.
     */
    protected val isInitializedWithVM: Boolean
        get() = this::vm.isInitialized

    abstract fun getTitleBarView(): View?

    /**
     * Shows the host's loading indicator while the view model's loading flag is set; hosts other
     * than WBaseActivity show none.
     */
    protected open fun subscribeUi(vm: VM) {
        vm.isLoading().observe(this) { show ->
            val host = activity as? WBaseActivity<*> ?: return@observe
            if (show == true) host.showLoading() else host.hideLoading()
        }
    }
}
