/*
 * Handles the link the app opens after Nubank authorization and turns it into a card-sign result.
 * handle captures the top activity and, for a CardBaseActivity, its guide view model; if the user
 * is logged in, verify sends the returned code to the server along with values cached under the
 * sign number. After a successful verification, pollingQuery polls the sign result. Success shows
 * a toast and posts the result to the view model, and every failure path shows one drawer through
 * showDrawer. The drawer field is shared with the two click listeners so they can dismiss it, and
 * all callbacks read the mContext and nubankAuthVM that handle must set first.
 */
package com.didi.payment.creditcard.nubank

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.sign.utils.CashierSignDataCacheUtils
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.creditcard.global.model.bean.PollResult
import com.didi.payment.creditcard.nubank.bean.NubankVerifyResp
import com.didi.payment.creditcard.nubank.network.NubankNetModel
import com.didi.payment.creditcard.nubank.utils.NubankOmegaUT
import com.didi.payment.creditcard.nubank.utils.NubankRouterLoading
import com.didi.payment.creditcard.nubank.vm.NubankAuthGuideVM
import com.didi.payment.creditcard.utils.SignPollingExecutor
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.push.WalletPushLifecycle
import com.didi.unifylogin.api.LoginApiConfig2
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

/**
 * 处理 Nubank 授权完成后的回跳链接
 */
@Router(scheme = "cashiernewsdk99|cashierNewSDK99", host = "landscape", path = "/bindbank/nubank")
class NubankAuthBackHandler : IRouterHandler {

    /**
     * Top activity captured in handle. When it is null, showDrawer returns at once and the success
     * toast is skipped, so the user sees nothing.
     */
    private var mContext: Context? = null

    /**
     * Application context for the network and polling objects, so they do not depend on the
     * activity held in mContext.
     */
    private val applicationContext = ApplicationContextProvider.getContext()

    private val netModel by lazy {
        NubankNetModel(applicationContext)
    }

    private val pollingExecutor by lazy {
        SignPollingExecutor(applicationContext)
    }

    /**
     * Shown before the verify request and before each poll request, and dismissed when each one
     * ends.
     */
    private val loading by lazy {
        NubankRouterLoading(null)
    }

    /**
     * Set in handle only when the top activity is a CardBaseActivity. When it is null, the safe
     * calls silently drop the verify result and retry requests.
     */
    private var nubankAuthVM: NubankAuthGuideVM? = null

