/*
 * One recorded speed: when it was taken (epoch milliseconds) and the speed itself.
 */
package com.didi.map.sdk.nav.car.driver

class SpeedSample {
    var time: Long = 0
    var speed: Float = 0f
}
