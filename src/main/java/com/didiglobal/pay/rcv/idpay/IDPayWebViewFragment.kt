/*
 * Opens the IDPay URL from a trigger response in a Custom Tab and reports the outcome to the
 * shared view model once the user comes back. onViewCreated reads the RCVTriggerResponse stored
 * under "DATA" in the arguments. If there is no URL, or no Custom Tabs browser is installed, it
 * posts a failed result at once. Otherwise the result is decided in onResume from the view model's
 * lastInput.
 */
package com.didiglobal.pay.rcv.idpay

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.didi.payment.base.ui.event.Event
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVTriggerResponse
import rcv.tracking.RcvVerifyTracker
import org.json.JSONObject

class IDPayWebViewFragment : IDBaseFragment() {

    /**
     * The first onResume runs right after onViewCreated, before the user has left for the tab. The
     * flag keeps that resume from reporting a result.
     */
    private var paused = false
    override fun layout(): Int = R.layout.fragment_id_pay_webview

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (!paused) {
            return
        }
        viewModel?.resultLiveData?.value = Event(
            IDPayFlowResult("webview",
                isSuccess = viewModel?.lastInput == "idpay://${activity?.packageName}")
        )

        RcvVerifyTracker
            .newEventBuilder("fin_brpay_user_face_verification_result_bt", domainResponse)
            .addParam("result", if (viewModel?.lastInput == "idpay://${activity?.packageName}") 1 else 0)
            .addParam("ext_params", JSONObject().let {
                it.put("callback", viewModel?.lastInput)
                it.toString()
            })
            .send()

        // Cleared so a later resume cannot reuse this callback value.
        viewModel?.lastInput = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = arguments?.getSerializable("DATA") as? RCVTriggerResponse
        val url = data?.verifyInfo?.idPayUrl ?: run {
            viewModel?.resultLiveData?.value = Event(IDPayFlowResult("webview", isSuccess = false))
            return
        }

        val uri = Uri.parse(url)

        // Passing a null package list asks for any Custom Tabs provider; the call returns null
        // when none exists.
        if (CustomTabsClient.getPackageName(requireContext(), null) != null) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(requireActivity(), uri)
        } else {
            viewModel?.resultLiveData?.value = Event(IDPayFlowResult("webview", isSuccess = false))
        }
    }
}
