/*
 * Entry point for channel signing and unsigning, with both flows run inside the caller's
 * FragmentActivity. doSign sends channel ids 245, 265 and 278 to a router page and reads the
 * outcome from its activity result. Every other id goes to doSignInner, which injects
 * ChannelSignFlowFragment and can subscribe a listener to the shared signSucEventLD. doUnSign only
 * injects ChannelUnSignFlowFragment. OnChannelSignListener adapts both fragment listener
 * interfaces into a single onResult call tagged with an action string.
 */
package com.didi.payment.base.sign

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.didi.drouter.router.RouterCallback
import com.didi.payment.base.sign.utils.ResultTipDataFactory.ResultTipData
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.ui.event.EventObserver
import router.UrlRouter

/**
 * 签约enter
 */
object ChannelSignMgr {
    /**
     * Action tags passed to OnChannelSignListener.onResult, which tell a sign result from a
     * cancel-sign result.
     */
    const val ACTION_SIGN = "sign"
    const val ACTION_CANCEL_SIGN = "cancel_sign"
    interface OnSignFragmentListener {
        /**
         * 渠道签约的结果回调
         */
        fun onChannelSignResult(resultData: ResultTipData)
        fun showLoading()
        fun hideLoading()
    }

    interface OnUnSignFragmentListener {
        /**
         * 渠道解约的结果回调
         */
        fun onChannelUnSignResult(resultData: ResultTipData)
        fun showLoading()
        fun hideLoading()
    }

    /**
     * Gives empty loading hooks and maps each typed result callback to onResult, so a subclass
     * needs to implement only onResult.
     */
    abstract class OnChannelSignListener : OnSignFragmentListener, OnUnSignFragmentListener {
        /**
         * 统一的 成功/失败的回调 当前事件 可能是 sign/cancel_sign
         */
        abstract fun onResult(action: String, resultData: ResultTipData)

        override fun onChannelSignResult(resultData: ResultTipData) {
            onResult(ACTION_SIGN, resultData)
        }

        override fun onChannelUnSignResult(resultData: ResultTipData) {
            onResult(ACTION_CANCEL_SIGN, resultData)
        }

        override fun showLoading() {
        }

        override fun hideLoading() {
        }
    }

    /**
     * 签约
     */
    @JvmStatic
    @JvmOverloads
    fun doSign(
        activity: FragmentActivity,
        channelId: Int,
        sourceId: Int,
        signExtraInfo: String? = "",
        bizScope: String? = null,
        extraPairData: Map<String, Any> = LinkedHashMap(),
        listener: OnChannelSignListener?=null
    ) {
        // For example, channel 245 opens the guide page, while channel 100 goes to doSignInner;
        // extraPairData is only used on the inner branch.
        if (channelId == 245 || channelId == 265 || channelId == 278) {
            // go AuthGuide flows
            // 245/265/278 签约 跳 统一免密guide 页面
            UrlRouter.build("GlobalCashier://one/common_auth_guide_page")
                .putExtra("channel_id", channelId)
                .putExtra("source_id", sourceId)
                .putExtra("biz_scope", bizScope)
                .putExtra("sign_extra_info", signExtraInfo)
                .start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(code: Int, data: Intent?) {
                        // The listener is called only for RESULT_OK with a ResultTipData stored
                        // under "resultData"; a cancel or a missing extra gives no callback.
                        if (code == Activity.RESULT_OK) {
                            val resultData = data?.getSerializableExtra("resultData")
                            val result2TipData = resultData as? ResultTipData
                            if (result2TipData != null) {
                                listener?.onChannelSignResult(result2TipData)
                            }
                        }
                    }
                })
        } else {
            doSignInner(activity,channelId,sourceId,signExtraInfo,bizScope,extraPairData,listener)
        }
    }

    /**
     * 内置 签约
     * fragment处理签约逻辑
     */
    @JvmStatic
    @JvmOverloads
    fun doSignInner(
        activity: FragmentActivity,
        channelId: Int,
        sourceId: Int,
        signExtraInfo: String? = "",
        bizScope: String? = null,
        extraPairData: Map<String, Any> = LinkedHashMap(),
        listener: OnChannelSignListener?=null
    ) {

        // The fragment runs the sign flow itself; this call does not wait for a result.
        ChannelSignFlowFragment.injectIn(
            activity,
            channelId,
            sourceId,
            signExtraInfo,
            bizScope,
            extraPairData
        )
        // Observing with the activity as LifecycleOwner removes the observer when the activity is
        // destroyed; only success events reach the listener on this path.
        listener?.let {
            signSucEventLD.removeObservers(activity)
            signSucEventLD.observe(activity, EventObserver { resultData ->
                listener.onChannelSignResult(resultData)
            })
        }
    }

    /**
     * 内置 解约
     * fragment处理逻辑
     */
    @JvmStatic
    fun doUnSign(
        activity: FragmentActivity,
        channelId: Int,
        signId: String?,
        bizScope: String? = null,
        extraInfo: String? = null
    ) {
        // No listener is wired here, so unsign results are delivered only through the fragment's
        // own mechanism.
        ChannelUnSignFlowFragment.injectIn(
            activity,
            channelId,
            signId,
            bizScope,
            extraInfo
        )
    }

    @JvmStatic
    val signSucEventLD = MutableLiveData<Event<ResultTipData>>()

    /**
     * 获取ChannelSignFlowFragment
     */
    fun getSignFragment(activity: FragmentActivity): Fragment? {
        // Returns null when no fragment carries this tag, or when the tagged fragment is not a
        // ChannelSignFlowFragment.
        val fragment =
            activity.supportFragmentManager.findFragmentByTag("fragment_tag_channel_sign_flow")
        return fragment as? ChannelSignFlowFragment
    }
}
