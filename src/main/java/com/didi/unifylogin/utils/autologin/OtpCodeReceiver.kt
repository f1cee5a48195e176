/*
 * Forwards OTP codes from a broadcast Intent to one listener held in the companion object, logging
 * and tracking each delivery. A caller registers a listener before the broadcast arrives and
 * clears it afterwards; a code received with no listener is tracked and then dropped.
 */
package com.didi.unifylogin.utils.autologin

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.unifylogin.utils.EventTracker
import com.didi.unifylogin.utils.LoginLogger

class OtpCodeReceiver : BroadcastReceiver() {

    interface OtpCodeListener {
        fun onCodeReceived(code: String?)
    }

    private val tag = "OtpCodeReceiver"

    companion object ListenerRegistry {

        /**
         * Shared by every receiver instance; registering again replaces the earlier listener.
         */
        private var listener: OtpCodeListener? = null

        private fun setListener(value: OtpCodeListener?) {
            listener = value
        }

        fun registerListener(listener: OtpCodeListener) {
            setListener(listener)
            EventTracker("tech_login_otp_code_receiver_on_listen")
                .addParam("success", 1)
                .send()
        }

        fun clearListener() {
            setListener(null)
        }

    }


    private fun deliverCode(code: String?) {
        // Only the length is logged and tracked, never the code; null counts as 0.
        LoginLogger.log("${tag}Otp Code length: ${code?.length ?: 0}")
        EventTracker("tech_login_otp_code_receiver_on_receive")
            .addParam("status", 0)
            .addParam("code_length", code?.length ?: 0)
            .send()
        listener?.onCodeReceived(code)
    }

    override fun onReceive(context: Context, intent: Intent) {

        LoginLogger.log("${tag}onReceive: ")
        var pendingIntent: PendingIntent? = null
        // This PendingIntent reveals through creatorPackage which app created it.
        pendingIntent = intent.getParcelableExtra<PendingIntent>("_ci_")
        pendingIntent?.apply {
            // Only accept codes handed over by WhatsApp or WhatsApp Business
            var name = creatorPackage
            if (("com.whatsapp" == name) || ("com.whatsapp.w4b" == name)) {
                deliverCode(intent.getStringExtra("code"))
            }
        }
    }

}
