/*
 * Wraps each PixKeyService endpoint in a method that builds the request maps and hands them to the
 * inherited service. Every method starts from getCommonParam(context). The status poll and
 * cancelBinding add their fields to that same map, while the other calls keep it apart and put
 * their fields in a new LinkedHashMap sent alongside it. Methods without a callback return the
 * service result straight to the caller, so they block until the call ends; callback methods
 * return nothing. No state is kept between calls.
 */
package com.didi.payment.wallet.global.pix.net

import android.content.Context
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.net.WNetModel
import com.didichuxing.foundation.rpc.RpcCallbacks

class PixKeyNetModel(context: Context) : WNetModel<PixKeyService>(context, PixKeyService::class.java) {

    /**
     * Type, value and action share the common map, so all of them go out as query parameters of
     * the GET status request; the result may be null.
     */
    fun pollPixKeyStatus(pixKeyType: Int, keyVal: String, pixKeyAction: Int): PollStatusResp? {
        val params = getCommonParam(context)
        params["pix_key_type"] = pixKeyType
        params["pix_key_value"] = keyVal
        params["pix_key_action"] = pixKeyAction
        return service.pollPixKeyStatus(params)
    }

    fun cancelBinding(pixKeyType: Int, keyVal: String): PixKeyToastResp? {
        val params = getCommonParam(context)
        params["pix_key_type"] = pixKeyType
        params["pix_key_value"] = keyVal
        return service.cancelBinding(params)
    }

    /**
     * Same request as the blocking poll; the result reaches the callback, which the service
     * declaration marks for the main thread.
     */
    fun pollPixKeyStatus(pixKeyType: Int, keyVal: String, pixKeyAction: Int, callback: RpcCallbacks.RpcCallback<PollStatusResp>) {
        val params = getCommonParam(context)
        params["pix_key_type"] = pixKeyType
        params["pix_key_value"] = keyVal
        params["pix_key_action"] = pixKeyAction
        service.pollPixKeyStatus(params, callback)
    }

    fun reqPixKeyMigrateOut(
        type: Int,
        keyVal: String
    ): PixKeyMigrateInResp? {
        // Key fields go in a separate map that the service posts as the JSON body, leaving the
        // common map as query parameters.
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = type
        params["pix_key_value"] = keyVal

        return service.reqPixKeyMigrateOut(getCommonParam(context), params)
    }
    

    fun verifyOtp(
        keyType: Int,
        pixKeyValue: String,
        verifyToken: String?,
        sessionId: String?
    ): PixKeyMigrateInResp? {
        val params = LinkedHashMap<String, Any>()
        params["pixKeyType"] = keyType
        params["pixKeyValue"] = pixKeyValue
        // A null token or session id is sent as an empty string rather than dropped, and these
        // keys are camelCase while the other bodies use snake_case names.
        params["verifyToken"] = verifyToken ?: ""
        params["sessionId"] = sessionId ?: ""

        return service.verifyOtp(getCommonParam(context), params)
    }

    fun rejectOwnership(
        pixKeyType: Int?,
        pixKeyValue: String?,
        verifyToken: String?
    ): PixKeyMigrateInResp? {
        val params = LinkedHashMap<String, Any>()
        // A null type or value becomes an empty string, so both keys are always in the body; the
        // same holds in confirmOwnership, cancelOwnership, cancelPortability, createPortability
        // and createOwnership.
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""

        // 如果有 verifyToken，则 verifyAction = 4，否则 3
        if (!verifyToken.isNullOrBlank()) {
            params["verify_action"] = "4"
            // A token made only of whitespace counts as blank, so it takes the else branch and no
            // verify_token key is sent.
            params["verify_token"] = verifyToken
        } else {
            params["verify_action"] = "3"
        }

        return service.rejectOwnership(getCommonParam(context), params)
    }

    fun confirmOwnership(
        pixKeyType: Int?,
        pixKeyValue: String?,
        verifyToken: String?
    ): PixKeyMigrateInResp? {
        // Builds the same body as rejectOwnership and differs only in the endpoint it posts to.
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""

        // 如果有 verifyToken，则 verifyAction = 4，否则 3
        if (!verifyToken.isNullOrBlank()) {
            params["verify_action"] = "4"
            params["verify_token"] = verifyToken
        } else {
            params["verify_action"] = "3"
        }

        return service.confirmOwnership(getCommonParam(context), params)
    }

    fun cancelOwnership(
        pixKeyType: Int?,
        pixKeyValue: String?
    ): PixKeyMigrateInResp? {
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""

        return service.cancelOwnership(getCommonParam(context), params)
    }

    fun cancelPortability(
        pixKeyType: Int?,
        pixKeyValue: String?
    ): PixKeyMigrateInResp? {
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""

        return service.cancelPortability(getCommonParam(context), params)
    }

    fun createPortability(
        pixKeyType: Int?,
        pixKeyValue: String?,
        pixKeyStatus: Int? = null,
        callback: RpcCallbacks.RpcCallback<PixKeyMigrateInResp>
    ) {
        val params = LinkedHashMap<String, Any>()
        // pix_key_status is added only when given, so with the default null the body holds just
        // type and value; since the map keeps insertion order, a given status comes first.
        if (pixKeyStatus != null) {
            params["pix_key_status"] = pixKeyStatus
        }
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""

        service.createPortability(getCommonParam(context), params, callback)
    }

    fun cancelPixKeyMigrateOut(pixKeyType: Int, keyVal: String, callback: RpcCallbacks.RpcCallback<WBaseResp>) {
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = pixKeyType
        params["pix_key_value"] = keyVal
        service.cancelPixKeyMigrateOut(getCommonParam(context), params, callback)
    }

    /**
     * 异步获取结果
     */
    fun reqPixKeyMigrateOut(
        type: Int,
        keyVal: String,
        callback: RpcCallbacks.RpcCallback<WBaseResp>
    ) {
        // Posts the same body to the same path as the blocking overload, but the callback is typed
        // WBaseResp rather than PixKeyMigrateInResp.
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = type
        params["pix_key_value"] = keyVal
        service.reqPixKeyMigrateOut(getCommonParam(context), params, callback)
    }

    fun createOwnership(pixKeyType: Int?, pixKeyValue: String?): PixKeyMigrateInResp? {
        val params = LinkedHashMap<String, Any>()
        params["pix_key_type"] = pixKeyType ?: ""
        params["pix_key_value"] = pixKeyValue ?: ""
        return service.createOwnership(getCommonParam(context), params)
    }


}