    // 按给定次数和频率轮询查询签约结果
    private fun pollingQuery(pollingTimes: Int, pollingFrequency: Int, cardIndex: String?, bizScope: String?, signNo: String?, signExtraInfo: String?) {
        // SignPollingExecutor runs the attempts using the server-supplied count and frequency.
        // This handler only reacts to its start, end, failure and result callbacks.
        pollingExecutor.executePolling(
            SignPollingExecutor.PollingConfig(pollingTimes, pollingFrequency),
            SignPollingExecutor.RequestParam(229, cardIndex, bizScope, signNo, signExtraInfo),
            object : SignPollingExecutor.PollingHandler {
                // Loading changes are posted to the main thread instead of running directly in the
                // callback.
                override fun onRequestStart() {
                    WalletExecutors.postToMain(100) {
                        loading.showLoading()
                    }
                }

                override fun onRequestEnd() {
                    WalletExecutors.postToMain(100) {
                        loading.dismissLoading()
                    }
                }

                // A failed request shows a generic network-error drawer with one button whose
                // action is empty, so clicking it only tracks the click and dismisses.
                override fun handleFailure(e: Exception?) {
                    showDrawer(
                        mContext,
                        mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                        mContext?.getString(com.didi.payment.base.core.R.string.pay_base_network_error),
                        mContext?.getString(R.string.one_payment_creditcard_global_sign_fail_got_it),
                        {})
                }

                override fun handlePollingResult(result: PollResult, state: SignPollingExecutor.PollingResultState, showRetryDrawer: Boolean) {
                    when (state) {
                        SignPollingExecutor.PollingResultState.SUCCESS -> {
                            // The toast and tracking need the activity and run on the main thread.
                            // The result is still posted to the view model when mContext is null.
                            mContext?.let { ctx ->
                               WalletExecutors.postToMain(100) {
                                   NubankOmegaUT.trackSignSuccessSW()
                                   WalletToast.toastSuccess(ctx, result.hint_msg)
                               }
                            }
                            // postValue lets this be set from a non-main thread; LiveData delivers
                            // it to observers on the main thread.
                            nubankAuthVM?.verifyResultLD?.postValue(result.verifyResultExt)
                        }
                        SignPollingExecutor.PollingResultState.CONTINUE -> {
                            // For CONTINUE without showRetryDrawer, nothing is shown and polling
                            // has nothing more to report here.
                            if (showRetryDrawer) {
                                // The first button asks the guide screen to retry through retryLD.
                                // No second action is passed, so the second button only tracks the
                                // click and dismisses.
                                showDrawer(
                                    mContext,
                                    title = mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                                    content = mContext?.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_lgqU_QeKr),
                                    firstBtnText = mContext?.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_hARa_dLVf),
                                    firstListener = {
                                        nubankAuthVM?.retryLD?.postValue(true)
                                    },
                                    secondBtnText = mContext?.getString(com.didi.payment.base.sign.R.string.Fintech_Payment_method_lvHV_LXzI),
                                    errorCode = result.errNo,
                                    serviceCode = result.csCode
                                )
                            }
                        }
                        SignPollingExecutor.PollingResultState.OTHER -> {
                            // The drawer content and button labels come from the result. content
                            // is errMsg when error_no_msg is non-zero and layer_msg otherwise; for
                            // example, error_no_msg = 0 shows layer_msg.
                            showDrawer(
                                mContext,
                                title = mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                                content = if (result.error_no_msg != 0) result.errMsg else result.layer_msg,
                                firstBtnText = result.buttonConfirm,
                                firstListener = {
                                    nubankAuthVM?.retryLD?.postValue(true)
                                },
                                secondBtnText = result.buttonCancel,
                                errorCode = result.error_no_msg,
                                serviceCode = result.csCode
                            )
                        }
                        SignPollingExecutor.PollingResultState.ERROR -> {
                            // Shows the server's errMsg with one dismiss button, and tags errNo
                            // and csCode for tracking.
                            showDrawer(
                                mContext,
                                title = mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                                content = result.errMsg,
                                firstBtnText = mContext?.getString(R.string.one_payment_creditcard_global_sign_fail_got_it),
                                firstListener = {},
                                errorCode = result.errNo,
                                serviceCode = result.csCode
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Holds the drawer currently shown, and is internal so the click listeners can dismiss it.
     * While it is showing, showDrawer drops any new request instead of queuing it.
     */
    internal var drawer: WalletDialog? = null

    /**
     * Builds the drawer on the main thread. Each button gets a listener that tracks the click with
     * errorCode and serviceCode, dismisses the drawer and then runs the optional action.
     */
    private fun showDrawer(context: Context?, title: String?, content: String?, firstBtnText: String?, firstListener: (() -> Unit)? = null, secondBtnText: String? = null, secondListener: (() -> Unit)? = null, errorCode: Int? = null, serviceCode: String? = null) {
        // A dialog needs an activity, so with no context the call is ignored and no failure
        // tracking is sent.
        context ?: return
        WalletExecutors.runOnMain {
            if (drawer?.isShowing == true) {
                return@runOnMain
            }
            val builder = WalletDrawerContent.Builder()
            builder.setTitle(title)
            builder.setContent(content)
            builder.setFirstBtnText(firstBtnText)
            builder.setFirstClickListener(NubankFirstClickListener(errorCode, serviceCode, this@NubankAuthBackHandler, firstListener))
            builder.setSecondBtnText(secondBtnText)
            builder.setSecondClickListener(NubankSecondClickListener(errorCode, serviceCode, this@NubankAuthBackHandler, secondListener))

            // With cancelableOutside = false, tapping outside does not close the drawer, so a
            // button must be used.
            drawer = WalletDialog.createDrawer(context, canceledOnTouchOutside = false)
            drawer?.setContentView(builder.build(context))
            drawer?.show()
            // Failure exposure is tracked only when a drawer is actually created and shown.
            NubankOmegaUT.trackNubankFailSW(errorCode, serviceCode)
        }
    }

    private fun verify(uri: Uri) {
        // The "state" parameter is the sign number, which serves as the cache key and appears in
        // the fallback logs. "code" is passed to verifyNubanToken.
        val signNo = uri.getQueryParameter("state")
        val code = uri.getQueryParameter("code")
        // Loading is dismissed in both onSuccess and onFailure.
        loading.showLoading()
        var cardIndexCache: String? = null
        var bizScopeCache: String? = null
        var signExtraInfoCache: String? = null
        // Without a state parameter there is no cache lookup, and all three cached values stay
        // null.
        signNo?.let {
            val cache = CashierSignDataCacheUtils.get(it)
            if (cache != null) {
                cardIndexCache = cache["card_index"] as String?
                bizScopeCache = cache["biz_scope"] as String?
                signExtraInfoCache = cache["sign_extra_info"] as String?
            }
        }
        // Only the cached biz scope and extra info are sent here. The cached card index is used
        // only as a fallback for polling.
        netModel.verifyNubanToken(code, signNo, bizScopeCache, signExtraInfoCache, object : RpcCallbacks.RpcCallback<NubankVerifyResp?> {
            override fun onSuccess(resp: NubankVerifyResp?) {
                loading.dismissLoading()
                // For a null response, loading is already gone and neither polling nor a drawer
                // follows.
                resp ?: return

                if (resp.errNo == 0) {
                    val pollingTimes = resp.pollingTimes
                    val pollingFrequency = resp.pollingFrequency
                    // Each of card index, biz scope and extra info prefers the server value and
                    // falls back to the cached one when the server's is null or blank, logging the
                    // fallback. For example, resp.cardIndex = "" with a cached "c1" yields "c1".
                    val cardIndex = if (!resp.cardIndex.isNullOrBlank()) {
                        resp.cardIndex
                    } else {
                        FinLogUT.logInfo("NuAuthCacheCardIndex", "signNo:$signNo")
                        cardIndexCache
                    }
                    val bizScope = if (!resp.bizScope.isNullOrBlank()) {
                        resp.bizScope
                    } else {
                        FinLogUT.logInfo("NuAuthCacheBizScope", "signNo:$signNo")
                        bizScopeCache
                    }
                    // Polling uses the server's sign number, not the state parameter, and has no
                    // cache fallback.
                    val nSignNo = resp.signNo
                    val signExtraInfo = if (!resp.signExtraInfo.isNullOrBlank()) {
                        resp.signExtraInfo
                    } else {
                        FinLogUT.logInfo("NuAuthCacheSignExtraInfo", "signNo:$signNo")
                        signExtraInfoCache
                    }
                    // The cache is cleared only on this path, after polling starts. After a verify
                    // error or a network failure it remains under the sign number.
                    pollingQuery(pollingTimes, pollingFrequency, cardIndex, bizScope, nSignNo, signExtraInfo)
                    // 清除已使用cache
                    signNo?.let { CashierSignDataCacheUtils.clearByKey(it) }
                } else {
                    // A non-zero errNo shows the server's message with one dismiss button.
                    showDrawer(
                        mContext,
                        title = mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                        content = resp.errMsg,
                        firstBtnText = mContext?.getString(R.string.one_payment_creditcard_global_sign_fail_got_it),
                        firstListener = {},
                        errorCode = resp.errNo,
                        serviceCode = resp.csCode
                    )
                }
            }

            // A network failure shows the same generic error drawer as a failed poll request.
            override fun onFailure(e: IOException?) {
                loading.dismissLoading()
                showDrawer(
                    mContext,
                    mContext?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                    mContext?.getString(com.didi.payment.base.core.R.string.pay_base_network_error),
                    mContext?.getString(R.string.one_payment_creditcard_global_sign_fail_got_it),
                    {})
            }
        })
    }

    override fun handle(request: Request, result: Result) {
        // When the user is not logged in, the context and view model are still captured, but no
        // verification runs.
        val isLogin = LoginApiConfig2.getInstance().isLoggedIn()
        FinLogUT.logInfo("NubankAuthHandler", "enter-login:$isLogin")

        // The handler has no activity of its own, so it takes the top one tracked by
        // WalletPushLifecycle; a null result suppresses every drawer and toast.
        val activity = WalletPushLifecycle.getTopActivityReference()?.get() as Activity?
        mContext = activity
        if (activity is CardBaseActivity<*>) {
            nubankAuthVM = ViewModelProvider(activity).get(NubankAuthGuideVM::class.java)
        }

        // 处理回调结果
        val uri = request.uri
        if (isLogin) {
            // This defaults to true when there is no view model. It is only logged and does not
            // affect whether verify runs.
            val isSavedInstance = nubankAuthVM?.let { it.isSavedInstance == true } ?: true
            FinLogUT.logInfo("NubankAuthHandler", "verify-isSavedInstance:$isSavedInstance")
            verify(uri)
        }
    }

}
