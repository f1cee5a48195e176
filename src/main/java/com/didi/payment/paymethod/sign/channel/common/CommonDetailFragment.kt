/*
 * Shows one signed payment channel with its logo, title, description and an unsign button, using
 * values taken from the host activity's intent, and starts the unsign flow through ChannelSignMgr
 * when the button is tapped. initData fills the fields from the intent. initView binds the views
 * and renders those fields, and initListener wires the back and unsign clicks. Rendering and the
 * exposure event read the fields, so they must be set before initView. The listeners use null-safe
 * view references, so they need the bound views. Tracking records the page exposure and the button
 * click with the channel id.
 */
package com.didi.payment.paymethod.sign.channel.common

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.base.SignBaseFragment
import com.didi.payment.base.sign.vm.SignBaseVM
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.paymethod.R
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

class CommonDetailFragment : SignBaseFragment<SignBaseVM>() {

    companion object {
        fun newInstance() : CommonDetailFragment {
            return CommonDetailFragment()
        }
    }

    private var iconUrl : String? = null
    private var name: String? = null
    private var content: String? = null
    private var bizScope: String? = null
    private var cardIndex: String? = null
    /**
     * Is 0 when the extra or the activity is missing, and that value goes into both the tracking
     * events and doUnSign.
     */
    private var channelId = 0
    private var btnText : String? = null
    private var signExtraInfo : String? = null

    private var ivBack: ImageView? = null
    private var ivLogo : ImageView? = null
    private var tvTitle : TextView? = null
    private var tvContent : TextView? = null
    private var btnUnSign : WalletButton? = null

    override fun getLayoutId(): Int {
        return R.layout.paymethod_fragment_common_sign_detail
    }

    override fun initData() {
        name = activity?.intent?.getStringExtra("param_title")
        iconUrl = activity?.intent?.getStringExtra("param_icon_url")
        content = activity?.intent?.getStringExtra("param_content")
        bizScope = activity?.intent?.getStringExtra("param_biz_scope")
        cardIndex = activity?.intent?.getStringExtra("param_card_index")
        // getIntExtra's default covers a missing extra, and the elvis default covers a null
        // activity or intent.
        channelId = activity?.intent?.getIntExtra("param_channel_id", 0) ?: 0
        btnText = activity?.intent?.getStringExtra("param_btn_text")
        signExtraInfo = activity?.intent?.getStringExtra(CreditCardConstant.PARAM_DATA_SIGN_EXTRA_INFO)
    }

    override fun initListener() {
        // Null-safe: if the views are not bound yet, no listener is attached and the taps do
        // nothing.
        ivBack?.click {
            activity?.finish()
        }

        btnUnSign?.click {
            // The click is tracked before the activity check, so it is recorded even when the
            // fragment is no longer attached.
            FinOmegaSDK.trackEvent("fin_gppay_free_password_instruction_ck",
                mapOf(
                    "channel_id" to channelId,
                    "button_name" to btnUnSign?.text
                )
            )
            // A detached fragment starts no unsign.
            val ctx = activity ?: return@click
            // bizScope, cardIndex and signExtraInfo are passed on as read, even when they are
            // null.
            ChannelSignMgr.doUnSign(ctx, channelId, bizScope, cardIndex, signExtraInfo)

        }
    }

    override fun initView(rootView: View) {
        // channelId comes from initData, so a missing extra is logged as 0.
        FinOmegaSDK.trackEvent("fin_gppay_free_password_instruction_sw",
            mapOf("channel_id" to channelId))

        ivBack = rootView.findViewById(R.id.common_pay_back)
        ivLogo = rootView.findViewById(R.id.common_pay_logo)
        tvTitle = rootView.findViewById(R.id.common_pay_title)
        tvContent = rootView.findViewById(R.id.common_pay_content)
        btnUnSign = rootView.findViewById(R.id.common_pay_btn_unbind)
        loadingView = rootView.findViewById<WalletLoadingProgressBar>(R.id.common_pay_loading)

        NViewUtils.setImage(ivLogo, iconUrl)
        NViewUtils.setText(tvTitle, name, 4)
        NViewUtils.setText(tvContent, content, 4)
        // For example, a missing or empty "param_btn_text" falls back to the default string
        // resource, while any non-empty value is shown as given.
        btnUnSign?.text = if(!TextUtils.isEmpty(btnText)) btnText else getString(R.string.Fintech_Payment_payment_gXaO_KxQg)

    }

}
