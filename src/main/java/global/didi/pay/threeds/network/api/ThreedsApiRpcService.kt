/*
 * The 3DS risk API as ThreeDSNetModel calls it: one JSON POST whose interfaceName header names the
 * step (payrisk-api_3ds_init, _authcode, _verify). No file gives its path; "/payrisk/api/3ds" is
 * given here. ThreedsInterceptor adds the 3DS version headers and tracks API errors.
 */
package global.didi.pay.threeds.network.api

import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.annotation.ThreadType
import global.didi.pay.threeds.network.ThreedsInterceptor
import global.didi.pay.threeds.network.model.ThreedsResponse
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.HeaderParameter
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.Post
import rpcannotation.Serialization
import rpcannotation.TargetThread

@Interceptor(ThreedsInterceptor::class)
interface ThreedsApiRpcService : k {
    @Path(value = "/payrisk/api/3ds")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun channelInfo3DS(
        @HeaderParameter("") header: Map<String, Any>,
        @BodyParameter("") body: Map<String, Any>,
        @TargetThread(ThreadType.MAIN) callback: k.b_2<ThreedsResponse>
    ): Any
}
