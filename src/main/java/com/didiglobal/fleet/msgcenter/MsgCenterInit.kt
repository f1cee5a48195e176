/*
 * Sets up the shared message-center component once, with app-specific adapters for debug mode,
 * time formatting, expiry, navigation, user id and tracking. init builds that config and hands it
 * to MsgCenterManager. It then registers two login listeners, and each one clears all messages on
 * a successful login. FleetInit.execute calls init during startup.
 */
package com.didiglobal.fleet.msgcenter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.facade.SessionInfoProxy
import app.login.callback.LoginResultListener
import app.login.callback.SimpleSuccessListener
import com.didi.unifylogin.api.LoginApiConfig2
import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.comp.msgcenter.MsgCenterManager
import com.didiglobal.comp.msgcenter.config.DefaultTimeFormatter
import com.didiglobal.comp.msgcenter.config.MsgCenterConfig
import com.didiglobal.comp.msgcenter.config.MsgCenterTracker
import com.didiglobal.comp.msgcenter.config.Navigator
import com.didiglobal.comp.msgcenter.config.TimeoutProvider
import com.didiglobal.comp.msgcenter.config.BottomBarView
import com.didiglobal.driver.core.support.util.TimeFormatUtil
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import router.UrlRouter
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.tencent.mmkv.MMKV

object MsgCenterInit {

    fun init(application: Application) {
        // The SECONDS time unit matches the adapters below: ExpireConfig returns seconds, and
        // TimeFormatter multiplies by 1000 before formatting.
        val config = MsgCenterConfig.Builder().setDebug(DriverApplication.getInstance().isDebuggable2)
            .setTimeUnit(TimeUnit.SECONDS).setTimeFormatter(TimeFormatter()).setTimeoutProvider(ExpireConfig())
            .setNavigator(RouteHandler()).setUserProvider(UserIdProvider())
            .setTracker(TrackingHandler()).build()
        MsgCenterManager.getInstance().init(application, config)

        // Both registries get a listener that calls clearAllMessages, so a success reported
        // through either path empties the stored messages.
        LoginApiConfig2.getListenerRegistry().addLoginResultListener(LoginSuccessCallback())
        LoginApiConfig2.getListenerRegistry().addSuccessListener(LoginSuccessListener)
    }

    private class UserIdProvider : BottomBarView {

        /**
         * Returns an empty string when logged out and never returns null.
         */
        override val userId: String get() {
            var userId = ""
            if (LoginApiConfig2.getLoginState().isLoggedIn()) {
                userId = SessionInfoProxy.getInstance().getUserId()
            }
            return userId
        }
    }

    class TrackingHandler : MsgCenterTracker {
        override fun setDebugMode(debug: Boolean) {
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_list_sw")
        }

        override fun setVisible(visible: Boolean) {
        }

        override fun recordPageView(groupType: String?) {
            val properties: MutableMap<String?, Any?> = HashMap()
            // A null group type is sent as an empty string, so the property key is always present.
            properties["group_type"] = groupType ?: ""
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_group_sw", properties)
        }

        override fun recordError(tag: String, e: Throwable) {
            // Only e.toString(), which is the class name and message, is logged. The stack trace
            // is not kept.
            DriverLogger.getInstance().info3(tag, e.toString())
        }


        override fun recordClick(targetName: String?) {
            val properties: MutableMap<String?, Any?> = HashMap()
            properties["group_type"] = targetName ?: ""
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_group_ck", properties)
        }

        override fun recordAction(action: String, value: Long, description: String?) {
            // This logs only in debuggable builds, on one line. A null description prints as
            // "null".
            if (DriverApplication.getInstance().isDebuggable2) {
                Log.i(
                    "MsgCenterLogHandler", "$action $value $description"
                )
            }
        }


        override fun recordValue(parent: String?, value: String?) {
            // Message card clicks and exposures (recordEvent) both send group_type and msg_id, and
            // null inputs become empty strings.
            val properties: MutableMap<String?, Any?> = HashMap()
            properties["group_type"] = parent ?: ""
            properties["msg_id"] = value ?: ""
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_msgcard_ck", properties)
        }

        override fun recordEvent(event: String?, eventValue: String?) {
            val properties: MutableMap<String?, Any?> = HashMap()
            properties["group_type"] = event ?: ""
            properties["msg_id"] = eventValue ?: ""
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_msgcard_sw", properties)
        }
    }

    private class RouteHandler : Navigator {

        override fun navigate(context: Context, url: String?) {
            // A null or empty url does nothing, and any other url is passed to UrlRouter to open.
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.build(url).open()
            }
        }
    }

    private class ExpireConfig : TimeoutProvider {
        /**
         * 30 × 24 × 60 × 60 = 2,592,000 seconds, which is 30 days.
         */
        private val defaultExpireSeconds: Long = 30 * 24 * 60 * 60L

        /**
         * In a debuggable build, a stored positive value wins: 3600 returns 3600. A missing, zero
         * or negative value, or any non-debug build, returns 2,592,000.
         */
        override val timeout: Long get() {
            var expireSeconds: Long = -1
            if (DriverApplication.getInstance().isDebuggable2) {
                val value = MMKV.defaultMMKV()
                    .getLong("debug_msg_center_expire_time", -1L)
                if (value > 0) {
                    expireSeconds = value
                }
            }
            return if (expireSeconds > 0) {
                expireSeconds
            } else {
                defaultExpireSeconds
            }
        }
    }

    class TimeFormatter : DefaultTimeFormatter() {
        override fun formatTimestamp(timestamp: Long?): String {
            return timestamp?.let {
                // The timestamp is in seconds, so it is scaled to milliseconds before formatting.
                // For example, 1000 becomes 1,000,000. A null timestamp gives an empty string.
                TimeFormatUtil.formatRelativeTime(DriverApplication.getInstance().applicationContext, it * 1000)
            } ?: ""
        }
    }

    private class LoginSuccessCallback : LoginResultListener {
        /**
         * The activity and user id are ignored. Any successful login clears all messages, and
         * onCancel does nothing.
         */
        override fun onSuccess(activity: Activity?, userID: String?) {
            MsgCenterManager.getInstance().clearAllMessages()
        }

        override fun onCancel() {
        }
    }

    private object LoginSuccessListener : SimpleSuccessListener {
        override fun onSuccess() {
            MsgCenterManager.getInstance().clearAllMessages()
        }
    }
}
