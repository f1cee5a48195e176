/*
 * Splash screen that shows the location privacy disclosure and then sends the driver on. onCreate
 * reads an optional forwarded intent, shows the disclosure and starts location and message-center
 * services. If the driver accepts, fine location is requested after a one-second delay. If the
 * driver declines, the flow goes straight on. Every path ends in goNext, which records the guide
 * flags and then opens MainActivity when a valid session exists. Without a valid session it
 * registers for push and hands the forwarded intent's extras to the login flow, and in both cases
 * it finishes the splash.
 */
package com.didiglobal.fleet

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.facade.LocationServiceProxy
import app.facade.LoginLifecycleProxy
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.driver.sdk.util.DriverSdkUtils
import com.didiglobal.driver.core.MmkvHelper
import com.didiglobal.driver.core.gsui.main.BaseSplashActivity
import com.didiglobal.driver.core.sdk.login.DriverLoginHelper
import com.didiglobal.driver.core.support.config.ConfigUpdater
import com.didiglobal.driver.core.support.manager.FcmManager
import com.didiglobal.driver.core.support.privacy.PrivacyDialogHelper
import com.didiglobal.fleet.msgcenter.MsgCenterInit
import com.didiglobal.privacy.disclosure.PositiveResultReason
import com.didiglobal.privacy.disclosure.PrivacyDisclosureBaseDialog
import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum

/**
 * 启动页
 */
class SplashActivity : BaseSplashActivity() {
    /**
     * Intent forwarded by the launcher of this splash; it may be null, in which case the login
     * flow receives null extras.
     */
    private var targetIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetIntent = intent.getParcelableExtra("targetIntent")
        setContentView(R.layout.activity_start)
        // 提示隐私声明
        showPrivacyDialog()
        ConfigUpdater().update()
        // 启动服务
        LocationServiceProxy.getInstance().start()
        // 初始化消息中心
        MsgCenterInit.init(application)
    }

    /**
     * Runs for any request code and any outcome, including a cancelled dialog with empty results,
     * so the flow always moves on once the system dialog closes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 这里不用判断是否拿到权限，就直接进入流程
        goNext()
    }

    private fun requestLocationPermission() {
        val permissions = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Only fine location is ever requested. When it is already granted, no dialog is shown and
        // goNext runs at once, so both branches reach goNext.
        if (permissions.size > 0) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 42)
        } else {
            goNext()
        }
    }

    /**
     * Sets both flags to true in the app_visit_info store even when location was refused; the
     * driver SDK is initialized only while hasInitialized is false.
     */
    private fun markGuideShown() {
        MmkvHelper.putBoolean("app_visit_info", "app_has_show_guide", true)
        MmkvHelper.putBoolean("app_visit_info", "app_has_permission", true)
        if (!hasInitialized) {
            DriverSdkUtils.initialize()
        }
    }

    /**
     * Shared exit of every splash path; finish runs after the next screen or login flow is
     * started, so the splash is removed either way.
     */
    private fun goNext() {
        markGuideShown()
        // 如果存在有效的登录态，则直接进入首页，否则进入登陆
        if (DriverLoginHelper.getInstance().hasValidSession()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            FcmManager.getInstance().register()
            LoginLifecycleProxy.getInstance().onCreate(targetIntent?.extras)
        }
        uploadCustomerId()
        finish()
    }

    private fun showPrivacyDialog() {
        PrivacyDisclosureManager.getInstance().show(
            this, PrivacyTypeEnum.LOCATION,
            object : PrivacyDisclosureBaseDialog.DisclosureCallback {
                override fun onPositiveResult(reason: PositiveResultReason) {
                    // The permission request runs on a task posted with a 1000 ms delay, while the
                    // privacy guide below is requested right away.
                    ThreadUtils.postDelayed({
                        requestLocationPermission()
                    }, 1000)
                    showPrivacyGuide(1)
                }

                override fun onNegativeResult() {
                    showPrivacyGuide(2)
                    goNext()
                }
            }
        )
    }

    /**
     * Type 1 is passed after acceptance and type 2 after refusal; nothing is shown when a valid
     * session already exists.
     */
    private fun showPrivacyGuide(type: Int) {
        if (!DriverLoginHelper.getInstance().hasValidSession()) {
            PrivacyDialogHelper.showPrivacyDialog(this, type)
        }
    }
}
