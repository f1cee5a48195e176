/*
 * Validates, strips and formats Pix key inputs: CPF, CNPJ, e-mail, UUID random keys and phone
 * numbers. The isValid* checks strip separators with the remove*SpecialChar helpers, then test
 * digit patterns and check digits. checkPixKeyPattern ORs these checks. checkFormat picks the
 * first match in the order UUID, e-mail, CNPJ, CPF, phone and renders it with the format*
 * functions, which build on insertSymbol. Two WalletApolloUtil switches choose between the old and
 * new e-mail and CNPJ rules.
 */
package com.didi.payment.commonsdk.utils

import android.text.TextUtils
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.ut.log.FinLogUT
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/** 分隔符 */
private const val STRING_SPACE = " "
private const val STRING_LINE = "-"
private const val STRING_SLASH = "/"
private const val STRING_DOT = "."
private const val STRING_PLUS = "+"
private const val STRING_PARENTHESES_LEFT = "("
private const val STRING_PARENTHESES_RIGHT = ")"

private const val CHAR_LINE = '-'
private const val CHAR_SLASH = '/'
private const val CHAR_DOT = '.'

/** cpf 的格式：XXX.XXX.XXX-XX position 3,7,11 */
private const val INSERT_INDEX_1 = 3
private const val INSERT_INDEX_2 = 7
private const val INSERT_INDEX_3 = 11

const val LEN_32 = 32
const val LEN_14 = 14
const val LEN_13 = 13
const val LEN_11 = 11
const val LEN_4 = 4

/** 电子邮件验证正则表达式 */
const val VERIFY_EMAIL_PATTERN = "^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$"

/** CNPJ 验证正则表达式（旧版） */
const val VERIFY_CNPJ_PATTERN = "^[0-9]{14}$"
const val VERIFY_EMAIL_PATTERN_NEW = "^[a-z0-9.!#\$'*+\\/=?^_`{|}~-]+@[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?(?:\\.[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?)*\$"

/** 验证 UUID 正则表达式 */
const val VERIFY_RANDOM_KEY_PATTERN = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"

/**
 * Queried on each call, not cached here; true selects the new regex and trimming in isValidEmail.
 */
fun isNewEmailPattern() : Boolean {
    return WalletApolloUtil.getStatus("fin_email_newversion_support")
}

/**
 * True routes isValidCNPJ to CnpjUtil instead of the digit-only check.
 */
fun isNewCNPJ(): Boolean {
    return WalletApolloUtil.getStatus("fin_cnpj_newversion_support")
}

/** CPF XXX.XXX.XXX-XX 两位校验位校验 */
fun isValidCPF(str: String): Boolean {
    //str为非数字返回false
    if (TextUtils.isEmpty(str)) return false
    // Separators are stripped first, so "111.444.777-35" and "11144477735" are checked alike;
    // letters survive and fail the digit regex.
    val numCpf = removeCPFSpecialChar(str)
    if (!numCpf.matches(Regex("[0123456789]*")))  return false
    //当cpf长度不为11时返回false
    if (numCpf.length != 11) return false
    val iNumCpf = IntArray(11)
    for ((i ,c) in numCpf.withIndex()) {
        iNumCpf[i] = Character.getNumericValue(c)
    }

    //乘积求和
    var sum1 = 0
    // Weights 100 down to 20 are ten times 10..2, so sum1 % 11 is the check digit directly, with
    // 10 mapped to 0. Example 111.444.777-35: the unscaled sum is 162, sum1 = 1620, and 1620 % 11
    // = 3 matches digit 9.
    var weight1 = 100
    for (i in 0 until 9) {
        sum1 += iNumCpf[i] * weight1
        weight1 -= 10
    }
    val v1 = sum1 % 11
    val digit1 = if ((v1) == 10) 0 else v1
    if (digit1 != iNumCpf[9]) {
        return false
    }

    var sum2 = 0
    // The second check digit weighs all ten digits, including the first check digit, with 110 down
    // to 20. For the example, 2040 % 11 = 5 matches the last digit.
    var weight2 = 110
    for (i in 0 until 10) {
        sum2 += iNumCpf[i] * weight2
        weight2 -= 10
    }
    val v2 = sum2 % 11
    val digit2 = if ((v2) == 10) 0 else v2
    if (digit2 != iNumCpf[10]) {
        return false
    }

    return true
}

