/*
 * Holds the settings for one pre-request: URL, method, timeout, optional params, body, headers and
 * cookies, plus flags for caching and wsg signing.
 */
package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep

@Keep
data class ConfigModel(
    val url: String,
    val method: String,
    val timeout: Int,
    val needUrlData: Int?,
    val params: Map<String, Any>?,
    val data: Map<String, Any>?,
    val headers: Map<String, Any>?,
    val cookie: Map<String, String>?,
    val cache: Boolean = true, // default = true
    val wsgEnv: Boolean?,//  是否需要加入wsg环境加签信息
    val wsgSign: Boolean?,// 是否需要加入params加签
    val needNativeData: Boolean = false// 是否需要透传native    session对象
)
