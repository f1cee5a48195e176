/*
 * Builds and takes apart URL and parameter strings: it appends query parameters through Android's
 * Uri builder, joins key=value pairs into a raw string, merges maps into a JSON body, strips named
 * query keys and parses a query string into a map. Each method is stateless and falls back to its
 * input, or to an empty result, when the input is null or parsing throws. Where a method takes two
 * parameter maps, the second map's entries come after the first's, or override them in JSON.
 */
package com.didi.global.fintech.service.http

import androidx.core.net.toUri
import java.net.URLEncoder

class UrlUtils {

    /**
     * 专门用于 URL 构建的工具类
     */
    companion object UrlBuilder {

        /**
         * 向 URL 添加查询参数
         */
        @JvmStatic
        fun buildUrl(baseUrl: String?, queryParams: Map<String, Any?>?): String? {
            return appendQueryParams(baseUrl, queryParams)
        }

        /**
         * 向 URL 追加两组查询参数
         */
        fun appendQueryParams(
            baseUrl: String?,
            queryParams: Map<String, Any?>?,
            headerParams: Map<String, Any?>? = null,
            ): String? {
            if (baseUrl == null) return null
            // Null input gives null, and any exception while parsing or building returns the
            // original string unchanged.
            return try {
                val uri = baseUrl.toUri()
                val urlBuilder = uri.buildUpon()
                // Null values become empty strings, so {a=null} appends "a=". The builder encodes
                // keys and values, and a key already in the URL is appended again rather than
                // replaced.
                queryParams?.forEach { (key, value) ->
                    urlBuilder.appendQueryParameter(key, value?.toString() ?: "")
                }
                headerParams?.forEach { (key, value) ->
                    urlBuilder.appendQueryParameter(key, value?.toString() ?: "")
                }
                urlBuilder.build().toString()
            } catch (e: Exception) {
                baseUrl
            }
        }

        /**
         * Appends one map of query parameters, as appendQueryParams does, keeping the URL when
         * that gives nothing.
         */
        fun addParams(url: String, params: Map<String, Any?>?): String {
            return appendQueryParams(url, params) ?: url
        }

        /**
         * 将两组参数以 key=value 形式拼接到原始字符串后
         */
        fun joinParams(
            headerString: String?,
            queryParams: Map<String, Any?>?,
            headers: Map<String, Any?>?
            ): String {
            // Keys and values are form-encoded (UTF-8), and a non-empty headerString is followed by
            // '&' before the pairs.
            val builder = StringBuilder(headerString ?: "")
            if (builder.isNotEmpty()) {
                builder.append('&')
            }

            // 添加 queryParams 参数
            if (queryParams != null && queryParams.isNotEmpty()) {
                queryParams.forEach { (key, value) ->
                    builder.append(URLEncoder.encode(key, "UTF-8"))
                    builder.append('=')
                    builder.append(URLEncoder.encode((value ?: "").toString(), "UTF-8"))
                    builder.append('&')
                }
            }

            // 添加 headers 参数
            if (headers != null && headers.isNotEmpty()) {
                headers.forEach { (key, value) ->
                    builder.append(URLEncoder.encode(key, "UTF-8"))
                    builder.append('=')
                    builder.append(URLEncoder.encode((value ?: "").toString(), "UTF-8"))
                    builder.append('&')
                }
            }

            // 移除末尾的 '&'
            if (builder.isNotEmpty()) {
                // Every pair ends with '&', so dropping the last character tidies the output:
                // "x=1" with {a=1} and {b=null} gives "x=1&a=1&b=", "x=1" with no pairs goes from
                // "x=1&" to "x=1", and all-empty input gives "".
                builder.deleteCharAt(builder.length - 1)
            }

            return builder.toString()
        }

        /**
         * 将 queryParams 与 body JSON 参数合并后转换为 JSON 字符串
         */
        fun mergeJsonParams(
            bodyString: String?,
            queryParams: Map<String, Any?>?,
            params: Map<String, Any?>?
            ): String {
            val gson = GsonProvider
            // When toMap returns null, a fresh LinkedHashMap starts the merge, and the putAll
            // order makes params override queryParams, which in turn override body keys of the
            // same name.
            val allParams = gson.toMap(bodyString) ?: LinkedHashMap()

            // 添加 queryParams
            if (!queryParams.isNullOrEmpty()) {
                allParams.putAll(queryParams)
            }

            // 添加 params
            if (!params.isNullOrEmpty()) {
                allParams.putAll(params)
            }

            return gson.toJson(allParams)
        }

        /**
         * 从 URL 中移除指定的查询参数
         */
        fun removeQueryKeys(url: String?, keysToRemove: Set<String>?): String? {
            // The input is returned as is when there is nothing to remove or nothing matched,
            // which keeps its original text and encoding.
            if (url.isNullOrBlank() || keysToRemove.isNullOrEmpty()) return url
            return try {
                val uri = url.toUri()
                val remainingKeys = uri.queryParameterNames.toMutableSet()
                if (remainingKeys.isEmpty()) return url
                var removed = false
                keysToRemove.forEach { key ->
                    if (remainingKeys.remove(key)) removed = true
                }
                if (!removed) return url
                // The query is rebuilt key by key with every value of each key, so repeated keys
                // end up grouped: "a=1&b=2&a=3&t=x" minus {t} becomes "a=1&a=3&b=2".
                val rebuilt = uri.buildUpon().clearQuery()
                remainingKeys.forEach { key ->
                    uri.getQueryParameters(key).forEach { value ->
                        rebuilt.appendQueryParameter(key, value)
                    }
                }
                rebuilt.toString()
            } catch (e: Exception) {
                url
            }
        }

        /**
         * 从 URL 中解析查询参数为 Map
         */
        @JvmStatic
        fun parseQueryMap(url: String?): Map<String, String> {
            val result = mutableMapOf<String, String>()
            if (url == null) return result
            val index = url.indexOf("?")
            if (index <= 0) return result

            val queryParams = try {
                url.substring(index + 1).split("&")
            } catch (e: Exception) {
                null
            }

            if (queryParams.isNullOrEmpty()) return result

            queryParams.forEach { param ->
                val entry = param.split("=")
                // Pairs without '=' are skipped, and values are not decoded. Text after a second
                // '=' is dropped, so "a=b=c" maps a to b, and a repeated key keeps its last value.
                if (entry.size < 2) return@forEach
                result[entry[0]] = entry[1]
            }
            return result
        }
    }
}