/** CNPJ XX.XXX.XXX/YYYY-XX 校验 */
fun isValidCNPJ(value: String): Boolean {
    //str为非数字返回false
    if (TextUtils.isEmpty(value)) return false
    // The new path uppercases and leaves validity entirely to CnpjUtil; the old path accepts
    // exactly 14 digits.
    if (isNewCNPJ()) {
        // 新版CNPJ校验
        val newCNPJ = value.replace(STRING_SPACE, "")
            .replace(STRING_DOT, "")
            .replace(STRING_LINE, "")
            .replace(STRING_SLASH, "")
            .uppercase()
        return CnpjUtil.cnpjValidate(newCNPJ)
    } else {
        val str = removeCNPJSpecialChar(value)
        // pattern校验
        val pattern = Pattern.compile(VERIFY_CNPJ_PATTERN)
        val matcher: Matcher = pattern.matcher(str)
        if (!matcher.matches()) return false

        val iNumId = IntArray(14)
        for ((i ,c) in str.withIndex()) {
            iNumId[i] = Character.getNumericValue(c)
        }
        //乘积求和第一位
        var sum1 = 0
        // Weights run 5,4,3,2, then restart at 9 for index 4 and fall to 2. Example
        // 11.222.333/0001-81: sum1 = 102, 102 % 11 = 3, so the digit is 11 − 3 = 8; remainders 0
        // or 1 give 0.
        var weight1 = 5
        for (i in 0 until 12) {
            //去除乘数的重复
            if (i == 4) weight1 = 9
            sum1 += iNumId[i] * weight1--
        }
        val v1 = sum1 % 11
        val digit1 = if ((v1) == 0 || (v1) == 1) 0 else (11 - v1)
        if (digit1 != iNumId[12]) return false

        //乘积求和第二位
        var sum2 = 0
        // Weights are 6..2, then 9..3. After the loop weight2 has fallen to 2, the weight then
        // applied to digit1. For the example the sum is 104 + 8×2 = 120, and 120 % 11 = 10 gives
        // digit 1.
        var weight2 = 6
        for (i in 0 until 12) {
            if (i == 5) weight2 = 9
            sum2 += iNumId[i] * weight2--
        }
        sum2 += digit1 * weight2
        val v2 = sum2 % 11
        val digit2 = if ((v2) == 0 || (v2) == 1) 0 else (11 - v2)
        if (digit2 != iNumId[13]) return false
    }
    return true
}

/**
 * 判断传入字符串是否是合法邮箱格式
 */
fun isValidEmail(value: String): Boolean {
    val newEmailPattern = isNewEmailPattern()
    return if (newEmailPattern) {
        // Only this branch trims, so a trailing space fails under the old pattern but not here.
        val newValue = value.trim().toString()
        val matcher = useEmailPatternV1(newValue)
        val matches = matcher.matches()
        trackPixkeyEmail(newEmailPattern, matches)
        matches
    } else {
        val pattern = Pattern.compile(VERIFY_EMAIL_PATTERN)
        val matcher = pattern.matcher(value)
        val matches = matcher.matches()
        trackPixkeyEmail(newEmailPattern, matches)
        matches
    }
}

/**
 * 判断传入字符串是否是合法 UUID 格式
 */
fun isValidRandomKey(value: String): Boolean {
    // Only lowercase hex is accepted, and matches() needs the whole string, so an uppercase UUID
    // or one with extra text is rejected.
    val pattern = Pattern.compile(VERIFY_RANDOM_KEY_PATTERN)
    val matcher = pattern.matcher(value)
    return matcher.matches()
}

/**
 * emailPatternNew 使用新版正则
 * emailMatchResult 使用正则匹配结果
 */
