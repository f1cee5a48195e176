/*
 * Checks a route's raw traffic data against the colors drawn on its main polyline and reports
 * problems as analytics events. matchRawIndexColors validates the inputs and splits the raw list
 * into color/start/end triples. It then maps each polyline color code into the same 1–4 range and
 * checks both sides for valid codes. Every outcome ends in reportBadCase, which sends an event
 * with the last known location and order id unless both error flags are zero and isSame is 1. A
 * remote toggle, read once in init, gates the whole check.
 */
package traffic2

import analytics.Analytics
import android.content.Context
import com.didi.map.outer.model.Polyline
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.bigdata.dp.locsdk.LocationManager
import com.didichuxing.bigdata.dp.locsdk.DLog
import session.DriverSession

class TrafficDataTracker(private val context: Context) {
    private val tag = "TrafficDataTracker"
    private val validColorTypes = setOf(1, 2, 3, 4)

    private var monitorEnabled = false

    /**
     * The toggle is read only at construction. If it is missing, monitorEnabled stays false, and
     * matchRawIndexColors returns at once for this instance's whole life.
     */
    init {
        val toggle = ApolloClient.getToggle("global_map_hawaii_traffic_data_monitor_toggle")
        if (toggle != null) {
            monitorEnabled = toggle.isEnabled()
            DLog.d("$tag global_map_hawaii_traffic_data_monitor_toggle: $monitorEnabled")
        }
    }

    fun matchRawIndexColors(rawIndex: List<Int>?, mainPolyline: Polyline?) {
        if (!monitorEnabled){ return }
        // The early exits report (-1, -1, 0). Because -1 is nonzero, reportBadCase always sends
        // these.
        if (rawIndex == null || mainPolyline == null) {
            DLog.d("$tag has null data: rawIndex: $rawIndex, mainPolyline: $mainPolyline")
            reportBadCase(-1, -1, 0)
            return
        }
        if (rawIndex.isEmpty() || rawIndex.size < 3) {
            DLog.d("$tag rawIndex is empty or too small: $rawIndex")
            reportBadCase(-1, -1, 0)
            return
        }

        // Only the polyline's first color array is used.
        if (mainPolyline.getColors().isNullOrEmpty() || mainPolyline.getColors()[0].isNullOrEmpty()) {
            DLog.d("$tag mainPolyline.colors has null data: ${mainPolyline.getColors()}")
            reportBadCase(-1, -1, 0)
            return
        }
        val colorArray = mainPolyline.getColors()[0]
        // rawIndex holds three ints per segment, so its size divided by 3 must equal the color
        // count. Integer division lets a list of 7 entries pass against 2 colors.
        if (rawIndex.size / 3 != colorArray.size) {
            DLog.d("$tag color length not match: raw: $rawIndex, poly: ${joinColors(colorArray)}")
            reportBadCase(-1, -1, 0)
            return
        }

        val rawSimples = parseSegments(rawIndex)
        // rawSimples is empty, which makes isSame false, when parseSegments catches an exception or
        // when rawIndex's size is not a multiple of 3, as in the 7-entry case.
        val isSame = rawSimples.isNotEmpty() && rawSimples.size == colorArray.size &&
            rawSimples.indices.all { rawSimples[it].colorType == toColorType(colorArray[it]) } // false when convert exception
        DLog.d("$tag rawIndex: $rawIndex, polyLine colors: ${joinColors(colorArray)}, isSame: ${if (isSame) 1 else 0}, data: $rawSimples")

        val dataSize = rawIndex.size / 3
        // Each segment's raw color (every third entry, starting at 0) and its mapped polyline
        // color are each checked for being in 1–4, not compared with each other. The first invalid
        // one reports and ends the method. For raw [1,0,5, 3,5,9] and colors [4, 2], the polyline
        // colors map to 1 and 3, so both segments are valid.
        for (i in 0 until dataSize) {
            val rawIndexColor = rawIndex[i * 3]
            val polyLineColor = toColorType(colorArray[i])

            val isRawIndexColorValid = validColorTypes.contains(rawIndexColor)
            val isRawIndexColorError = !isRawIndexColorValid

            val isPolyLineColorValid = validColorTypes.contains(polyLineColor)
            val isPolyLineError = !isPolyLineColorValid
            if (!isRawIndexColorValid || !isPolyLineColorValid) {
                reportBadCase(
                    if (isRawIndexColorError) 1 else 0,
                    if (isPolyLineError) 1 else 0,
                    if (isSame) 1 else 0
                )
                return
            }
        }
        // When every color is valid, this sends only if isSame is 0. In the example above isSame
        // is 1, so nothing is sent.
        reportBadCase(0, 0, if (isSame) 1 else 0)

    }

    /**
     * Any code other than 2, 3, 4 or 9 maps to 0. Since 0 is not in validColorTypes, it counts as
     * a polyline error.
     */
    private fun toColorType(sdkColor: Int) =
        when (sdkColor) {
            2 -> 3
            3 -> 2
            4 -> 1
            9 -> 4
            else -> 0
        }

    private fun joinColors(colors: IntArray): String {
        val builder = StringBuilder()
        for (i in colors.indices) {
            builder.append(colors[i]).append(" ")
        }
        return builder.toString()
    }

    /**
     * Fills one entry per triple, in the order color, start, end. For example, [2,0,4, 1,4,8]
     * gives (start 0, end 4, color 2) and (start 4, end 8, color 1).
     */
    private fun parseSegments(rawIndex: List<Int>): List<SimpleTrafficStatusData> {
        val result = ArrayList<SimpleTrafficStatusData>()
        try {
            if (rawIndex.size >= 2 && rawIndex.size % 3 == 0) {
                val segSize = rawIndex.size / 3
                for (i in 0 until segSize) {
                    result.add(SimpleTrafficStatusData(0, 0, 0))
                }
                for (i in rawIndex.indices) {
                    val index = i / 3
                    if (i % 3 == 0) {
                        result[index].colorType = rawIndex[i]
                    } else if (i % 3 == 1) {
                        result[index].startIndex = rawIndex[i]
                    } else {
                        result[index].endIndex = rawIndex[i]
                    }
                }
            }
        } catch (e: Exception) {
            DLog.d("$tag convert exception:  + ${e.message}")
        }
        return result
    }

    /**
     * Nothing is sent only when both error flags are 0 and isSame is 1.
     */
    private fun reportBadCase(isRawIndexColorError: Int, isPolyLineError: Int, isSame: Int) {
        if (isRawIndexColorError == 0 && isPolyLineError == 0 && isSame == 1) {
            DLog.d("$tag, all correct, do not need report")
            return
        }
        // Without a last known location, time, lat and lng are sent as -1. The location time is
        // divided by 1000, like the phone timestamp, which is in seconds.
        val didiLocation = LocationManager.getInstance(context).getLastKnownLocation()
        val gpsTime = if (didiLocation != null) didiLocation.getTime() / 1000 else -1L
        val lat = if (didiLocation != null) didiLocation.getLatitude() else -1.0
        val lng = if (didiLocation != null) didiLocation.getLongitude() else -1.0
        val params = HashMap<String, Any>()
        params["gps_timestamp"] = gpsTime
        params["lat"] = lat
        params["lng"] = lng
        params["order_id"] = DriverSession.getInstance().getOrderId()
        params["phone_timestamp"] = System.currentTimeMillis() / 1000
        params["is_same_with_line"] = isSame
        params["raw_data_type"] = isRawIndexColorError // 0: 正常， 1: 异常
        params["ripe_data_type"] = isPolyLineError

        Analytics.trackEvent("map_drv_traffic_badcase_sw", params, false, true)
    }
}
