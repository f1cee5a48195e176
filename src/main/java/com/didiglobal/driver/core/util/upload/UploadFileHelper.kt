/*
 * Uploads one file with a ticket and namespace as a multipart request through FileUploadService
 * and reports back through UploadListener. Each call builds a new service for the given URL. Every
 * failure path, from building the service to a missing response body, reports code -6 with an
 * empty message.
 */
package com.didiglobal.driver.core.util.upload

import android.content.Context
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didichuxing.foundation.rpc.RpcCallbacks.RpcCallback
import com.didichuxing.foundation.rpc.RpcClient
import com.google.gson.Gson
import java.io.File
import java.io.IOException

/**
 * 文件上传
 */
open class UploadFileHelper() {
    private val tag = "UploadFileHelper——》"
    /**
     * Synchronized on this helper, so concurrent uploads build their RPC services one at a time;
     * any construction error becomes null.
     */
    @Synchronized
    private fun createService(context: Context, url: String): FileUploadService? {
        return try {
            RpcClient(context).create(FileUploadService::class.java, url)
        } catch (err: Exception) {
            null
        }
    }

    interface UploadListener {
        fun onResult(url: String)
        fun onError(code: Int, msg: String)
    }

    fun uploadFile(
        context: Context,
        file: File,
        url: String,
        ticket: String,
        nameSpace: String,
        listener: UploadListener
    ) {
        val client = createService(context, url)
        if (client == null) {
            listener.onError(-6, "")
            return
        }
        try {
            client.uploadFile(ticket, nameSpace, file, object : RpcCallback<UploadRs?> {
                override fun onSuccess(response: UploadRs?) {
                    if (response?.data != null) {
                        DriverLogger.getInstance().debug(tag, "success")
                        // The response data is serialized back to JSON, so onResult receives it as
                        // a JSON string.
                        val data = Gson().toJson(response.data)
                        listener.onResult(data)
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
            // Covers exceptions thrown synchronously by the uploadFile call; IOExceptions
            // delivered later arrive in onFailure.
            DriverLogger.getInstance().debug(tag, "failure : " + e.message)
            listener.onError(-6, "")
        }
    }
}
