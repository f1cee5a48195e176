/*
 * Shows the second Nequi authorization step from render data held by the activity-scoped
 * NequiAuthVM: a step label, a title, a highlighted subtitle, a list of tip rows and a confirm
 * button. initData copies the current renderLD payload and the source value from the arguments.
 * initView then builds the screen from that snapshot, so the render data must already be in
 * renderLD when the fragment initializes. Pressing the button only records a tracking event and
 * posts Event(1) to pollingLD, leaving the next action to whoever observes that shared LiveData.
 */
package com.didi.payment.nequi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import wallet.ui.button.WalletButtonStyle
import com.didi.payment.app.AppButton
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseFragment
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didi.payment.nequi.utils.NequiOmegaUT
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.text.WalletText

class NequiStepTwoFragment : CardBaseFragment<CardBaseVM>() {

    private lateinit var stepTV: WalletText
    private lateinit var titleTV: TextView
    private lateinit var subTitleTV: TextView
    private lateinit var descContainer: LinearLayout
    private lateinit var nextBtn: AppButton

    /**
     * Scoped to the host activity, so the render data and the polling signal are shared with the
     * other steps.
     */
    private val authVM: NequiAuthVM by activityViewModels()
    private var renderResp: ChannelSignRenderResp.ChannelSignRenderData? = null
    /**
     * Keeps 2 when no arguments are set; if arguments exist without the key, getInt yields 0.
     */
    private var sourceFrom = 2

    override fun getLayoutId(): Int {
        return R.layout.fragment_nequi_step_two
    }

    override fun initData() {
        // Taken once, so later updates to renderLD do not change this screen.
        renderResp = authVM.renderLD.value?.data
        arguments?.let {
            sourceFrom = it.getInt(CreditCardConstant.PARAM_DATA_SOURCE_FROM)
        }
    }

    override fun initView(rootView: View) {
        stepTV = rootView.findViewById(R.id.step_tv)
        titleTV = rootView.findViewById(R.id.title_tv)
        subTitleTV = rootView.findViewById(R.id.sub_title_tv)
        descContainer = rootView.findViewById(R.id.desc_container)
        nextBtn = rootView.findViewById(R.id.btn)
        // With no render data, the layout keeps its defaults and the button gets no click handler.
        renderResp?.let {
            titleTV.text = it.titleTxt
            it.nequiBody?.let { nb ->
                stepTV.setMedium()
                stepTV.text = nb.stepTitle
                subTitleTV.text = TextHighlightUtil.highlight(ColorsUtils.parseColor("#FF5F14"), nb.content)

            }
            context?.let { ctx ->
                descContainer.removeAllViews()
                it.tipsContent?.forEach { vo ->
                    val view = LayoutInflater.from(ctx).inflate(R.layout.item_nequi_two_desc, descContainer, false)
                    val stepTV = view.findViewById<TextView>(R.id.step_tv)
                    val textTV = view.findViewById<TextView>(R.id.text_tv)
                    val descIV = view.findViewById<ImageView>(R.id.desc_iv)
                    stepTV.text = vo.title
                    textTV.text = vo.subTitle
                    context?.also { c ->
                        GlideUtils.with2load2into(c, vo.icon, descIV)
                    }
                    descContainer.addView(view)
                }

            }
            nextBtn.changeConfig(WalletButtonStyle())
            nextBtn.text = it.confirmBtnTxt
            nextBtn.click {
                NequiOmegaUT.trackGuidePageCk("accept_nequi")
                // Posts to pollingLD and nothing more, so the next action belongs to observers of
                // authVM.pollingLD.
                authVM.pollingLD.value = Event(1)
            }
        }
    }

    override fun initListener() {
    }

    companion object {
        @JvmStatic
        fun newInstance(sourceFrom: Int): NequiStepTwoFragment {
            val fragment = NequiStepTwoFragment()
            val bundle = Bundle()
            // Read back in initData as sourceFrom.
            bundle.putInt(CreditCardConstant.PARAM_DATA_SOURCE_FROM, sourceFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

}
