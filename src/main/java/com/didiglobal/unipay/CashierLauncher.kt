/*
 * A process-wide singleton that configures a payment cashier facade and launches it. initSdk
 * registers a listener that reapplies localized resource configuration, picks a theme, and hands
 * the facade a CashierConfig whose getters read session, device, locale and location data from
 * proxies each time they are called. pay and payWithCallback map four JSON fields into a
 * CashierParam and start the cashier with the caller's requestCode. The two differ only in whether
 * a VerifyCallback is forwarded.
 */
package com.didiglobal.unipay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.device.DeviceInfo
import app.facade.AppInfoProxy
import app.facade.LocaleInfoProxy
import app.facade.LocationServiceProxy
import app.facade.SessionInfoProxy
import app.facade.TerminalInfoProxy
import com.didi.global.fintech.cashier.user.facade.CashierConfig
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.facade.ConfigurationListener
import com.didi.global.fintech.cashier.user.facade.VerifyCallback
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.global.fintech.cashier.user.theme.ThemeType
import com.didichuxing.driver.sdk.lang.LanguageManager
import org.json.JSONObject
import util.StringUtils2

/**
 * The private constructor means instances come only from getInstance.
 */
class CashierLauncher private constructor() {
    /**
     * Starts the cashier with the payment fields from [args]; empty fields are passed as null.
     */
    fun pay(activity: Activity, args: JSONObject, requestCode: Int) {
        val cashierParam = CashierParam().apply {
            // A missing key makes optString return an empty string, which this mapping turns into
            // null. For example, {"sign":"abc"} yields sign "abc" and null for the other three
            // fields. Note that the trade id is read from the snake_case key out_trade_id.
            sign = if(StringUtils2.isEmpty(args.optString("sign"))) null else args.optString("sign")
            signType = if(StringUtils2.isEmpty(args.optString("signType"))) null else args.optString("signType")
            bizContent = if(StringUtils2.isEmpty(args.optString("bizContent"))) null else args.optString("bizContent")
            outTradeId = if(StringUtils2.isEmpty(args.optString("out_trade_id"))) null else args.optString("out_trade_id")
        }
        // No VerifyCallback is passed here.
        CashierFacade.getInstance().startCashier(activity, requestCode, cashierParam, null)
    }

    /**
     * Builds the same CashierParam as pay, then forwards callback to startCashier.
     */
    fun payWithCallback(activity: Activity, args: JSONObject, requestCode: Int, callback: VerifyCallback) {
        val cashierParam = CashierParam().apply {
            sign = if(StringUtils2.isEmpty(args.optString("sign"))) null else args.optString("sign")
            signType = if(StringUtils2.isEmpty(args.optString("signType"))) null else args.optString("signType")
            bizContent = if(StringUtils2.isEmpty(args.optString("bizContent"))) null else args.optString("bizContent")
            outTradeId = if(StringUtils2.isEmpty(args.optString("out_trade_id"))) null else args.optString("out_trade_id")
        }
        CashierFacade.getInstance().startCashier(activity, requestCode, cashierParam, callback)
    }

    fun initSdk(context: Application) {
        // When the facade asks, this builds a localized context from LanguageManager and copies
        // its configuration onto the supplied context's resources. If createLocalizedContext
        // returns null, nothing is changed.
        CashierFacade.getInstance().setConfigurationListener(object : ConfigurationListener {
            override fun updateConfiguration(context: Context?): Unit {
                val locContext: Context? = LanguageManager.getInstance().createLocalizedContext(context)
                locContext?.let {
                    val configuration: Configuration = locContext.resources.configuration
                    val resource: Resources = context!!.resources
                    resource.updateConfiguration(configuration, resource.displayMetrics)
                }
            }
        })
        // The global driver theme is the default. It is replaced only when getOsVersion() equals
        // the literal "brazil" exactly, with a case-sensitive match.
        var theme = ThemeType.THEME_GLOBAL_DRIVER
        if (TerminalInfoProxy.getInstance().getOsVersion().equals("brazil")) {
            theme = ThemeType.THEME_99_DRIVER
        }
        CashierFacade.getInstance()
                .init(
                        context,
                        theme,
                        object:CashierConfig{

                            // Every string getter maps a null proxy value to an empty string.
                            // Latitude and longitude are passed through unchanged. Values are read
                            // on each call rather than captured at init.
                            override fun getTerminalId(): String {
                                return TerminalInfoProxy.getInstance().getTerminalId() ?: ""
                            }

                            override fun getAppId(): String {
                                return AppInfoProxy.getInstance().getAppId() ?: ""
                            }

                            override fun getCityId(): String {
                                return SessionInfoProxy.getInstance().getCityId() ?: ""
                            }

                            override fun getDeviceId(): String {
                                return DeviceInfo.getDeviceId() ?: ""
                            }

                            override fun getLanguage(): String {
                                return LanguageManager.getInstance().getLanguageTag() ?: ""
                            }

                            override fun getLat(): Double {
                                return LocationServiceProxy.getInstance().getLatitude()
                            }

                            override fun getLng(): Double {
                                return LocationServiceProxy.getInstance().getLongitude()
                            }

                            override fun getLocale(): String {
                                return LocaleInfoProxy.getInstance().getLocale() ?: ""
                            }

                            override fun getCountry(): String {
                                return LocaleInfoProxy.getInstance().getCountryCode() ?: ""
                            }

                            override fun getSUUID(): String {
                                return DeviceInfo.getSystemId() ?: ""
                            }

                            override fun getToken(): String {
                                return SessionInfoProxy.getInstance().getToken() ?: ""
                            }

                            override fun getUUID(): String {
                                return DeviceInfo.getDeviceFingerprint() ?: ""
                            }

                            override fun getUid(): String {
                                return SessionInfoProxy.getInstance().getUserId() ?: ""
                            }
                        }
                )
    }

    companion object {
        /**
         * SYNCHRONIZED mode creates the instance on the first getInstance call, and creates it
         * only once even if several threads call it at the same time.
         */
        private val lazyInstance: Lazy<CashierLauncher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CashierLauncher()
        }

        fun getInstance(): CashierLauncher {
            return lazyInstance.value
        }
    }
}
