/*
 * Stand-in for the device-biometric SDK's entry (package renamed to `biometric`), written from its
 * callers. There is no biometric sensor or SDK service behind it here, so every authenticate call
 * answers at once with the "unavailable" result: code UNAVAILABLE (neither the success code 100000
 * nor the risk code 700361) and a message, so the callers take their no-biometric path. No token
 * is cached and the device fingerprint (ddfp) is empty.
 */
package biometric

import android.content.Context
import com.didiglobal.pay.rcv.bio.RcvBiometric
import org.json.JSONObject

object BiometricAuthenticator {

    const val UNAVAILABLE = -1

    @JvmStatic
    fun authenticate(context: Context?, request: RcvBiometric?, listener: BiometricResultListener?) {
        authenticate(request, listener)
    }

    @JvmStatic
    fun authenticate(request: RcvBiometric?, listener: BiometricResultListener?) {
        listener?.onResult(
            JSONObject()
                .put("code", UNAVAILABLE)
                .put("message", "biometric authentication is not available")
        )
    }

    @JvmStatic
    fun cachedToken(): Any? = null

    @JvmStatic
    fun getDdfp(): String = ""
}
