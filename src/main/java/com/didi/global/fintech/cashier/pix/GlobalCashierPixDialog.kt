/*
 * Bottom dialog that shows the Pix copy-and-paste code of a pix_code action, for the pix versions
 * that have no page of their own. Copy puts the code on the clipboard; "I have paid" reports a
 * pending payment (the order is then queried by the caller) and cancel reports a cancelled one,
 * both on the activity-scoped PixCodeVM, and close the dialog. The type says which flow opened
 * it; a Prepay dialog is not cancelable by back press.
 */
package com.didi.global.fintech.cashier.pix

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.cashier.result.CPayResultFactory
import app.once.OnceValue
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.core.vm.PixCodeVM
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixDialogView
import com.didi.global.fintech.cashier.user.model.CashierParam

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val code = cashierAction?.pixCode() ?: ""
        val content = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(TextView(ctx).apply { setText(R.string.GRider_payment_PIX_Payment_ijVw) })
        content.addView(TextView(ctx).apply { text = code })
        content.addView(Button(ctx).apply {
            setText(R.string.GRider_payment_Copy_PIX_ybbs)
            setOnClickListener { copyCode(ctx, code) }
        })
        content.addView(Button(ctx).apply {
            setText(R.string.GRider_payment_I_have_uyIU)
            setOnClickListener { finishWithResult(CPayResultFactory.pendingPayment(ctx)) }
        })
        content.addView(Button(ctx).apply {
            setText(R.string.GRider_payment_Cancel_ntbd)
            setOnClickListener { finishWithResult(CPayResultFactory.cancelBlank()) }
        })
        return content
    }

    private fun copyCode(ctx: Context, code: String) {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("pix_code", code))
        Toast.makeText(ctx, R.string.GRider_payment_Copy_successfully_Lycd, Toast.LENGTH_SHORT).show()
    }

    private fun finishWithResult(result: CPayResult) {
        viewModel.getPayResultLiveData().value = OnceValue(result)
        dismissAllowingStateLoss()
    }
}
