/*
 * Shows a login consent dialog from a PopUpDisplay: a title and subtitle with highlighted parts,
 * an optional bottom image, a prompt link, one confirm button and optional legal text with a
 * checkbox. createViewBuilder binds the lateinit views and must run before setData, which fills
 * them and wires taps to the base dialog's listeners. While the confirm button is loading, further
 * confirm taps, checkbox changes and legal-link taps are ignored.
 */
package membership.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import analytics.LoginTracker
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.setHighLightText
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import java.io.Serializable

/**
 * Description: 登录授权弹窗
 */
open class LoginAuthDialog : MmbBaseDialog() {

    lateinit var mClose: View
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView

    lateinit var mIvBottom: ImageView

    lateinit var mTvPrompt: TextView
    lateinit var mBtn: FintechLoadingButton

    lateinit var mVgLaw: ViewGroup
    lateinit var mCb: CheckBox
    lateinit var mTvLaw: TextView


    /**
     * Read straight from the button, so isLoading becomes true as soon as startLoading is called.
     */
    override val isLoading: Boolean get() = mBtn.isLoading()
    val popUpDisplay get() = data as? PopUpDisplay

    override fun setData(data: Serializable?) {
        super.setData(data)
        if (popUpDisplay?.hasClose == true) {
            mClose.click { primaryListener?.onClick(mClose, dialog) }
        } else {
            mClose.gone()
        }
        val normalColor = Color.parseColor("#000000")
        // Plain text is drawn in black and highlighted parts in the main color of the current
        // theme.
        setHighLightText(mTitle, popUpDisplay?.title, normalColor, Membership.theme.mainColor())
        setHighLightText(mSubTitle, popUpDisplay?.subtitle, Color.parseColor("#000000"), Membership.theme.mainColor())
        mIvBottom.loadImageOrHide(popUpDisplay?.bottomPic)

        // A tap logs the "othernumber" event, then opens the link only when context is non-null;
        // with no prompt the view is gone.
        popUpDisplay?.prompt?.apply {
            mTvPrompt.setTextOrHide(text)
            mTvPrompt.click {
                LoginTracker.onAuthorizeLoginPopupClick("othernumber")
                context?.let { openWebPage(it, link) }
            }
        } ?: mTvPrompt.gone()

        // A highlight value of true gives level 1; false or null gives level 2. With no first
        // button, confirm is gone.
        popUpDisplay?.buttons?.getOrNull(0)?.also {
            mBtn.text = it.text
            mBtn.level = if (it.highlight == true) 1 else 2
            mBtn.click {
                if (isLoading) return@click
                // Loading starts before the listener is called, so a tap that arrives during the
                // listener call is already blocked.
                mBtn.startLoading()

                secondListener?.onClick(mBtn, dialog)
            }
        } ?: mBtn.gone()
        // Without textLinkRich the whole legal group is gone. With it, ticking the checkbox
        // enables confirm and unticking disables it, unless loading is in progress.
        popUpDisplay?.textLinkRich?.also { rich ->
            mCb.setOnCheckedChangeListener { _, isChecked ->
                if (!isLoading) mBtn.isEnabled = isChecked
            }
            // The link listener is set before bindText, and it opens links only when not loading.
            rich.setClickListener { link ->
                if (!isLoading) context?.let { openWebPage(it, link) }
            }
            rich.bindText(mTvLaw, MmbRichInfo.DefaultSpannableFactory())
        } ?: mVgLaw.gone()
    }

    override fun createViewBuilder(parent: ViewGroup) = ViewBuilder {
        // Inflated with attach set to false, and the fields are assigned right after inflation so
        // that setData can use them.
        getInflater(it).inflate(R.layout.fnt_mmb_ui_custom_dialog_login_auth, parent, false).apply {
            mClose = findViewById(R.id.iv_close)
            mTitle = findViewById(R.id.drawer_title)
            mSubTitle = findViewById(R.id.drawer_sub_title)
            mIvBottom = findViewById(R.id.bottom_img_res_info)
            mTvPrompt = findViewById(R.id.tv_prompt_link)
            mBtn = findViewById(R.id.lbtn_confirm)
            mVgLaw = findViewById(R.id.ll_law)
            mCb = findViewById(R.id.cb_status)
            mTvLaw = findViewById(R.id.tv_law)
        }
    }
}
