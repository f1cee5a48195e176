/*
 * Hosts a headless cashier fragment that picks a presenter by pay scene, starts that scene's first
 * step, and hands the presenter's result back to a listener. create adds it under a fixed tag,
 * with the param, the scene and a random unique id in its arguments. initParams reads the scene
 * and wires fragment- and activity-scoped view models; createPresenter and onCreate then rely on
 * mScene already being set. Results arrive through onPayResult or onResult and are posted as
 * OnceValue to LiveData, whose observers forward them to resultListener. The fragment then removes
 * itself by the same tag.
 */
package com.didi.global.fintech.cashier.core

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import logging2.AppLogger
import app.cashier3.RandomStringGenerator
import app.once.OnceValue
import app.scene.CashierSceneChecker
import cashier.track.CashierTracker
import cashier.track.CashierTracker2
import cashier.view.PayPresenterBase
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus
import com.didi.global.fintech.cashier.core.base.BaseCashierFragment
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierMainPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.CashierSyncPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.GlobalCashierPaySyncPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.PayResultPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.PaySyncPresenter
import com.didi.global.fintech.cashier.core.presenter.sync.RefundToBalancePresenter
import com.didi.global.fintech.cashier.core.uiless.dlg.PayResultDialog
import com.didi.global.fintech.cashier.core.vm.PayFlowPollingDataVM
import com.didi.global.fintech.cashier.core.vm.PayFlowResultDataVM
import com.didi.global.fintech.cashier.lib.sofibridge.utils.EventObserver
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.PaymentSuggest
import com.didi.global.fintech.cashier.user.facade.ResultListener
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.model.CashierPayScene
import com.didi.global.fintech.cashier.user.model.CashierResultViewModel
import com.didi.global.fintech.service.http.GsonProvider
import com.didi.payment.ut.log.FinLogUT
import state.CashierState

