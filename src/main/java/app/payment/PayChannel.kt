/*
 * Abstract payment channel with a name, a description and two ways to start payment, with or
 * without a parameter map.
 */
package app.payment

import android.app.Activity
import android.content.Intent

/**
 * Base class of a payment channel.
 *
 * Subclass this to implement channel-specific payment flow logic.
 */
abstract class PayChannel(
    private var title: String?
) {
    /**
     * Only this class can change it, and it starts at 0.
     */
    var resultCode: Int = 0
        private set
    abstract val description: String?
    val isEnabled: Boolean get() = true
    abstract val channelName: String
    abstract fun launchWithParams(activity: Activity, callback: PayCallback?, params: Map<String, Any?>)

    abstract fun launch(activity: Activity, callback: PayCallback?)

    /**
     * Subclasses receive an activity result here with its request code, result code and optional
     * data.
     */
    abstract fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
}
