/*
 * Holds the blank-monitor settings, read from an ApolloClient toggle when the object is first
 * used, and answers the manager's gating questions. The toggle's experiment fills plain fields
 * once. The monitorConfig JSON is parsed into a MonitorConfig only when first needed. isEnabled,
 * isInWhitelist and shouldSample decide whether a page is monitored, and getSamplingRule picks the
 * check parameters.
 */
package com.didichuxing.blank.monitor

import android.text.TextUtils
import com.didichuxing.apollo.sdk.ApolloClient
import com.didiglobal.lambo.TraceFactory
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import monitor.config.ConfigData
import monitor.config.MonitorConfig

object ConfigManager {

    private var monitorConfigJson = ""
    private var pageSpecificRatesJson = ""
    private var config: MonitorConfig? = null
    private var enabled = false
    private var webDidAppearMode = 0
    private var samplingEnabled = false
    private var globalSamplingRate = 0.0
    private var pageRates: Map<String, Double> = mutableMapOf()

    /**
     * If the toggle is not allowed, every field keeps its default, so monitoring stays disabled
     * and sampling stays off.
     */
    init {
        val toggle = ApolloClient.getToggle("ibt_lambo_blank_monitor_config", false)
        if (toggle?.allow() == true) {
            enabled = true
            toggle.experiment.let {
                monitorConfigJson = it.getStringParam("monitorConfig", "")
                webDidAppearMode = it.getIntParam("webDidAppear", 0)
                samplingEnabled = it.getIntParam("enableSampling", 0) == 1
                globalSamplingRate = it.getDoubleParam("globalSamplingRate", 0.0)
                pageSpecificRatesJson = it.getStringParam("pageSpecificRates", "")
                if (pageSpecificRatesJson.isNotEmpty()) {
                    val gson = Gson()
                    val type = object : TypeToken<Map<String, Double>>() {}.type
                    // Keys are matched exactly against the query-free URL that shouldSample
                    // receives.
                    try {
                        pageRates = gson.fromJson(pageSpecificRatesJson, type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * While the JSON is empty or fails to parse, config stays null and every call tries to parse
     * again; callers then fall back to their defaults.
     */
    private fun getConfig(): MonitorConfig? {
        if (null == config) {
            parseConfig(monitorConfigJson)
        }
        return config
    }

    private fun parseConfig(monitorConfigJson: String) {
        if (TextUtils.isEmpty(this.monitorConfigJson)) {
            return
        }
        try {
            config = Gson().fromJson(monitorConfigJson, MonitorConfig::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    fun getSamplingRule(url: String): ConfigData {
        // The first entry whose url is a prefix wins, so list order decides between overlapping
        // rules.
        getConfig()?.customConfig?.forEach {
            if (url.startsWith(it.url)) {
                return it.configData
            }
        }
        return getConfig()?.defaultConfig ?: ConfigData(0.1, 0.1, 0.95, "2,1,3")
    }

    fun isEnabled(): Boolean = enabled

    fun isWebDidAppear(): Boolean = webDidAppearMode == 1

    fun isInWhitelist(url: String): Boolean {
        // With no config or no blankList, no URL is excluded.
        return getConfig()?.blankList?.any { url.startsWith(it) } ?: false
    }

    val isSamplingEnabled: Boolean
        get() = samplingEnabled

    fun shouldSample(url: String): Boolean {
        if (!samplingEnabled) return true // 未开启采样时全量监控

        // A page-specific rate overrides the global one, which defaults to 0.0, so turning
        // sampling on without any rates monitors nothing.
        val rate = pageRates[url] ?: globalSamplingRate

        // 巡检：率值必须在 [0,1] 之间
        if (rate < 0 || rate > 1) {
            val params = hashMapOf<String, Any>(
                    "url" to url,
                    "rate" to rate
            )
            TraceFactory.getProvider().logHighPriority("白屏监控采样率异常", params)
            return false
        }

        // 精确处理率值为 0/1 的情况
        return when {
            rate == 0.0 -> false        // 完全跳过
            rate == 1.0 -> true         // 完全执行
            // Math.random() returns a value in [0,1), so a rate of 0.3 passes about 30% of calls.
            Math.random() < rate -> true // 按概率采样
            else -> false
        }
    }

}
