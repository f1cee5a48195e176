/*
 * Fetches installment guidance text, the installment page and a jump link, and reports a guide
 * scene, with every result arriving only through callbacks. Each public method builds the common
 * parameter map from the inherited context with getCommonParam. It then passes that map and the
 * caller's callback to the matching method of the service interface, which the WNetModel base is
 * given.
 */
package com.didi.payment.utilities.installment.net

import android.content.Context
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.commonsdk.net.MemberLoginCallback
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.net.WNetModel
import com.didi.payment.utilities.installment.net.resp.EnterSelectResponse
import com.didi.payment.utilities.installment.net.resp.GuidanceResponse
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didichuxing.foundation.gson.c_2
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.k
import rpcannotation.Body
import rpcannotation.Header
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.Post
import rpcannotation.TargetThread
import rpcannotation.Timeout
import rpcannotations.RequestEncoder
import rpcannotations.ResponseDecoder

/**
 * The constructor parameter only feeds WNetModel, so the wrappers' context and service come from
 * the base class.
 */
internal class InstallmentNetModel(context: Context) :
    WNetModel<InstallmentNetModel.InstallmentRpcService?>(
        context,
        InstallmentRpcService::class.java
    ) {

    /**
     * These interface-level annotations, including a connectTimeout of 30000 and
     * RequestMonitorInterceptor, apply to every call below.
     */
    @Timeout(connectTimeout = 30000L)
    @Interceptor(RequestMonitorInterceptor::class)
    interface InstallmentRpcService : k {
        /**
         * The wrappers hand a MemberLoginCallback here, so it must be a subtype of RpcCallbacks.Callback, and the
         * callback is marked with ThreadType.MAIN.
         */
        @Post
        @RequestEncoder(com.didichuxing.foundation.gson.a_2::class)
        @Path("/api/v0/installment/guidance")
        @ResponseDecoder(c_2::class)
        fun getInstallmentGuidance(
            @Header("") request: Map<String, Any>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<GuidanceResponse>
        ): Any

        /**
         * Same shape as the guidance call, aimed at the integratePage path and typed to
         * PageResponse.
         */
        @Post
        @RequestEncoder(com.didichuxing.foundation.gson.a_2::class)
        @Path("/api/v0/installment/integratePage")
        @ResponseDecoder(c_2::class)
        fun getInstallmentPage(
            @Header("") request: Map<String, Any>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.Callback<PageResponse>
        ): Any


        /**
         * Unlike the other reads, this call takes k.a_2, which its wrapper passes straight
         * through.
         */
        @Post
        @RequestEncoder(com.didichuxing.foundation.gson.a_2::class)
        @Path("/api/v0/installment/select")
        @ResponseDecoder(c_2::class)
        fun getInstallmentSelect(
            @Header("") request: Map<String, Any>,
            @TargetThread(ThreadType.MAIN) callback: k.a_2<EnterSelectResponse>
        ): Any

        /**
         * This is the only call with two maps: the common parameters go in the one marked Header and
         * the scene map in the one marked Body.
         */
        @Post(contentType = "application/json")
        @RequestEncoder(com.didichuxing.foundation.gson.a_2::class)
        @Path("/api/v0/promo/component/upload")
        @ResponseDecoder(c_2::class)
        fun upload(
            @Header("") header: Map<String, Any>,
            @Body("") body: Map<String, Any>,
            @TargetThread(ThreadType.MAIN) callback: k.a_2<WBaseResp>
        ) : Any
    }

    /**
     * 请求分期引导文案
     *
     * @param callback
     */
    fun getInstallmentGuidance(callback: MemberLoginCallback<GuidanceResponse>) {
        (service as InstallmentRpcService?)!!.getInstallmentGuidance(
            getCommonParam(
                context
            ), callback
        )
    }

    /**
     * 请求使用分期页面
     *
     * @param callback
     */
    fun getInstallmentPage(callback: MemberLoginCallback<PageResponse>) {
        (service as InstallmentRpcService?)!!.getInstallmentPage(
            getCommonParam(
                context
            ), callback
        )
    }

    /**
     * 获得跳转链接接口
     * @param callBack
     */
    fun getInstallmentSelect(callBack: k.a_2<EnterSelectResponse>) {
        (service as InstallmentRpcService?)!!.getInstallmentSelect(
            getCommonParam(
                context
            ), callBack
        )
    }

    /**
     * The same scene string fills both keys, and a null service throws at the !! before any
     * request is sent.
     */
    fun uploadGuide(scene :String, callback: k.a_2<WBaseResp>) {
        val params = LinkedHashMap<String,String>()
        params["scene"] = scene
        params["businessId"] = scene
        (service as InstallmentRpcService?)!!.upload(
            getCommonParam(
                context
            ), params,callback
        )
    }
}
