/*
 * Sends the three 3DS channel requests (init, authcode and verify) through one RPC service method,
 * and only the interfaceName header tells them apart. Each call merges shared base parameters into
 * the caller's body map before sending. The reply reaches the callback through
 * getResponseCallback.
 */
package global.didi.pay.threeds.network

import android.content.Context

import androidx.annotation.RestrictTo
import androidx.collection.ArrayMap

import com.didichuxing.foundation.rpc.RpcClient

import global.didi.pay.threeds.network.api.ThreedsApiRpcService
import global.didi.pay.threeds.network.callback.ThreedsNetCallback
import global.didi.pay.threeds.network.callback.getResponseCallback
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse

import java.util.HashMap

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ThreeDSNetModel(private val context: Context) {

    /**
     * Built on first use, so the RpcClient and service proxy are created only when a request is
     * sent, and later calls reuse them.
     */
    private val service by lazy {
        val rpcClient = RpcClient(context)
        rpcClient.create(
            ThreedsApiRpcService::class.java,
            System.getProperty("fleet.server", "https://pay.example")
        )
    }

    private fun getBaseParams(): HashMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params["model"] = "android"
        // The timestamp and nonce values both come from this single millisecond reading.
        val timestamp = System.currentTimeMillis()
        params["timestamp"] = timestamp.toString().dropLast(3)
        params["nonce"] = timestamp.toString().takeLast(7)
        return params
    }

    fun channelInfo3DSInit(bodyParams: MutableMap<String, Any>, callback: ThreedsNetCallback<ThreedsCybsDataResponse>) {
        val header = ArrayMap<String, Any>()
        header["caller"] = "3ds"
        header["demand"] = "3ds"
        header["interfaceName"] = "payrisk-api_3ds_init"
        // putAll writes into the caller's map, so the map is changed after the call, and any
        // model, timestamp or nonce key it already held is overwritten.
        bodyParams.putAll(getBaseParams())
        service.channelInfo3DS(header, bodyParams, getResponseCallback(callback))
    }

    fun channelInfo3DSAuthCode(bodyParams: MutableMap<String, Any>, callback: ThreedsNetCallback<ThreedsCybsDataResponse>) {
        val header = ArrayMap<String, Any>()
        header["caller"] = "3ds"
        header["demand"] = "3ds"
        header["interfaceName"] = "payrisk-api_3ds_authcode"
        bodyParams.putAll(getBaseParams())
        service.channelInfo3DS(header, bodyParams, getResponseCallback(callback))
    }

    fun channelInfo3DSVerify(bodyParams: MutableMap<String, Any>, callback: ThreedsNetCallback<ThreedsCybsDataResponse>) {
        val header = ArrayMap<String, Any>()
        header["caller"] = "3ds"
        header["demand"] = "3ds"
        header["interfaceName"] = "payrisk-api_3ds_verify"
        bodyParams.putAll(getBaseParams())
        service.channelInfo3DS(header, bodyParams, getResponseCallback(callback))
    }
}
