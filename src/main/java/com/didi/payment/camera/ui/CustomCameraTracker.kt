/*
 * Sends camera-flow log lines to one logger tagged "CustomCamera" and "wallet", and reports named
 * analytics events through FinOmegaSDK. The log helpers forward the message unchanged. Each event
 * helper sends a fixed event name, adding a parameter map when it takes arguments.
 */
package com.didi.payment.camera.ui

import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.sdk.logging.LoggerFactory

object CustomCameraTracker {
    private val logger = LoggerFactory.getLogger("CustomCamera", "wallet")

    fun info(message: String) {
        logger.info(message)
    }

    fun warn(message: String) {
        logger.warn(message)
    }

    /**
     * throwable defaults to null, so callers can log an error without an exception.
     */
    fun error(message: String, throwable: Throwable? = null) {
        logger.error(message, throwable)
    }

    fun debug(message: String) {
        logger.debug(message)
    }

    fun fin_camera_photo_page_sw(){
        FinOmegaSDK.trackEvent("fin_camera_photo_page_sw")
    }

    fun fin_camera_photo_page_ck(buttonName:String){
        // PhotoFragment's events go through the confirmation variant below, which uses the same
        // "button_name" key.
        FinOmegaSDK.trackEvent("fin_camera_photo_page_ck",mapOf(
            "button_name" to buttonName,
        ))
    }

    fun fin_camera_confirmation_page_sw(){
        FinOmegaSDK.trackEvent("fin_camera_confirmation_page_sw")
    }

    fun fin_camera_confirmation_page_ck(buttonName:String){
        FinOmegaSDK.trackEvent("fin_camera_confirmation_page_ck", mapOf(
            "button_name" to buttonName,
        ))
    }

    /**
     * Uses the same "session_id" key as fin_camera_boot_start_bt and adds the integer code under
     * "code".
     */
    fun fin_camera_boot_result_bt(session:String, code:Int){
        FinOmegaSDK.trackEvent("fin_camera_boot_result_bt",mapOf(
            "session_id" to session,
            "code" to code,
        ))
    }

    fun fin_camera_boot_start_bt(session:String){
        FinOmegaSDK.trackEvent("fin_camera_boot_start_bt",mapOf(
            "session_id" to session,
        ))
    }
}
