/*
 * Handles the wallet penalty face-verification link. It resolves the ids for the requested step,
 * fetches a registration session, runs ValmeRex verification against the returned domain, then
 * uploads the outcome and routes to the next screen. handle and upload share the step and
 * verifyResult fields, so step must be set in handle before any verification callback reaches
 * upload. Both network calls run in GlobalScope on the main dispatcher, with the router loading
 * shown around each call. PenaltyRouter.isPenaltyNew decides which ids are used, which upload
 * endpoint is called and how the result is routed.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.content.Context
import android.content.Intent

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.wallet.penalty.resp.FaceVerificationPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.FeedbackResult
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getCurActivity
import com.didiglobal.pay.valmerex.ValmeRexCallback
import com.didiglobal.pay.valmerex.ValmeRexCertifier
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didichuxing.foundation.spi.ServiceLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Matches any scheme with host one or wallet and path /ddw_penalty_ato, and requests pass
 * WalletRouterInterceptor before handle runs.
 */
@Router(scheme = ".*", host = "one|wallet", path = "/ddw_penalty_ato", interceptor = [WalletRouterInterceptor::class])
class PenaltyRcvHandler : IRouterHandler {

    /**
     * Holds the status written by the latest ValmeRex callback and stays empty until verification
     * returns.
     */
    var verifyResult: String = ""
    val statusSuccess = "success"
    val statusPending = "pending"
    val statusFail = "fail"
    /**
     * Shared with upload, which reads step + 1 as the page after the current one.
     */
    var step = -1

    override fun handle(request: Request, result: Result) {
        val model = PenaltyPageModel(request.context.applicationContext)
        val routerLoading = RouterKtx.RouterLoading(request.context)
        routerLoading.showLoading()
        // A step of "2" gives 2, while a missing or non-numeric value such as "abc" gives -1
        // through toIntOrNull.
        step = request.getString("step").toIntOrNull() ?: -1
        // In new mode the ids are looked up per step, while old mode uses the single stored ids
        // whatever the step is.
        val governanceId = if (PenaltyRouter.isPenaltyNew) {
            PenaltyRouter.getCurrentGovernanceId(step)
        } else {
            PenaltyRouter.governanceId
        }
        val externalId = if (PenaltyRouter.isPenaltyNew) {
            PenaltyRouter.getCurrentExternalId(step)
        } else {
            PenaltyRouter.externalId
        }
        //调用 registrationSessionId 接口
        GlobalScope.launch(Dispatchers.Main) {
            val req = WalletNet.withContext(this, {
                model.registrationSessionId(governanceId, externalId)
            })
            // Loading is dismissed before verification starts, whether or not the session request
            // returned data.
            routerLoading.dismissLoading()
            // If the response has no atoDomain, the flow stops here with no verification and no
            // upload.
            req?.data?.atoDomain?.also {
                // The certifier comes from ServiceLoader, may be null and is passed to verify as
                // it is.
                val certifier = ServiceLoader.create(ValmeRexCertifier::class.java).provider as ValmeRexCertifier?
                val map = linkedMapOf<String, Any>().apply {
                    put("from_source", "22")
                }
                ValmeRexConfig.verify(
                    it, map, object : ValmeRexCallback {
                        override fun onCancel() {
                        }

                        override fun onSuccess(data: String?) {
                            //成功
                            verifyResult = statusSuccess
                            //送 uploadPenaltyInfo 接口
                            upload(
                                request.context,
                                routerLoading,
                                req.data?.pendingPageInfo,
                                model,
                                FaceVerificationPageInfo(
                                    verifyResult,
                                    data
                                )
                            )
                        }

                        override fun onSuccess(token: String?, data: String?) {
                            super.onSuccess(token, data)
                        }

                        override fun onFailure(errorCode: Int?, msg: String?) {
                            // Error code 8988 maps to pending, which later opens the pending
                            // screen, and any other code, including null, maps to fail; only the
                            // status is uploaded, without data.
                            verifyResult = when (errorCode) {
                                8988 -> statusPending
                                else -> statusFail
                            }
                            //送 uploadPenaltyInfo 接口
                            upload(
                                request.context,
                                routerLoading,
                                req.data?.pendingPageInfo,
                                model,
                                FaceVerificationPageInfo(
                                    verifyResult
                                )
                            )
                        }
                    },
                    certifier
                )
            }

        }
    }

