/*
 * Supplies the membership SDK's configuration by answering each getter from the session, locale,
 * location, terminal and device proxies, or from SystemUtil. The class holds no state of its own,
 * so every call reads the current value from its source. Several answers are fixed: debug mode is
 * off, the platform type is "2", and business type, currency and common parameters are null.
 */
package com.didi.payment.diff_driver

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.didi.sdk.util.SystemUtil
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.driver.sdk.lang.LanguageManager
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType
import app.device.DeviceInfo
import app.facade.ActivityNavigatorProxy
import app.facade.LocaleInfoProxy
import app.facade.LocationServiceProxy
import app.facade.AppInfoProxy
import app.facade.LoginLifecycleProxy
import app.facade.SessionInfoProxy
import app.facade.TerminalInfoProxy
import java.util.HashMap
import membership2.MembershipConfig
import membership2.WebViewListener

class DriverMmbInitConfig : MembershipConfig {
    override fun getLang(): String? {
        return LanguageManager.getInstance().languageTag
    }

    fun isDebugMode(): Boolean {
        return false
    }

    /**
     * The context argument is not used; login state comes only from LoginLifecycleProxy.
     */
    fun isLogin(context: Context): Boolean {
        return LoginLifecycleProxy.getInstance().isLogin
    }

    /**
     * Delegates to LoginLifecycleProxy's onResume; the context argument is not used.
     */
    fun startLogin(context: Context) {
        LoginLifecycleProxy.getInstance().onResume()
    }

    override fun getWebViewListener(): WebViewListener {
        return object : WebViewListener {
            /**
             * The title is dropped; only the context and url reach openPage.
             */
            override fun startWebContainer(context: Context?, url: String?, title: String?) {
                ActivityNavigatorProxy.getInstance().openPage(context, url)
            }
        }
    }

    override fun getBizType(): String? {
        return null
    }

    override fun getCurrency(): String? {
        return null
    }

    /**
     * The raw CPU serial goes through filterChars, so callers get only printable ASCII, and an
     * empty string rather than null when no serial is available.
     */
    override fun getCpuSerialNo(): String? {
        return filterChars(SystemUtil.getCPUSerialno())
    }

    /**
     * Copies the kept characters into a buffer as long as the input and builds the string from the
     * filled prefix, so the result is never longer than the input. Example: "A\tB\n" keeps 'A' and
     * 'B' and returns "AB"; null or empty input returns "".
     */
    private fun filterChars(data: String?): String {
        if (TextUtils.isEmpty(data)) {
            return ""
        }
        val datas = data!!.toCharArray()
        val chars = CharArray(datas.size)
        var size = 0
        //只保留可见的ASCII字符
        for (character in datas) {
            // The kept range is 0x20 to 0x7E. Control characters below the space, DEL and every
            // non-ASCII character are dropped.
            if (character > '\u001F' && character < '\u007F') {
                chars[size++] = character
            }
        }
        return String(chars, 0, size)
    }

    override fun getDeviceId(): String? {
        return DeviceInfo.getDeviceId()
    }

    /**
     * String concatenation turns the user id into text whatever its type.
     */
    override fun getUid(): String? {
        return "" + SessionInfoProxy.getInstance().getUserId()
    }

    override fun getPhone(): String? {
        return SessionInfoProxy.getInstance().getPhone()
    }

    override fun getToken(): String? {
        return SessionInfoProxy.getInstance().getToken()
    }

    override fun getCityId(): String? {
        return SessionInfoProxy.getInstance().getCityId()
    }

    override fun getPlatformType(): String? {
        return "2"
    }

    override fun getChannel(context: Context): String? {
        return AppInfoProxy.getInstance().getChannel()
    }

    override fun getLocCountry(): String? {
        return LocaleInfoProxy.getInstance().getCountryCode()
    }

    override fun getTimeZoneUtcOffset(): String? {
        return LocaleInfoProxy.getInstance().getUtcOffset()
    }

    /**
     * Reads the IMEI from SystemUtil, while getOriginId below reads an IMEI from TerminalInfoProxy
     * instead.
     */
    override fun getImei(): String? {
        return SystemUtil.getIMEI()
    }

    /**
     * Returns null when there is no last known location. Otherwise it pairs the location's p() and
     * r() values in that order. getDidiLocation below has the same body.
     */
    fun getLastKnownLocation(context: Context): Pair<Double, Double>? {
        val location = LocationServiceProxy.getInstance().getLastKnownLocation() ?: return null
        return Pair.create(location.p(), location.r())
    }

    override fun getMapTypeString(context: Context): String? {
        val coordinateType = LocationServiceProxy.getInstance().getCoordinateType()
        // Any coordinate type other than GCJ_02, including null, maps to "wgs84".
        return if (coordinateType == CoordinateType.GCJ_02) "soso" else "wgs84"
    }

    override fun getVersionCode(): Int {
        return SystemUtil.getVersionCode()
    }

    override fun getVersionName(context: Context): String? {
        return SystemUtil.getVersionName(context)
    }

    /**
     * Signing is delegated entirely to DeviceInfo, which receives the caller's map unchanged.
     */
    override fun generateSignature(params: Map<String, Any?>): String? {
        return DeviceInfo.signParams(params)
    }

    /**
     * getSUUID and getUUID read different DeviceInfo values: the system id here, and the device
     * fingerprint in getUUID.
     */
    override fun getSUUID(): String? {
        return DeviceInfo.getSystemId()
    }

    override fun getTerminalId(): String? {
        return TerminalInfoProxy.getInstance().getTerminalId()
    }

    override fun getDidiLocation(context: Context): Pair<Double, Double>? {
        val location: DIDILocation = LocationServiceProxy.getInstance().getLastKnownLocation() ?: return null
        return Pair.create(location.p(), location.r())
    }

    override fun getUUID(): String? {
        return DeviceInfo.getDeviceFingerprint()
    }

    override fun getCommonParam(context: Context): HashMap<String, Any>? {
        return null
    }

    override fun getAndroidID(): String? {
        return SystemUtil.getAndroidID()
    }

    override fun getMacSerialNo(): String? {
        return SystemUtil.getMacSerialno()
    }

    override fun getNetworkType(): String? {
        return SystemUtil.getNetworkType()
    }

    override fun getOriginId(): String? {
        return TerminalInfoProxy.getInstance().getImei()
    }
}
