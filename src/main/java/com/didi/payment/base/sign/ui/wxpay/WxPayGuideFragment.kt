/*
 * Shows a guide screen for signing a payment channel, filled from the render response already held
 * by the activity-scoped ChannelSignRenderVM. initData takes the current renderLD value once, and
 * initView then binds the title icon, the title, one row per tip and the confirm button, so
 * initData must run before initView for anything to appear. Tapping the button records a click
 * event. If WeChat is installed, it asks the shared view model to start signing with the hosting
 * activity; otherwise it logs the fact and shows the response's uninstall toast text. With no
 * render data, nothing is bound.
 */
package com.didi.payment.base.sign.ui.wxpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonFragment
import com.didi.global.fintech.cashier.lib.ui.base.CashierCommonVM
import com.didi.payment.app.AppButton
import com.didi.payment.base.sign.R
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.sign.ui.guide.ChannelSignRenderVM
import com.didi.payment.base.sign.utils.ChannelRenderUT
import com.didi.payment.base.utils.ApkCheckUtils
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast

class WxPayGuideFragment : CashierCommonFragment<CashierCommonVM>() {

    companion object {
        @JvmStatic
        fun newInstance(): WxPayGuideFragment {
            // The argument bundle stays empty because every piece of content comes from the shared
            // view model.
            val args = Bundle()
            val fragment = WxPayGuideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * activityViewModels gives the instance owned by the host activity, so renderLD, channelId and
     * doSign are the ones other screens of that activity use.
     */
    private val authVM: ChannelSignRenderVM by activityViewModels()

    private var renderData: ChannelSignRenderResp.ChannelSignRenderData? = null
    private lateinit var headTitleTV: TextView
    private lateinit var descContainerLayout: LinearLayout
    private lateinit var btn: AppButton
    private lateinit var headIV:ImageView

    override fun getLayoutId(): Int = R.layout.fragment_wx_pay_guide

    override fun initData() {
        // This is a one-time snapshot: later renderLD updates are not observed.
        renderData = authVM.renderLD.value?.data
    }

    override fun initView(rootView: View) {
        headTitleTV = rootView.findViewById(R.id.head_title_tv)
        descContainerLayout = rootView.findViewById(R.id.desc_content_container_layout)
        btn = rootView.findViewById(R.id.btn)
        headIV=rootView.findViewById(R.id.head_guide_iv)
        renderData?.also { data ->
            ChannelRenderUT.trackGuideSW(authVM.channelId, authVM.sourceId)
            GlideUtils.with2load2into(context, data.titleIcon, headIV)
            headTitleTV.text = data.titleTxt
            // Clearing first stops tip rows from being added twice if the view is built again.
            descContainerLayout.removeAllViews()
            data.tipsContent?.forEach {
                // attachToRoot is false so the row picks up the container's layout params and is
                // attached only by the explicit addView below.
                val tmpView = LayoutInflater.from(context).inflate(R.layout.cashier_sign_wx_tips_item_view, descContainerLayout, false)
                val iconIV = tmpView.findViewById<ImageView>(R.id.icon_iv)
                val titleTV = tmpView.findViewById<TextView>(R.id.title_tv)
                val subTitleTV = tmpView.findViewById<TextView>(R.id.sub_title_tv)

                GlideUtils.with2load2into(context, it.icon, iconIV)
                titleTV.text = it.title
                subTitleTV.text = it.subTitle
                descContainerLayout.addView(tmpView)
            }

            btn.isVisible=true
            btn.text=data.confirmBtnTxt
            btn.click {
                // A null confirmBtnTxt is reported as an empty button name.
                ChannelRenderUT.trackGuideCK(authVM.channelId,authVM.sourceId,data.confirmBtnTxt?:"")
                if (ApkCheckUtils.checkWeChatInstalled()) {
                    // If the fragment is detached when the click arrives, activity is null and no
                    // sign call is made.
                    activity?.let { act ->
                        authVM.doSign(act, mutableMapOf())
                    }
                } else {
                    FinLogUT.logInfo("WXGuide", "wechat is not installed")
                    WalletToast.toastFail(btn.context, data.uninstallToastTxt)
                }
            }
        }
    }

    override fun initListener() {
    }
}