    /**
     * Sends the verification status to the new or old endpoint, then chooses the next screen from
     * info.status and the upload result.
     */
    private fun upload(
        context: Context?,
        routerLoading: RouterKtx.RouterLoading,
        pendingPageInfo: FeedbackResult?,
        model: PenaltyPageModel,
        info: FaceVerificationPageInfo?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            routerLoading.showLoading()
            val result = WalletNet.withContext(this, {
                if (PenaltyRouter.isPenaltyNew) {
                    //新罚单
                    model.uploadPenaltyInfoNew(
                        listOf(PenaltyRouter.getCurrentExternalId(step)),
                        info,PenaltyRouter.isLastPage(step + 1)
                    )
                } else {
                    //老罚单
                    model.uploadPenaltyInfo(
                        PenaltyRouter.governanceId,
                        PenaltyRouter.externalId,
                        info
                    )
                }
            })
            routerLoading.dismissLoading()
            // The pending screen opens in both modes, but only when the session response carried
            // pendingPageInfo.
            if (info?.status == statusPending && pendingPageInfo != null) {
                val intent = Intent(context, PenaltyPendingActivity::class.java)
                intent.putExtra("pendingPageInfo", pendingPageInfo)
                context?.getCurActivity()?.startActivity(intent)
            }
            if (PenaltyRouter.isPenaltyNew) {
                //新罚单状态判断
                when {
                    info?.status == statusSuccess -> {
                        if (PenaltyRouter.isLastPage(step + 1)) {
                            // For example, at step 1 with step 2 as the last page, a success
                            // restarts PenaltyRouter at step 2 with the upload result; otherwise
                            // the pending screen is shown.
                            context?.let { PenaltyRouter.start(it, step + 1, true, result) }
                        } else {
                            val intent = Intent(context, PenaltyPendingActivity::class.java)
                            // Mutates the shared pendingPageInfo with the server hint and toast
                            // before it goes into the intent.
                            pendingPageInfo?.hintPageInfo =
                                result?.data?.hintPageInfo
                            pendingPageInfo?.toast = result?.data?.toast
                            intent.putExtra("pendingPageInfo", pendingPageInfo)
                            context?.getCurActivity()?.startActivity(intent)
                        }
                    }
                    info?.status == statusFail -> {
                        if (PenaltyRouter.isLastPage(step + 1)) {
                            // A fail on the last page restarts the flow at step 0 unless this is
                            // the last flow, in which case the user stays where they are.
                            if (!PenaltyRouter.isLastFlow()) {
                                //非最后一个界面就从头开始,最后一个还是在最后一个界面，不再重置
                                PenaltyRouter.initStep()
                                context?.let { PenaltyRouter.start(it, 0, true, null) }
                            }
                        } else {
                            context?.let { PenaltyRouter.start(it, step + 1, false) }
                        }

                        // Every new-mode fail ends by asking the registered callback to reload,
                        // after any routing has started.
                        val jsonData = JSONObject()
                        jsonData.put("reload", true)
                        PenaltyRouter.callBack?.a(jsonData)
                    }
                }
            } else {
                val toast = result?.data?.feedbackResult?.toast
                // Old mode shows a toast only on success when the server sent a non-empty toast,
                // and null ids are tracked as empty strings.
                if (!toast.isNullOrEmpty() && info?.status == statusSuccess) {
                    //老罚单弹出 toast
                    val map = hashMapOf<String, Any>().apply {
                        put("ddr", PenaltyRouter.governanceId ?: "")
                        put("request_id", PenaltyRouter.externalId ?: "")
                    }
                    FinOmegaSDK.trackEventV2("fin_brpay_verify_success_toast_sw", map)
                    WalletToast.toastSuccess(toast)
                }
            }
        }
    }

}
