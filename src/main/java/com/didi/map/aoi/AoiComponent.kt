/*
 * Draws area-of-interest fences (polygons) and entrance markers on a map layer. The data comes
 * from one network request issued by start. After construction, start stores the config and
 * request info, may register a zoom listener, and draws whatever the successful response contains.
 * Two flags are shared by every path: visible decides whether newly drawn overlays are shown, and
 * released stops late responses from drawing. release removes everything by tag and unregisters
 * the listener. Since released is never reset, a released instance never draws again.
 */
package com.didi.map.aoi

import PointApi.AoiInfo
import android.content.Context
import android.graphics.Color
import com.didi.common.map.model.CameraChangeEvent
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapBitmapUtils
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.model.NaviMapView
import com.didi.common.map.model.Polygon
import com.didi.common.map.model.PolygonOptions
import com.didi.common.map.MapLayerOptions
import com.didi.common.map.util.DLog
import com.didi.common.map.util.DateUtils2
import com.didi.common.map.util.DisplayUtil
import com.didi.common.map.util.LocationConfigHolder
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import java.io.IOException
import listener.ZoomListener

class AoiComponent(mMap: MapLayerOptions, mContext: Context) {
    private var aoiNetInfo: AoiNetInfo? = null
    private var compAoiConfig: CompAoiConfigInfo? = null
    private var entranceMarkers: MutableList<NaviMapView>? = null
    private var fenceOverlays: MutableList<Polygon>? = null
    private var minZoom = 0
    private var map: MapLayerOptions? = null
    private var zoomListener: ZoomListener? = null
    private var context: Context? = null
    private var released = false
    private var visible = false


    /**
     * Call this after construction. The config's minZoom, showFence, showEntrance and style values
     * are read later, when the response arrives, and again on every camera change.
     */
    fun start(compAoiConfigInfo: CompAoiConfigInfo, aoiNetInfo: AoiNetInfo) {
        this.aoiNetInfo = aoiNetInfo
        compAoiConfig = compAoiConfigInfo
        minZoom = compAoiConfigInfo.minZoom
        // The listener is registered only for a positive minZoom. onCameraChange also returns at
        // once when minZoom <= 0.
        if (minZoom > 0) {
            map?.addOnCameraChangeListener(zoomListener)
        }
        val request = CompAoiRequest()
        request.requestAoiInfo(aoiNetInfo, object :
            RequestCallback<AoiInfo.AoiInfoResponse> {
            // On failure the request is only logged: nothing is drawn and no state changes.
            override fun onFail(e: IOException?) {
                DLog.d("AoiComponent", "请求失败")
            }

            override fun onSuccess(result: AoiInfo.AoiInfoResponse) {
                DLog.d("AoiComponent", "请求数据成功")
                drawAoiFromResponse(result)
            }

        })
    }

    private fun drawAoiFromResponse(response: AoiInfo.AoiInfoResponse?) {
        // Drops responses that arrive after release(), so overlays are not re-added to a map that
        // has already been cleared.
        if (released) return

        if (compAoiConfig == null) return
        if (response == null) return

        if (compAoiConfig?.showFence == true) {
            //需要画fence

            if (response.getCommonAoi() != null && response.getCommonAoi().getBuildingsList() != null) {
                // Set for any building with a non-empty polygon list, even if all of its points
                // are invalid and drawFence draws nothing. Three such buildings give three
                // drawFence calls but only one trackEvent.
                var hasDraw = false
                response.getCommonAoi().getBuildingsList().forEach {
                    it?.run {

                        if (!polygonsList.isNullOrEmpty()) {
                            val points2 = mutableListOf<LatLng>()

                            // Only the first polygon of each building is drawn. Any further
                            // polygons are ignored.
                            val polygon = polygonsList?.get(0)
                            val polygonPlist = polygon?.polygonList
                            if (polygon != null && polygonPlist != null) {
                                for (poly in polygonPlist) {
                                    var tmpPoint = LatLng(poly.lat, poly.lng)
                                    // Invalid vertices are dropped one by one, so the fence is
                                    // built from the points that remain.
                                    if (LocationConfigHolder.isValidLatLng(tmpPoint)) {
                                        points2.add(tmpPoint)
                                    }
                                }
                            }
                            val placeId = placeId
                            drawFence(points2, placeId)
                            hasDraw = true
                        }
                    }
                }

                if (hasDraw) {
                    trackEvent()
                }


            }


        }

        if (compAoiConfig?.showEntrance == true) {
            //需要画entrance
            if (response.getCommonAoi() != null && response.getCommonAoi().getEntrancesList() != null) {
                // All valid entrance locations are gathered first and then drawn in one call.
                // Entrances with no location or invalid coordinates are skipped.
                val llist = mutableListOf<LatLng>()
                response.commonAoi.entrancesList.forEach {
                    it?.run {
                        if (null != location) {
                            var latLng = LatLng(location.lat, location.lng)
                            if (LocationConfigHolder.isValidLatLng(latLng)) {
                                llist.add(latLng)
                            }
                        }
                    }
                }
                drawEntrances(llist)
            }
        }

    }

    private fun drawEntrances(
        points: MutableList<LatLng>
    ) {
        // Does nothing without a map or when DateUtils2 reports the list as empty.
        if (map != null && !DateUtils2.isEmpty(points)) {
            if (entranceMarkers == null) {
                entranceMarkers = mutableListOf()
            }
            points.forEach {
                val opt = MarkerOptions()
                opt.position(it).icon(
                    MapBitmapUtils.fromResource(
                        context,
                        R.drawable.map_aoi_entrance
                    )
                ).zIndex(0).clickable(true).visible(visible)
                // The shared tag lets release() remove every entrance marker with a single
                // removeByTag call.
                val marker = map!!.addMarker("aoi_entrance_tag", opt)
                // Markers added while the component is hidden stay hidden until show() runs over
                // the stored list.
                if (visible) {
                    marker.show()
                }
                entranceMarkers!!.add(marker!!)
            }
        }
    }


