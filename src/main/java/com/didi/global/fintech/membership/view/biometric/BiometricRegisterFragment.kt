/*
 * Shows the biometric registration guide page, built from the landing-page data in actionData. The
 * page has a header, one row per offered method and up to two buttons. The first button starts
 * registration through the activity-scoped BiometricRegisterVM. The second button, the close icon
 * and the back key all send an "AUTHORIZE_CANCEL" result through biometricVM and then close the
 * page. The page also closes whenever the view model's closeSignal fires, and each user choice is
 * reported to LoginTracker.
 */
package com.didi.global.fintech.membership.view.biometric

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.LoginTracker
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity.BackPressHandler
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.BiometricRegisterVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.visible

class BiometricRegisterFragment : BaseBiometricFragment(), BackPressHandler {
    override fun getScene() = "register"

    private lateinit var logo: ImageView
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var container: ViewGroup
    private lateinit var enable: FintechButton
    private lateinit var notNow: FintechButton

    private lateinit var biometricRegisterVM: BiometricRegisterVM

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_biometric_register
    override fun getTitleBackIcon(): Int {
        return R.drawable.mmb_common_icon_closed
    }

    /**
     * Sends the cancel result before closing, so the caller gets a result even when the user
     * leaves without registering; the "not now" button reuses this path.
     */
    override fun onTitleLeftClick() {
        getBiometricVM().sendResult("AUTHORIZE_CANCEL")
        closePage()
        LoginTracker.onQuickLoginGuideClick("back")
    }

    override fun initContentView(view: View) {
        super.initContentView(view)
        logo = view.findViewById(R.id.iv_logo)
        title = view.findViewById(R.id.tv_title)
        info = view.findViewById(R.id.tv_info)
        container = view.findViewById(R.id.container_method)
        enable = view.findViewById(R.id.btn_enable)
        notNow = view.findViewById(R.id.btn_not_now)
        // Every section is optional; with no landing page the views keep their layout defaults and
        // only the show event is logged.
        actionData?.authLandingPage?.let { page ->
            page.headerSection?.let { header ->
                logo.loadImageOrHide(header.icon)
                title.setTextOrHide(header.title)
                info.setTextOrHide(header.content)
            }
            page.contentSection?.methods?.forEach { method ->
                val view = BioMethodItemView.create(container)
                view.bind(method)
            }
            page.buttons?.getOrNull(0)?.let { button ->
                enable.visible()
                enable.setText(button.text)
                // Only an explicit true highlight gives level 1; false or null gives level 2.
                enable.setLevel(if (button.highlight == true) 1 else 2)
                enable.click {
                    // Skips the call when the fragment has no activity, since requireActivity
                    // would throw then; biometricRegisterVM must already be set by initViewModels
                    // when the tap arrives.
                    if (activity != null) {
                        biometricRegisterVM.startRegister(requireActivity(), actionData)
                        LoginTracker.onQuickLoginGuideClick("open")
                    }
                }
            }
            page.buttons?.getOrNull(1)?.let { button ->
                notNow.visible()
                notNow.setText(button.text)
                notNow.setLevel(if (button.highlight == true) 1 else 2)
                notNow.click {
                    // Goes through the close-icon path, which itself logs "back", so a tap here
                    // logs both "back" and "ignore".
                    onTitleLeftClick()
                    LoginTracker.onQuickLoginGuideClick("ignore")
                }
            }
        }
        LoginTracker.onQuickLoginGuideShow()
    }

    override fun initViewModels() {
        // Scoped to the activity, so this instance is shared with anything else in that activity
        // that asks for BiometricRegisterVM.
        biometricRegisterVM = ViewModelProvider(requireActivity()).get(BiometricRegisterVM::class.java)
        // Any emission closes the page and its value is ignored; with the fragment as lifecycle
        // owner, delivery stops once the fragment is destroyed.
        biometricRegisterVM.closeSignal.observe(this) {
            closePage()
        }
    }

    override fun onBackPressed(): Boolean {
        // Same cancel-and-close path as the close icon but with no tracking event; returning true
        // reports the press as handled.
        getBiometricVM().sendResult("AUTHORIZE_CANCEL")
        closePage()
        return true
    }
}
