/*
 * Gates the overspeed safety reminder on the remote toggle plus Flags.isEnabled(). Experiment
 * parameters alert_on and flashing_on set two display switches. The speed threshold is a fixed 15
 * and is not taken from config.
 */
package com.didi.map.common.apollo

import com.didi.map.sdk.proto.driver_gl.TravelMode
import com.didichuxing.apollo.sdk.ApolloParams
import com.example.compapollovisitor.BaseApollo
import mapconfig.Flags
import session.DriverSession

object OverspeedReminderApollo : BaseApollo() {
    @JvmField
    val instance: OverspeedReminderApollo = this

    private val speedThreshold = 15

    fun getSpeedThreshold(): Int {
        return speedThreshold
    }

    /**
     * When isDriving is true the travel mode must also be DRIVING. With the toggle allowed but
     * another mode active, the result is false.
     */
    fun isRemindActive(isDriving: Boolean): Boolean {
        val activate = allow() && Flags.isEnabled()
        return if (isDriving) {
            activate && DriverSession.getInstance().getTravelMode() == TravelMode.DRIVING
        } else {
            activate
        }
    }

    /**
     * Both switches stay false until initParams sees exactly 1. Any other value, such as 2, also
     * leaves them false.
     */
    private var alertOn = false
    private var flashingOn = false

    fun isAlertOn(): Boolean {
        return alertOn
    }

    fun isFlashingOn(): Boolean {
        return flashingOn
    }

    override fun reAllow(): Boolean = false

    override fun getKey(): String = "global_driver_map_overspeed_safety_reminder_4wheel_toggle"

    override fun initParams(experiment: ApolloParams) {
        alertOn = experiment.getParam("alert_on", 0) == 1
        flashingOn = experiment.getParam("flashing_on", 0) == 1
    }

    /**
     * Runs when the object is first accessed.
     */
    init {
        init()
    }
}
