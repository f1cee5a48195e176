/*
 * Holds one location fix for yaw tracking. curPhoneTime defaults to the creation time in whole
 * seconds.
 */
package app.route.model

data class YawTrackLocation(
    val latitude: Double,
    val longitude: Double,
    val gpsTime: Long,
    val locPhoneTime: Long,
    val accuracy: Float,
    val locType: String,
    val curPhoneTime: Long = System.currentTimeMillis() / 1000
)
