/*
 * Holds one IMU/GPS sample with timestamps, GPS speed and three-axis acceleration; updateAcc
 * stores the axes and refreshes accMagn from the same array.
 */
package com.didichuxing.tracklib.checker.hybrid

import kotlin.math.pow
import kotlin.math.sqrt

data class CollisionObj(
    // imu 数据时间戳
    var imuTimestamp: Long = 0L,
    // gps 数据时间戳
    var gpsTimestamp: Long = 0L,
    // gps 速度
    var gpsSpeed: Double = 0.0,
    // 三轴加速度
    var accX: Double = 0.0,
    var accY: Double = 0.0,
    var accZ: Double = 0.0,
    // 三轴加速度合量
    var accMagn: Double = 0.0


) {
    // 三轴加速度赋值
    fun updateAcc(accs: DoubleArray) {
        accX = accs[0]
        accY = accs[1]
        accZ = accs[2]
        computeAccMagn(accs)
    }

    // 三轴加速度合量
    fun computeAccMagn(accs: DoubleArray) {
        // Euclidean norm of the first three elements, e.g. (3, 4, 0) gives 5.
        accMagn = sqrt(accs[0].pow(2.0) + accs[1].pow(2.0) + accs[2].pow(2.0))
    }

}
