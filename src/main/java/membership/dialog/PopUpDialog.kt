/*
 * Fills a pop-up dialog from a PopUpDisplay payload and wires up its two actions.
 * createViewBuilder inflates the layout and binds the five views. setData must run after that: it
 * reads the payload through popUpDisplay, fills the title, subtitle and image, and sets up the
 * primary button and the bottom link. The button goes to the inherited secondListener and the link
 * to the inherited primaryListener, and each show and click is reported to LoginTracker.
 * isLoading exposes the button's loading state so repeated taps are ignored.
 */
package membership.dialog

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import analytics.LoginTracker
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.setHighLightText
import com.didi.payment.fintech.FintechLoadingButton
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import java.io.Serializable

open class PopUpDialog : MmbBaseDialog() {
    companion object {
        /**
         * One highlight color shared by the title and the subtitle, parsed once for the class.
         */
        private val highlightColor = Color.parseColor("#ffFF6726")
    }

    /**
     * These are bound only inside the builder returned by createViewBuilder, so reading any of
     * them before it runs throws UninitializedPropertyAccessException.
     */
    lateinit var mTitle: WalletText
    lateinit var mSubTitle: WalletText
    lateinit var mIvTop: ImageView
    lateinit var mBtn: FintechLoadingButton
    lateinit var mBottomConfirm: WalletText

    override fun setData(data: Serializable?) {
        super.setData(data)
        setHighLightText(mTitle, popUpDisplay?.title, Color.parseColor("#000000"), highlightColor)
        setHighLightText(
            mSubTitle,
            popUpDisplay?.subtitle,
            Color.parseColor("#000000"),
            highlightColor
        )
        mIvTop.loadImageOrHide(popUpDisplay?.bottomPic)
        // Only the first entry of buttons is used, and a null or empty list hides the button.
        val primaryButton = popUpDisplay?.buttons?.getOrNull(0)
        if (primaryButton != null) {
            mBtn.text = primaryButton.text
            // A highlight of true gives level 1, and false or null gives level 2.
            mBtn.level = if (primaryButton.highlight == true) 1 else 2
            mBtn.click {
                // Once loading has started, further taps do nothing until the button stops
                // loading.
                if (isLoading) return@click
                mBtn.startLoading()
                secondListener?.onClick(mBtn, dialog)

                LoginTracker.onRetentionPopupClick("continue")
            }
        } else {
            mBtn.gone()
        }
        popUpDisplay?.let {
            // The bottom link is set up only when bottomConfirm is non-null; otherwise the view is
            // left untouched.
            it.bottomConfirm?.let { text ->
                mBottomConfirm.setTextOrHide(text)
                mBottomConfirm.click { view ->
                    primaryListener?.onClick(view, dialog)

                    LoginTracker.onRetentionPopupClick("off")
                }
            }


        }
        // This is logged on every setData call, whether or not a button or link was shown.
        LoginTracker.onRetentionPopupShow("popup")

    }

    override val isLoading: Boolean get() = mBtn.isLoading()

    override fun createViewBuilder(viewGroup: ViewGroup): ViewBuilder {
        return ViewBuilder { context ->
            val view = getInflater(context).inflate(R.layout.fnt_mmb_ui_custom_dialog_retain, viewGroup, false)
            mTitle = view.findViewById(R.id.drawer_title)
            mSubTitle = view.findViewById(R.id.drawer_sub_title)
            mIvTop = view.findViewById(R.id.bottom_img_res_info)
            mBtn = view.findViewById(R.id.lbtn_confirm)
            mBottomConfirm = view.findViewById(R.id.tv_bottom_confirm)
            view
        }
    }

    /**
     * This is a safe cast, so data that isn't a PopUpDisplay yields null and every popUpDisplay?.
     * read above gets null.
     */
    val popUpDisplay: PopUpDisplay?
        get() {
            return data as? PopUpDisplay
        }
}
