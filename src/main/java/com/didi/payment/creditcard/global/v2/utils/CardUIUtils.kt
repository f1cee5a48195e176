/*
 * Picks the strings for the card binding page from a SignCardParam: the title, the card number
 * hint and the confirm button text. Each method checks its cases in a fixed priority order,
 * beginning with text carried by the param and ending with a default string.
 */
package com.didi.payment.creditcard.global.v2.utils

import android.content.Context
import android.text.TextUtils

import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.utils.CardUtils

object CardUIUtils {
    /**
     * This resourceId value switches the title and the button to the safety strings.
     */
    private const val RES_ID_CPF_CHECK_DLG = "140"

    /**
     * 获取标题文案
     */
    @JvmStatic
    fun getTitleTxt(context: Context, signParam: SignCardParam): String? {
        // A non-empty pageTitle wins over every other rule.
        return if (!TextUtils.isEmpty(signParam.pageTitle)) {
            signParam.pageTitle
        } else if (RES_ID_CPF_CHECK_DLG == signParam.resourceId) {
            context.getString(R.string.Fintech_Payment_safety_NBaH_HBSI)
        } else {
            // Only bankCardType "3" and "2" have promotion titles. Any other type falls through to
            // the update or add title below.
            if (CardUtils.hitNewTitle(signParam)) {
                if (signParam.bankCardType == "3") {
                    return context.getString(R.string.Fintech_Payment_Promotion_FZpT_YDTz)
                } else if (signParam.bankCardType == "2") {
                    return context.getString(R.string.Fintech_Payment_Promotion_ppYc_gOcs)
                }
            }

            if (signParam.isUpdateCard) context.getString(R.string.one_payment_creditcard_global_update_card) else context.getString(
                R.string.one_payment_creditcard_global_title
            )
        }
    }

    /**
     * 卡号文本框 Hint
     */
    @JvmStatic
    fun getCardNumHint(context: Context, param: SignCardParam?): String {
        // For an update with a card number of at least four characters, the hint masks all but the
        // last four; e.g. "12345678" gives "···· ···· ···· 5678".
        if (param != null && param.isUpdateCard) {
            val cardNo = param.cardNo
            if (!TextUtils.isEmpty(cardNo) && cardNo!!.length >= 4) {
                //掩码+尾号
                return String.format(
                    "\u00b7\u00b7\u00b7\u00b7 \u00b7\u00b7\u00b7\u00b7 \u00b7\u00b7\u00b7\u00b7 %s",
                    cardNo.substring(cardNo.length - 4)
                )
            }
        }

        // A null param always reaches the generic tip, because the promotion branches need a
        // matching bankCardType.
        if (!TextUtils.isEmpty(param?.cardNumHint)) {
            return param?.cardNumHint ?: ""
        } else if (CardUtils.hitNewTitle(param)) {
            if (param?.bankCardType == "3") {
                return context.getString(R.string.Fintech_Payment_Promotion_FZpT_YDTz)
            } else if (param?.bankCardType == "2") {
                return context.getString(R.string.Fintech_Payment_Promotion_ppYc_gOcs)
            }
        }
        return context.getString(R.string.one_payment_creditcard_global_opt_cardno_tip_v2)

    }

    @JvmStatic
    fun getBtnTxtResId(signParam: SignCardParam): Int {
        // Returns a string resource id rather than text. The CPF check dialog case takes priority
        // over the update flag.
        return if (RES_ID_CPF_CHECK_DLG == signParam.resourceId) {
            R.string.Fintech_Payment_safety_DIqF_hgUo
        } else {
            if (signParam.isUpdateCard) {
                R.string.one_payment_creditcard_global_update
            } else {
                R.string.one_payment_creditcard_global_btn_confirm
            }
        }
    }
}
