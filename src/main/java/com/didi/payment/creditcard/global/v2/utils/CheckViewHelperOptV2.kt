/*
 * Checks of the add-card form (v2) that WatchViewHelperOptV2 and the page run. A failed expiry or
 * security-code check shows its message in place of the field's title, in red, until the field's
 * reset call puts the title back. Length rules from the card BIN data ("3", "3-4", "16-") win over
 * the local ones (a CID card, one whose number holds 34 or 37, takes 4 digits, others 3; a card
 * number 12 to 19 digits). A BIN the server does not support shows its message under the number.
 * canCommit runs the same checks silently.
 */
package com.didi.payment.creditcard.global.v2.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.model.bean.CardBinVerify
import com.didi.payment.creditcard.global.utils.CardConsts
import com.didi.payment.creditcard.global.utils.CardUtils
import com.didi.payment.creditcard.global.utils.CheckUtil
import com.didi.payment.creditcard.global.widget.CardEditText

import java.util.Calendar

class CheckViewHelperOptV2(private val context: Context, private val tvCardNoError: TextView?) {

    var isCardBinSupport = true
        private set

    fun isCardBindComplete(cardNo: String?): Boolean = CheckUtil.isCardBindComplete(cardNo)

    fun setCardBinSupport(support: Boolean, msg: String?) {
        isCardBinSupport = support
        tvCardNoError ?: return
        if (support) {
            tvCardNoError.visibility = View.GONE
        } else {
            tvCardNoError.text = if (msg.isNullOrEmpty()) {
                context.getString(R.string.one_payment_creditcard_global_error_not_support)
            } else msg
            tvCardNoError.visibility = View.VISIBLE
        }
    }

    fun checkDate(etDate: CardEditText, tvDateTitle: TextView): Boolean {
        val ok = isDateValid(etDate.textWithoutSpace)
        if (!ok) {
            showError(tvDateTitle, context.getString(R.string.one_payment_creditcard_global_error_date))
        }
        return ok
    }

    fun resetDate(tvDateTitle: TextView) {
        resetTitle(tvDateTitle)
    }

    fun checkSafeCode(etCard: CardEditText, etCvv: CardEditText, tvCvvTitle: TextView, data: CardBinVerify.Data?): Boolean {
        val cardNo = etCard.textWithoutSpace
        val ok = isSafeCodeValid(cardNo, etCvv.textWithoutSpace, data)
        if (!ok) {
            val serverMsg = if (CardUtils.hitCVVLengthCheckNewAlg(data)) data!!.cardBinVerifyModel.cvvErrorMsg else null
            val msg = when {
                !serverMsg.isNullOrEmpty() -> serverMsg
                CardUtils.hitCidSafeCodeTypeByLocal(cardNo) -> context.getString(R.string.one_payment_creditcard_global_error_cid_code)
                else -> context.getString(R.string.one_payment_creditcard_global_error_safe_code)
            }
            showError(tvCvvTitle, msg)
        }
        return ok
    }

    fun resetSafeCode(tvCvvTitle: TextView) {
        resetTitle(tvCvvTitle)
    }

    /** Whether every field holds a valid entry; zipCode is null when the page asks for none. */
    fun canCommit(cardNo: String, date: String, cvv: String, zipCode: String?, data: CardBinVerify.Data?): Boolean {
        return isCardNoValid(cardNo, data) && isCardBinSupport && isDateValid(date) &&
            isSafeCodeValid(cardNo, cvv, data) && (zipCode == null || zipCode.length == CardConsts.ZIPCODE_LEN)
    }

    fun isCardNoValid(cardNo: String, data: CardBinVerify.Data?): Boolean {
        if (CardUtils.hitCardLengthCheckNewAlg(data)) {
            return fitsRules(cardNo.length, data!!.cardBinVerifyModel.cardLength)
        }
        return cardNo.length in CardConsts.CARD_NUM_MIN_INVALID_LEN..CardConsts.CARD_NUM_MAX_VALID_LEN
    }

    fun isSafeCodeValid(cardNo: String, cvv: String, data: CardBinVerify.Data?): Boolean {
        if (cvv.isEmpty() || !cvv.all { it.isDigit() }) return false
        if (CardUtils.hitCVVLengthCheckNewAlg(data)) {
            return fitsRules(cvv.length, data!!.cardBinVerifyModel.cvvLength)
        }
        return cvv.length == if (CardUtils.hitCidSafeCodeTypeByLocal(cardNo)) 4 else 3
    }

    /** "MM/YY", a month 01 to 12, not before the current month. */
    fun isDateValid(date: String): Boolean {
        if (date.length != 5 || date[2] != '/') return false
        val month = date.substring(0, 2).toIntOrNull() ?: return false
        val year = date.substring(3).toIntOrNull() ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val curYear = now.get(Calendar.YEAR) % 100
        val curMonth = now.get(Calendar.MONTH) + 1
        return year > curYear || (year == curYear && month >= curMonth)
    }

    /** A rule is a length ("3"), a range ("3-4") or a lower bound ("16-"). */
    private fun fitsRules(len: Int, rules: List<String>): Boolean = rules.any { rule ->
        val parts = rule.split("-")
        val min = parts[0].trim().toIntOrNull() ?: return@any false
        when {
            parts.size == 1 -> len == min
            parts[1].isBlank() -> len >= min
            else -> len in min..(parts[1].trim().toIntOrNull() ?: min)
        }
    }

    private fun showError(title: TextView, msg: String) {
        if (title.tag == null) {
            title.tag = Pair(title.text, title.currentTextColor)
        }
        title.text = msg
        title.setTextColor(ERROR_COLOR)
    }

    private fun resetTitle(title: TextView) {
        val saved = title.tag as? Pair<*, *> ?: return
        title.text = saved.first as CharSequence?
        title.setTextColor(saved.second as Int)
        title.tag = null
    }

    companion object {
        private val ERROR_COLOR = Color.parseColor("#FF525D")
    }
}
