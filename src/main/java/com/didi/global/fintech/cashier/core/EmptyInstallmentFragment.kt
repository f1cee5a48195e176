/*
 * Shows the empty installment-plan state with a back button and a retry button. Each button posts
 * a one-shot value to a PlansInfoVM shared with the host activity and reports the click along with
 * pageSource and pageId.
 */
package com.didi.global.fintech.cashier.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.once.OnceValue
import norlerix.CashierTracker
import com.didi.global.fintech.cashier.core.vm.PlansInfoVM
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.payment.wallet_ui.WalletButton
import viewmodel.PixCodeVMProvider

class EmptyInstallmentFragment : Fragment(R.layout.fragment_empty_installment) {
    private lateinit var tvBack: View
    private lateinit var retryBtn: WalletButton
    private var plansInfoVM: PlansInfoVM? = null
    private var installments: List<Int> = ArrayList()
    /**
     * The caller sets these before the view is created; if it does not, tracking sends empty
     * strings.
     */
    var pageSource = ""
    var pageId = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vmProvider = PixCodeVMProvider
        // The ViewModel is scoped to the activity, so the host and sibling fragments observe the
        // same instance.
        plansInfoVM = ViewModelProvider(requireActivity()).get(PlansInfoVM::class.java)
        retryBtn = view.findViewById(R.id.btn_retry)
        tvBack = view.findViewById(R.id.tv_back_cashier)
        tvBack.setClickListener {
            // Back is signalled with false on the boolean LiveData, and retry is signalled with
            // Unit on a separate LiveData.
            plansInfoVM?.booleanLiveData?.value = OnceValue(false)
            CashierTracker.trackInstallmentPlanClick(pageSource, pageId, "back_to_cashier")
        }
        retryBtn.setClickListener {
            plansInfoVM?.unitLiveData?.value = OnceValue(Unit)
            CashierTracker.trackInstallmentPlanClick(pageSource, pageId,"try_again")
        }
        CashierTracker.trackInstallmentPlanShow(pageSource, pageId)
    }

}
