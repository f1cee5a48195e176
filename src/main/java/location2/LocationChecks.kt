/*
 * Extension checks on DLocation: isNaNError flags a NaN in any coordinate or motion field, while
 * locCorrect rejects the exact 0,0 point and out-of-range coordinates.
 */
package location2

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.isNaNError(): Boolean {
    return java.lang.Double.isNaN(latitude)
            || java.lang.Double.isNaN(longitude)
            || java.lang.Float.isNaN(accuracy)
            || java.lang.Float.isNaN(bearing)
            || java.lang.Float.isNaN(speed)
}

fun DLocation.locCorrect(): Boolean {
    val longitude = this.longitude
    val latitude = this.latitude
    if (longitude == 0.0 && latitude == 0.0) {
        return false
    }
    // A NaN coordinate passes these checks because every comparison with NaN is false.
    if (longitude > 180 || latitude > 90 || longitude < -180 || latitude < -90) {
        return false
    }
    return true
}
