/*
 * Agreement dialog that inflates a title, a linked subtitle and confirm and cancel buttons, then
 * fills them from a WalletDialogConfig payload. The view must be built through the ViewBuilder
 * first. createView calls getInflater, which sets context4, and setData binds text and clicks only
 * when context4 is non-null, so the lateinit views are never read before they exist. Confirm taps
 * go to secondListener and cancel taps to primaryListener.
 */
package membership.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.LoginTracker
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.ui.dialog.WalletDialogConfig
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.setHighLightText
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import java.io.Serializable

internal open class AgreementDialog : MmbBaseDialog() {

    companion object {
        private var highlightColor = Color.parseColor("#ffFF6726")
    }

    lateinit var mTitle: WalletText
    lateinit var mSubTitle: TextView
    lateinit var mBtnConfirm: FintechLoadingButton
    lateinit var mBtnCancel: FintechLoadingButton
    /**
     * Any payload that is not a WalletDialogConfig yields null, so null is passed as the title and
     * button text.
     */
    val dialogConfig: WalletDialogConfig? get() = data as? WalletDialogConfig

    private fun createView(viewGroup: ViewGroup, context: Context?): View {
        val view = getInflater(context).inflate(
            R.layout.fnt_mmb_ui_custom_dialog_agreement,
            viewGroup,
            false
        )

        mTitle = view.findViewById(R.id.drawer_title)
        mSubTitle = view.findViewById(R.id.drawer_sub_title)
        mBtnConfirm = view.findViewById(R.id.lbtn_confirm)
        mBtnCancel = view.findViewById(R.id.lbtn_cancel)

        return view
    }

    /**
     * Opens the link through the application rather than context4, then records a contract click
     * for tracking.
     */
    private fun openContract(link: String) {
        openWebPage(Membership.application, link)
        LoginTracker.onFirstLoginContractClick("popup", "contract")
    }

    /**
     * Confirm notifies secondListener, the same action that UpgradeDialog's primary button uses.
     */
    private fun onConfirmClick(view: View) {
        secondListener?.onClick(mBtnConfirm, dialog)
    }

    private fun onCancelClick(view: View) {
        primaryListener?.onClick(mBtnCancel, dialog)
    }

    override fun setData(data: Serializable?) {
        super.setData(data)
        context4?.let { context ->
            setHighLightText(
                mTitle,
                dialogConfig?.resolveTitle(context),
                Color.parseColor("#000000"),
                highlightColor
            )
            // With no subTitleTextLink, the subtitle is left unbound.
            dialogConfig?.subTitleTextLink?.let { richInfo ->
                richInfo.setClickListener(::openContract)
                richInfo.bindText(mSubTitle, MmbRichInfo.DefaultSpannableFactory())
            }
            mBtnConfirm.setText(dialogConfig?.resolvePositiveText(context))
            mBtnConfirm.click(::onConfirmClick)
            mBtnCancel.setText(dialogConfig?.resolveNegativeText(context))
            mBtnCancel.click(::onCancelClick)
        }
    }

    /**
     * createView runs only when the builder calls back with a context.
     */
    override fun createViewBuilder(viewGroup: ViewGroup): ViewBuilder = ViewBuilder { context ->
        createView(viewGroup, context)
    }
}
