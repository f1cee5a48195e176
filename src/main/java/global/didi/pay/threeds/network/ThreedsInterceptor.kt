/*
 * Adds app, terminal and SDK version headers to each outgoing RPC request, then checks the
 * response for API error tracking. Text or JSON bodies are read in full to pull out errNo and
 * errMsg. Reading drains the stream, so the response is rebuilt around the saved string.
 * okInterceptor returns the class of ThreedsInterceptorRabbit.
 */
package global.didi.pay.threeds.network

import com.didichuxing.foundation.io.IoUtils
import com.didichuxing.foundation.net.MediaTypes
import com.didichuxing.foundation.net.http.HttpEntity
import com.didichuxing.foundation.net.rpc.http.HttpRequest
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.rpc.RpcInterceptor

import global.didi.pay.threeds.ThreeDSInitializer
import global.didi.pay.threeds.ut.ThreeDSUT

import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import okhttp3.Interceptor

class ThreedsInterceptor : HttpRpcInterceptor {

    fun okInterceptor(): Class<out Interceptor> {
        return ThreedsInterceptorRabbit::class.java
    }
    override fun intercept(chain: RpcInterceptor.RpcInterceptorChain<HttpRequest, HttpResponse>?): HttpResponse {
        // chain must not be null. Tracking receives the original request, without the added
        // headers.
        val oldRequest: HttpRequest = chain!!.request
        val builder: HttpRequest.Builder = oldRequest.newBuilder()
        val request: HttpRequest = builder
            .addHeader("appVersion", ThreeDSInitializer.getAppVersion())
            .addHeader("terminalId", ThreeDSInitializer.getTerminalId())
            .addHeader("sdkVersion", ThreeDSInitializer.getSdkVersion())
            .build()
        val response: HttpResponse = chain.proceed(request)
        val oldEntity = response.entity
        // A missing, failed or empty body is tracked with a null error pair and passed through
        // unchanged.
        if (oldEntity == null || !response.isSuccessful() || oldEntity.getContentLength() == 0L) {
            ThreeDSUT.trackApiErr(oldRequest, response, null)
            return response
        }
        val contentType = oldEntity.getContentType()
        // A text type such as text/plain or a json subtype such as application/json qualifies. Any
        // other type is returned untouched and is not tracked.
        if ("text".equals(contentType.type, true) ||
            "json".equals(contentType.subtype, true)) {
            val body: String = IoUtils.readAndClose(InputStreamReader(oldEntity.getContent()))!!
            ThreeDSUT.trackApiErr(oldRequest, response, getErrorNoAndMsg(body))
            return newResponse(response, body)
        }
        return response
    }

    /**
     * Returns [errNo, errMsg] and uses an empty string for an absent key, so {"errNo":1001} gives
     * ["1001", ""]. A body that is not a JSON object leaves both entries null.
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

    private fun newResponse(response: HttpResponse , content: String): HttpResponse {
        val oldEntity = response.entity
        val newEntity: HttpEntity = object : HttpEntity {
            override fun getContent(): InputStream {
                // Each call builds a new stream from the saved string, encoded with the original
                // charset or with UTF-8 when none is set, so the body can be read more than once.
                return if (oldEntity.getCharset() != null){
                    content.toByteArray(oldEntity.getCharset()).inputStream()
                } else {
                    content.toByteArray(Charset.forName("utf-8")).inputStream()
                }
            }

            override fun getTransferEncoding(): String {
                return oldEntity.getTransferEncoding()
            }

            override fun writeTo(out: OutputStream) {

            }

            override fun getContentType(): MediaTypes {
                return oldEntity.getContentType()
            }

            override fun getContentLength(): Long {
                return oldEntity.getContentLength()
            }

            override fun getCharset(): Charset {
                return oldEntity.getCharset() ?: Charset.forName("utf-8")
            }

            override fun close() {

            }
        }

        return response.newBuilder().setEntity(newEntity).build()
    }
}
