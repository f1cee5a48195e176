/*
 * Holds the biometric authorization state and wraps the biometric authenticator and the login-type
 * request in callback and suspend forms. authenticate turns the authenticator's JSON result into a
 * BiometricResult, and awaitUsableInfo suspends until that result arrives. loginByBiometric
 * suspends until the login-type request ends, giving an Unlabeled value with the data on success
 * or an empty Labeled value on failure. status changes only through updateStatus, which
 * BiometricRegisterVM calls after the biometric open step.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import android.content.Context
import analytics.LoginTracker
import biometric.BiometricAuthenticator
import biometric.BiometricResultListener
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didichuxing.foundation.rpc.k
import com.didiglobal.pay.rcv.bio.RcvBiometric
import app.config4.MembershipSessionStore
import app.util.holder.TaggedValue
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BiometricVM(application: Application) : BaseViewModel(application) {

    /**
     * Starts as UNAUTHORIZED, and only the exact string AUTHORIZED makes isAuthorized true.
     */
    var status: String? = "UNAUTHORIZED"
        private set
    /**
     * loadData sets this to true when the stored phone number is empty.
     */
    var dataMissing = true
    val isAuthorized: Boolean
        get() = "AUTHORIZED" == status
    /**
     * Falls back to an empty string when no token is cached.
     */
    val token: String
        get() = BiometricAuthenticator.cachedToken()?.toString() ?: ""
    val scene: String
        get() = "bio_verify"

    fun authenticate(callback: (BiometricResult) -> Unit) {
        // The request carries the fintech token from the session store, and the other RcvBiometric
        // arguments are fixed.
        BiometricAuthenticator.authenticate(
            appContext,
            RcvBiometric(
                null,
                "80000",
                null,
                MembershipSessionStore.getFintechToken(appContext)
            ),
            BiometricCallback(callback)
        )
    }

    override fun loadData() {
        // The stored country code and phone number are copied into MembershipState first, so
        // dataMissing is derived from the copied number.
        MembershipState2.selectedPhone = MembershipSessionStore.getCountryCode(appContext)
        MembershipState2.pendingValue = MembershipSessionStore.getPhoneNumber(appContext)
        dataMissing = MembershipState2.pendingValue.isEmpty()
    }

    suspend fun awaitUsableInfo(): BiometricResult = suspendCoroutine { c ->
        authenticate(ResumeCallback(c))
    }

    /**
     * Removes the top entry of the shared source stack, which pushLoginPage sets to fin_login.
     */
    fun popLoginPage() {
        Membership.sourceStack.pop()
    }

    fun pushLoginPage() {
        Membership.sourceStack.push("fin_login")
    }

    fun authenticateForResult(listener: (Boolean) -> Unit) {
        // The listener gets true for codes 700361 and 100000. It gets false for any other code,
        // including 0 from a missing code.
        authenticate { listener.invoke(it.isRecoverable) }
    }

    suspend fun loginByBiometric(
        context: Context,
        params: MembershipParams?
    ): TaggedValue<LoginTypeResp.Data?>? = suspendCoroutine { cont ->
        NativeSignInController(context).fetchLoginType(
            LoginScene.FINTECH_NATIVE_LOGIN,
            params,
            false,
            LoginCallback(cont)
        )
    }

    /**
     * Biometric registration is offered only to an account that is not yet AUTHORIZED and whose
     * device can authenticate (the same codes authenticateForResult accepts).
     */
    fun checkRegisterGuide(callback: (Boolean) -> Unit) {
        if (isAuthorized) {
            callback(false)
            return
        }
        authenticateForResult(callback)
    }

    /**
     * Registration runs as its own page on the shared source stack, like the login page.
     */
    fun onRegisterStart() {
        Membership.sourceStack.push("bio_register")
    }

    fun onRegisterEnd() {
        if (Membership.sourceStack.isNotEmpty()) Membership.sourceStack.pop()
    }

    fun updateStatus(status: String) {
        this.status = status
    }

    /**
     * Reports how a biometric page ended (for example AUTHORIZE_CANCEL when the user leaves the
     * register guide) by recording it as the status; any value other than AUTHORIZED leaves
     * isAuthorized false.
     */
    fun sendResult(result: String) {
        updateStatus(result)
    }

    class BiometricResult {
        var code: Int? = null
        var message: String? = null
        var result: JSONObject? = null

        /**
         * BiometricCallback never leaves code null, so these null checks only matter for a result
         * filled in some other way.
         */
        val isRiskFailed: Boolean
            get() = code != null && code == 700361

        val isRecoverable: Boolean
            get() = (code == 700361) || (code == 100000)

        val isSuccessCode: Boolean
            get() = code != null && code == 100000

        companion object {
            /**
             * Resolved from application resources once, when the companion is first used.
             */
            val fallbackMessage: String = Membership.application.getString(
                R.string.Fintech_Payment_login_wuqu_EkcZ,
                Membership.application.getString(R.string.Fintech_Payment_login_SHwW_mkDc)
            )

            val titleRes = R.string.Fintech_Payment_login_Tctv_RVNx

            val hintRes = R.string.Fintech_Payment_Platform_INfs_ytvi

            /** Toast for hardware code 700301: no biometric is set up on the device. */
            fun messageFor700301(): String = fallbackMessage

            /** Toast for hardware code 700303: biometric use is locked on the device. */
            fun messageFor700303(): String = Membership.application.getString(titleRes)

            fun defaultMessage(): String = Membership.application.getString(hintRes)
        }
    }

    private class BiometricCallback(private val callback: (BiometricResult) -> Unit) :
        BiometricResultListener {
        override fun onResult(result: JSONObject) {
            callback.invoke(BiometricResult().apply {
                // Missing keys give 0, an empty string and null, so a malformed result yields code
                // 0 and counts as neither success nor recoverable.
                code = result.optInt("code")
                message = result.optString("message")
                this.result = result.optJSONObject("result")
            })
        }
    }

    private class ResumeCallback(private val continuation: Continuation<BiometricResult>) :
        (BiometricResult) -> Unit {
        override fun invoke(biometricUsableInfo: BiometricResult) {
            continuation.resume(biometricUsableInfo)
        }
    }

    private class LoginCallback(private val continuation: Continuation<TaggedValue<LoginTypeResp.Data?>>) :
        k.a_2<LoginTypeResp> {
        override fun onSuccess(resp: LoginTypeResp?) {
            // The login type is reported before resuming, and it is null when the response or its
            // data is null.
            LoginTracker.onQuickLoginAvailableResult(resp?.data?.loginType)
            continuation.resume(TaggedValue.Unlabeled(resp?.data))
        }

        override fun onFailure(e: IOException?) {
            // A failure resumes with an empty Labeled value, so callers can tell it apart from a
            // successful response whose data is null.
            continuation.resume(TaggedValue.Labeled())
        }
    }

    companion object

}
