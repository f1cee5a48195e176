/*
 * Rebuilds an OkHttp response around a replacement string body, keeping the original content type.
 */
package global.didi.pay.threeds.network.interceptor

import okhttp3.Response
import okhttp3.ResponseBody
import kotlin.text.Charsets

object CashierInterceptorUtils {

    /**
     * 更新response
     */
    fun newResponse(response: Response, body: String): Response {
        if (response.body() == null) {
            return response
        }

        val contentType = response.body()?.contentType()
        // The string is encoded in the content type's charset, falling back to UTF-8 when none is
        // declared.
        val charset = contentType?.charset() ?: (Charsets.UTF_8)
        return try {
            val newResBody = ResponseBody.create(contentType, body.toByteArray(charset))
            response.newBuilder().body(newResBody).build()!!
        } catch (e: Exception) {
            response
        }
    }
}
