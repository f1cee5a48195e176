/*
 * Bottom dialog that shows the Pix copy-and-paste code of a pix_code action, for the pix versions
 * that have no page of their own, in the Pix code view (GlobalCashierPixCodeView) that PixPresenter
 * drives. Copy puts the code on the clipboard and then offers "I have paid"; "I have paid" reports
 * a pending payment (the order is then queried by the caller) and cancel reports a cancelled one,
 * both on the activity-scoped PixCodeVM, and close the dialog. The type says which flow opened
 * it; a Prepay dialog is not cancelable by back press.
 */
package com.didi.global.fintech.cashier.pix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cashier.result.CPayResultFactory
import app.once.OnceValue
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixDialogView
import com.didi.global.fintech.cashier.pix.view.GlobalCashierPixCodeView
import com.didi.global.fintech.cashier.user.model.CashierParam
import presenter.PixPresenter

class GlobalCashierPixDialog : GlobalCashierBaseDialogFragment() {

    companion object {
        fun newInstance(
            type: IGlobalCashierPixDialogView.Type,
            cashierAction: CashierAction,
            cashierParam: CashierParam,
            uniqueId: String?
        ): GlobalCashierPixDialog {
            return GlobalCashierPixDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("param_type", type)
                    putSerializable("param_action", cashierAction)
                    putSerializable("param", cashierParam)
                    putString("uniqueId", uniqueId)
                }
            }
        }
    }

    private val viewModel: PixCodeVM by activityViewModels()

    private var cashierAction: CashierAction? = null
    private var type: IGlobalCashierPixDialogView.Type = IGlobalCashierPixDialogView.Type.Normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cashierAction = arguments?.getSerializable("param_action") as? CashierAction
        type = arguments?.getSerializable("param_type") as? IGlobalCashierPixDialogView.Type
            ?: IGlobalCashierPixDialogView.Type.Normal
        isCancelable = type == IGlobalCashierPixDialogView.Type.Normal
    }

    private var presenter: PixPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val pixView = GlobalCashierPixCodeView(ctx)
        presenter = PixPresenter(
            ctx,
            cashierAction?.pixCode() ?: "",
            onPaid = { finishWithResult(CPayResultFactory.pendingPayment(ctx)) },
            onCancel = { finishWithResult(CPayResultFactory.cancelBlank()) }
        ).also { it.attach(pixView) }
        return pixView
    }

    override fun onDestroyView() {
        presenter?.release()
        presenter = null
        super.onDestroyView()
    }

    private fun finishWithResult(result: CPayResult) {
        viewModel.getPayResultLiveData().value = OnceValue(result)
        dismissAllowingStateLoss()
    }
}
