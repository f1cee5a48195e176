/*
 * Process-wide mutable state for the membership flow, plus helpers that format and validate CPF,
 * CURP, full names and passwords. The country fields are seeded once, on first access, from
 * CountryManager's default country: countryCode, selectedPhone and fallbackValue all start as its
 * calling code, and lastCountryIso starts as its area, which countryArea reads before preferences.
 */
package com.didi.global.fintech.membership.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp.CountryData
import com.didi.sdk.util.StringUtils2
import java.util.concurrent.atomic.AtomicBoolean

@InternalApi
internal object MembershipState2 {
    var sessionKey: String? = null
    var userId: String? = null
    var tempCode: String? = null
    var tempToken: String? = null

    /**
     * Reads Membership.application during object initialization, so it must be set before
     * MembershipState2 is first touched.
     */
    var countryList: List<CountryData> = CountryManager.loadCountryList(Membership.application)
    var currentCountry: CountryData? =
        CountryManager.findCountryByArea(CountryManager.getDefaultCountryCode())
    /**
     * Length of cellFormat with spaces removed, or 4 when there is no country or format. It is
     * computed once and does not follow later changes to currentCountry.
     */
    val phoneLength: Int =
        currentCountry?.cellFormat?.trim()?.replace(" ", "")?.length ?: 4
    var countryCode: String? = currentCountry?.callingCode
    var lastCountryIso: String? = currentCountry?.area
    var pendingValue: String = ""
    var selectedPhone: String? = countryCode
    var extraData: String? = ""
    var fallbackValue: String? = countryCode
    var lastCode: String? = null
    var defaultMd5: String = StringUtils2.hash("default_nat_md5_1234567890")

    var verifiedName: String? = null

    internal fun decodeBase64Bitmap(base64String: String?): Bitmap? {
        return try {
            // Malformed Base64 or any other exception yields null. Bytes that are not an image
            // give BitmapFactory's null.
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** digitsOnly in call form, for callers outside this object. */
    @JvmName("digitsOnlyOf")
    internal fun digitsOnly(value: String?): String = value.digitsOnly()

    internal fun String?.digitsOnly(): String {
        if (this.isNullOrEmpty()) return ""
        // Strips every non-digit, so '123.456-78' becomes '12345678'.
        return this.replace("[^0-9]".toRegex(), "")
    }

    /**
     * 格式化 CPF
     * @param origin 原始 CPF 字符串
     * @return  原始的CPF已插入_.._
     */
    internal fun formatCpf(origin: String?): String {
        if (origin.isNullOrEmpty()) return ""

        val str = origin.digitsOnly()
        val buffer = StringBuffer()
        var i = 0
        // Inserts '.' before the 4th and 7th digits and '-' before the 10th, so '11144477735'
        // becomes '111.444.777-35'. Shorter input stops early, and extra digits are appended at
        // the end.
        for (c in str) {
            if (i == 3 || i == 6) {
                buffer.append('.')
            }
            if (i == 9) {
                buffer.append('-')
            }
            buffer.append(c)
            i++
        }
        return buffer.toString()
    }

    /**
     * 验证是否为有效的 CPF
     * @param cpf 11 位数字的CPF字符串
     * @return 是否是有效的CPF格式
     */
    internal fun isValidCpf(cpf: String): Boolean {
        if (cpf.isBlank()) return false
        // Expects the 11 bare digits. A formatted CPF has 14 characters and fails here.
        if (cpf.length != 11) return false
        val digits = IntArray(11) { Character.getNumericValue(cpf[it]) }

        // Weights run from 10 down to 2, scaled by ten so the remainder is the check digit itself,
        // with 10 mapping to 0. For 11144477735 the sum is 1620 and 1620 % 11 = 3, which matches
        // digits[9]. The second pass over ten digits gives 2040 % 11 = 5, which matches
        // digits[10].
        var weight = 100
        var sum = 0
        for (idx in 0 until 9) {
            sum += digits[idx] * weight
            weight -= 10
        }
        val firstRemainder = sum % 11
        if ((if (firstRemainder == 10) 0 else firstRemainder) != digits[9]) return false

        weight = 110
        sum = 0
        for (idx in 0 until 10) {
            sum += digits[idx] * weight
            weight -= 10
        }
        val secondRemainder = sum % 11
        return (if (secondRemainder == 10) 0 else secondRemainder) == digits[10]
    }

    /**
     * 验证是否为有效的 CURP
     * @param curp 格式化的CURP字符串
     * @return 是否是有效的CURP格式
     */
    internal fun isValidCurp(curp: String): Boolean {
        // Uppercase only, 18 characters: four letters, a YYMMDD date (any day 01–31 for every
        // month), H or M, a listed state code, three letters, a letter or digit, then any digit.
        val regex =
            "^[A-Z]{4}(([0-9][0-9])([0][1-9]|[1][0-2])([0][1-9]|[12][0-9]|3[01]))(M|H)(AS|BS|CL|CS|DF|GT|HG|MC|MS|NL|PL|QR|SL|TC|TL|YN|NE|BC|CC|CM|CH|DG|GR|JC|MN|NT|OC|QT|SP|SR|TS|VZ|ZS)[A-Z]{3}([A-Z]|[0-9])[0-9]\$"
        return regex.toRegex().matches(curp)
    }

    internal fun runOnce(action: () -> Unit): () -> Unit {
        val onceChecker = AtomicBoolean(false)
        return onceChecker.runOnceAction(action)
    }

    private fun AtomicBoolean.runOnceAction(action: () -> Unit) = listener@{
        // The first caller to flip the flag runs action. Every later call returns at once, even if
        // action threw.
        if (!compareAndSet(false, true)) return@listener
        action()
    }

    internal fun isValidFullName(fullName: String): Boolean {
        // Needs two or more words of at least two letters, in any script, separated by a single
        // whitespace. 'Ana Li' passes, while 'A Li' and hyphenated names fail.
        val regexWithSpace = "^[\\p{L}]{2,}\\s[\\p{L}]{2,}(\\s[\\p{L}]{2,})*\$"
        return regexWithSpace.toRegex().matches(fullName)

    }

    internal fun isValidPassword(password: String): Boolean {
        // Needs 8 to 16 characters with at least two of these kinds: letters, digits and other
        // characters. 'abcdefg1' passes and 'abcdefgh' fails.
        val regex =
            "^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*[^A-Za-z0-9])|(?=.*\\d)(?=.*[^A-Za-z0-9])).{8,16}$"
        return regex.toRegex().matches(password)
    }
}
