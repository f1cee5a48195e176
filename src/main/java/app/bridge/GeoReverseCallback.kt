/*
 * Callback contract that hands a reverse-geocoding network response callback to its implementer.
 */
package app.bridge

import com.didiglobal.service_api.model.NGeoReverseResponse
import com.garvidor.didi.tnet.ResponseCallback

interface GeoReverseCallback {
    fun onGeoReverse(callback: ResponseCallback<NGeoReverseResponse>)
}