fun trackPixkeyEmail(patternNew: Boolean, matchResult: Boolean) {
    // Runs on every isValidEmail call, including those made inside checkFormat and
    // checkPixKeyPattern.
    FinLogUT.logInfo("walletPixKeyEmail",
        mapOf("emailPatternNew" to patternNew,
        "emailMatchResult" to matchResult))
}

/**
 *  新版邮箱正则校验工具
 *  不支持中文
 */
fun useEmailPatternV1(emailContent: String) : Matcher {
    val pattern = Pattern.compile(VERIFY_EMAIL_PATTERN_NEW, Pattern.CASE_INSENSITIVE)
    return pattern.matcher(emailContent)
}

/**
 * 判断传入字符串是否是合法手机号格式（纯数字，11 or 13位）
 */
fun isValidPhone(value: String): Boolean {
    //remove
    val clearval = removePhoneSpecialChar(value)
    // Empty input matches the regex but fails both length checks. "+55 (21) 99999-9999" strips to
    // 13 digits and passes.
    val numval = clearval.matches(Regex("[0123456789]*"))
    if (!numval) return false
    return when {
        clearval.length==LEN_11-> true
        clearval.length==LEN_13-> true
        else-> false
    }
}

/**
 * create correct format..
 */
fun checkFormat(value: String): String? {
    var format: String? = null
    // CNPJ is tried before CPF, and CPF before phone, so an 11-digit valid CPF is never formatted
    // as a phone. UUIDs and unmatched input both yield null.
    format = if (isValidRandomKey(value)) {
        return null
    } else if (isValidEmail(value)) {
        value.lowercase(Locale.ROOT)
    } else if (isValidCNPJ(value)) {
        formatCNPJ(value)
    } else if (isValidCPF(value)) {
        formatCPF(value)
    } else if (isValidPhone(value)) {
        formatPhone(value)
    } else {
        return null
    }
    return format
}

/**
 * cpf/cnpj 的信息直接返回
 */
fun removeSpecialChar(str: String): String {
    // Input matching none of CNPJ, CPF or phone, such as an e-mail or UUID, comes back unchanged.
    var unFormat = str
    if (isValidCNPJ(str)) {
        unFormat = removeCNPJSpecialChar(str)
    } else if (isValidCPF(str)) {
        unFormat = removeCPFSpecialChar(str)
    } else if (isValidPhone(str)) {
        unFormat = removePhoneSpecialChar(str)
    }
    return unFormat
}

/**
 * Check pix key input match. cpf/cnpj/email/uuid/phone/
 */
fun checkPixKeyPattern(value: String): Boolean {
    return isValidRandomKey(value)
            || isValidEmail(value)
            || isValidCNPJ(value)
            || isValidCPF(value)
            || isValidPhone(value)
}

/**
 * remove cnpj . space / -
 * @param [s]
 * @return [String]
 */
fun removeCNPJSpecialChar(s: String?): String {
    return if (s == null || s.isEmpty()) "" else s.replace(STRING_DOT, "")
        .replace(STRING_SPACE, "")
        .replace(STRING_LINE, "")
        .replace(STRING_SLASH, "")
}

/**
 * remove cpf . space / -
 * @param [s]
 * @return [String]
 */
fun removeCPFSpecialChar(s: String?): String {
    return  if (s == null || s.isEmpty()) "" else s.replace(STRING_DOT, "")
        .replace(STRING_SPACE, "")
        .replace(STRING_LINE, "")
        .replace(STRING_SLASH, "")
}

/**
 * remove phone space - + ( )
 * @param [s]
 * @return [String]
 */
fun removePhoneSpecialChar(s: String?): String {
    // Dots and slashes are kept here, so input containing them then fails isValidPhone.
    return if (s == null || s.isEmpty()) "" else s.replace(STRING_SPACE, "")
        .replace(STRING_LINE, "")
        .replace(STRING_PLUS, "")
        .replace(STRING_PARENTHESES_LEFT, "")
        .replace(STRING_PARENTHESES_RIGHT, "")
}

/**
 * cnpj : dd.ddd.ddd/dddd-dd
 * @param [str]
 * @return [String]
 */
