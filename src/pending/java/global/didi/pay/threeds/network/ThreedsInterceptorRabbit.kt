/*
 * Works like ThreedsInterceptor but for a u_2 chain. It passes the same three header names and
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

import okhttp3.a0_2
import okhttp3.b0_2
import okhttp3.u_2
import okhttp3.v_2
import okhttp3.y_2

import org.json.JSONException
import org.json.JSONObject

/**
 * @Desc okHttp interceptor
 */
class ThreedsInterceptorRabbit : u_2 {
    override fun intercept(chain: u_2.a_2): a0_2 {
        val oldRequest: y_2 = chain.E()
        val builder: y_2.a_2 = oldRequest.i()
        val request: y_2 = builder
            .a("appVersion", ThreeDSInitializer.appVersion)
            .a("terminalId", ThreeDSInitializer.terminalId)
            .a("sdkVersion", ThreeDSInitializer.sdkVersion)
            .b()
        val response: a0_2 = chain.b(request)
        val oldEntity: b0_2? = response.k()
        // As in ThreedsInterceptor, a response that fails any of these checks is tracked with a
        // null error pair and returned as is.
        if (oldEntity == null || !response.isSuccessful || oldEntity.n() == 0L) {
            ThreeDSUT.trackApiErrRabbit(oldRequest, response, null)
            return response
        }
        val contentType: v_2? = oldEntity.p()
        // contentType may be null. equals with a null argument is false, so such a response is
        // returned without tracking.
        if ("text".equals(contentType?.j(), true) ||
            "json".equals(contentType?.i(), true)) {
            val body: String = IoUtils.readAndClose(InputStreamReader(oldEntity.k()))!!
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
