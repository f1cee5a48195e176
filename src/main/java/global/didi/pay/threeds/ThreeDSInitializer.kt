/*
 * Process-wide holder for the app version, 3DS SDK version and terminal id. The first init call
 * fills all three from the application context, and later init calls return at once. The setters
 * can overwrite any value at any time. The getters return null until init or a setter has run.
 */
package global.didi.pay.threeds

import android.content.Context

import com.didi.sdk.util.SystemUtil

import global.didi.pay.threeds.utils.ThreeDSUtils

object ThreeDSInitializer {
    private var hasInit = false
    private var appVersion: String? = null
    private var sdkVersion: String? = null
    private var terminalId: String? = null

    @JvmStatic
    fun init(context: Context, terminalId: String?) {
        if (hasInit) {
            return
        }
        // The flag is set before the values are read, so a second call returns early even if the
        // first call stored nulls.
        hasInit = true
        appVersion = SystemUtil.getVersionName(context.applicationContext)
        sdkVersion = ThreeDSUtils.getSdkVersion(context.applicationContext)
        this.terminalId = terminalId
    }

    fun getAppVersion(): String? {
        return appVersion
    }

    fun getSdkVersion(): String? {
        return sdkVersion
    }

    fun getTerminalId(): String? {
        return terminalId
    }

    fun setAppVersion(appVersion: String?) {
        ThreeDSInitializer.appVersion = appVersion
    }

    fun setSdkVersion(sdkVersion: String?) {
        ThreeDSInitializer.sdkVersion = sdkVersion
    }

    fun setTerminalId(terminalId: String?) {
        ThreeDSInitializer.terminalId = terminalId
    }
}
