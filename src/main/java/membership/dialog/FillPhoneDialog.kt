/*
 * Shows a dialog that asks the user to finish a phone number from a PopUpDisplay: the input box's
 * title and subtitle sit as fixed text around a short field the user types in. createViewBuilder
 * must run before setData, because it inflates the layout and sets the lateinit views that setData
 * fills. On confirm, the full number is saved to MembershipState and then the second listener is
 * called. onAttach ties the error text to viewModel.errorMessage, which clearError resets.
 */
package membership.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.text.KeyboardHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.ui.widget.MmbAuthCodeInputView
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.invisible
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import java.io.Serializable

/**
 * Description: 填写手机号弹窗
 */
open class FillPhoneDialog : MmbBaseDialog() {

    lateinit var mClose: View
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView
    lateinit var mPhoneNumPrefix: TextView
    lateinit var mPhoneNumMiddle: MmbAuthCodeInputView
    lateinit var mPhoneNumSuffix: TextView
    lateinit var mError: TextView
    lateinit var mButton: FintechLoadingButton

    /**
     * Cast again on every read, so it is null when data is null or not a PopUpDisplay, and each
     * use below then hides or blanks its view.
     */
    val popUpDisplay get() = data as? PopUpDisplay

    override fun setData(data: Serializable?) {
        super.setData(data)
        // Close is wired only when hasClose is exactly true; null or false hides it with gone.
        if (popUpDisplay?.hasClose == true) {
            mClose.click { primaryListener?.onClick(mClose, dialog) }
        } else {
            mClose.gone()
        }
        mTitle.text = popUpDisplay?.title
        mSubTitle.text = popUpDisplay?.subtitle
        mPhoneNumPrefix.text = popUpDisplay?.inputBox?.title
        mPhoneNumSuffix.text = popUpDisplay?.inputBox?.subtitle
        // The typed middle part is limited to four characters.
        mPhoneNumMiddle.setMaxLength(4)
        // With no first button, confirm is made invisible, not gone, so it still keeps its space
        // in the layout.
        popUpDisplay?.buttons?.getOrNull(0)?.also {
            mButton.text = it.text
            mButton.level = if (it.highlight == true) 1 else 2
            mButton.click {
                // Taps while loading are dropped, so the listener is not called twice for one
                // request.
                if (isLoading) return@click
                // The parts are joined with no separator: title "138", typed "1234" and subtitle
                // "5678" save "13812345678".
                popUpDisplay?.inputBox?.let { box ->
                    MembershipState2.extraData = box.title + mPhoneNumMiddle.text?.toString() + box.subtitle
                }
                mButton.startLoading()
                secondListener?.onClick(mButton, dialog)
                clearError()
            }
        } ?: mButton.invisible()

        popUpDisplay?.apply {
            if (inputBox != null) {
                // Posted with a 200 ms delay, so focus and keyboard come after setData has
                // returned, and only when an input box exists.
                mPhoneNumMiddle.postDelayed({
                    mPhoneNumMiddle.requestFocus()
                    KeyboardHelper.showKeyboard(mPhoneNumMiddle.context, mPhoneNumMiddle)
                }, 200)
            }
        }

    }

    private fun clearError() {
        viewModel.errorMessage.value = ""
    }

    override fun onAttach(owner: LifecycleOwner) {
        // 错误信息变化时更新错误提示
         viewModel.errorMessage.observe(owner) {
             mError.setTextOrHide(it)
         }
    }

    override fun createViewBuilder(parent: ViewGroup) = ViewBuilder {
        getInflater(it).inflate(R.layout.fnt_mmb_ui_custom_dialog_fill_phone, parent, false).apply {
            mClose = findViewById(R.id.iv_close)
            mTitle = findViewById(R.id.tv_title)
            mSubTitle = findViewById(R.id.tv_subtitle)
            mPhoneNumPrefix = findViewById(R.id.tv_phone_num_prefix)
            mPhoneNumMiddle = findViewById(R.id.iv_phone_num_middle)
            mPhoneNumSuffix = findViewById(R.id.tv_phone_num_suffix)
            mError = findViewById(R.id.tv_error)
            mButton = findViewById(R.id.lbtn_confirm)
        }
    }
}
