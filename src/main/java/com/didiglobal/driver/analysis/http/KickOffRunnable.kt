/*
 * Posted by TicketExpiryHandler on the main thread. It logs the kick-off, then hands
 * LoginLifecycleProxy a bundle with the localized expiry text and a fixed reason string.
 */
package com.didiglobal.driver.analysis.http

import android.os.Bundle
import app.facade.LoginLifecycleProxy
import com.didichuxing.driver.R
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.log.DriverLogger

/**
 * A single stateless object, so repeated posts reuse the same instance.
 */
internal object KickOffRunnable : Runnable {
    override fun run() {
        DriverLogger.getInstance().logAndReport("KickOff-invalid ticket")
        val bundle = Bundle()
        bundle.putString(
            "login_out_text",
            DriverApplication.getInstance().resources.getString(R.string.driver_sdk_ticket_expired)
        )
        bundle.putString("login_out_reason", "kickOffbyShortLink")
        LoginLifecycleProxy.getInstance().onSaveInstanceState(bundle)
    }
}
