/*
 * Collects a card holder's name and CPF for an ID-pay verification step and reports the outcome to
 * a shared view model. onViewCreated binds the views and wires text watchers that keep name, cpf
 * and their validity flags in sync. The confirm button is enabled only when both flags are true.
 * The page is then filled from the RCVIDPayAdditionalInfoResponse passed in the arguments. Back
 * posts an unchecked "input" result, and confirm posts a checked one carrying the entered values
 * as JSON; both send tracking events that compare the entries with the prefilled values.
 */
package com.didiglobal.pay.rcv.idpay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.service.http.GsonProvider
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.edit.LengthLimitTextWatcher
import com.didi.payment.wallet_ui.edit.WalletEdit
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.rcv.net.response.RCVIDPayAdditionalInfoResponse
import com.didiglobal.pay.rcv.util.DelimiterTextWatcher
import rcv.tracking.RcvVerifyTracker

class IDPayInputFragment : IDBaseFragment() {

    /**
     * The prefilled values from this response are also the baseline that both click events compare
     * the current entries against.
     */
    private var response: RCVIDPayAdditionalInfoResponse? = null
    override fun layout(): Int {
        return R.layout.fragment_id_pay_input
    }

    lateinit var back: View

    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var image: ImageView
    lateinit var icon: ImageView
    lateinit var cardNumber: TextView
    lateinit var holderName: TextView
    lateinit var verifyType: TextView
    lateinit var btn: WalletButton

    lateinit var etHolderName: WalletEdit
    lateinit var ivHolderName: View

    lateinit var etCPF: WalletEdit
    lateinit var ivCPF: View

    var name: String? = null
    /**
     * True whenever name is non-empty; no other check is applied to the holder name.
     */
    var nameValid = false

    /**
     * Holds the CPF with dots, dashes and spaces removed, except right after prefill, when it
     * holds the response value as sent.
     */
    var cpf: String? = null
    /**
     * Written only by the length watcher callback and by the prefill step at the end of
     * onViewCreated.
     */
    var cpfValid = false
        private set
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        response = arguments?.getSerializable("DATA") as? RCVIDPayAdditionalInfoResponse
        back = view.findViewById(R.id.iv_back)
        title = view.findViewById(R.id.tv_title)
        subtitle = view.findViewById(R.id.tv_subtitle)
        image = view.findViewById(R.id.iv_idpay_info)
        icon = view.findViewById(R.id.iv_icon)
        cardNumber = view.findViewById(R.id.tv_card_number)
        holderName = view.findViewById(R.id.tv_holder_name)
        verifyType = view.findViewById(R.id.tv_verify_type)
        btn = view.findViewById(R.id.btn_confirm)

        etHolderName = view.findViewById(R.id.et_holder_name)
        ivHolderName = view.findViewById(R.id.iv_clear_name)

        etCPF = view.findViewById(R.id.et_cpf)
        ivCPF = view.findViewById(R.id.iv_clear_cpf)

