/*
 * Decides whether a web URL may be opened by checking its host against a blacklist string taken
 * from an Apollo experiment parameter. One shared instance is returned by getInstance.
 */
package com.didiglobal.driver.core.sdk.hybrid

import android.text.TextUtils
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.apollo.sdk.Experiment
import util.UrlUtils

/**
 * H5 地址黑名单
 */
class HybridUrlFilter {

    private val ruleKey = "hybrid_url_filter_rule_brazil_driver_exp"
    private val blackListParamKey = "black_list"

    companion object {
        private val INSTANCE = HybridUrlFilter()

        fun getInstance(): HybridUrlFilter {
            return INSTANCE
        }
    }

    /**
     * 是否是合法的 url，如果不在黑名单中均认为是合法的
     */
    fun isAllowedUrl(url: String): Boolean {
        // 如果url为空或者获取不到有效的host字符则忽略
        if (TextUtils.isEmpty(url)) {
            return false
        }

        // A null host from UrlUtils.getHost throws here; an empty host is rejected just below.
        val host = UrlUtils.getHost(url)!!
        if (host.isEmpty()) {
            return false
        }

        // 如果命中黑名单，则返回 false
        val experiment: Experiment = ApolloClient.getExperiment(ruleKey, false)
        // When the experiment is not allowed, the blacklist is not read and every URL with a host
        // passes.
        if (experiment.allow()) {
            val config: String = experiment.getParams().getParam(blackListParamKey, "")
            // This is a substring test on the raw config text, so host "a.com" is rejected when
            // the config holds "xa.com,b.com".
            if (config.contains(host)) {
                return false
            }
        }
        return true
    }
}
