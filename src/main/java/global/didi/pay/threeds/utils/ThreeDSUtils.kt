/*
 * What the 3DS module tells the server about itself: the address a 3DS page sends the user back
 * to (a deep link into this app's package), the vendors it can verify with, and the versions of
 * the 3DS libraries in this build. The virtual-card 3DS library answers the baseline "1.1" the
 * request models default to; no Adyen 3DS library is in this build, so its version is empty.
 * Whether the client takes a 3DS step at all (needThreeds): it does, through the vendors above.
 */
package global.didi.pay.threeds.utils

import android.content.Context

object ThreeDSUtils {

    @JvmStatic
    fun getPackageName(context: Context): String {
        return context.packageName
    }

    @JvmStatic
    fun getCallbackUrl(packageName: String): String {
        return "$packageName://threeds/callback"
    }

    @JvmStatic
    fun getSupportVendor(): List<String> {
        return listOf("cybersource", "smartinterface")
    }

    @JvmStatic
    fun getSdkVersion(context: Context): String {
        return "1.1"
    }

    @JvmStatic
    fun getAdyenSdkVersion(): String {
        return ""
    }

    @JvmStatic
    fun needThreeds(): Boolean {
        return true
    }
}
