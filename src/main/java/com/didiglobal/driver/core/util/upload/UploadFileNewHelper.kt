/*
 * Uploads a file as a multipart form through FormUploadService, taking the request headers from a
 * JSONObject, and passes the raw result to UploadCallback. It follows the same flow as
 * UploadFileHelper: a new service per call, and code -6 with an empty message for every failure.
 */
package com.didiglobal.driver.core.util.upload

import android.content.Context
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * 文件上传
 */
class UploadFileNewHelper() {
    private val tag = "UploadFileNewHelper"
    /**
     * Synchronized on the helper instance; a service that cannot be built comes back as null and
     * is reported as an error.
     */
    @Synchronized
    private fun createService(context: Context, url: String): FormUploadService? {
        return try {
            RpcClient(context).create(FormUploadService::class.java, url)
        } catch (err: Exception) {
            null
        }
    }
    /**
     * Copies only top-level keys: nested objects and arrays stay as JSONObject and JSONArray, and
     * JSON null stays as JSONObject.NULL rather than becoming a Kotlin null.
     */
    private fun toMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys: Iterator<String> = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = jsonObject.opt(key)
        }
        return map
    }
    interface UploadCallback {
        fun onError(code: Int, msg: String)
        fun success(result: Any)
    }

    fun uploadFile(
        context: Context,
        file: File,
        apiUrl: String,
        headers: JSONObject,
        listener: UploadCallback
    ) {
        val client = createService(context, apiUrl)
        if (client == null) {
            listener.onError(-6, "")
            return
        }
        try {
            val headersMap = toMap(headers)
            // The body holds just the file, under the form field name file; LinkedHashMap keeps
            // insertion order.
            val filesMap = LinkedHashMap<String, Any>()
            filesMap["file"] = file
            client.uploadForm(headersMap, filesMap,
                object : RpcCallback<Any?> {
                    override fun onSuccess(result: Any?) {
                        if (result != null) {
                            DriverLogger.getInstance().debug(tag, "success")
                            // The result is passed on as delivered, without parsing.
                            listener.success(result)
                        } else {
                            DriverLogger.getInstance().debug(tag, "failure : response null")
                            listener.onError(-6, "")
                        }
                    }

                    override fun onFailure(exception: IOException) {
                        DriverLogger.getInstance().debug(tag, "failure : " + exception.message)
                        listener.onError(-6, "")
                    }

                })
        } catch (e: Exception) {
            DriverLogger.getInstance().debug(tag, "failure : " + e.message)
            listener.onError(-6, "")
        }
    }
}
