/*
 * Works like ThreedsInterceptor but for an OkHttp chain. It passes the same three header names and
 * values, reports errNo and errMsg from text or JSON bodies through ThreeDSUT.trackApiErrRabbit,
 * and gives the read body string to CashierInterceptorUtils.newResponse to build the returned
 * response.
 */
package global.didi.pay.threeds.network

import com.didichuxing.foundation.io.IoUtils

import global.didi.pay.threeds.ThreeDSInitializer
import global.didi.pay.threeds.network.interceptor.CashierInterceptorUtils
import global.didi.pay.threeds.ut.ThreeDSUT

import java.io.InputStreamReader

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * @Desc okHttp interceptor
 */
class ThreedsInterceptorRabbit : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest: Request = chain.request()
        val builder: Request.Builder = oldRequest.newBuilder()
        val request: Request = builder
            .addHeader("appVersion", ThreeDSInitializer.getAppVersion())
            .addHeader("terminalId", ThreeDSInitializer.getTerminalId())
            .addHeader("sdkVersion", ThreeDSInitializer.getSdkVersion())
            .build()
        val response: Response = chain.proceed(request)
        val oldEntity: ResponseBody? = response.body()
        // As in ThreedsInterceptor, a response that fails any of these checks is tracked with a
        // null error pair and returned as is.
        if (oldEntity == null || !response.isSuccessful || oldEntity.contentLength() == 0L) {
            ThreeDSUT.trackApiErrRabbit(oldRequest, response, null)
            return response
        }
        val contentType: MediaType? = oldEntity.contentType()
        // contentType may be null. equals with a null argument is false, so such a response is
        // returned without tracking.
        if ("text".equals(contentType?.type(), true) ||
            "json".equals(contentType?.subtype(), true)) {
            val body: String = IoUtils.readAndClose(InputStreamReader(oldEntity.byteStream()))!!
            ThreeDSUT.trackApiErrRabbit(oldRequest, response, getErrorNoAndMsg(body))
            return CashierInterceptorUtils.newResponse(response, body)
        }
        return response
    }

    /**
     * Follows the same rules as ThreedsInterceptor's version: an absent key gives an empty string,
     * and a body that is not JSON leaves both entries null.
     */
    private fun getErrorNoAndMsg(response: String?): Array<String?>? {
        val result = arrayOfNulls<String>(2)
        try {
            val responseBody = JSONObject(response)
            result[0] = if (responseBody.has("errNo")) responseBody.optString("errNo") else ""
            result[1] = if (responseBody.has("errMsg")) responseBody.optString("errMsg") else ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return result
    }
}
