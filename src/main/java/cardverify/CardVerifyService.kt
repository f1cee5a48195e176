/*
 * Declares the RPC endpoint for real-name card verification: calls go through
 * ValmeRexNetInterceptor, post the params map as a JSON body to the given path, have the reply
 * decoded by ResponseParser and c_2, and deliver the result to the callback on the main thread.
 */
package cardverify

import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didiglobal.pay.cardverify.net.CardVerifyBaseResponse
import com.didiglobal.pay.cardverify.net.CardVerifyResponse
import com.didiglobal.pay.valmerex.net.ValmeRexNetInterceptor
import rpcannotation.ContentType
import rpcannotation.Body
import rpcannotation.Converter
import rpcannotation.Decoder
import rpcannotation.Dispatch
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.ResponseParser

@Interceptor(ValmeRexNetInterceptor::class)
interface CardVerifyService : k {

    @Decoder(ResponseParser::class)
    @Converter(c_2::class)
    @Path("/risk-api/out/verify/nude/realname/submit")
    @ContentType(contentType = "application/json")
    fun submitRealNameVerify(@Body("") params: Map<String, Any?>, @Dispatch(ThreadType.MAIN) callback: k.a_2<CardVerifyBaseResponse<CardVerifyResponse>?>)

}
