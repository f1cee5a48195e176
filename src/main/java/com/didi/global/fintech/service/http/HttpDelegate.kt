/*
 * Hooks that let an implementation shape each HTTP request: adding common parameters, supplying
 * the HttpClient, choosing the host, optionally replacing the whole URL, turning a response into
 * an HttpResult, handling failures and checking a request beforehand. httpMethod is passed as an
 * Int code; the parameter maps are the caller's (read-only), and the base parameters returned are
 * the implementation's own map.
 */
package com.didi.global.fintech.service.http

import com.didichuxing.foundation.net.rpc.http.HttpClient
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse

interface HttpDelegate {
    /**
     * 获取一个通用参数
     */
    fun getHttpBaseParams(
        baseUrl: String,
        httpMethod: Int,
        totalParams: Map<String, Any?>?,
        postParams: Map<String, Any?>?,
        queryParams: Map<String, Any?>?,
    ): MutableMap<String, Any?>?

    /**
     * 创建一个rpcClient
     */
    fun createRpcClient(): HttpClient

    /**
     * 获取真实的baseUrl
     */
    fun configHost(
        beforeHost: String,
        beforePath: String,
        httpMethod: Int,
        totalParams: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        postParams: Map<String, Any?>?,
    ): String?

    /**
     * 可以完全自定义Url
     */
    fun configUrl(
        requestUrl: String,
        httpMethod: Int,
        totalParams: Map<String, Any?>?,
        headers: Map<String, Any?>?,
        queryParams: Map<String, Any?>?,
    ): String? {
        // A default of null means this hook supplies no custom URL.
        return null
    }

    /**
     * 请求的结果处理
     */
    fun parseHttpResult(
        attachment: MutableMap<String, out Any?>?,

        rpcClient: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?,
    ): HttpResult?

    /**
     * 请求失败处理
     */
    fun onHttpFail(
        rpcClient: HttpClient?,
        request: HttpRequest?,
        response: HttpResponse?,
    )

    /**
     * 请求前校验
     */
    fun intercept(clientRequest: HttpRequest?): HttpResult? {
        // A default of null means the check produces no result of its own.
        return null
    }
}
