/*
 * Holds one pending page-link listener between two callers: execute registers it and schedules a
 * two-minute timeout, and handleConversionData later answers it from conversion data. A
 * first-launch result with a campaign_id yields a successful result whose step loads the page link
 * for that campaign; any other outcome reports failure. The task runs after InstallReferrerTask,
 * and a listener only gets an answer if execute ran before the data arrived.
 */
package com.didiglobal.driver.core.sdk.deferlink

import com.didi.globallink.task.LinkTask
import com.didi.sdk.deferlink.operation.DeferLinkOperation
import com.didiglobal.driver.core.DriverLogger
import app.pagelink.PageLinkListener
import scheduler.TaskScheduler

/**
 * 延迟深链任务
 * 依赖于InstallReferrerTask
 */
class DeferLinkTask : LinkTask() {

    override fun getDependencies(): List<Class<out LinkTask>> {
        return listOf(InstallReferrerTask::class.java)
    }

    companion object DeferLinkHelper {

        /**
         * The timeout drops the listener silently, without the failure result that
         * clearPendingCallback sends.
         */
        private val ClearDeferLinkTask = Runnable {
            pendingTimeouts--
            if (pendingTimeouts <= 0) {
                pendingTimeouts = 0
                pendingCallback = null
            }
        }

        // Timeouts posted and not yet fired; only the last one to fire drops the listener.
        private var pendingTimeouts = 0

        private var pendingCallback: PageLinkListener? = null

        private fun clearPendingCallback() {
            try {
                if (pendingCallback != null) {
                    pendingCallback?.let {
                        val result = PageLinkListener.PageLinkResult()
                        result.isSuccess = false
                        it.onPageLinkResult(result)
                    }
                    pendingCallback = null
                }
            } catch (e: Exception) {
                DriverLogger.report("AppsFlyer延迟深链任务执行结果监听回调异常", e.toString())
            }
        }

        @JvmStatic
        fun handleConversionData(conversionData: Map<String, Any>?) {
            try {
                // A null map, a missing key or a non-Boolean value gives null, which is handled
                // like a non-first launch.
                val isFirstLaunch = conversionData?.get("is_first_launch") as? Boolean
                if (isFirstLaunch != true) {
                    clearPendingCallback()
                    return
                }
                val campaignId = conversionData?.get("campaign_id") as? String
                if(!campaignId.isNullOrEmpty()) {
                    // A missing or non-String af_url becomes an empty string.
                    val afUrl =  conversionData?.get("af_url") as? String ?: ""
                    val pageLinkResult = PageLinkListener.PageLinkResult()
                    pageLinkResult.isSuccess = true

                    val pageLinkStep = PageLinkListener.PageLinkStep()
                    pageLinkStep.setStartPage(campaignId)
                    pageLinkStep.listener =
                        DeferLinkResultCallback(
                            campaignId,afUrl
                        )

                    pageLinkResult.setStep(pageLinkStep)

                    // With no listener pending, because execute has not run or the timeout fired,
                    // the built result is discarded.
                    if (pendingCallback != null) {
                        pendingCallback?.onPageLinkResult(pageLinkResult)
                        pendingCallback = null
                    }
                } else {
                    clearPendingCallback()
                }
            } catch (e: Exception) {
                // The listener gets a failure result so it is not left waiting.
                clearPendingCallback()
                DriverLogger.report("AppsFlyer延迟深链任务执行异常", e.toString())
            }
        }

        private class DeferLinkResultCallback(
            private val campaignId: String,
            private val afUrl: String
        ) : PageLinkListener.PageLinkFlowListener {

            override fun onPageLinkBean(pageLinkBean: PageLinkListener.PageLinkBean?) {
                DeferLinkOperation.instance.openPageLink(pageLinkBean?.pageLink)
            }

            /**
             * Loads the page link for this campaign and af_url, delivering the bean to the
             * listener supplied by the flow.
             */
            override fun setBeanListener(pageLinkBeanListener: PageLinkListener.PageLinkBeanListener?) {
                try {
                    DeferLinkOperation.instance.loadPageLink(
                        "Deferred Deeplink",
                        "0",
                        campaignId,
                        null,
                        afUrl,
                        pageLinkBeanListener
                    )
                } catch (e: Exception) {
                    DriverLogger.report("AppsFlyer延迟深链任务回调解析异常", e.toString())
                }
            }
        }
    }

    /**
     * A call while a listener is already pending is ignored, so the first listener wins; 120000 ms
     * is two minutes.
     */
    override fun execute(pageLinkListener: PageLinkListener?) {
        if (pendingCallback == null) {
            pendingCallback = pageLinkListener
            // 超时后丢弃未处理的回调
            pendingTimeouts++
            TaskScheduler.postDelayed(ClearDeferLinkTask, 120000L)
        }
    }
}
