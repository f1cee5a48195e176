/*
 * Builds the app's locale tag from the current language, the country code and whether the terminal
 * is not rooted. It emits a locale trace when the result is empty or equals es_419, and still
 * returns the result in both cases.
 */
package com.didiglobal.driver.core.support.util

import com.didichuxing.driver.sdk.DriverApplication
import com.didichuxing.driver.sdk.lang.LanguageManager
import com.didiglobal.lambo.TraceFactory
import app.facade.LocaleInfoProxy
import app.facade.TerminalInfoProxy
import elvish.AppConfig

object LocaleUtils {

    @JvmStatic
    fun getElvishLocale(): String {
        // 设置所关心的维度
        val lang = LanguageManager.getInstance().locale?.language ?: ""
        // A missing locale, language or country code becomes an empty string rather than null.
        val cn = LocaleInfoProxy.getInstance().countryCode ?: ""
        // isGlobal is true exactly when the terminal is reported as not rooted.
        val isGlobal = !TerminalInfoProxy.getInstance().isRooted
        var local =
            AppConfig.format(DriverApplication.getInstance(), lang, cn, isGlobal)
                .localeTag
        if (local == null || StringUtils2.isEmpty(local)) {
            var attrs = mapOf("lang" to lang, "countryCode" to cn, "isGlobal" to isGlobal)
            var span = TraceFactory.newSpan("locale")
            span.logHighPriorityDetail("local is null", "in ElvishEx genElvishInitLocale()", attrs)
        }
        if ("es_419" == local) {
            var attrs = mapOf("lang" to lang, "countryCode" to cn, "isGlobal" to isGlobal)
            var span = TraceFactory.newSpan("locale")
            span.logHighPriorityDetail("local is es_419", "in ElvishEx genElvishInitLocale()", attrs)
        }
        return local
    }
}
