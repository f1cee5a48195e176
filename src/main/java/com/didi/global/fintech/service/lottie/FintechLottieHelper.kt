/*
 * Reads a per-business Lottie setting from the fintech_lottie Apollo toggle and applies it to a
 * LottieAnimationView. applyConfig is the entry point: getConfig returns the cached or freshly
 * parsed config, and when is_adapt is nonzero applyDegradation sets shadows, render mode and async
 * updates, after which a failure listener is bound. Load failures are reported to Omega and then
 * hide the view through its message queue. The toggle and the config cache are shared by every
 * caller of this object.
 */
package com.didi.global.fintech.service.lottie

import android.view.View

import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.model.KeyPath
import com.didi.global.fintech.service.http.GsonProvider
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloToggle2
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

object FintechLottieHelper {
    /**
     * Created on first read of apolloClient and reused afterwards; holds null if the toggle lookup
     * returns none.
     */
    private val apolloSdk: Lazy<ApolloToggle2?> = lazy { createApolloClient() }
    /**
     * Returned when Apollo yields nothing usable; all zeros, so applyConfig stops at the is_adapt
     * check.
     */
    private val defaultConfig = FintechLottieConfig()
    /**
     * Keyed by biz; holds only configs parsed from Apollo, never the default, so a miss queries
     * Apollo again on the next call.
     */
    private val configCache: MutableMap<String, FintechLottieConfig> = mutableMapOf()
    val apolloClient: ApolloToggle2?
        get() = apolloSdk.value

    /**
     * 根据阿波罗降级配置
     */
    private fun applyDegradation(biz: String, view: LottieAnimationView, lottieName: String?) {
        try {
            // Normally a cache hit, since applyConfig has just called getConfig for the same biz.
            val config: FintechLottieConfig = getConfig(biz)
            // shadow_enable 0 means shadows are suppressed; any other value keeps the animation's
            // own shadows.
            if (config.shadowEnable == 0) {
                applyShadow(biz, view, lottieName)
            }
            // 渲染方式
            val mode: RenderMode = when (config.renderMode) {
                1 -> RenderMode.HARDWARE
                2 -> RenderMode.AUTOMATIC
                else -> RenderMode.SOFTWARE
            }
            view.setRenderMode(mode)
            // 软件渲染时关闭硬件加速
            if (mode == RenderMode.SOFTWARE) {
                // Only the software branch changes the layer type; hardware or automatic leave the
                // view's existing layer type untouched.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // Only async_enable 1 turns async updates on; every other value explicitly disables
            // them.
            if (config.asyncEnable == 1) {
                view.setAsyncUpdates(AsyncUpdates.ENABLED)
            } else {
                view.setAsyncUpdates(AsyncUpdates.DISABLED)
            }
        } catch (e: Exception) {
            // A failure here is reported and swallowed, so the remaining steps of this block are
            // skipped but applyConfig still binds the failure listener.
            reportError("applyDegradationConfig", e, lottieName, biz)
        }
    }

    private fun applyShadow(biz: String, view: LottieAnimationView, lottieName: String?) {
        try {
            // KeyPath "**" matches every layer, so each drop shadow in the composition gets its
            // opacity and radius forced to 0.
            view.addValueCallback(
                KeyPath("**"),
                LottieProperty.DROP_SHADOW_OPACITY, ShadowOpacityZeroCallback()
            )
            view.addValueCallback(
                KeyPath("**"),
                LottieProperty.DROP_SHADOW_RADIUS, ShadowRadiusZeroCallback()
            )
        } catch (e: Exception) {
            reportError("applyShadowConfig", e, lottieName, biz)
        }
    }

    private fun reportError(type: String, e: Throwable, lottieName: String?, biz: String) {
        // A null name or message is sent as an empty string so every map value is non-null.
        OmegaSDKAdapter.trackEvent(
            "fintech_lottie_error",
            mapOf(
                "type" to type,
                "biz" to biz,
                "lottie_name" to (lottieName ?: ""),
                "error_message" to (e.message ?: "")
            )
        )
    }

    /**
     * 切断流程
     */
    private fun postHideLottieView(view: LottieAnimationView) {
        // Posting runs the hide from the view's UI message queue instead of inside the failure
        // callback.
        view.post {
            hideLottieView(view)
        }
    }

    private fun hideLottieView(view: LottieAnimationView) {
        view.cancelAnimation()
        // INVISIBLE keeps the view's layout space, so the surrounding layout does not shift.
        view.visibility = View.INVISIBLE
    }

    private fun bindFailureListener(biz: String, view: LottieAnimationView, lottieName: String?) {
        // Replaces any failure listener previously set on the view.
        view.setFailureListener { e ->
            onLoadFailure(lottieName, biz, view, e!!)
        }
    }

    private fun onLoadFailure(lottieName: String?, biz: String, view: LottieAnimationView, e: Throwable) {
        reportError("onFailure", e, lottieName, biz)
        postHideLottieView(view)
    }

    private fun createApolloClient(): ApolloToggle2? {
        return ApolloClient.getToggle("fintech_lottie")
    }
    /**
     * 接入 Lottie 降级中间件（总入口）
     */
    fun applyConfig(
        biz: String,
        view: LottieAnimationView?,
        lottieName: String?
    ) {
        if (view == null) return
        val config = getConfig(biz)
        // is_adapt 0, including the all-zero default, leaves the view untouched: no degradation
        // and no failure listener.
        if (config.isAdapt == 0) return
        applyDegradation(biz, view, lottieName)
        bindFailureListener(biz, view, lottieName)
    }

    /**
     * 便捷方法：infra biz 接入
     */
    fun applyInfraConfig(
        view: LottieAnimationView?,
        lottieName: String?
    ) {
        applyConfig("infra", view, lottieName)
    }

    /**
     * Resolution order: cache, then the Apollo experiment string parameter named after biz, then
     * the default.
     */
    fun getConfig(biz: String): FintechLottieConfig {
        // 1. cache
        configCache[biz]?.let { return it }

        // 2. apollo
        val apolloClient = apolloClient

        // When the toggle is missing or not allowed, jsonStr is null and the default is returned
        // without being cached.
        val jsonStr = if (apolloClient != null && apolloClient.allow()) {
            apolloClient.getExperiment()?.getStringParam(biz, "")
        } else null

        // Blank strings and malformed JSON both end as null and fall through to the default.
        val apollo: FintechLottieConfig? = if (!jsonStr.isNullOrBlank()) {
            try {
                GsonProvider.getGson().fromJson(
                    jsonStr,
                    FintechLottieConfig::class.java
                )
            } catch (ignored: Exception) {
                null
            }
        } else null

        // 3. fallback default
        val config = apollo ?: return defaultConfig
        // Only a successfully parsed config is cached; nothing here clears it, so later Apollo
        // changes for that biz are not picked up.
        configCache[biz] = config
        return config
    }
}
