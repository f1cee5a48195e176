/*
 * Shows the onboarding confirmation page reached after a successful input step. onViewCreated
 * first lets the base class load viewModel and domainResponse, and then reads the DATA and INPUT
 * arguments. It then fills the page and binds its buttons. Confirm and back each post an
 * IDPayFlowResult of type "confirm" to the shared view model, carrying the earlier input.
 * IDPayActivity turns that result into RESULT_OK or RESULT_CANCELED and finishes. Page views and
 * clicks are reported through RcvVerifyTracker with domainResponse attached.
 */
package com.didiglobal.pay.rcv.idpay

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse

import rcv.tracking.RcvVerifyTracker

class IDPayConfirmFragment : IDBaseFragment() {

    private var additionalInfo: RCVIDPayAdditionalInfoResponse? = null
    private var inputData: String? = null

    companion object {

        private fun onConfirmClick(fragment: IDPayConfirmFragment, view: View) {
            RcvVerifyTracker.event(
                "fin_brpay_user_face_verification_page_ck",
                fragment.domainResponse
            )
                .addParam("button_name", "confirm")
                .report()
            // Posts confirm = true and isSuccess = true, so routeResult finishes with RESULT_OK
            // and this result; nothing is posted while viewModel is null.
            fragment.viewModel?.resultLiveData?.value =
                Event(IDPayFlowResult("confirm", fragment.inputData, true, true))
        }

        private fun onBackClick(fragment: IDPayConfirmFragment, view: View) {
            // Posts isSuccess = false, so routeResult finishes with RESULT_CANCELED. The click
            // event is reported after posting.
            fragment.viewModel?.resultLiveData?.value =
                Event(IDPayFlowResult("confirm", fragment.inputData, false, false))
            RcvVerifyTracker.event(
                "fin_brpay_user_face_verification_page_ck",
                fragment.domainResponse,
            ).addParam("button_name", "back").report()
        }
    }

    private fun bindConfirmButton() {
        // Returns silently when the view or the button is missing.
        val btn = view?.findViewById<FintechButton?>(R.id.btn_confirm) ?: return
        btn.setOnClickListener { view ->
            onConfirmClick(this, view)
        }
    }

    private fun bindPageContent() {
        view?.findViewById<View?>(R.id.iv_back)?.setOnClickListener { view ->
            onBackClick(this, view)
        }
        // Each field is applied only when non-null, so the layout's own text and image stay in
        // place for absent values.
        additionalInfo?.onboardingPage?.let { onboard ->
            onboard.title?.let {
                view?.findViewById<WalletText>(R.id.tv_title)?.text = it
            }
            onboard.subTitle?.let {
                view?.findViewById<WalletText>(R.id.tv_subtitle)?.text = it
            }
            onboard.icon?.let {
                GlideUtils.with2load2into(
                    activity,
                    it,
                    view?.findViewById<ImageView>(R.id.iv_info)
                )
            }
            onboard.items1?.let {
                view?.findViewById<WalletText>(R.id.tv_item_1)?.text = it
            }
            onboard.items2?.let {
                view?.findViewById<WalletText>(R.id.tv_item_2)?.text = it
            }
            onboard.items3?.let {
                view?.findViewById<WalletText>(R.id.tv_item_3)?.text = it
            }
            onboard.buttonName?.let {
                view?.findViewById<WalletText>(R.id.btn_confirm)?.text = it
            }
        }
        // The page-shown event is reported each time the view is created, even without onboarding
        // data.
        RcvVerifyTracker.event(
            "fin_brpay_user_face_verification_page_sw",
            domainResponse
        ).report()
    }

    override fun layout(): Int {
        return R.layout.fragment_id_pay_confirm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DATA comes from the launching intent's extras copied into arguments, and INPUT is the
        // input string that handleInputResult added.
        additionalInfo = arguments?.getSerializable("DATA") as? RCVIDPayAdditionalInfoResponse
        inputData = arguments?.getString("INPUT")
        bindPageContent()
        bindConfirmButton()
    }


}
