/*
 * Shows a ten-second circular countdown while the boleto order result is polled, then either opens
 * the result page or shows an error with an OK button that closes the screen. onCreateView reads
 * the arguments and, when the cancel flag is set, opens the result page at once. onViewCreated
 * finds the views, creates the CountDownLoadingVM, wires its three LiveData observers and starts
 * polling. The view model pushes countdown state, order details or an error message, and each
 * observer maps one of them onto the views or onto navigation.
 */
package com.didi.payment.utilities.v2.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.didi.payment.base.tracker.PayTracker
import com.didi.payment.base.widget.CircleLoadingView
import com.didi.payment.commonsdk.ui.WBaseFragment
import com.didi.payment.utilities.R
import com.didi.payment.wallet_ui.WalletButton
import router.UrlRouter

/**
 * @Description 轮训
 *
 */
class CountdownLoadingFragment : WBaseFragment<CountDownLoadingVM>() {

    private lateinit var mCDownTvLoading: CircleLoadingView
    private lateinit var mTvDetail: TextView

    private lateinit var btnOk: WalletButton
    private var loadingCountDownLayout: LinearLayout? = null
    private var mOrderId: String? = ""
    private var mResourceId: String? = ""

    private var mCancelOrder: Boolean = false

    private fun initVMObserver() {
        // vm is assigned only here, so this must run before startPollingStatus, and orderId must
        // be set before loadData reads it.
        vm = ViewModelProvider(this).get(CountDownLoadingVM::class.java).also {
            it.orderId = mOrderId
            subscribeUi(it)
            it.pollingLoading.observe(viewLifecycleOwner) { state ->
                showCountdownLoading(state.countdown, state.progress)
            }

            it.detailSections.observe(viewLifecycleOwner) { detailSections ->
                detailSections ?: return@observe
                // Any non-null detail means polling has finished, so the screen moves on to the
                // result page and closes itself.
                startOrderResultActivity()
            }

            it.errorMessage.observe(viewLifecycleOwner) { msg ->
                if (!msg.isNullOrBlank()) {
                    mTvDetail.text = msg.toString()
                }
                // The button is enabled even for an empty message, which is how a blank order id
                // reaches this screen.
                btnOk.isEnabled = true
                btnOk.setOnClickListener {
                    PayTracker.trackEvent("ibt_gp_didipay_lifebill_confirm_ck", HashMap<String, Any>().apply {
                        put("page", "paywait")
                    })
                    activity?.finish();
                }
            }
        }

    }

    private fun initView(view: View) {
        loadingCountDownLayout = view.findViewById(R.id.loading_count_down_layout)
        mCDownTvLoading = view.findViewById(R.id.pay_result_circle_view)
        mTvDetail = view.findViewById(R.id.pay_result_details_tv)
        btnOk = view.findViewById(R.id.btn_ok)
        initVMObserver()
        vm.startPollingStatus()
    }

    private fun showCountdownLoading(countdown: Int, progress: Int) {
        // E.g. a countdown of 8 shows "8S" with progress 2.
        mCDownTvLoading.text = "${countdown}S"
        mCDownTvLoading.setProgress(progress.toDouble())
    }

    private fun startOrderResultActivity() {
        // The result page gets the same order and resource ids; this screen then finishes, so Back
        // does not return to it.
        UrlRouter.parse("GuaranaOneTravel://one/ddw_boleto_result")
            .putExtra("resource_id", mResourceId)
            .putExtra("orderId", mOrderId)
            .putExtra("pageFrom", "1")
            .start(activity)
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mOrderId = arguments?.getString("orderId")
        mResourceId = arguments?.getString("resource_id")
        mCancelOrder = arguments?.getBoolean("cancel", false) ?: false
        // With the cancel flag set, the result page opens right away and the hosting activity is
        // finished.
        if (mCancelOrder) {
            startOrderResultActivity()
        } else {
            PayTracker.trackEvent("ibt_gp_didipay_lifebill_paywait_sw")
        }
        return inflater.inflate(R.layout.fragment_countdown_loading, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // vm is assigned only through initView, which onViewCreated skips when there is no
        // activity, so the timer is cancelled only when vm has been set.
        if (isInitializedWithVM) {
            vm.cancelCountdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            return
        }
        initView(view)
    }

    override fun getTitleBarView(): View? = null

    companion object {

        /**
         * The argument keys here must match the ones read in onCreateView.
         */
        fun newInstance(orderId: String?, resourceId: String?, cancel: Boolean) =
            CountdownLoadingFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                    putString("resource_id", resourceId)
                    putBoolean("cancel", cancel)
                }
            }
    }

}
