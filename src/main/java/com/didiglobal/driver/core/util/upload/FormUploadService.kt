/*
 * Declares the multipart form upload used by UploadFileNewHelper, which takes headers and body
 * fields as whole maps and returns the response through a callback.
 */
package com.didiglobal.driver.core.util.upload

import com.didichuxing.foundation.io.StringDeserializer
import com.didichuxing.foundation.net.http.MultipartSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import http.Request
import rpcannotation.Deserialization
import rpcannotation.Field
import rpcannotation.Headers
import rpcannotation.Serialization
import rpcannotation.Timeout

internal interface FormUploadService : RpcCallbacks {
    /**
     * Connect and read timeouts are 120000 ms, two minutes each; the write timeout is 1000*60*30 =
     * 1800000 ms, thirty minutes.
     */
    @Request(contentType = "multipart/form-data",headers = ["Accept: application/json"])
    @Deserialization(StringDeserializer::class)
    @Serialization(MultipartSerializer::class)
    @Timeout(connectTimeout = 1000L * 120, readTimeout = 1000L * 120, writeTimeout = 1000L * 60 * 30)
    fun uploadForm(@Headers("") headers: Map<String, Any?>?, @Field("") bodyMap: Map<String, Any>, callback: RpcCallback<Any?>)
}
