/*
 * Shows a guide screen built from a disable-tips payload. onViewCreated reads the tips from the
 * fragment arguments and passes them to the presenter's loadData. display then fills the title,
 * body and two buttons from those tips and wires the buttons to tracking and navigation. initViews
 * binds the views, so it must run before display; otherwise the null-safe calls silently skip the
 * view updates.
 */
package com.didi.payment.transfer.guidepage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.didi.payment.base.widget.click
import com.didi.payment.transfer.R
import com.didi.payment.transfer.channels.TransChannelResp
import com.didi.payment.transfer.channels.TransTrackerManager
import com.didi.payment.transfer.common.TransBaseFragment
import com.didi.payment.transfer.guidepage.presenter.IPixBankGuidePresenter
import com.didi.payment.transfer.guidepage.presenter.PixBankGuidePresenter
import com.didi.payment.wallet_ui.WalletButton
import router.UrlRouter

class PixBankGuideFragment : TransBaseFragment<IPixBankGuidePresenter>(), IPixBankGuideView {

    var mTvTitle: TextView? = null
    var mTvContent: TextView? = null
    var mPositiveBtn: WalletButton? = null
    var mNegativeBtn: WalletButton? = null

    /**
     * Null tips leave the screen empty and untracked. Each call tracks a show event and
     * re-registers both click handlers.
     */
    override fun display(tips: TransChannelResp.DisableTips?) {
        tips?.let {
            val kycStatus = it.kycStatus
            TransTrackerManager.trackGuidePixBank("fin_tedtopix_guide_sw", kycStatus, "76")
            mTvTitle?.apply { this.text = it.title }
            mTvContent?.apply { this.text = it.content }
            mPositiveBtn?.apply { this.text = it.confirmButton }
            mNegativeBtn?.apply { this.text = it.cancelButton }
            // The handler captures the tips: it tracks the click with the confirm label, then
            // routes to confirmLink using the host activity.
            mPositiveBtn?.click { _ ->
                TransTrackerManager.trackGuidePixBank("fin_tedtopix_guide_ck", it.kycStatus, "76", it.confirmButton)
                UrlRouter.host(it.confirmLink).open(activity)
            }
            // Cancelling finishes the whole host activity, not just this fragment.
            mNegativeBtn?.click { _ ->
                TransTrackerManager.trackGuidePixBank("fin_tedtopix_guide_ck", it.kycStatus, "76", it.cancelButton)
                activity?.finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_fragment_pix_bank_guide
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.apply {
            mTvTitle = findViewById(R.id.title)
            mTvContent = findViewById(R.id.content)
            mPositiveBtn = findViewById(R.id.btn_positive)
            mNegativeBtn = findViewById(R.id.btn_negative)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or one of another type becomes null through the safe cast instead of
        // throwing.
        val tips = arguments?.getSerializable("intent_param_key_disable_tips") as? TransChannelResp.DisableTips
        mDefaultPresenter.loadData(tips)
    }

    override fun onCreatePresenter(): PixBankGuidePresenter {
        return PixBankGuidePresenter(activity, this)
    }

    companion object {
        /**
         * Callers must store the tips under "intent_param_key_disable_tips", the key onViewCreated
         * reads.
         */
        fun newInstance(bundle: Bundle): PixBankGuideFragment {
            val fragment = PixBankGuideFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
