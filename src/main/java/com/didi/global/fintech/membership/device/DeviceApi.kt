/*
 * Declares the device-management HTTP endpoints as an annotated RPC interface: each method binds a
 * path, a query map and a body map, and delivers the parsed response to a callback on the main
 * thread. All calls share a 30-second connect timeout and pass through the request-monitor and
 * membership interceptors. The companion lets other code test a URL against the device paths
 * without building a request.
 */
package com.didi.global.fintech.membership.device

import com.didi.global.fintech.membership.net.interceptors.MembershipInterceptor
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.rpc.k
import com.didichuxing.foundation.rpc.RpcCallbacks
import rpcannotation.Serialization
import rpcannotation.BodyParameter
import rpcannotation.Deserializer
import rpcannotation.Interceptors
import rpcannotation.Path
import rpcannotation.QueryParameter
import rpcannotation.TargetThread
import rpcannotation.Timeout
import rpcannotation.Get
import rpcannotation.Headers

@Timeout(connectTimeout = 30000L)
@Interceptors(RequestMonitorInterceptor::class, MembershipInterceptor::class)
interface DeviceApi : k {

    companion object PathMatcher{
        /**
         * Entries mix leading-slash and bare forms; since matching is by substring, a bare entry
         * still matches a full URL that contains it after the host.
         */
        private val devicePaths = setOf(
            "/hermes/api/v0/device/list",
            "hermes/api/v0/device/trust",
            "hermes/api/v0/device/delete",
            "hermes/api/v0/device/block",
            "hermes/api/v0/device/unblock"
        )

        /**
         * True if any listed path occurs anywhere in url;
         * "/hermes/api/v0/device/status/checkTrust" contains none of them, so it yields false.
         */
        fun matchesAnyPath(url: String):Boolean{
            return devicePaths.any { url.contains(it) }
        }
    }

    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Path("/hermes/api/v0/device/status/checkTrust")
    @Headers(contentType = "application/json")
    fun checkTrustStatus(
        @QueryParameter("") params: Map<String, Any?>,
        @BodyParameter("") headers: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<DeviceTrustCheckResp>
    ): Any

    /**
     * Trust, delete, block and unblock share one shape: the same two maps and a nullable
     * DeviceOperateResp callback, differing only in path.
     */
    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Path("hermes/api/v0/device/trust")
    @Headers(contentType = "application/json")
    fun trustDevice(
        @QueryParameter("") params: Map<String, Any?>,
        @BodyParameter("") headers: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<DeviceOperateResp>
    ): Any

    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Path("hermes/api/v0/device/delete")
    @Headers(contentType = "application/json")
    fun deleteDevice(
        @QueryParameter("") params: Map<String, Any?>,
        @BodyParameter("") headers: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<DeviceOperateResp>
    ): Any

    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Path("hermes/api/v0/device/block")
    @Headers(contentType = "application/json")
    fun blockDevice(
        @QueryParameter("") params: Map<String, Any?>,
        @BodyParameter("") headers: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<DeviceOperateResp>
    ): Any

    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Path("hermes/api/v0/device/unblock")
    @Headers(contentType = "application/json")
    fun unblockDevice(
        @QueryParameter("") params: Map<String, Any?>,
        @BodyParameter("") headers: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<DeviceOperateResp>
    ): Any

    /**
     * The only GET call and the only non-nullable response type; it takes query parameters alone,
     * with no body map.
     */
    @Deserializer(GsonDeserializer::class)
    @Serialization(GsonSerializer::class)
    @Get
    @Path("/hermes/api/v0/device/list")
    fun listDevices(
        @QueryParameter("") params: Map<String, Any?>,
        @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<WMDeviceManagementEntity>
            ): Any
}
