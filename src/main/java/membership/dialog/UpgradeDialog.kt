/*
 * Upgrade pop-up that inflates a close icon, title, subtitle, top image, prompt link, one action
 * button and an agreement row, then shows or hides each from a PopUpDisplay payload. The action
 * button's loading state, read through isLoading, acts as a lock. Once the button is tapped it
 * starts loading, and checkbox, agreement-link and further button taps are ignored. setData reads
 * the lateinit views without a context check, so the view must be created through the ViewBuilder
 * before data is set.
 */
package membership.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import analytics.LoginTracker
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import java.io.Serializable

internal open class UpgradeDialog : MmbBaseDialog() {
    lateinit var mClose: View
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView
    lateinit var mIvTop: ImageView
    lateinit var mTvPrompt: TextView
    lateinit var mBtn: FintechLoadingButton
    lateinit var mVgLaw: ViewGroup
    lateinit var mCb: CheckBox
    lateinit var mTvLaw: TextView

    val popUpDisplay get() = data as? PopUpDisplay
    override val isLoading get() = mBtn.isLoading()

    private fun createView(viewGroup: ViewGroup, context: Context?): View {
        val view = getInflater(context).inflate(
            R.layout.fnt_mmb_ui_custom_dialog_upgrade,
            viewGroup,
            false
        )

        mClose = view.findViewById(R.id.iv_close)
        mTitle = view.findViewById(R.id.tv_title)
        mSubTitle = view.findViewById(R.id.tv_subtitle)
        mTvPrompt = view.findViewById(R.id.tv_prompt_link)
        mIvTop = view.findViewById(R.id.iv_top_right)
        mBtn = view.findViewById(R.id.lbtn_confirm)
        mVgLaw = view.findViewById(R.id.ll_law)
        mCb = view.findViewById(R.id.cb_status)
        mTvLaw = view.findViewById(R.id.tv_law)

        return view
    }

    /**
     * While not loading, the checkbox directly decides whether the action button is enabled.
     */
    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (isLoading) return
        mBtn.isEnabled = checked
    }

    private fun onLinkClick(link: String) {
        if (isLoading) return
        openWebPage(context4, link)
    }

    private fun onCloseClick(view: View) {
        primaryListener?.onClick(mClose, dialog)
    }

    /**
     * Logs a tracking event before opening the prompt's link. It runs even while the button is
     * loading.
     */
    private fun onPromptClick(prompt: Prompt, view: View) {
        LoginTracker.onAuthorizeLoginPopupClick("othernumber")
        openWebPage(context4, prompt.link)
    }

    /**
     * Loading starts before secondListener runs, so a repeat tap during the callback is already
     * ignored.
     */
    private fun onPrimaryClick(view: View) {
        if (isLoading) return
        mBtn.startLoading()
        secondListener?.onClick(mBtn, dialog)
    }

    override fun setData(data: Serializable?) {
        super.setData(data)

        // Close appears only when hasClose is exactly true. A null or false value hides it.
        if (popUpDisplay?.hasClose == true) mClose.click(::onCloseClick)
        else mClose.gone()

        mTitle.setTextOrHide(popUpDisplay?.title)
        mSubTitle.setTextOrHide(popUpDisplay?.subtitle)
        mIvTop.loadImageOrHide(popUpDisplay?.topRightPic)

        popUpDisplay?.prompt?.let {
            mTvPrompt.setTextOrHide(it.text)
            mTvPrompt.click { v -> onPromptClick(it, v) }
        } ?: mTvPrompt.gone()

        // Only the first button is used, and a null or empty list hides it. The level is 1 when
        // highlight is true and 2 otherwise, so highlight = null gives level 2.
        popUpDisplay?.buttons?.getOrNull(0)?.let {
            mBtn.setText(it.text)
            mBtn.setLevel(if (it.highlight == true) 1 else 2)
            mBtn.click(::onPrimaryClick)
        } ?: mBtn.gone()

        // Without textLinkRich, the whole agreement row is hidden, checkbox included.
        popUpDisplay?.textLinkRich?.let {
            mCb.setOnCheckedChangeListener(::onCheckedChanged)
            it.setClickListener(::onLinkClick)
            it.bindText(mTvLaw, MmbRichInfo.DefaultSpannableFactory())
        } ?: mVgLaw.gone()
    }

    override fun createViewBuilder(viewGroup: ViewGroup): ViewBuilder = ViewBuilder { context ->
        createView(viewGroup, context)
    }
}