fun formatCNPJ(str: String): String? {
    var pureCNPJ = str.replace(STRING_SPACE, "")
        .replace(STRING_DOT, "")
        .replace(STRING_LINE, "")
        .replace(STRING_SLASH, "")
    // Only the first 14 characters are kept. Example 11222333000181: '.' at 2 and 6, '/' at 10 and
    // '-' at 15 give 11.222.333/0001-81; each index already counts the symbols inserted before it.
    if (pureCNPJ.length > LEN_14) {
        pureCNPJ = pureCNPJ.substring(0, LEN_14)
    }
    val formatCNPJ = StringBuilder(pureCNPJ)
    insertSymbol(formatCNPJ, 2, CHAR_DOT)
    insertSymbol(formatCNPJ, 6, CHAR_DOT)
    insertSymbol(formatCNPJ, 10, CHAR_SLASH)
    insertSymbol(formatCNPJ, 15, CHAR_LINE)
    return formatCNPJ.toString()
}

/**
 * cpf : ddd.ddd.ddd-dd
 *
 * @param [str]
 * @return [String]
 */
fun formatCPF(str: String): String? {
    var pureCPF = str.replace(STRING_SPACE, "")
        .replace(STRING_DOT, "")
        .replace(STRING_LINE, "")
        .replace(STRING_SLASH, "")
    // 11144477735 becomes 111.444.777-35. A 3-digit input ends as "111." because insertSymbol
    // appends at the end.
    if (pureCPF.length > LEN_11) {
        pureCPF = pureCPF.substring(0, LEN_11)
    }
    val formatNumeroCPF = StringBuilder(pureCPF)
    insertSymbol(formatNumeroCPF, INSERT_INDEX_1, CHAR_DOT)
    insertSymbol(formatNumeroCPF, INSERT_INDEX_2, CHAR_DOT)
    insertSymbol(formatNumeroCPF, INSERT_INDEX_3, CHAR_LINE)
    return formatNumeroCPF.toString()
}


/**
 * phone (dd)ddddd-dddd
 *
 * @param [value] + 5521999999999 * 11 13 phone check
 * @return [String] (21)99999-9999
 */
fun formatPhone(value: String): String? {
    // Keeping the last 11 digits drops a leading 55: 5521999999999 becomes 21999999999, then
    // "(21)999999999", and '-' at 9 gives (21)99999-9999.
    if (!isValidPhone(value)) return null
    //>> 5521999999999 (21)99999-9999
    //>> 21999999999 (21)99999-9999
    val clearval = removePhoneSpecialChar(value)
    //only need last 11
    var phone = clearval.substring(clearval.length - 11, clearval.length)
    phone = StringBuilder(phone).insert(2, STRING_PARENTHESES_RIGHT)
        .insert(0, STRING_PARENTHESES_LEFT).toString()
    return StringBuilder(phone).insert(9, STRING_LINE)
        .toString()
}

/**
 * Inserts [insertChar] at [key] when [sb] ends there or holds another char at that position.
 * @param [sb]
 * @param [key]
 * @param [insertChar]
 */
private fun insertSymbol(sb: StringBuilder, key: Int, insertChar: Char) {
    // When sb ends exactly at key the char is appended, and the second check then finds it and
    // skips inserting again. A matching char already at key is left alone, so separators are not
    // doubled.
    if (sb.length == key) {
        sb.insert(key, insertChar)
    }
    if (sb.length > key) {
        val charKey = sb[key]
        if (charKey != insertChar) {
            sb.insert(key, insertChar)
        }
    }
}

/** isValidCPF, formatCPF and removeCPFSpecialChar on the text itself, as callers write cpf.isValidCPF(). */
@JvmName("isValidCPFOf")
fun String.isValidCPF(): Boolean = isValidCPF(this)

@JvmName("formatCPFOf")
fun String.formatCPF(): String? = formatCPF(this)

@JvmName("removeCPFSpecialCharOf")
fun String?.removeCPFSpecialChar(): String = removeCPFSpecialChar(this)
