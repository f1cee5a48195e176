/*
 * Shows a full-screen first-login agreement built from actionData.popUpDisplay, and hands off to
 * LoginLauncher once the user agrees. initContentView fills the header image, title, rich-text
 * body and first button from that data, and wires link and button clicks to tracking events. The
 * agree path first shows a prompt dialog and launches the login scene only from that dialog's
 * callback. Leaving through the title's left button or through back both call goBack.
 */
package com.didi.global.fintech.membership.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.LoginTracker
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.PromptDialogHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.openWebPage
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.gone

class AgreementFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {
    override fun onInflateLayout(): Int = R.layout.fragment_mmb_agreement

    /**
     * 初始化View的逻辑写这里
     */
    override fun initContentView(rootView: View) {
        val avatarIV = rootView.findViewById<ImageView>(R.id.iv_head)
        val titleTV = rootView.findViewById<TextView>(R.id.tv_title)
        val contentTV = rootView.findViewById<TextView>(R.id.tv_subtitle)
        val confirmBtn = rootView.findViewById<FintechButton>(R.id.btn_confirm)
        //pop_show
        LoginTracker.onFirstLoginContractShow("full")
        // The show event is sent even when popUpDisplay is null; in that case no view is filled
        // and each view keeps its layout defaults.
        actionData?.popUpDisplay?.let { ele ->
            with(ele) {
                // Passing true makes a missing picture INVISIBLE, so the header keeps its space.
                avatarIV.loadImageOrHide(topPic, true)
                titleTV.setTextOrHide(title)
                textLinkRich?.let { info ->
                    info.setClickListener { link ->
                        LoginTracker.onFirstLoginContractClick("full", "contract")
                        openWebPage(Membership.application, link)
                    }
                    info.bindText(contentTV, MmbRichInfo.DefaultSpannableFactory())
                }
                // Only the first button is used. When buttons is null or empty, the run branch
                // hides the confirm button.
                buttons?.getOrNull(0)?.let { btn ->
                    confirmBtn.setTextOrHide(btn.text)
                    confirmBtn.click {
                        LoginTracker.onFirstLoginContractClick("full", "agree")
                        // The login scene starts only from the prompt's callback. requestCode
                        // falls back to 10001 when actionData or its requestCode is null.
                        PromptDialogHelper.showPrompt(
                            requireContext(),
                            btn
                        ) { _, _ ->
                            LoginLauncher().handleScene(
                                requireActivity(),
                                loginScene,
                                actionData,
                                actionType = actionData?.eventId ?: 10001
                            ) {
                            }
                        }
                    }
                } ?: run {
                    confirmBtn.gone()
                }
            }
        }

    }

    //处理本页逻辑
    override fun onTitleLeftClick() {
        LoginTracker.onFirstLoginContractClick("full", "off")

        goBack()
    }

    /**
     * Shares goBack with onTitleLeftClick but sends no tracking event, and returns true after it.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }
}
