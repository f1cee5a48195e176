/*
 * Base state for tracking one separation episode, made of start and end timestamps and locations.
 * It also reports that episode as an analytics event. Subclasses drive the isSeparating flag and
 * fill the fields, then call reportSeparation with their own source code. The companion flag is
 * shared by every tracker instance and picks where driver and order ids come from.
 */
package app.separation

import android.content.Context
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.LocationManager
import driverinfo.DriverInfoHolder
import session.DriverSession
import analytics.Analytics

abstract class SeparationTracker {

    companion object {
        /**
         * Lives in the companion, so one setUseOrderService call changes the id source for all
         * trackers, including ones that already exist.
         */
        private var useOrderService = false

        @JvmStatic
        fun setUseOrderService(useOrderService: Boolean) {
            this.useOrderService = useOrderService
        }
    }

    // 是否正在分离
    var isSeparating = false

    // 开始分离时间戳
    var startTime = 0L;

    // 开始分离位置
    var startLocation: DIDILocation? = null

    // 结束分离时间戳
    var endTime = 0L;

    // 结束分离位置
    var endLocation: DIDILocation? = null

    /**
     * Returns null when the locator is null, has no last location, or throws.
     */
    fun getCurrentLocation(context: Context?): DIDILocation? = try {
        val locator = LocationManager.getInstance(context)
        locator?.getLastKnownLocation()
    } catch (e: Exception) {
        null
    }

    fun reset() {
        isSeparating = false
        startTime = 0
        startLocation = null
        endTime = 0
        endLocation = null
    }

    /**
     * The whole map build sits inside a try, so any exception drops the event without reporting
     * it. It reads the fields as they stand and does not reset them.
     */
    fun reportSeparation(source: Int) {
        val map = mutableMapOf<String, Any?>()
        try {
            map["start_time"] = startTime
            map["end_time"] = endTime
            // Example: start 1000, end 4500 gives lasting_time 3500. If endTime was never set, the
            // result is negative.
            map["lasting_time"] = endTime - startTime
            // With no start location this becomes ",", because each missing coordinate turns into
            // an empty string.
            map["start_point"] = "${startLocation?.getLongitude() ?: ""},${startLocation?.getLatitude() ?: ""}"
            map["end_point"] = "${endLocation?.getLongitude() ?: ""},${endLocation?.getLatitude() ?: ""}"
            if (useOrderService) {
                map["driver_id"] = DriverInfoHolder.getInstance().getDriverId() ?: ""
                map["order_id"] = DriverInfoHolder.getInstance().getOrderId() ?: ""
            } else {
                // Only this branch passes the driver id through without an empty-string fallback.
                map["driver_id"] = DriverSession.getInstance().getDriverId()
                map["order_id"] = DriverSession.getInstance().getOrderId() ?: ""
            }
            map["timestamp"] = System.currentTimeMillis()
            map["source"] = source
            // The order stage always comes from DriverSession, whatever useOrderService says.
            map["order_stage"] = DriverSession.getInstance().getOrderStage()
            Analytics.trackEvent("tech_map_driver_vehicle_seperation", map, false, true)
        } catch (ignore: Exception) {

        }
    }

}
