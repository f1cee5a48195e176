/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the entry
 * that runs an identity verification (password, face, code...) for a server-issued verify domain
 * and hands back a token. A verify domain runs on the risk-control verify page that is in the build
 * (RCVActivity through RiskControlLauncher, its client pointed at the domain's region), a UnionPay
 * card check on the SDK's card-verify page (CNCardVerifyActivity); the SDK's password and
 * certification screens are not part of this build, so those end in a failure that names the
 * reason, and the caller's own failure path runs.
 */
package com.didiglobal.pay.valmerex

import app.facade.AppInfoProxy
import app.facade.SessionInfoProxy
import app.facade.TerminalInfoProxy
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import router.UrlRouter
import com.didiglobal.pay.cardverify.cn.CardVerifyCallback
import com.didiglobal.pay.cardverify.net.UnionPayVerifyData
import com.didiglobal.pay.rcv.net.RCVVerifyClient
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse
import pay.verify.CardVerifier
import riskcontrol.AtoCallback
import riskcontrol.RiskControlLauncher

object ValmeRexConfig {
    const val ERROR_UNAVAILABLE = -1000

    /** The host application, which the SDK's own requests and pages run in. */
    val context: Context
        get() = UrlRouter.getApplication()

    /** Told when a verify domain comes without the session the SDK's requests must carry. */
    class ErrorHandler {
        fun handle() {
            Log.w("ValmeRex", "verify domain without a log session")
        }
    }

    val errorHandler = ErrorHandler()

    private var certifier: ValmeRexCertifier? = null

    /**
     * The host's certifier for the face and KYC steps: the one handed to the last startVerify
     * (none when the host has none).
     */
    fun getCertifier(): ValmeRexCertifier? = certifier

    /**
     * The ids of this device, app and user that the SDK sends with its requests and events, read
     * from the host app at each call.
     */
    interface DeviceInfo {
        fun terminalId(): String?
        fun appId(): String?
        fun userId(): String?
    }

    private val hostDeviceInfo = object : DeviceInfo {
        override fun terminalId(): String? = TerminalInfoProxy.getInstance().terminalId
        override fun appId(): String? = AppInfoProxy.getInstance().appId
        override fun userId(): String? = SessionInfoProxy.getInstance().userId
    }

    @JvmStatic
    fun deviceInfo(): DeviceInfo = hostDeviceInfo

    /** Counts the pay-secure requests that go out (the SDK's request tracker). */
    class RequestTracker {
        private val count = java.util.concurrent.atomic.AtomicLong()

        fun track() {
            count.incrementAndGet()
        }

        val trackedCount: Long
            get() = count.get()
    }

    private val requestTracker = RequestTracker()

    @JvmStatic
    fun tracker(): RequestTracker = requestTracker

    @JvmStatic
    fun startVerify(
        atoDomain: RCVAtoDomainResponse,
        extraParams: Map<String, Any?>?,
        callback: ValmeRexVerifyCallback?,
        certifier: ValmeRexCertifier?
    ) {
        this.certifier = certifier
        RCVVerifyClient.init(atoDomain.mxHost == 1)
        RiskControlLauncher.startRiskControl(atoDomain, object : AtoCallback {
            override fun onSuccess(token: String?) {
                callback?.onSuccess(token, atoDomain.sessionId)
            }

            override fun onFailure(code: Int?, desc: String?) {
                callback?.onFailure(code, desc)
            }

            override fun onCancel() {
                callback?.onCancel()
            }
        })
    }

    /** The same as startVerify for a verify domain (the name some callers use). */
    @JvmStatic
    @JvmOverloads
    fun verify(
        atoDomain: RCVAtoDomainResponse,
        extraParams: Map<String, Any?>?,
        callback: ValmeRexVerifyCallback?,
        certifier: ValmeRexCertifier? = null
    ) {
        startVerify(atoDomain, extraParams, callback, certifier)
    }

    /** Password verification of a pay session: no password can be checked here, so it fails. */
    @JvmStatic
    fun startVerify(
        scene: String,
        paySessionId: String,
        bizName: String?,
        bizType: String,
        bizInfo: Map<String, Any?>?,
        callback: ValmeRexTokenCallback?,
        certifier: ValmeRexCertifier?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "password verification is not available")
    }

    /** Certification (password creation) for a scene: its screens are not part of this build, so it fails. */
    @JvmStatic
    fun certify(
        scene: String,
        params: Map<String, Any?>?,
        certifier: ValmeRexCertifier?,
        callback: ValmeRexTokenCallback?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "certification is not available")
    }

    /** Password setup for a scene: the setup screens are not part of this build, so it fails. */
    @JvmStatic
    fun verifyByScene(
        scene: String,
        bizInfo: Map<String, Any?>?,
        certifier: ValmeRexCertifier?,
        callback: ValmeRexTokenCallback?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "password setup is not available")
    }

    /**
     * UnionPay card verification: runs the SDK's card-verify page (CNCardVerifyActivity through
     * CardVerifier), whose outcome reaches the callback (none wanted: a callback that drops it).
     */
    @JvmStatic
    fun verifyUnionPay(
        activity: FragmentActivity,
        data: UnionPayVerifyData,
        sessionId: String,
        extraParams: Map<String, Any?>?,
        callback: CardVerifyCallback?
    ) {
        CardVerifier.startVerify(activity, data, sessionId, extraParams, callback ?: object : CardVerifyCallback {
            override fun onSuccess(token: String?) {}
            override fun onFailure(errno: Int?, errmsg: String?, errContent: String?) {}
            override fun onCancel() {}
        })
    }

    /** The configuration itself, the name some callers reach it by. */
    val instance: ValmeRexConfig
        get() = this

    /** Payment-password creation for a scene: the password pages are not part of this build, so it fails. */
    fun createPassword(
        scene: String,
        params: Map<String?, Any?>?,
        certifier: ValmeRexCertifier?,
        callback: PasswordCreateCallback?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "password creation is not available")
    }

    /** Payment-password check of a pay session: no password can be checked here, so it fails. */
    fun verifyPassword(
        scene: String,
        paySessionId: String,
        subTitle: String?,
        params: Map<String?, Any?>?,
        callback: PasswordVerifyCallback?,
        certifier: ValmeRexCertifier?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "password verification is not available")
    }

    /** The payment-password setup flow of a scene: its pages are not part of this build, so it fails. */
    fun verify(scene: String, params: Map<String, *>?, certifier: ValmeRexCertifier?, listener: ValmeRexListener?) {
        listener?.onFailure(ERROR_UNAVAILABLE.toString(), "password setup is not available")
    }

    /** Payment-password check of a pay session showing the amount paid: no password can be checked here, so it fails. */
    fun verifyWithAmount(
        scene: String,
        paySessionId: String,
        amount: String?,
        params: Map<String, *>?,
        callback: PasswordVerifyCallback?,
        certifier: ValmeRexCertifier?
    ) {
        callback?.onFailure(ERROR_UNAVAILABLE.toString(), "password verification is not available")
    }
}
