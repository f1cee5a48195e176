/*
 * Reads the Play install referrer and extracts a deferred link from it for a PageLinkListener.
 * execute checks the enable flag, builds an InstallReferrerClient and starts an asynchronous
 * connection whose callbacks arrive on InstallReferrerListener. On an OK response the referrer
 * string is scanned for a link; a link gives a successful result with a ReferrerCallback step,
 * otherwise reportNotFound sends a failed result. endConnection closes the client after a result
 * on the OK-with-link and non-OK paths.
 */
package com.didiglobal.driver.core.sdk.deferlink

import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.didi.globallink.task.LinkTask
import com.didi.sdk.deferlink.operation.DeferLinkOperation
import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.driver.core.DriverLogger
import app.pagelink.PageLinkListener

class InstallReferrerTask : LinkTask() {

    override fun execute(listener: PageLinkListener?) {
        // A null listener stops here, which lets InstallReferrerListener hold a non-null listener.
        if (listener == null) {
            DriverLogger.log("")
            return
        }
        try {
            if (!DeferLinkOperation.isEnabled) {
                reportNotFound(listener)
                return
            }

            val context = DriverApplication.getInstance().applicationContext
            val builder = if (context != null) InstallReferrerClient.newBuilder(context) else null
            val client = builder?.build()
            if (client == null) {
                DriverLogger.log("")
                reportNotFound(listener)
                return
            }

            // Returns right away; the outcome is delivered later through InstallReferrerListener.
            client.startConnection(InstallReferrerListener(client, this, listener))
        } catch (e: Exception) {
            DriverLogger.log("", e.toString())
            reportNotFound(listener)
        }
    }

    /**
     * Allows 10000 ms for this task.
     */
    override fun getTimeout(): Long {
        return 10000L
    }

    /**
     * Exceptions thrown by the listener are logged here, so they do not reach callers.
     */
    private fun reportNotFound(listener: PageLinkListener?) {
        try {
            if (listener != null) {
                val result = PageLinkListener.PageLinkResult()
                result.isSuccess = false
                listener.onPageLinkResult(result)
            }
        } catch (e: Exception) {
            DriverLogger.log("", e.toString())
        }
    }

    private fun endConnection(client: InstallReferrerClient?) {
        try {
            // Only a client reporting isReady is closed; otherwise nothing is done.
            if (client != null && client.isReady) {
                client.endConnection()
            }
        } catch (e: Exception) {
            DriverLogger.report("", e.toString(), true)
        }
    }

    private class InstallReferrerListener(
        private val client: InstallReferrerClient,
        private val task: InstallReferrerTask,
        private val listener: PageLinkListener
    ) : InstallReferrerStateListener {

        /**
         * A dropped connection is reported as not found without ending the client.
         */
        override fun onInstallReferrerServiceDisconnected() {
            task.reportNotFound(listener)
        }

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            try {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val details = client.installReferrer
                        val referrer = details?.installReferrer
                        var fBlink: String? = null
                        // The referrer is split into items; the first item that contains the
                        // marker and splits into exactly two parts gives its second part as the
                        // link, e.g. a two-part item [key, value] yields value while a three-part
                        // item is skipped and the scan goes on.
                        if (!referrer.isNullOrEmpty()) {
                            val referrerContent = referrer.split("")
                            for (item in referrerContent) {
                                if (item.contains("")) {
                                    val fbTag = item.split("")
                                    if (fbTag.size == 2) {
                                        fBlink = fbTag[1]
                                        break
                                    }
                                }
                            }
                        }

                        // A null, empty or unmatched referrer leaves the link empty and reports
                        // not found.
                        if (TextUtils.isEmpty(fBlink)) {
                            "" + referrer
                            task.reportNotFound(listener)
                            return
                        }

                        val result = PageLinkListener.PageLinkResult()
                        result.isSuccess = true
                        val step = PageLinkListener.PageLinkStep()
                        // The extracted link is both the end page and the value carried by the
                        // step's callback.
                        step.setEndPage(fBlink)
                        step.listener = ReferrerCallback(fBlink, referrer)
                        result.step = step
                        listener.onPageLinkResult(result)
                        // The connection is ended only after the listener has the result.
                        task.endConnection(client)
                    }
                    else -> {
                        // Any response code other than OK reports not found and ends the
                        // connection.
                        task.reportNotFound(listener)
                        task.endConnection(client)
                    }
                }
            } catch (e: Exception) {
                DriverLogger.report("", e.toString(), true)
                // A failure while reading or parsing the referrer is reported and turned into a
                // not-found result.
                task.reportNotFound(listener)
            }
        }

        private class ReferrerCallback(
            private val link: String?,
            private val installReferrer: String?
        ) : PageLinkListener.PageLinkFlowListener {
            override fun onPageLinkBean(bean: PageLinkListener.PageLinkBean?) {
                // Stores the page link from the bean the flow delivers, which may be null.
                DeferLinkOperation.agent.saveLink(bean?.pageLink)
            }

            override fun setBeanListener(listener: PageLinkListener.PageLinkBeanListener?) {
                // Reports the extracted link with the fixed "-1" value and passes the raw referrer
                // string as the last link field.
                DeferLinkOperation.agent
                    .reportDeferredLink("Deferred Deeplink", link, "-1", null, installReferrer, listener)
            }
        }
    }
}
