/*
 * The prepaid card's PIN requests to the wallet server (BaseUrlProvider: the wallet.server
 * setting): check a PIN, set a new one. The PIN goes out only AES-encrypted, with the AES key
 * RSA-wrapped (PwdEncryptor), beside the card, the flow's scene, source and session. The server
 * answers with errno (0 done; for a check, 505 a wrong PIN and 140005 a locked PIN) and errmsg;
 * the callback runs on the main thread. No file names these paths.
 */
package request

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.RpcClient
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didiglobal.pay.valmerex.ValmeRexConfig
import com.didiglobal.pay.valmerex.net.pojo.response.ValmeRexResponse
import rpcannotation.BodyParameter
import rpcannotation.CallbackThread
import rpcannotation.Converter
import rpcannotation.Path
import rpcannotation.Post

class PwdRequest {

    private val api: PwdApi? =
        RpcClient(ValmeRexConfig.context).create(PwdApi::class.java, BaseUrlProvider.baseUrl)

    fun checkPassword(
        cardId: String?,
        encryptedPwd: String?,
        source: String?,
        scene: String?,
        sessionId: String?,
        encryptedKey: String?,
        pwdType: String?,
        extra: String?,
        callback: RpcService.Callback<ValmeRexResponse<Any>>
    ) {
        val body = linkedMapOf<String, Any?>(
            "card_id" to (cardId ?: ""),
            "pwd" to (encryptedPwd ?: ""),
            "encrypt_key" to (encryptedKey ?: ""),
            "source" to (source ?: ""),
            "scene" to (scene ?: ""),
            "session_id" to (sessionId ?: ""),
            "pwd_type" to (pwdType ?: ""),
            "extra" to (extra ?: "")
        )
        api?.checkPassword(body, callback)
    }

    fun setPassword(
        cardId: String?,
        encryptedPwd: String?,
        encryptedKey: String?,
        scene: String?,
        sessionId: String?,
        callback: RpcService.Callback<ValmeRexResponse<Any>>
    ) {
        val body = linkedMapOf<String, Any?>(
            "card_id" to (cardId ?: ""),
            "pwd" to (encryptedPwd ?: ""),
            "encrypt_key" to (encryptedKey ?: ""),
            "scene" to (scene ?: ""),
            "session_id" to (sessionId ?: "")
        )
        api?.setPassword(body, callback)
    }

    interface PwdApi : RpcCallbacks {
        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/prepaidcard/password/check")
        fun checkPassword(
            @BodyParameter("") body: Map<String, Any?>,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ValmeRexResponse<Any>>
        ): Any?

        @Post(contentType = "application/json")
        @Converter(GsonConverter::class)
        @Path("/api/v0/prepaidcard/password/set")
        fun setPassword(
            @BodyParameter("") body: Map<String, Any?>,
            @CallbackThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<ValmeRexResponse<Any>>
        ): Any?
    }
}
