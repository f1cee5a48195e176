/*
 * Drives a bottom drawer where the user types a custom boleto amount on a numeric keyboard built
 * into the layout. show builds the drawer content and wires the close icon, the confirm button and
 * the keyboard. It then checks every formatted change through checkSingleLimit against the limits
 * in ZeroAmountView. Each check recolors the text, shows the min or max message and enables
 * confirm only for an in-range amount. An amount over the maximum is also reported through
 * inputAmountWatcher, and confirm receives the raw edit text after the drawer is dismissed.
 */
package com.didi.payment.utilities.v2.order

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.didi.payment.base.core.R
import com.didi.payment.base.widget.click
import com.didi.payment.utilities.v2.resp.ZeroAmountView
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.edit.watch.WalletElvishUtil
import com.didi.payment.wallet_ui.edit.watch.WalletMoneyTextWatcherBr
import com.didi.payment.wallet_ui.getActivityContext
import com.didi.payment.wallet_ui.keyboard.WalletNumKeyboard
import com.didi.payment.wallet_ui.visibilityOrGone
import java.util.HashMap

class WalletBoletoDetailDialog(
    val context: Context,
    val confirm: (String) -> Unit,
    val inputAmountWatcher: (String) -> Unit
) {

    private val redColor =
        ResourcesCompat.getColor(context.resources, R.color.wallet_color_FF4060, null)
    private val blackColor =
        ResourcesCompat.getColor(context.resources, com.pribeno.diff_base.R.color.black, null)
    /**
     * Null when the context has no activity context, in which case show returns at once.
     */
    val dialog = context.getActivityContext()?.let {
        WalletDialog.createDrawer(it, true, true)
    }

    /**
     * Returns 1 when the input is missing or below the minimum, 2 when above the maximum,
     * -1 when the amount is zero and 0 when it is within the limits.
     */
    private fun checkSingleLimit(s: String?, zeroAmountView: ZeroAmountView?): Int {
        // Null input counts as below the minimum.
        s ?: return 1
        val money = WalletElvishUtil.strToInt(s)
        // The zero check comes before the limits, so a zero amount gives -1 instead of 1 even
        // though it is under the default minimum.
        if (money == 0) {
            return -1
        }
        // Without ZeroAmountView the accepted range is 1 to 5000000 in the units strToInt returns;
        // for example 6000000 gives 2 and 0 gives -1.
        val maxLimit = zeroAmountView?.maxBillAmountLimit ?: 5000000
        val minLimit = zeroAmountView?.minBillAmountLimit ?: 1

        return if (money > maxLimit) {
            2
        } else if (money < minLimit) {
            1
        } else {
            0
        }
    }

    fun show(zeroAmountView: ZeroAmountView?, initStr: String? = null) {
        // Keeps a second drawer from opening over one that is already showing.
        if (dialog == null || dialog.isShowing) {
            return
        }

        val builder = WalletDrawerContent.Builder()
        builder.setShowClose(true)
        builder.setCloseClickListener {
            HashMap<String, String>().apply {
                put("button_name", "0")
            }
            dialog.dismiss()
        }
        builder.setTitle(zeroAmountView?.title)
        builder.setContent(zeroAmountView?.subTitle)
        val editLayout = View.inflate(dialog.context, com.didi.payment.utilities.R.layout.dialog_boleto_detail_edit, null)
        editLayout ?: return
        builder.setInsertView(editLayout)

        val closeImage = editLayout.findViewById<View>(com.didi.payment.utilities.R.id.iv_transferEditClose)
        val errorText = editLayout.findViewById<TextView>(com.didi.payment.utilities.R.id.tv_transferEditError)
        val rText = editLayout.findViewById<TextView>(com.didi.payment.utilities.R.id.tv_transferEditR)
        val confirmButton = editLayout.findViewById<View>(com.didi.payment.utilities.R.id.wlb_rcvConfirmButton)
        val keyboard = editLayout.findViewById<WalletNumKeyboard>(com.didi.payment.utilities.R.id.wnk_transferEdit)
        val editText = editLayout.findViewById<EditText>(com.didi.payment.utilities.R.id.et_transferEditCardNumber)

        val moneyWatcher = WalletMoneyTextWatcherBr(editText)

        closeImage.click {
            editText.setText("")
            visibilityOrGone(errorText, false)
            rText.setTextColor(blackColor)
            editText.setTextColor(blackColor)
        }

        // The drawer is dismissed before the text is read; if the text is null the click returns
        // without calling confirm.
        confirmButton.click {
            dialog.dismiss()
            confirm(editText.text?.toString() ?: return@click)
        }

        dialog.setContentView(builder.build(dialog.context))

        keyboard.bindNumOnlyKeyboard(editText)
        keyboard.setSetSelectedMyself(true)
        keyboard.changeBindType(editText, 3)

        editText.addTextChangedListener(moneyWatcher)
        // Code -1 hides the error text and keeps black coloring but still disables confirm,
        // because only code 0 enables it; codes 1 and 2 show minAmountText or maxAmountText.
        moneyWatcher.afterUnit = {
            val code = checkSingleLimit(it, zeroAmountView)
            var text: String? = ""
            when (code) {
                1 -> text = zeroAmountView?.minAmountText
                2 -> text = zeroAmountView?.maxAmountText
            }
            // Only input over the maximum reaches inputAmountWatcher, as the integer parsed from
            // the whole edit text.
            if (code == 2) {
                inputAmountWatcher(WalletElvishUtil.strToInt(editText.text.toString()).toString())
            }
            errorText.setText(text)
            visibilityOrGone(errorText, code > 0)
            rText.setTextColor(if (code > 0) redColor else blackColor)
            editText.setTextColor(if (code > 0) redColor else blackColor)
            confirmButton.isEnabled = code == 0
        }

        dialog.show()
        editText.requestFocus()
        // The text is set after the watcher is attached, so the initial value is validated at
        // once; with no initStr the field starts from "000".
        editText.setText(if (initStr.isNullOrEmpty()) "000" else initStr)
    }

}