class GlobalCashierPayFragment : BaseCashierFragment<PayPresenterBase>(),
    CashierResultCallback, PayResultCallback {

    companion object Factory {

        /**
         * Builds the fragment and commits an add under the shared tag. The commit is scheduled
         * rather than run at once, so the returned fragment may not be attached yet.
         * commitAllowingStateLoss lets the add go through even after the activity has saved its
         * state.
         */
        fun create(
            activity: FragmentActivity,
            param: CashierParam,
            scene: CashierPayScene,
            resultListener: ResultListener?
        ): GlobalCashierPayFragment {
            val fragmentManager = activity.supportFragmentManager
            var oldFragment = fragmentManager
                .findFragmentByTag("com.didi.global.fintech.cashier.core.pay_service_fragment_tag")
            val fragment = GlobalCashierPayFragment()
            fragment.arguments = Bundle().also {
                it.putSerializable("args_param", param)
                // A fresh random id is made on every call, so each created fragment has its own
                // uniqueId, which is later passed to every presenter.
                it.putString(
                    "args_unique_id",
                    RandomStringGenerator.generateRandomString()
                )
                it.putSerializable("args_scene", scene)
            }
            // The listener is held only in this field and is not put in the bundle, so an instance
            // the system recreates from its arguments has no listener.
            fragment.resultListener = resultListener
            // Replace any pay fragment that is still attached under the same tag
            if (oldFragment == null) {
                fragmentManager
                    .beginTransaction()
                    .add(fragment, "com.didi.global.fintech.cashier.core.pay_service_fragment_tag")
                    .commitAllowingStateLoss()
            } else {
                fragmentManager
                    .beginTransaction()
                    .remove(oldFragment)
                    .add(fragment, "com.didi.global.fintech.cashier.core.pay_service_fragment_tag")
                    .commitAllowingStateLoss()
            }
            return fragment
        }

    }

    private var resultListener: ResultListener? = null
    private lateinit var mScene: CashierPayScene
    /**
     * Fragment-scoped. Its state and payResult LiveData are observed in initParams and forwarded
     * to resultListener.
     */
    private var resultViewModel: CashierResultViewModel? = null
    /**
     * Activity-scoped, so a result posted here stays visible to activity-level observers after
     * this fragment is removed.
     */
    private var payFlowResultVM: PayFlowResultDataVM? = null
    private var pollingVM: PayFlowPollingDataVM? = null

    // Failed results other than error -10601 go through the suggestion dialog first
    private fun shouldShowSuggest(result: CPayResult): Boolean {
        return CashierSceneChecker.isDefaultUiLessPrepayResult(cashierParam?.scene) &&
                result.payStatus != CPayStatus.SUCCESS &&
                result.errCode != -10601
    }

    /**
     * Decides what happens after the result dialog. With no suggestion, or any type other than
     * PayWithChannel, the result is finished and the fragment closes. For PayWithChannel the
     * presenter shows the suggested channels and its action is cleared, and the fragment stays
     * open.
     */
    private fun handleSuggest(result: CPayResult, suggest: PaymentSuggest?) {
        if (suggest == null) {
            finishWithResult(result)
            return
        }
        if (GlobalCashierMainPresenter.GlobalCashierDialogType.fromValue(suggest.type) ==
            GlobalCashierMainPresenter.GlobalCashierDialogType.PayWithChannel
        ) {
            presenter?.showChannels(suggest.channels)
            presenter?.setAction(null)
        } else {
            finishWithResult(result)
        }
    }

    /**
     * Posts the same result to both view models before closing, so the fragment-level observer
     * reaches resultListener and the activity-level one can see it too.
     */
    private fun finishWithResult(result: CPayResult) {
        AppLogger.logInfo("GlobalCashierPayFragment onResultV2 payResult = $result")
        CashierTracker2.reportPayResult(result)
        resultViewModel?.payResult?.value = OnceValue(result)
        payFlowResultVM?.resultLiveData?.value = OnceValue(result)
        onClose()
    }

    private fun showResultDialog(result: CPayResult) {
        // Takes the pending status held by the fragment-scoped polling view model and shows it in
        // the dialog together with the result. The dialog's callback hands any suggestion to
        // handleSuggest.
        val prepayStatusRespAfter = pollingVM?.consumePendingStatus()
        PayResultDialog.showPayResult(
            context, result, prepayStatusRespAfter
        ) { suggest ->
            handleSuggest(result, suggest)
        }
    }

    /**
     * Finds the fragment by tag rather than using this. It does nothing if the activity or the
     * tagged fragment is already gone.
     */
    private fun onClose() {
        val fragmentManager = activity?.supportFragmentManager
        val fragment =
            fragmentManager?.findFragmentByTag("com.didi.global.fintech.cashier.core.pay_service_fragment_tag")
        fragment?.apply {
            AppLogger.logError("GlobalCashierPayFragment remove fragment")
            fragmentManager?.beginTransaction()?.remove(this)
                ?.commitAllowingStateLoss()
        }
    }

    override fun initParams() {
        super.initParams()
        // If arguments are null, mScene stays unassigned. If the scene entry is missing, the cast
        // to a non-null type throws. Either way, later reads of mScene fail.
        arguments?.also { bundle ->
            this.mScene = bundle.getSerializable("args_scene") as CashierPayScene
        }
        resultViewModel = ViewModelProvider(this).get(CashierResultViewModel::class.java)
        resultViewModel?.state?.observe(this, EventObserver {
            AppLogger.logError("GlobalCashierPayFragment resulCallback onResult payResult = $it")
            resultListener?.onResult(it)
        })
        resultViewModel?.payResult?.observe(this, EventObserver {
            AppLogger.logError("GlobalCashierPayFragment resulCallback onResultV2 payResult = $it")
            resultListener?.onResult(it)
        })
        // Scoped to the activity, so the view model outlives this fragment. It is skipped when the
        // fragment has no activity yet.
        activity?.also { act ->
            payFlowResultVM = ViewModelProvider(act).get(PayFlowResultDataVM::class.java)
        }
        pollingVM = ViewModelProvider(this).get(PayFlowPollingDataVM::class.java)
        // payMethod and payMethodV2 go through toString on a nullable value, so a null becomes the
        // text "null". pay_source_from and pay_scene fall back to an empty string instead.
        FinLogUT.logInfo("cashier", mutableMapOf(
            "sign" to cashierParam?.sign,
            "sign_type" to cashierParam?.signType,
            "biz_content" to cashierParam?.bizContent,
            "out_trade_id" to cashierParam?.outTradeId,
            "pay_method" to cashierParam?.payMethod.toString(),
            "pay_method_v2" to cashierParam?.payMethodV2.toString(),
            "resource_id" to cashierParam?.extras?.get("resource_id"),
            "device_info" to cashierParam?.deviceInfo,
            "product_id" to cashierParam?.productId,
            "app_id" to cashierParam?.appId,
            "pay_source_from" to (cashierParam?.paySourceFrom ?: ""),
            "pay_scene" to (cashierParam?.scene?.name ?: "")
        ))
    }

    override fun createPresenter(): PayPresenterBase {
        // Reads mScene, so initParams must already have assigned it. For example, PRE_AUTH and
        // FAST_PAY both get CashierSyncPresenter, while PIX and any scene not listed get
        // PaySyncPresenter.
        return when (mScene) {
            CashierPayScene.DEFAULT_UI_LESS_PREPAY,
            CashierPayScene.DEFAULT_UI_LESS_PREPAY_RESULT,
            CashierPayScene.DEFAULT_UI_LESS_PAY_STATUS -> {
                GlobalCashierPaySyncPresenter(
                    requireContext(), this, this, uniqueId, this
                )
            }
            CashierPayScene.PRE_AUTH -> {
                CashierSyncPresenter(
                    requireContext(), this, this, uniqueId, this
                )
            }
            CashierPayScene.FAST_PAY -> {
                CashierSyncPresenter(
                    requireContext(), this, this, uniqueId, this
                )
            }

            CashierPayScene.SCHEDULE_PAY -> {
                PayResultPresenter(requireContext(), this, this, uniqueId, this)
            }
            CashierPayScene.REFUND_TO_BALANCE -> {
                RefundToBalancePresenter(
                    requireContext(), this, this, uniqueId, this
                )
            }

            CashierPayScene.PIX -> {
                PaySyncPresenter(requireContext(), this, this, uniqueId, this)
            }

            else -> PaySyncPresenter(requireContext(), this, this, uniqueId, this)
        }
    }

    /**
     * The older result path posts a CashierState to the state LiveData, which the initParams
     * observer forwards to resultListener. It then logs the status and closes.
     */
    override fun onResult(result: CashierState) {
        AppLogger.logInfo("GlobalCashierPayFragment onResult payResult = $result")
        resultViewModel?.state?.value = OnceValue(result)
        FinLogUT.logInfo("cashier", mutableMapOf<String, Any>("status" to result.status))
        onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system recreated the fragment. This is tracked, and the
        // first step below is skipped, so a recreation does not set the action or fetch the status
        // again.
        if (savedInstanceState != null) {
            CashierTracker.trackException("scene_trip", "recreate")
        }
        if (savedInstanceState == null) {
            var mCashierAction: CashierAction? = null
            when (mScene) {
                CashierPayScene.DEFAULT_UI_LESS_PREPAY,
                CashierPayScene.DEFAULT_UI_LESS_PREPAY_RESULT -> {
                    val json = cashierParam?.extJson?.optString("cashier_action")
                    json?.also {
                        // Parse failures are swallowed, leaving the action null. setAction is
                        // still called, with null.
                        try {
                            mCashierAction = GsonProvider.gson.fromJson(
                                it,
                                CashierAction::class.java
                            )
                        } catch (e: Exception) { }
                    }
                    presenter?.setAction(mCashierAction)
                }

                CashierPayScene.DEFAULT_UI_LESS_PAY_STATUS -> {
                    // In the pay-status scene no action is set; the presenter fetches the status
                    // directly.
                    presenter?.fetchPayStatus()
                }

                else -> {}
            }
        }
    }

    /**
     * Releases the presenter before the base teardown. The listener is dropped so results arriving
     * later no longer reach it.
     */
    override fun onDestroy() {
        presenter?.release()
        super.onDestroy()
        AppLogger.logInfo("GlobalCashierPayFragment onDestroy")
        resultListener = null
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logDebug("GlobalCashierPayFragment onResume")
    }

    override fun onStop() {
        super.onStop()
        AppLogger.logDebug("GlobalCashierPayFragment onStop")
    }

    /**
     * For example, a failed result with errCode -10601 skips the dialog and finishes at once, as
     * does a successful result. A failed result with any other code shows the dialog first, but
     * only when CashierSceneChecker accepts the scene.
     */
    override fun onPayResult(result: CPayResult) {
        if (shouldShowSuggest(result)) {
            showResultDialog(result)
        } else {
            finishWithResult(result)
        }
    }
}
