/*
 * Holds host-supplied settings that MembershipFacade.init passes to the MembershipInitializer.
 * They cover request and device identifiers, locale, version and channel data, plus hooks for
 * opening web pages, building common parameters, signing parameter maps, and reading the map type
 * and location. Nearly every getter may return null; only getVersionCode and getWebViewListener
 * return non-null values.
 */
package membership2

import android.content.Context
import android.util.Pair

interface MembershipConfig {

    // 网络相关
    fun getToken(): String?

    fun getPhone(): String?

    fun getLang(): String?

    fun getLocCountry(): String?

    fun getNetworkType(): String?

    fun getOriginId(): String?

    fun getTerminalId(): String?

    fun getCurrency(): String?

    fun getBizType(): String?

    fun getPlatformType(): String?

    fun getTimeZoneUtcOffset(): String?

    fun getCityId(): String?

    fun getDeviceId(): String?

    fun getImei(): String?

    fun getAndroidID(): String?

    fun getMacSerialNo(): String?

    fun getCpuSerialNo(): String?

    fun getSUUID(): String?

    fun getUUID(): String?

    fun getVersionName(delegateContext: Context): String?

    fun getVersionCode(): Int

    fun getChannel(delegateContext: Context): String?

    fun getUid(): String?
    // end

    // 参数
    fun getWebViewListener(): WebViewListener

    fun getCommonParam(ctx: Context): HashMap<String, Any>?

    fun generateSignature(params: Map<String, Any?>): String?
    // end

    fun getMapTypeString(ctx: Context): String?

    fun getDidiLocation(ctx: Context): Pair<Double, Double>?

}
