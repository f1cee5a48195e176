/*
 * Requests face verification setup and face verification results. Each public method builds a
 * parameter map from PayBaseParamUtil's base HTTP params plus its own fields, then hands the map
 * to the nested AntiRpcService interface. Both methods return the service's result directly, and
 * return null when mService is null.
 */
package com.didi.payment.base.anti.antiFace

import android.content.Context

import com.didi.global.fintech.service.http.BaseUrlProvider
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didichuxing.foundation.gson.a_2
import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.l

import rpcannotation.Header
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.Post
import rpcannotation.Timeout
import rpcannotations.RequestEncoder
import rpcannotations.ResponseDecoder

class AntiNetModel(private var mContext: Context?) {

    /**
     * mService is obtained once, when the model is constructed, from the context and
     * BaseUrlProvider's base URL; both request methods share it.
     */
    private var mService: AntiRpcService? = l(mContext).d(AntiRpcService::class.java, BaseUrlProvider.getBaseUrl())

    fun reqFaceInitInfo(faceType: Int, faceSource: Int, faceScene: Int) : FaceInitResp? {
        // getHttpBaseParams must return a non-null map, since a null here throws
        // NullPointerException through the !! operator; the face fields are then added on top of
        // the base fields.
        val params = PayBaseParamUtil.getHttpBaseParams(mContext)!!.apply {
            put("face_type", faceType)
            put("face_source", faceSource)
            put("face_scene", faceScene)
        }
        // This call is synchronous by signature, and the result is handed back unchanged to the
        // caller.
        return mService?.reqFaceInfo(params)
    }

    fun reqFaceResult(sessionId: String, faceSource: Int, faceScene: Int) : FaceResultResp? {
        val params = PayBaseParamUtil.getHttpBaseParams(mContext)!!.apply {
            put("session_id", sessionId)
            put("face_source", faceSource)
            put("face_scene", faceScene)
        }
        return mService?.reqFaceResult(params)
    }

    /**
     * Both service methods carry the same annotations and differ only in their path string and
     * return type.
     */
    @Interceptor(RequestMonitorInterceptor::class)
    @Timeout(connectTimeout = 30000L)
    interface AntiRpcService: k {

        @Post
        @RequestEncoder(a_2::class)
        @Path("/api/v0/identity/faceverity")
        @ResponseDecoder(c_2::class)
        fun reqFaceInfo(@Header("") param: Map<String, Any?>) : FaceInitResp?

        @Post
        @RequestEncoder(a_2::class)
        @Path("/api/v0/identity/faceverity/check")
        @ResponseDecoder(c_2::class)
        fun reqFaceResult(@Header("") param: Map<String, Any?>) : FaceResultResp?
    }
}
