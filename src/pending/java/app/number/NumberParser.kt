/*
 * Parses numeric text using the locale from the given LocationInfo, with separators adjusted by
 * per-locale settings. A process-wide cache in the companion object is shared by every instance.
 * It maps locale codes to option maps read from the app settings, and it is filled on construction
 * and refilled before each parse while it is null or empty. Each parse builds a fresh
 * NumberFormat, applies those options to its symbols and returns the parsed Number.
 */
package app.number

import android.content.Context
import app.config.AppConfig
import app.config.LocationInfo
import app.format.NumberFormatOptions
import app.locale.LocaleParser
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class NumberParser(context: Context, locationInfo: LocationInfo) {
    private var locationInfo: LocationInfo

    init {

        this.locationInfo = locationInfo
        initCache()
    }

    private fun initCache() {
        val currentConfig = configCache
        // A non-empty map is kept for the rest of the process, but a null or empty one is fetched
        // again on every call.
        if (currentConfig == null || currentConfig.isEmpty()) {
            configCache = loadConfig()
        }
    }

    /**
     * Parse a string with the current locale and its configured separators. Parsing starts at the beginning
     * of the string; characters after the number are ignored.
     *
     * @param numberStr String to parse.
     * @param parseBigDecimal Whether to return the number as a [java.math.BigDecimal].
     *
     * @return the number
     *
     * @throws ParseException The beginning of the string cannot be parsed as a number.
     */
    @Throws(ParseException::class)
    fun parseNumber(numberStr: String, parseBigDecimal: Boolean?): Number? {
        initCache()
        val locale = locationInfo.localeCode
        val localeObj: Locale? = LocaleParser.parseLocale(locale)
        // A locale code with no entry yields null here, and that null goes to loadFrom unchanged.
        val localeMap = configCache?.get(locale)
        val options = NumberFormatOptions()
        options.loadFrom(localeMap)
        val numberFormat = createFormat(localeObj, options)
        // Only a DecimalFormat honours this flag, making parse return a BigDecimal instead of a
        // Long or Double.
        if (numberFormat is DecimalFormat && parseBigDecimal == true) {
            numberFormat.isParseBigDecimal = true
        }
        // Given "1.234,5xyz" with a configured decimal "," and grouping ".", parsing stops at "x"
        // and returns 1234.5.
        return numberFormat.parse(numberStr)
    }

    private fun createFormat(locale: Locale?, options: NumberFormatOptions): NumberFormat {
        val format = if (locale == null) {
            NumberFormat.getInstance()
        } else {
            NumberFormat.getInstance(locale)
        }
        format.roundingMode = RoundingMode.HALF_EVEN

        if (format is DecimalFormat) {
            val symbols = if (locale == null) DecimalFormatSymbols() else DecimalFormatSymbols(locale)

            // Only the first character of a configured separator is used, and an empty setting
            // keeps the locale's own symbol.
            if (options.decimalSeparator.length > 0) {
                symbols.decimalSeparator = options.decimalSeparator[0]
                symbols.monetaryDecimalSeparator = options.decimalSeparator[0]
            }

            if (options.groupingSeparator.length > 0) {
                symbols.groupingSeparator = options.groupingSeparator[0]
            }
            // This makes the format read ASCII digits even for locales with native digits.
            symbols.zeroDigit = '0'

            format.decimalFormatSymbols = symbols
        }
        return format
    }

    companion object {

        // The config cache is a biLevel map. The first level key is the locale and the nested map is the key/value
        // pairs associated with that locale.
        @Volatile private var configCache: Map<String, Map<String, Any>>? = null

        private fun loadConfig(): Map<String, Map<String, Any>>? {
            return fetchNumberConfig()
        }

        private fun fetchNumberConfig(): Map<String, Map<String, Any>>? {
            // A missing key gives null, which leaves the cache unset so the next call tries again.
            val map = AppConfig.shared.settings()["numberV2"] as Map<String, Map<String, Any>>?
            return map
        }
    }
}
