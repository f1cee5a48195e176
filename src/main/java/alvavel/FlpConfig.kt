/*
 * The fused-location (FLP) switch as the nav views and presenter read it: the in-house FLP
 * settings' enable flag (DdFlpConfig, which GpsStatusChecker also reads as FlpConfig). Kotlin
 * callers read flpEnabled, Java callers isFlpEnabled().
 */
package alvavel

import app.alvavel.DdFlpConfig

class FlpConfig private constructor() {

    @get:JvmName("isFlpEnabled")
    val flpEnabled: Boolean
        get() = DdFlpConfig.getInstance().isDdFlpEnabled

    companion object {
        private val INSTANCE = FlpConfig()

        @JvmStatic
        fun getInstance(): FlpConfig = INSTANCE
    }
}
