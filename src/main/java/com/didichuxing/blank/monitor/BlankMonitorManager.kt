/*
 * Decides, per page URL, whether to run a blank-screen check on a view, and routes the outcome to
 * reporting. startMonitor applies ConfigManager's gates in order and may log a page-entry event.
 * createMonitor then builds a BlankMonitor from the URL's sampling rule and starts it. The result
 * callback always forwards data to BlankMonitorProxy but sends a report only for selected
 * outcomes. One shared instance is reached through the companion.
 */
package com.didichuxing.blank.monitor

import android.view.View
import com.didichuxing.blank.monitor.config.BlankCheckStrategy
import com.didichuxing.blank.monitor.spi.BlankMonitorProxy
import com.didiglobal.lambo.EventHolder
import com.didiglobal.lambo.TraceFactory
import strategy.StrategyParser
import monitor.config.ConfigData

class BlankMonitorManager private constructor() {

    /**
     * Cuts at the first '?', so "a/b?x=1" becomes "a/b"; a URL with no '?', or with '?' at index
     * 0, is returned unchanged.
     */
    private fun stripQuery(url: String): String {
        val index = url.indexOf("?")
        return if (index > 0) {
            url.substring(0, index)
        } else {
            url
        }
    }

    private fun reportWebViewEntered(url: String) {
        val params = hashMapOf<String, Any>(
            "open_url" to url,
            "true_url" to stripQuery(url),
            "sampling_scheme" to if (ConfigManager.isSamplingEnabled) "new" else "old"
        )
        TraceFactory.getProvider().logMediumPriority("进入webview页面_in_viewDidLoad_pub", params)
    }

    private fun createMonitor(
            appId: String,
            url: String,
            config: ConfigData,
            view: View
    ): BlankMonitor {
        val monitor = BlankMonitor()
        monitor.setup(appId, BlankCheckStrategy.Builder().run {
            execStrategy(StrategyParser.parse(config.execStrategy))
            hSampleRate(config.hSampleRate)
            vSampleRate(config.vSampleRate)
            blankRate(config.blankRate)
            build()
        }).start(url, view, object: ResultCallback2 {
            override fun onResult(reportedUrl: String?, result: HashMap<String, Any>) {
                // Missing keys default to 0 checks and -1, and the condition below treats -1 as a
                // case to report.
                val checkCount = if (result.containsKey("check_count")) { result["check_count"] as Int } else 0
                val isBlank = if (result.containsKey("is_blank")) { result["is_blank"] as Int } else -1

                BlankMonitorProxy.getInstance().onData(result)

                // && binds tighter than ||, so this reports when is_blank is absent, or on the
                // third check when is_blank is 1.
                if (isBlank == -1 || checkCount == 3 && isBlank == 1) {
                    // Uses the URL given to createMonitor, not reportedUrl.
                    val trueUrl = stripQuery(url)
                    result["true_url"] = trueUrl
                    result["sampling_scheme"] = if (ConfigManager.isSamplingEnabled) "new" else "old"
                    EventHolder.getProvider().reportResult(trueUrl, result)
                }
            }
        })
        return monitor
    }

    /**
     * Returns null when monitoring is disabled, the URL is in blankList, or the page is not
     * sampled; sampling is keyed on the URL without its query.
     */
    @Synchronized
    fun startMonitor(appId: String, url: String, view: View): BlankMonitor? {
        if (!ConfigManager.isEnabled()) {
            return null
        }
        if (ConfigManager.isInWhitelist(url)) {
            return null
        }
        if (!ConfigManager.shouldSample(stripQuery(url))) {
            return null
        }
        if (ConfigManager.isWebDidAppear()) {
            reportWebViewEntered(url)
        }
        return createMonitor(appId, url, ConfigManager.getSamplingRule(url), view)
    }

    companion object {
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BlankMonitorManager() }

        @JvmStatic
        val instance: BlankMonitorManager
            get() = instanceHolder.value
    }
}
