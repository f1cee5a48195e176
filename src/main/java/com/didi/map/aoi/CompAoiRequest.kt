/*
 * Sends an AOI info request as a protobuf POST and hands the parsed response to a callback on the
 * main thread. requestAoiInfo builds the URL and request bytes. doNetJob then launches a coroutine
 * in the shared scope that posts on the IO dispatcher, reads the body and passes it to
 * handlePoiResponse. Parsing also runs on IO, while every onSuccess or onFail call switches to
 * Dispatchers.Main before it reaches the listener. Failures of any kind are turned into an
 * IOException for the listener's onFail.
 */
package com.didi.map.aoi

import PointApi.AoiInfo
import android.util.Log
import com.didi.common.map.util.HttpUtils
import com.didi.sdk.util.NumericUtils
import com.didichuxing.foundation.io.ByteArrayDeserializer
import com.didichuxing.foundation.net.rpc.http.HttpResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompAoiRequest {
    /**
     * Logs exceptions that escape a coroutine launched in the scope. It is registered under the
     * CoroutineExceptionHandler key so that the coroutine machinery finds it.
     */
    class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("CompAoiRequest", "SCOPE|Exception:" + exception.message)
        }
    }

    /**
     * SupervisorJob keeps one failed request from cancelling others launched in this shared scope.
     * Work starts on Dispatchers.Default and each step moves to IO or Main as needed.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + ExceptionLogger(CoroutineExceptionHandler))

    private val baseUrl = "https://poimap.example"

    /**
     * Runs one request in this order: network call, body read, then the given handler. Errors are
     * mapped by kind: cancellation becomes "Canceled", an IOException is passed on as is, and any
     * other Exception is wrapped with its message.
     */
    private fun doNetJob(
        scope: CoroutineScope,
        url: String,
        bytes: ByteArray,
        listener: RequestCallback<*>?,
        handler: suspend (HttpResponse?, ByteArray?) -> Unit,
    ) {
        scope.launch {
            try {
                val response = doProtobufRequest(url, bytes)
                // A null response skips the body read, so the handler gets a null body and reports
                // failure.
                val body = response?.let { response2byte(it) }
                handler(response, body)
            } catch (e: CancellationException) {
                // Uses the overload that launches a fresh coroutine, because withContext in an
                // already cancelled coroutine throws at once instead of switching to Main.
                onFail(scope, IOException("Canceled"), listener)
            } catch (e: IOException) {
                onFail(e, listener)
            } catch (e: Exception) {
                onFail(IOException(e.message), listener)
            }
        }
    }

    private suspend fun doProtobufRequest(url: String, bytes: ByteArray): HttpResponse? {
        return withContext(Dispatchers.IO) {
            HttpUtils.postBytes(url, bytes)
        }
    }

    /**
     * Copies fields of aoiNetInfo into an AoiInfoRequest builder and serializes it. Concatenating
     * with "" turns platform and mapType into strings.
     */
    private fun buildRequestBytes(aoiNetInfo: AoiNetInfo): ByteArray {
        val builder = AoiInfo.AoiInfoRequest.newBuilder()
        builder.setProductId(aoiNetInfo.cityId)

        builder.setAppVersion(aoiNetInfo.bizId)

        builder.setPlatform("" + aoiNetInfo.platform)

        builder.setAppId(aoiNetInfo.packageName)

        builder.setMapType(aoiNetInfo.ownerId)

        builder.setCoordinateType(aoiNetInfo.coordType)

        builder.setRequesterType("" + aoiNetInfo.mapType)

        builder.setLang(aoiNetInfo.token)

        builder.setToken(aoiNetInfo.token)

        builder.setPassengerId(aoiNetInfo.userId)

        // Coordinates are set only when the point is present, so a null start or end point leaves
        // those fields unset.
        if (aoiNetInfo.startPoint != null) {
            builder.setSelectLng(aoiNetInfo.startPoint!!.longitude)
            builder.setSelectLat(aoiNetInfo.startPoint!!.latitude)
        }

        if (aoiNetInfo.endPoint != null) {
            builder.setUserLocLng(aoiNetInfo.endPoint!!.longitude)
            builder.setUserLocLat(aoiNetInfo.endPoint!!.latitude)
        }

        builder.setCallFrom(aoiNetInfo.bizScene)

        // sceneId is sent only when NumericUtils.isEmpty reports it non-empty; otherwise an empty
        // value is sent.
        builder.setPoiId(if (!NumericUtils.isEmpty(aoiNetInfo.sceneId)) aoiNetInfo.sceneId else "")

        return builder.build().toByteArray()
    }

    /**
     * A missing response, a missing body and a null parse result all end in the same "response is
     * null" failure.
     */
    private suspend fun handlePoiResponse(
        response: HttpResponse?,
        bytes: ByteArray?,
        listener: RequestCallback<AoiInfo.AoiInfoResponse>?,
    ) {
        if (response == null || bytes == null) {
            onFail(IOException("response is null"), listener)
        } else {
            val resp = parseReverseGeoResponse(bytes)
            if (resp != null) {
                onSuccess(resp, listener)
            } else {
                onFail(IOException("response is null"), listener)
            }
        }
    }

    /**
     * Suspending variant that switches the running coroutine to Main, used from inside the request
     * coroutine.
     */
    private suspend fun onFail(e: IOException, listener: RequestCallback<*>?) {
        withContext(Dispatchers.Main) {
            listener?.onFail(e)
        }
    }

    private fun onFail(scope: CoroutineScope, e: IOException, listener: RequestCallback<*>?) {
        scope.launch(Dispatchers.Main) {
            listener?.onFail(e)
        }
    }


    private suspend fun <T> onSuccess(data: T, listener: RequestCallback<T>?) {
        withContext(Dispatchers.Main) {
            listener?.onSuccess(data)
        }
    }

    private suspend fun parseReverseGeoResponse(bytes: ByteArray): AoiInfo.AoiInfoResponse? {
        return withContext(Dispatchers.IO) {
            // Parse errors are thrown and then caught by the handlers in doNetJob, which report
            // them through onFail.
            AoiInfo.AoiInfoResponse.parseFrom(bytes)
        }
    }

    private suspend fun response2byte(response: HttpResponse): ByteArray {
        return withContext(Dispatchers.IO) {
            // Reads the whole response entity stream into one byte array.
            ByteArrayDeserializer().deserialize(response.entity.content)
        }
    }

    /**
     * A null aoiNetInfo returns at once without calling the listener. cityId goes into both the
     * product_id query parameter and the body's productId.
     */
    fun requestAoiInfo(aoiNetInfo: AoiNetInfo?, listener: RequestCallback<AoiInfo.AoiInfoResponse>) {
        if (aoiNetInfo == null) return
        val url = baseUrl + "/mapapi/" + "aoiinfo?product_id=" + aoiNetInfo.cityId

        doNetJob(
            scope, url,
            buildRequestBytes(aoiNetInfo),
            listener
        ) { response, bytes ->
            handlePoiResponse(response, bytes, listener)
        }
    }
}
