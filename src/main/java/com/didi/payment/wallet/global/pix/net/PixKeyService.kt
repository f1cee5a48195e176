/*
 * Declares the pix key HTTP endpoints that PixKeyNetModel calls through its service, each method
 * describing one request by annotations. GET methods take a single map sent as query parameters,
 * while POST methods send a common map as query parameters and a second map as a JSON body.
 * Methods that return a response type are synchronous; the overloads with an RpcCallback return
 * Any? and deliver the parsed result to that callback. The two pollPixKeyStatus overloads share
 * one path, as do the two reqPixKeyMigrateOut overloads, so callers pick blocking or callback
 * style for the same request.
 */
package com.didi.payment.wallet.global.pix.net

import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.payment.commonsdk.net.WBaseResp
import com.didichuxing.foundation.gson.AccountUtils
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.Get
import rpcannotation.Post
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.Interceptor
import rpcannotation.Path
import rpcannotation.QueryParameter
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout

/**
 * The interceptor and connect timeout sit on the interface, so they apply to every method below;
 * no method sets its own timeout, and only the connect timeout is set here.
 */
@Interceptor(RequestMonitorInterceptor::class)
@Timeout(connectTimeout = 30000)
interface PixKeyService : RpcCallbacks {

    @Get
    @Path("/api/v0/pix/key/receive/status")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun pollPixKeyStatus(@QueryParameter(value = "") commonParam: Map<String, Any>): PollStatusResp?
    @Get
    @Path("/api/v0/pix/key/receive/status")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun pollPixKeyStatus(@QueryParameter(value = "") commonParam: Map<String, Any>, @TargetThread(ThreadType.MAIN) rpcCallback: RpcCallbacks.RpcCallback<PollStatusResp>): Any?

    @Get
    @Path("/api/v0/pix/key/cancelBinding")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun cancelBinding(@QueryParameter(value = "") commonParam: Map<String, Any>): PixKeyToastResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/migrateOut/confirm")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun reqPixKeyMigrateOut(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>,
        @TargetThread(ThreadType.MAIN) rpcCallback: RpcCallbacks.RpcCallback<WBaseResp>
    ): Any?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/migrateOut/confirm")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun reqPixKeyMigrateOut(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp

    /**
     * 验证OTP
     */
    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/verifyOtp")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun verifyOtp(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter("") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    /**
     * 取消migrate out
     */
    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/migrateOut/cancel")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun cancelPixKeyMigrateOut(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>,
        @TargetThread(ThreadType.MAIN) rpcCallback: RpcCallbacks.RpcCallback<WBaseResp>
    ): Any?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/createOwnership")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun createOwnership(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/rejectOwnership")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun rejectOwnership(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/confirmOwnership")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun confirmOwnership(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/cancelOwnership")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun cancelOwnership(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/cancelPortability")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun cancelPortability(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>
    ): PixKeyMigrateInResp?

    @Post(contentType = "application/json")
    @Path("/api/v0/pix/key/createPortability")
    @Deserialization(AccountUtils::class)
    @Serialization(GsonSerializer::class)
    fun createPortability(
        @QueryParameter(value = "") commonParam: Map<String, Any>,
        @BodyParameter(value = "") body: Map<String, Any>,
        @TargetThread(ThreadType.MAIN) rpcCallback: RpcCallbacks.RpcCallback<PixKeyMigrateInResp>
    ): Any?

}
