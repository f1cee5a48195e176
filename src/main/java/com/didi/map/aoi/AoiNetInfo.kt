/*
 * Mutable holder for the parameters that AoiComponent.start passes to CompAoiRequest to fetch AOI
 * data.
 */
package com.didi.map.aoi

import com.didi.common.map.model.LatLng

class AoiNetInfo {
    var ownerId: String = ""
    var cityId: String? = null
    var userId: String? = null
    var orderId: String? = null
    var token: String? = null
    var startPoint: LatLng? = null
    var endPoint: LatLng? = null
    var sdk_version: String = ""
    var bizScene: String? = null
    var bizId: String? = null
    var sceneId: String? = null
    var packageName: String = "applicationId"
    var platform: Int = 2
    var coordType: String = "wgs84"
    /**
     * AoiComponent also reads this value: 1 selects the passenger tracking event, and any other
     * value selects the driver event.
     */
    var mapType: Int = 1

}