    /**
     * The flags are cleared first, so any response still in flight is discarded by
     * drawAoiFromResponse.
     */
    fun release() {

        released = true
        visible = false

        map?.removeByTag("aoi_fence_tag")
        map?.removeByTag("aoi_entrance_tag")
        entranceMarkers?.clear()
        entranceMarkers = null
        fenceOverlays?.clear()
        fenceOverlays = null
        map?.removeOnCameraChangeListener(zoomListener)
        zoomListener = null
    }

    /**
     * Also sets visible, so overlays drawn after this call are shown as soon as they are added.
     */
    fun show() {
        visible = true
        entranceMarkers?.forEach {
            it.show()
        }
        fenceOverlays?.forEach {
            it.show()
        }
    }

    fun hide() {
        visible = false
        entranceMarkers?.forEach {
            it.hide()
        }
        fenceOverlays?.forEach {
            it.hide()
        }

    }

    /**
     * Only affects fences that already exist. Fences drawn later take their colors from the config
     * again.
     */
    fun updateFenceStyle(strokeColor: Int, fillColor: Int) {
        fenceOverlays?.forEach {
            it?.let { i ->
                i.setStrokeColor(strokeColor)
                i.setFillColor(fillColor)
            }
        }

    }


    private fun drawFence(
        points: MutableList<LatLng>,
        placeId: String
    ) {
        if (map == null) {
            return
        }

        if (compAoiConfig == null) return

        if (DateUtils2.isEmpty(points)) {
            return
        }
        if (fenceOverlays == null) {
            fenceOverlays = mutableListOf()
        }

        if (!DateUtils2.isEmpty(points)) {
            val opt = PolygonOptions()
            points.forEach {
                opt.add(it)

            }
            // A width of zero or less falls back to 2.5 dp. The chosen width is then converted to
            // pixels through dip2px.
            val lineWidth = if (compAoiConfig!!.strokeWidth <= 0) {
                2.5f
            } else {
                compAoiConfig!!.strokeWidth
            }
            // A config value of 0 counts as unset, so 0 always yields the default fill color.
            val lineColor: Int = if (compAoiConfig!!.fillColor == 0) {
                Color.parseColor("#3300CCAA")
            } else {
                compAoiConfig!!.fillColor
            }

            opt.fillColor(lineColor)
                .strokeColor(if (compAoiConfig!!.strokeColor == 0) {
                    Color.parseColor("#00CCAA")
                } else {
                    compAoiConfig!!.strokeColor
                })
                .strokeWidth(DisplayUtil.dip2px(context, lineWidth))
                .zIndex(0)
                .geodesic(false)
            opt.visible(visible)
            val overlay = map!!.addPolygon("aoi_fence_tag", opt)
            if (visible) {
                overlay.show()
            }
            fenceOverlays!!.add(overlay!!)
            // The tag is set after the polygon is added and stores the building's placeId.
            overlay.setTag(placeId)
        }
    }

    companion object {
        /**
         * With minZoom 15, a zoom of 14.5 hides the entrance markers and a zoom of 15 shows them,
         * but only when showEntrance is true. Fences are never affected, and the visible flag is
         * left unchanged.
         */
        private fun onCameraChange(aoi: AoiComponent, event: CameraChangeEvent) {
            if (aoi.minZoom <= 0) return

            if (aoi.map != null) {
                if (aoi.map!!.getCameraPosition() != null && aoi.map!!.getCameraPosition().zoom < aoi.minZoom) {
                    //隐藏
                    aoi.setMarkersVisible(false)
                } else {
                    if (aoi.compAoiConfig != null) {
                        if (aoi.compAoiConfig!!.showEntrance == true) {
                            aoi.setMarkersVisible(true)
                        }
                    }

                }
            }
        }
    }

    private fun setMarkersVisible(visible: Boolean) {
        entranceMarkers?.forEach {
            it?.let {
                it.setVisible(visible)
            }
        }
    }

    /**
     * The event name depends on mapType (1 gives the passenger event, anything else the driver
     * event), and the page code comes from bizScene.
     */
    private fun trackEvent() {
        aoiNetInfo?.run {
            OmegaSDKAdapter.trackEvent(
                if (mapType == 1) {
                    "map_aoipassenger_sw"
                } else {
                    "map_aoidriver_sw"
                }, mapOf(
                    "order_id" to sdk_version, "page" to getPageCode(bizScene)
                )
            )
        }
    }

    /**
     * Wait pages map to 1, pickup pages to 0 and the driver trip page to 2. Null or any other
     * scene gives -1.
     */
    private fun getPageCode(bizScene: String?): Int {
        bizScene?.run {
            return when (this) {
                "passenger_wait_page", "driver_wait_page" -> {
                    1
                }
                "passenger_pickup_page", "driver_pickup_page" -> {
                    0
                }
                "driver_trip_page" -> {
                    2
                }
                else -> {
                    -1
                }
            }


        }
        return -1
    }


    /**
     * Property initializers and init blocks run in source order, so this runs after the fields
     * above have been set to null. That ordering keeps map, context and zoomListener non-null once
     * the object is built.
     */
    init {
        zoomListener = ZoomListener { event -> onCameraChange(this@AoiComponent, event) }
        this.map = mMap
        this.context = mContext
    }
}