        etHolderName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Null text becomes "", so nameValid turns false and the button is disabled.
                name = s?.toString() ?: ""
                nameValid = !name.isNullOrEmpty()
                btn.isEnabled = cpfValid.let { it && nameValid }
                // The clear icon needs both text and focus, the same rule the focus listener below
                // applies.
                if (s?.isNotEmpty() == true && etHolderName.hasFocus()) {
                    ivHolderName.visible()
                } else {
                    ivHolderName.gone()
                }
                if (!name.isNullOrEmpty()) {
                    etHolderName.setBold()
                } else {
                    etHolderName.setRegular()
                }
            }

        })
        // The callback recomputes the button state with the current nameValid; 14 is the length of
        // a formatted CPF such as 123.456.789-09.
        etCPF.addTextChangedListener(LengthLimitTextWatcher(14){ _, valid ->
            cpfValid = valid
            btn.isEnabled = cpfValid && nameValid
        })

        etCPF.addTextChangedListener(DelimiterTextWatcher(etCPF))

        etCPF.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // strip the formatting characters from the entered CPF
                cpf = s?.toString() ?: ""
                // Dots become spaces, then dashes and all spaces are removed, so 123.456.789-09
                // becomes 12345678909; spaces the user typed are dropped too.
                cpf = cpf?.replace('.',' ')
                cpf = cpf?.replace("-".toRegex(),"")
                cpf = cpf?.replace(" ".toRegex(),"")
                if (s?.isNotEmpty() == true && etCPF.hasFocus()) {
                    ivCPF.visible()
                } else {
                    ivCPF.gone()
                }
                if (!cpf.isNullOrEmpty()) {
                    etCPF.setBold()
                } else {
                    etCPF.setRegular()
                }
            }

        })

        back.click {
            viewModel?.resultLiveData?.value = Event(
                IDPayFlowResult(
                    "input",
                    checkResult = false
                )
            )
            RcvVerifyTracker.createEvent(
                "fin_common_verification_user_info_collection_page_ck",
                domainResponse
            )
                .addParam("is_cardhold_name_changed", if (name == response?.landingPage?.cardHolderName) 0 else 1)
                .addParam("is_cpf_changed", if (cpf == response?.landingPage?.cpf) 0 else 1)
                .addParam("is_cpf_format_error", if (btn.isEnabled) 0 else 1)
                .addParam("button_name","back")
                .send()
        }

        etCPF.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !cpf.isNullOrEmpty()) {
                ivCPF.visible()
            } else {
                ivCPF.gone()
            }
        }

        ivCPF.setOnClickListener {
            // Setting empty text runs the watchers, which reset cpf to "" and hide this clear
            // icon.
            etCPF.setText("")
        }

        etHolderName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !name.isNullOrEmpty()) {
                ivHolderName.visible()
            } else {
                ivHolderName.gone()
            }
        }

        ivHolderName.setOnClickListener {
            etHolderName.setText("")
        }

        btn.click {
            // Null values are sent as empty strings; this map becomes the JSON payload of the
            // checked result.
            val map = mapOf("cpf" to (cpf ?: ""), "name" to (name ?: ""))
            RcvVerifyTracker.createEvent(
                "fin_common_verification_user_info_collection_page_ck",
                domainResponse
            )
                .addParam("is_cardhold_name_changed", if (name == response?.landingPage?.cardHolderName) 0 else 1)
                .addParam("is_cpf_changed", if (cpf == response?.landingPage?.cpf) 0 else 1)
                .addParam("is_cpf_format_error", 0)
                .addParam("button_name","confirm")
                .send()
            // Posted after the tracking event; if viewModel is null, no result is delivered at
            // all.
            viewModel?.resultLiveData?.value = Event(
                IDPayFlowResult(
                    "input",
                    GsonProvider.toJson(map),
                    checkResult = true
                )
            )
        }

        // without page data the input step ends unchecked
        if (response == null) {
            // The listeners are already attached, so back and confirm still respond on the
            // unfilled layout.
            viewModel?.resultLiveData?.value = Event(IDPayFlowResult("input", checkResult = false))
            return
        }
        title.text = response?.landingPage?.title
        subtitle.text = response?.landingPage?.subTitle
        GlideUtils.with2load2into(activity, response?.landingPage?.icon, image)
        GlideUtils.with2load2into(activity, response?.landingPage?.cardImage, icon)
        cardNumber.text = response?.landingPage?.cardNumber
        holderName.text = response?.landingPage?.cardHolderNameTitle
        verifyType.text = response?.landingPage?.verifyTypeName
        // setText runs the watchers added above, so they briefly derive state from the prefilled
        // text before the assignments below replace it.
        etHolderName.setText(response?.landingPage?.cardHolderName ?: "")
        etHolderName.setHint(response?.landingPage?.namePlaceholder ?: "")
        etCPF.setText(response?.landingPage?.cpf ?: "")
        etCPF.setHint(response?.landingPage?.cpfPlaceholder ?: "")
        name = response?.landingPage?.cardHolderName
        nameValid = !name.isNullOrEmpty()
        // cpf takes the unstripped response value, and cpfValid only requires it to be non-empty,
        // overriding whatever the length watcher reported during setText.
        cpf = response?.landingPage?.cpf
        cpfValid = !cpf.isNullOrEmpty()
        btn.isEnabled = cpfValid && nameValid
        btn.text = response?.landingPage?.buttonName

        // The display event is sent only when page data exists, because the null case returns
        // earlier.
        RcvVerifyTracker.createEvent(
            "fin_common_verification_user_info_collection_page_sw",
            domainResponse
        ).send()
    }
}
