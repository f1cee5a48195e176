/*
 * Requests reverse geocoding for the current location and forwards the result to the caller's
 * callback. onGeoReverse sends driver/geoReverse with the latitude and longitude read from
 * LocationServiceProxy. GeoReverseCallback passes failures through unchanged and converts
 * successful responses into NGeoReverseResponse. After the first success it marks the loader as
 * fetched and switches location updates to battery-save mode.
 */
package com.didiglobal.fleet.spi

import app.bridge.GeoReverseCallback
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import com.didiglobal.driver.core.support.util.CityIdUtil.NBffGeoReverseResponse
import com.didiglobal.service_api.model.NGeoReverseResponse
import com.garvidor.didi.tnet.NBaseResponse
import com.garvidor.didi.tnet.NetRequest
import com.garvidor.didi.tnet.ResponseCallback
import com.garvidor.didi.tnet.TheOneNetProxy
import app.facade.LocationServiceProxy
import serviceannotation.ServiceAlias

/**
 * 反地理编码
 */
@ServiceAlias
class GeoReverseLoader: GeoReverseCallback {

    /**
     * 是否已获取反地理编码
     */
    var fetched = false

    override fun onGeoReverse(callback: ResponseCallback<NGeoReverseResponse>) {
        // Once a success has been recorded, later calls return without sending a request or
        // invoking the callback. Calls made before the first success each send their own request.
        if (fetched) return
        val request = NetRequest.NetRequestBuilder()
            .setIncludeTicket(true)
            .setApiName("driver/geoReverse")
            .putParam("lat", LocationServiceProxy.getInstance().latitude)
            .putParam("lng", LocationServiceProxy.getInstance().longitude)
            .build()
        TheOneNetProxy.getInstance().send(request, GeoReverseCallback(callback, this))
    }

    class GeoReverseCallback(private val callback: ResponseCallback<NGeoReverseResponse>,
                             private val loader: GeoReverseLoader
    ) : ResponseCallback<NBffGeoReverseResponse> {

        override fun onFailure(reqID: String?, response: NBaseResponse?) {
            callback.onFailure(reqID, response)

        }

        override fun onSuccess(reqID: String?, response: NBffGeoReverseResponse?) {
            // A null body invokes neither callback method and leaves fetched false, so the next
            // onGeoReverse call retries.
            if (response == null) return
            callback.onSuccess(reqID, response.toGeoReverseResponse())
            // fetched is set only after the caller has received the converted result.
            loader.fetched = true
            // 获取成功后切换到省电定位模式
            LocationServiceProxy.getInstance().setUpdateInterval(DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE)
        }
    }
}
