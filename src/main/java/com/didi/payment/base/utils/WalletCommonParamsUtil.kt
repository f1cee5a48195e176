/*
 * The wallet's common request parameters and client checks. Parameters come from the app's
 * session, locale and terminal facades, read anew on each call; which client this is comes from
 * the package name (the same package table as MarketingClient). Brazil and Mexico are told apart
 * by the terminal id ("5" Brazil, "7" Mexico).
 */
package com.didi.payment.base.utils

import android.content.Context
import android.os.Build
import app.device.DeviceInfo
import app.facade.LocaleInfoProxy
import app.facade.SessionInfoProxy
import app.facade.TerminalInfoProxy
import com.didi.payment.marketing.args.MarketingClient
import com.didi.sdk.util.SystemUtil
import router.UrlRouter

object WalletCommonParamsUtil {

    private const val GLOBAL_PASSENGER = "com.didiglobal.passenger"
    private const val GLOBAL_SODA = "com.xiaojukeji.didi.global.customer"
    private const val BRAZIL_PASSENGER = "com.taxis99"
    private const val BRAZIL_DRIVER = "com.app99.driver"
    private const val BRAZIL_99PAY = "com.pribeno.wallet"

    private const val TERMINAL_BRAZIL = "5"

    private fun packageName(): String? = UrlRouter.getDefaultContext()?.packageName

    private fun isPackage(vararg names: String): Boolean = packageName() in names

    /** Parameters of the user and the app: uid, token, city, language, device. */
    @JvmStatic
    fun getCommonParam(context: Context?): Map<String, Any?> {
        val session = SessionInfoProxy.getInstance()
        val terminal = TerminalInfoProxy.getInstance()
        val params = LinkedHashMap<String, Any?>()
        params["uid"] = session.userId
        params["token"] = session.token
        params["city_id"] = session.cityId
        params["lang"] = LocaleInfoProxy.getInstance().locale
        params["appversion"] = appVersion(context)
        // The app's TerminalInfo gives origin id, language tag and region under these names; the
        // device ids are the ones the driver's membership config gives (DriverMmbInitConfig).
        params["imei"] = SystemUtil.getIMEI()
        params["suuid"] = DeviceInfo.getSystemId()
        params["dviceid"] = DeviceInfo.getDeviceId()
        params["os"] = "android"
        params["osversion"] = Build.VERSION.RELEASE
        params["model"] = terminal.deviceModel
        return params
    }

    @JvmStatic
    fun getCommonParam(key: String): Any? = getCommonParam(UrlRouter.getDefaultContext())[key]

    /** Parameters of where the user is and which trip and terminal the request belongs to. */
    @JvmStatic
    @JvmOverloads
    fun getAllParams(context: Context? = UrlRouter.getDefaultContext()): Map<String, Any?> {
        val locale = LocaleInfoProxy.getInstance()
        val session = SessionInfoProxy.getInstance()
        val params = LinkedHashMap<String, Any?>()
        val country = locale.countryCode
        params["trip_country"] = country
        params["trip_cityid"] = session.cityId
        params["location_country"] = country
        params["location_cityid"] = session.cityId
        params["utc_offset"] = locale.utcOffset
        params["terminal_id"] = getTerminalId(context)
        params["client_id"] = getClientId()
        return params
    }

    @JvmStatic
    fun getUID(context: Context?): String = SessionInfoProxy.getInstance().userId ?: ""

    @JvmStatic
    fun getToken(context: Context?): String = SessionInfoProxy.getInstance().token ?: ""

    @JvmStatic
    fun getTerminalId(context: Context?): String = TerminalInfoProxy.getInstance().terminalId ?: ""

    @JvmStatic
    fun getCountry(): String = LocaleInfoProxy.getInstance().countryCode ?: ""

    @JvmStatic
    fun getClientId(): Int = MarketingClient.obtainClientId(UrlRouter.getDefaultContext()) ?: 0

    @JvmStatic
    fun isBrazil(context: Context?): Boolean = getTerminalId(context) == TERMINAL_BRAZIL

    @JvmStatic
    fun isBrazilClient(): Boolean = isPackage(BRAZIL_PASSENGER, BRAZIL_DRIVER, BRAZIL_99PAY)

    @JvmStatic
    fun isPassengerBrazilClient(): Boolean = isPackage(BRAZIL_PASSENGER)

    @JvmStatic
    fun isBrazilDriverClient(): Boolean = isPackage(BRAZIL_DRIVER)

    @JvmStatic
    fun is99PayClient(): Boolean = isPackage(BRAZIL_99PAY)

    @JvmStatic
    fun isPassengerGlobalClient(): Boolean = isPackage(GLOBAL_PASSENGER)

    @JvmStatic
    fun isSodaGlobalClient(): Boolean = isPackage(GLOBAL_SODA)

    @JvmStatic
    fun isPassengerClient(): Boolean = isPackage(GLOBAL_PASSENGER, BRAZIL_PASSENGER)

    @JvmStatic
    fun isDriverClient(): Boolean = getClientId() == 2

    private fun appVersion(context: Context?): String? = runCatching {
        val ctx = context ?: UrlRouter.getDefaultContext()
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
    }.getOrNull()
}
