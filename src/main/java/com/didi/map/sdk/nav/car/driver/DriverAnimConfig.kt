/*
 * Holds zoom, tilt, angle and count settings as a singleton, with built-in defaults that remote
 * settings may replace once when the object first initialises. Vendor-dependent getters return the
 * DIDI value when vendor is MapVendor.DIDI and the Google value for any other vendor.
 */
package com.didi.map.sdk.nav.car.driver

import com.didi.common.map.MapVendor
import com.didi.common.map.util.DLog
import com.example.compapollovisitor.business.DriverDestLevelApollo

object DriverAnimConfig {

    /**
     * Public and mutable; every vendor getter re-reads it on access, so changing it switches all
     * of them at once.
     */
    var vendor = MapVendor.GOOGLE

    /**
     * Only the init block changes this; destEnabled is false whenever it is 0 or less.
     */
    var maxCount = 100
        private set

    var maxDistance = 150
        private set

    var maxAngle = 45
        private set

    private var googleZoomOffset = 16.0f
    private var googleCarZoom = 18.5f

    private var didiZoomOffset = 16.0f
    private var didiCarZoom = 20.0f

    private var destZoomOffset = 8f
    private var destTiltOffset = 8f

    private var didiTiltScale = 0.25f
    private var googleTiltScale = 0.75f

    private var googleDestZoomScale = 0.6f
    private var didiDestZoomScale = 0.7f

    /**
     * Stays false if the toggle is absent, not allowed, has no experiment, or reading it throws.
     */
    private var enabled = false

    private var apolloEnabled = false

    val isEnabled get() = enabled

    val destZoomScale get() = if (vendor == MapVendor.DIDI) didiDestZoomScale else googleDestZoomScale

    /**
     * Unlike the other getters, this reads DriverDestLevelApollo on every access rather than a
     * value fixed at init.
     */
    val destMaxLevel get() = if (vendor == MapVendor.DIDI) {
        DriverDestLevelApollo.getInstance().hawaiiDestMaxLevel
    } else {
        DriverDestLevelApollo.getInstance().googleDestMaxLevel
    }

    val carZoom get() = if (vendor == MapVendor.DIDI) didiCarZoom else googleCarZoom

    val tiltScale get() = if (vendor == MapVendor.DIDI) didiTiltScale else googleTiltScale

    val zoomOffset get() = if (vendor == MapVendor.DIDI) didiZoomOffset else googleZoomOffset

    val destEnabled get() = enabled && maxCount > 0

    /**
     * Runs once, on first use of the object; afterwards only vendor changes what the getters
     * return.
     */
    init {
        try {
            val toggle = com.didichuxing.apollo.sdk.a_2.f("global_map_driver_g_navi_request_navi_info")
            if (toggle != null) {
                if (toggle.a()) {
                    val experiment = toggle.c()
                    if (experiment != null) {
                        // Enabled only when the experiment parameter is exactly 1; a missing
                        // parameter defaults to 0, which leaves it off.
                        val enable = experiment.b("enable", 0) == 1
                        enabled = enable
                        apolloEnabled = enable
                        if (enabled) {
                            // If isOpt is false, enabled stays true but every tuning value keeps
                            // its default.
                            if (DriverGNavOptApollo.getInstance().isOpt) {
                                googleZoomOffset = DriverGNavOptApollo.getInstance().googleMinLevel.toFloat()
                                googleCarZoom = DriverGNavOptApollo.getInstance().maxLevelGoogle.toFloat()

                                didiZoomOffset = DriverGNavOptApollo.getInstance().minLevelHawaii.toFloat()
                                didiCarZoom = DriverGNavOptApollo.getInstance().maxLevelHawaii.toFloat()

                                // Overrides are copied as-is with no range check; Int sources are
                                // converted to Float where the target field is Float.
                                maxCount = DriverGNavOptApollo.getInstance().turnEda
                                maxAngle = DriverGNavOptApollo.getInstance().mapTilt

                                destZoomOffset = DriverGNavOptApollo.getInstance().googleRouteWidth.toFloat()
                                destTiltOffset = DriverGNavOptApollo.getInstance().hawaiiRouteWidth.toFloat()

                                didiTiltScale = DriverGNavOptApollo.getInstance().hawaiiMeterRatio
                                googleTiltScale = DriverGNavOptApollo.getInstance().googleMeterRatio

                                googleDestZoomScale = DriverGNavOptApollo.getInstance().googleCarScreenRatio
                                didiDestZoomScale = DriverGNavOptApollo.getInstance().hawaiiCarScreenRatio
                            }
                        }

                    }
                } else {
                    // Toggle found but not allowed: all defaults stay and enabled remains false.
                    DLog.d("DriverAnimAllApollo", "global_driver_map_light_guidance_opt_v3_android NOT allowed")
                }
            }
        } catch (e: java.lang.Exception) {
            DLog.d("DriverAnimAllApollo", "anim all apollo exception: ${e.message}")
        }
    }

}
