/*
 * Retrieves a Facebook deferred app link and turns it into a PageLinkResult for the caller's
 * listener, with failure reported on every early exit that has a listener. execute checks the
 * shared DeferLinkOperation enable and running flags, then either fetches at once with ready
 * Apollo params or waits for an Apollo state change through a temporary ToggleStateListener held
 * in apolloListener. fetchFacebookLink removes that listener, sets DeferLinkOperation.isRunning,
 * checks a param flag, initializes the Facebook SDK if needed and requests the link.
 * FbLinkListener receives the answer asynchronously and attaches a DeferredLinkCallback that saves
 * and reports the link.
 */
package com.didiglobal.driver.core.sdk.deferlink

import com.didi.globallink.task.LinkTask
import com.didi.sdk.deferlink.operation.DeferLinkOperation
import com.didi.sdk.util.NumericUtils
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.ApolloParams
import com.didichuxing.apollo.sdk.EmptyApolloParams
import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.driver.core.DriverLogger
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import app.pagelink.PageLinkListener
import scheduler.TaskScheduler
import toggle.ToggleStateListener

class FacebookDeferTask : LinkTask() {

    /**
     * Holds the pending Apollo state listener between registration in execute and removal in
     * releaseApolloListener; null when none is registered.
     */
    private var apolloListener: ToggleStateListener? = null

    override fun execute(listener: PageLinkListener?) {
        try {
            if (!DeferLinkOperation.isEnabled) {
                if (listener != null) {
                    val result = PageLinkListener.PageLinkResult()
                    result.isSuccess = false
                    listener.onPageLinkResult(result)
                }
                return
            }

            // Returns without calling the listener, so a caller gets no result from this path.
            if (DeferLinkOperation.isRunning) {
                DriverLogger.log("")
                return
            }

            val params = DeferLinkOperation.agent.getApolloParams()
            if (params is EmptyApolloParams || params == null) {
                // No usable parameters yet: retry once the Apollo state changes, drop the listener after 15 s.
                val stateListener = object : ToggleStateListener {
                    override fun onStateChanged() {
                        fetchFacebookLink(listener)
                    }
                }
                ApolloClient.addStateChangeListener(stateListener)
                apolloListener = stateListener
                // The 15000 ms delay matches getTimeout; if the state changes first,
                // fetchFacebookLink removes the listener itself and this later release does
                // nothing.
                TaskScheduler.postDelayed({ releaseApolloListener() }, 15000L)
                return
            }

            // Passing the params already read avoids a second lookup in fetchFacebookLink.
            fetchFacebookLink(listener, params)
        } catch (e: Exception) {
            DriverLogger.log("", e.toString())
            if (listener != null) {
                val result = PageLinkListener.PageLinkResult()
                result.isSuccess = false
                listener.onPageLinkResult(result)
            }
        }
    }

    /**
     * Declares InstallReferrerTask as the only dependency of this task.
     */
    override fun getDependencies(): List<Class<out LinkTask>> {
        return listOf(InstallReferrerTask::class.java)
    }

    override fun getTimeout(): Long {
        return 15000L
    }

    private fun fetchFacebookLink(listener: PageLinkListener?, apolloParams: ApolloParams? = null) {
        try {
            // Removing the state listener first means a later state change cannot start another
            // fetch.
            releaseApolloListener()
            if (DeferLinkOperation.isRunning) {
                DriverLogger.log("")
                return
            }

            // The flag is set before the param and context checks, so it stays set even when those
            // checks report failure.
            DeferLinkOperation.isRunning = true
            // On the retry path no params are passed, so they are read again when the state change
            // arrives.
            val params = apolloParams ?: DeferLinkOperation.agent.getApolloParams()
            // Only a param value of exactly 1 continues; null params or a returned 0 give a failed
            // result.
            if (params?.getParam("", 0) != 1) {
                if (listener != null) {
                    val result = PageLinkListener.PageLinkResult()
                    result.isSuccess = false
                    listener.onPageLinkResult(result)
                }
                return
            }

            val context = DriverApplication.getInstance()?.applicationContext
            if (context == null) {
                DriverLogger.log("")
                if (listener != null) {
                    val result = PageLinkListener.PageLinkResult()
                    result.isSuccess = false
                    listener.onPageLinkResult(result)
                }
                return
            }

            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(context)
            }
            // The result arrives later on FbLinkListener, not as a return value of this call.
            AppLinkData.fetchDeferredAppLinkData(context, FbLinkListener(listener))
        } catch (e: Exception) {
            DriverLogger.log("", e.toString())
            if (listener != null) {
                val result = PageLinkListener.PageLinkResult()
                result.isSuccess = false
                listener.onPageLinkResult(result)
            }
        }
    }

    private fun releaseApolloListener() {
        val listener = apolloListener
        if (listener != null) {
            ApolloClient.removeStateChangeListener(listener)
            apolloListener = null
        }
    }

    /**
     * Wraps the caller's listener so the SDK callback can turn an AppLinkData into a
     * PageLinkResult.
     */
    private class FbLinkListener(private val listener: PageLinkListener?) : AppLinkData.CompletionHandler {
        override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
            try {
                "FBLinkTask deferResult:" + appLinkData?.toString()
                val link = appLinkData?.targetUri?.toString()
                // A null AppLinkData, a null targetUri or an empty URI string all count as no link
                // and give a failed result.
                if (NumericUtils.isEmpty(link)) {
                    if (listener != null) {
                        val result = PageLinkListener.PageLinkResult()
                        result.isSuccess = false
                        listener.onPageLinkResult(result)
                    }
                    return
                }

                if (listener != null) {
                    val result = PageLinkListener.PageLinkResult()
                    result.isSuccess = true
                    val step = PageLinkListener.PageLinkStep()
                    // The target URI string is carried by the step's flow listener, not set as the
                    // end page.
                    step.listener = DeferredLinkCallback(link)
                    result.step = step
                    listener.onPageLinkResult(result)
                }
            } catch (e: Exception) {
                DriverLogger.log("", e.toString())
                if (listener != null) {
                    val result = PageLinkListener.PageLinkResult()
                    result.isSuccess = false
                    listener.onPageLinkResult(result)
                }
            }
        }

        private class DeferredLinkCallback(private val link: String?) : PageLinkListener.PageLinkFlowListener {
            override fun onPageLinkBean(bean: PageLinkListener.PageLinkBean?) {
                // Stores the page link from the bean the flow delivers, which may be null.
                DeferLinkOperation.agent.saveLink(bean?.pageLink)
            }

            override fun setBeanListener(listener: PageLinkListener.PageLinkBeanListener?) {
                try {
                    // The link is passed in two argument positions, with the other link fields
                    // null.
                    DeferLinkOperation.agent
                        .reportDeferredLink("Deferred Deeplink", null, null, link, link, listener)
                } catch (e: Exception) {
                    DriverLogger.log("", e.toString())
                }
            }
        }
    }
}
