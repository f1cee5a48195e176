/*
 * Handles a routed callback for a Nequi sign status query. It copies the sign parameters from the
 * request into fields, builds loading and tip helpers around the host activity and, for a
 * logged-in user, starts a withholding polling query through SignFlowHandler. The outcome comes
 * back through the anonymous callback, which tracks the result, shows a success tip, a toast or a
 * failure tip, and forwards a success to the host listener. Values missing from the request are
 * filled from a CashierSignDataCacheUtils entry keyed by authState.
 */
package com.didi.payment.base.sign.backhandler

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.IChannelSignHost
import com.didi.payment.base.sign.SignFlowHandler
import com.didi.payment.base.sign.biz.ChannelSignLoadingBiz
import com.didi.payment.base.sign.biz.ChannelSignTipBiz
import com.didi.payment.base.sign.utils.CashierSignDataCacheUtils
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.base.sign.utils.TipDataParser
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.ut.log.FinLogUT
import com.didi.unifylogin.api.LoginApiConfig2

/**
 * nequi状态查询回调
 */
@Router(host = "landscape", path = "/bindbank/nequi_online", scheme = ".*")
class NequiQueryHandler : c_2 {
    private var authState : String ?= null
    private var bizScope: String? = null // 可能为空
    private var cardIndex: String ? = null
    private var sourceFrom = -1
    private var channelId: Int = 261
    private var signExtraInfo: String? = null

    /**
     *  loading
     */
    private var loadingBiz : ChannelSignLoadingBiz ?= null

    private var signFlowHandler : SignFlowHandler ? = null

    private var tipBiz : ChannelSignTipBiz ? = null  // 签约中toast弹窗biz

    private var listener: ChannelSignMgr.OnSignFragmentListener?=null

    /**
     * Reports the sign outcome as sign_result, which is one of success, wait or fail as chosen in
     * showSignResult.
     */
    private fun trackNequiSignST(result: String) {
        val extras = mutableMapOf<String, Any>()
        extras["sign_result"] = result
        FinOmegaSDK.trackEvent(
            "fin_nequi_signing_guide_page_st",
            extras
        )
    }

    /**
     * Returns the routed host only when it is both an IChannelSignHost and a FragmentActivity. Any
     * other host gives null.
     */
    fun getContext(request : i): Context? {
        val hostObj: Any? = request.v()
        return if (hostObj is IChannelSignHost && hostObj is FragmentActivity) {
            hostObj
        } else {
            null
        }
    }

    override fun handle(request: i, result: j) {

        authState = request.j("authState")
        bizScope = request.j("bizScope")
        cardIndex = request.j("cardIndex")
        sourceFrom = request.e("sourceFrom")
        signExtraInfo = request.j("signExtraInfo")
        // 设置渠道ID
        channelId = try {
            // Falls back to 261 when reading channel_id throws NumberFormatException. The
            // resulting value is also passed to the tip helper, to TipDataParser and to the
            // polling query.
            request.e("channel_id")
        } catch (e: NumberFormatException) {
            261
        }

        FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "back didi app")
        // The listener is the same host object when it implements OnSignFragmentListener.
        // Otherwise successful results are not forwarded.
        this.listener = if (getContext(request) is ChannelSignMgr.OnSignFragmentListener){
            getContext(request) as ChannelSignMgr.OnSignFragmentListener
        }else{
            null
        }
        // Requires getContext to be non-null. A host that is not both an IChannelSignHost and a
        // FragmentActivity makes the !! throw before any query starts.
        loadingBiz = ChannelSignLoadingBiz(getContext(request)!!, getContext(request)!! as LifecycleOwner)
        tipBiz = ChannelSignTipBiz(channelId)
        val hostAppContext = request.v().getApplicationContext()
        signFlowHandler = SignFlowHandler(hostAppContext, object :
            SignFlowHandler.ISignVerifyFlowCallback() {

            override fun showLoading() {
                loadingBiz?.showLoading(true, 2000L)
            }

            override fun hideLoading() {
                loadingBiz?.hideLoading()
            }

            override fun showSignResult(data : ResultTipDataFactory.ResultTipData) {

                // Status 0 is a success: it is tracked, the tip is shown and the result is passed
                // to the listener, all on the calling thread. The failure branches instead post
                // their UI work to the main thread.
                if (data.status == 0) {
                    trackNequiSignST("success")
                    tipBiz?.showSucTip(getContext(request), data)
                    listener?.onChannelSignResult(data)

                } else {
                    FinLogUT.logInfo(FinLogUT.M_NAME_SIGN_FLOW, "sign fail: $data")
                    // Status 2 means the sign is still processing and only shows a toast. Any
                    // other non-zero status goes through TipDataParser with channelId to build the
                    // failure tip.
                    if (data.status == 2) {
                        // 处理中: 只弹Toast
                        trackNequiSignST("wait")
                        WalletExecutors.runOnMain {
                            tipBiz?.showFailToast(getContext(request), data)
                        }
                    } else {

                        trackNequiSignST("fail")
                        // 签约失败
                        val failTip = TipDataParser.handleTipData(channelId, data)
                        WalletExecutors.runOnMain{
                            tipBiz?.showFailTip(getContext(request), failTip)
                        }
                    }
                }
            }

        })
        // Polling only starts for a logged-in user. Otherwise the helpers are built, but no query,
        // loading or tip follows.
        if(LoginApiConfig2.getInstance().isLoggedIn()){
            var vTemCardIndex:String ?= null
            var tempBizScope: String ?= null
            var tempExtraInfo :String ?= null
            // The cached entry supplies card_index, biz_scope and sign_extra_info. With no
            // authState, or no entry for it, these fallbacks stay null.
            if (authState != null){
                val vmSG = CashierSignDataCacheUtils.get(authState!!)
                if (vmSG != null){
                    vTemCardIndex = vmSG["card_index"] as String?
                    tempBizScope = vmSG["biz_scope"] as String?
                    tempExtraInfo = vmSG["sign_extra_info"] as String?
                }
            }
            loadingBiz?.showLoading(true, 2000L)
            // Each value from the request wins unless it is null or blank. For example, a blank
            // bizScope with a cached biz_scope sends the cached value and logs authState.
            signFlowHandler?.reqWithholdPollingQuery(
                channelId,
                1,
                1,
                if (!bizScope.isNullOrBlank()) bizScope else {
                    FinLogUT.logInfo("NequiHandlerCacheBizScope", "signNo:$authState")
                    tempBizScope
                },
                authState,
                if (!cardIndex.isNullOrBlank()) cardIndex else {
                    FinLogUT.logInfo("NequiHandlerCacheCardIndex", "signNo:$authState")
                    vTemCardIndex
                },
                if (!signExtraInfo.isNullOrBlank()) signExtraInfo else tempExtraInfo
            )
        }
    }

}
