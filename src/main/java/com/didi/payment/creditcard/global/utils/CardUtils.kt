/*
 * Helpers for the card-binding screens that read rules from CardBinVerify and SignCardParam to
 * choose which checks, pages and titles apply. They also build CVV placeholder text, parse
 * card-type codes and trigger a vibration. Every function is stateless and depends only on its
 * arguments and on the Brazil-client and version-switch checks it calls.
 */
package com.didi.payment.creditcard.global.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils

import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.CardBinVerify
import com.didi.payment.creditcard.global.v2.utils.BindCardApolloUtils

object CardUtils {
    /**
     * Builds a placeholder of consecutive digits whose length is the smallest number found in the
     * rule strings. For ["3-4"], the first part 3 starts the minimum and 4 does not lower it, so
     * the result is "123", while ["4"] gives "1234". A null or empty list leaves the length at 0,
     * which falls back to "123".
     */
    @JvmStatic
    fun getCvvHit(cvvLength: List<String>?): String {
        var maxLen: Int = 0
        if (cvvLength != null) {
            val firstHit = cvvLength.firstOrNull()
            firstHit?.split("-")
                ?.firstOrNull()?.let {
                    maxLen = it.toIntOrNull() ?: 0
                }
        }
        // keep the smallest length listed
        if (cvvLength != null) {
            for (hit in cvvLength) {
                val scopes = hit.split("-")
                for (scope in scopes) {
                    try {
                        val res = scope.toInt()
                        // This only ever lowers the value, so the first parsed number is an upper
                        // bound on the result.
                        maxLen = res.coerceAtMost(maxLen)
                    } catch (e: NumberFormatException) {
                        // non-numeric parts are skipped
                    }
                }
            }
        }
        return if (maxLen > 0) {
            val sb = StringBuffer()
            for (index in 1 until (maxLen + 1)) {
                val cvvStr = "" + index
                sb.append(cvvStr)
            }
            "" + sb
        } else {
            "123"
        }
    }

    /**
     * True only when the new-algorithm flag is on and a non-empty cvvLength list exists; the next
     * two functions apply the same test to cvvName and cardLength.
     */
    @JvmStatic
    fun hitCVVLengthCheckNewAlg(cardBinVerify: CardBinVerify.Data?): Boolean {
        return cardBinVerify != null && cardBinVerify.useNewVerifyAlg && cardBinVerify.cardBinVerifyModel != null && cardBinVerify.cardBinVerifyModel.cvvLength != null && cardBinVerify.cardBinVerifyModel.cvvLength
            .isNotEmpty()
    }

    @JvmStatic
    fun hitCVVNameCheckNewAlg(cardBinVerify: CardBinVerify.Data?): Boolean {
        return cardBinVerify != null && cardBinVerify.useNewVerifyAlg && cardBinVerify.cardBinVerifyModel != null && cardBinVerify.cardBinVerifyModel.cvvName != null && cardBinVerify.cardBinVerifyModel.cvvName
            .isNotEmpty()
    }

    @JvmStatic
    fun hitCardLengthCheckNewAlg(cardBinVerify: CardBinVerify.Data?): Boolean = cardBinVerify != null && cardBinVerify.useNewVerifyAlg && cardBinVerify.cardBinVerifyModel != null && cardBinVerify.cardBinVerifyModel.cardLength != null && cardBinVerify.cardBinVerifyModel.cardLength
        .isNotEmpty()

    /**
     * Requires hitBrazilSelCardType 1, channel 150, a Brazil client and a missing or "0" card
     * type. hitNewTitle uses the same tests but needs a valid type, so both are never true for the
     * same param.
     */
    @JvmStatic
    fun hitCardTypeSelPage(signCardParam: SignCardParam?): Boolean {
        return signCardParam != null && signCardParam.hitBrazilSelCardType == 1 && signCardParam.channelId == 150 && isInvalidCardType(
            signCardParam.bankCardType
        ) && WalletCommonParamsUtil.isBrazilClient()
    }

    @JvmStatic
    fun isDebitOrCreditType(cardType: String): Boolean = "2" == cardType || "3" == cardType


    // card type is invalid
    @JvmStatic
    fun isInvalidCardType(bankCardType: String?): Boolean = bankCardType.isNullOrEmpty() || "0" == bankCardType

    /**
     * Null, blank or non-numeric text such as "abc" all yield 0, the same value isInvalidCardType
     * treats as no type.
     */
    @JvmStatic
    fun parseBankCardTypeStr2Int(bankCardType: String?): Int = try {
        bankCardType?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }


    /**
     * Numbers shorter than 6 characters return false; otherwise a number starting with the digits
     * 37 or 34 returns true.
     */
    @JvmStatic
    fun hitCidSafeCodeTypeByLocal(cardNo: String?): Boolean {
        return if (TextUtils.isEmpty(cardNo) || cardNo!!.length < 6) {
            false
        } else cardNo.startsWith("37") || cardNo.startsWith("34")
    }

    @JvmStatic
    fun showZipCode(cardNo: String, cardBinVerify: CardBinVerify.Data?): Boolean {
        return (CheckUtil.isCardBindComplete(cardNo) && cardBinVerify != null
            && cardBinVerify.cardBinModel != null
            && cardBinVerify.cardBinModel.showZipCode
            && cardNo.contains(cardBinVerify.cardBin4Query))
    }

    /**
     * Returns false only for a single entry that does not end with a dash. ["3-20"] gives false,
     * while ["3-"], two entries or no data give true.
     */
    @JvmStatic
    fun needDefaultDescription(cardNumber: List<String>?): Boolean {
        if (cardNumber == null || cardNumber.isEmpty()) {
            // no data return default
            return true
        }
        // if contains two item, default
        if (cardNumber.size > 1) {
            return true
        }
        return if (cardNumber.last().endsWith("-")) {
            true
        } else false
        // if contains only one like '3-20', not default
    }

    fun hitNewTitle(signCardParam: SignCardParam?): Boolean {
        return signCardParam != null && signCardParam.hitBrazilSelCardType == 1 && signCardParam.channelId == 150 && !isInvalidCardType(
            signCardParam.bankCardType
        ) && WalletCommonParamsUtil.isBrazilClient()
    }

    /**
     * Either the remote switch or uiVersion 1 on the param selects the v2 flow.
     */
    @JvmStatic
    fun hitV2(
        param: SignCardParam
    ): Boolean = BindCardApolloUtils.useNewVersion() || param.uiVersion == 1

    /**
     * Uses VibratorManager on API 31 and above, and a one-shot effect at default amplitude on API
     * 26 and above. When there is no vibrator service or hardware, it does nothing.
     */
    @JvmStatic
    fun vibrate(context: Context, millionSeconds: Long) {
        val vibrator: Vibrator? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(
                    Context.VIBRATOR_MANAGER_SERVICE
                ) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
        vibrator?.takeIf { it.hasVibrator() }?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(
                    VibrationEffect.createOneShot(
                        millionSeconds,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                it.vibrate(millionSeconds)
            }
        }
    }
}
