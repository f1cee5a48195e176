/*
 * Turns typed digits into money text read as cents, and converts entered amounts to whole cents.
 * formatAmount strips every group and decimal symbol, so the digits count as cents and the last
 * two become the fraction. The cent conversions parse through AppConfig and return 0 on a null
 * parse or any exception.
 */
package com.didi.payment.wallet_ui.edit.watch

import android.annotation.SuppressLint
import com.didi.payment.wallet_ui.WalletSymbolUtil
import elvish.AppConfig
import java.math.BigDecimal
import java.math.RoundingMode

class WalletElvishUtil {

    companion object {

        /**
         * Three digits leave one unit digit before the two cents, so zero formats as 0 + decimal +
         * 00.
         */
        const val initValue = "000"

        private fun clearDecimal(amountStr: String): String {
            var amountStrNew = amountStr.replace(getGroupSymbol(), "")
                .replace(getDecimalSymbol(), "")
            // Any character other than digits and the two symbols resets the amount to zero.
            if(! amountStrNew.matches("[0123456789]*".toRegex())){
                amountStrNew = initValue
            }
            // This also turns "000" into an empty string, which callers treat as zero.
            amountStrNew = amountStrNew.replace("^0*".toRegex(), "") // 去掉前置0
            return amountStrNew
        }

        /**
         * With "." as decimal and "," as group symbol, "12.345" gives "12345" and then "123.45".
         * "5" is padded to "005", giving "0.05", and "123456789" gives "1,234,567.89". At most two
         * group symbols are added.
         */
        @SuppressLint("DefaultLocale")
        fun formatAmount(amountStr: String): String {
            var amountStrNew = clearDecimal(amountStr)

            if(amountStrNew.isEmpty()){
                amountStrNew = initValue
            }else if (amountStrNew.length <= 3){
                amountStrNew = String.format("%1\$03d", amountStrNew.toInt())
            }

            // 单位换成 ".00"
            amountStrNew = amountStrNew.replace("^(\\d+)(\\d{2})$".toRegex(), "$1${getDecimalSymbol()}$2")
            if(amountStrNew.length > 6){
                val pre = amountStrNew.substring(0, amountStrNew.length - 6)
                val suffix = amountStrNew.substring(amountStrNew.length - 6)
                amountStrNew = pre + getGroupSymbol() + suffix
            }
            if(amountStrNew.length > 10){
                val pre = amountStrNew.substring(0, amountStrNew.length - 10)
                val suffix = amountStrNew.substring(amountStrNew.length - 10)
                amountStrNew = pre + getGroupSymbol() + suffix
            }

            return amountStrNew
        }

        /**
         * Same cents step as formatAmount but without group symbols, so "1234567" gives
         * "12345.67".
         */
        @SuppressLint("DefaultLocale")
        fun formatAmountCentToDollar(amountStr: String): String {
            var amountStrNew = clearDecimal(amountStr)

            if(amountStrNew.isEmpty()){
                amountStrNew = initValue
            }else if (amountStrNew.length <= 3){
                amountStrNew = String.format("%1\$03d", amountStrNew.toInt())
            }

            // 单位换成 ".00"
            amountStrNew = amountStrNew.replace("^(\\d+)(\\d{2})$".toRegex(), "$1${getDecimalSymbol()}$2")
            return amountStrNew
        }

        fun getDecimalSymbol(): String {
            return WalletSymbolUtil.getWalletDecimalSymbol()
        }

        fun getGroupSymbol(): String {
            return WalletSymbolUtil.getWalletGroupSymbol()
        }

        fun getInitVaLueFormatted() : String{
            var res = "0" + getDecimalSymbol() + "00"
            return res
        }

        fun dollarToCentWithDouble(inputValueInYuan: String): Double {

             return  kotlin.runCatching {
                AppConfig.getInstance().parseNumber(inputValueInYuan)?.toDouble()
                    ?.let { dollarTCentWithDouble(it).toDouble() } ?: 0.0
            }.fold({it}, {0.0})
        }


        /**
         * 美元转成美分 (double 入参， BigDecimal 出参)
         *
         * example : 12.93 -> 1293.00
         *
         */
        fun dollarTCentWithDouble(dollar: Double): BigDecimal {
            // The double's string form keeps its printed digits, and RoundingMode.DOWN cuts extra
            // decimals toward zero, so 12.939 gives 1293.00.
            var dollarTemp = BigDecimal(dollar.toString()).setScale(2, RoundingMode.DOWN)
            return dollarTemp.multiply(BigDecimal(100))
        }

        /**
         * The return inside the inline lambda leaves strToInt with the cent value, while a null
         * parse or an exception falls through to 0.
         */
        fun strToInt(str: String) : Int{
            kotlin.runCatching {
                AppConfig.getInstance().parseNumber(str)?.toDouble()?.let { return dollarToCent(it) }
            }
            return 0
        }


        /**
         * 美元转成美分 (double 入参， int 出参)
         *
         * example : 12.93 -> 1293
         *
         */
        fun dollarTCent(dollar: Double): Int {
            // A double can sit just below a cent, so 0.29 scales to 28.99... and toInt truncates
            // it to 28; adding 0.001 first gives 29.1 and then 29.
            var dollarTemp = BigDecimal(dollar.plus(0.001))
            var dollarTempFinal = dollarTemp.multiply(BigDecimal(100))
            var d = dollarTempFinal.toDouble()
            return d.toInt()
        }

        /**
         * The string route avoids exponent notation, so 1.0E7 gives "10000000".
         */
        fun doubleToString(a :Double) : String{
            return BigDecimal(a.toString()).toPlainString()
        }

        /**
         * 美元转成美分 (String 入参， int 出参)
         *
         * example : 12.93 -> 1293
         *
         */
        fun dollarToCent(inputValueInYuan: String): Int {

            return kotlin.runCatching {
                AppConfig.getInstance().parseNumber(inputValueInYuan)?.toDouble()
                    ?.let { dollarTCent(it) } ?: 0
            }.fold({it}, {0})
        }

        /**
         * 美元转成美分 (double 入参， int 出参)
         *
         * example : 12.93 -> 1293
         *
         */
        @JvmOverloads
        fun dollarToCent(dollar: Double, defaultValue: Int = 2): Int {
            // With the default 2 the offset is 1 / 1000 = 0.001, the same as in dollarTCent, so
            // 12.93 becomes 12.931, then 1293.1, then 1293.
            val erValue = 1f / Math.pow(10.0, (defaultValue + 1).toDouble()).toInt()
            var dollarTemp = BigDecimal(dollar.plus(erValue))
            var dollarTempFinal = dollarTemp.multiply(BigDecimal(100))
            var d = dollarTempFinal.toDouble()
            return d.toInt()
        }


    }
}
