/*
 * Converts share-track pass points into OdPoint messages, one per input point and in the same
 * order. Id, type, name and status are copied, and the location is packed into a DoublePoint. A
 * null list gives an empty list, and the remaining constructor fields always get the same fixed
 * values.
 */
package app.net.transport

import com.didi.map.sdk.proto.driver_gl.DoublePoint
import com.didi.map.sdk.proto.driver_gl.OdPoint
import com.didi.map.sdk.sharetrack.entity.PassPoint

class OdPointMapper {
    companion object {
        fun toOdPoints(list: List<PassPoint>?): List<OdPoint> {
            val values: MutableList<OdPoint> = ArrayList()
            if (list != null) {
                for (p in list) {
                    // Both coordinates pass through toFloat. Near latitude 35 a Float step is
                    // about 3.8e-6 degrees, roughly 0.4 m, so points closer than that can map to
                    // the same value.
                    values.add(
                        OdPoint(
                            p.id,
                            p.type,
                            DoublePoint.Builder()
                                .lat(p.location.latitude.toFloat())
                                .lng(p.location.longitude.toFloat())
                                .build(),
                            p.name,
                            p.status,
                            0f,
                            0,
                            null,
                            ""
                        )
                    )
                }
            }
            return values
        }
    }
}
