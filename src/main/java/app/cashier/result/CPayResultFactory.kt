/*
 * Builds CPayResult values for cashier outcomes. Each pairs a CPayStatus with a source tag, a
 * fixed negative or caller-given code, a message and a detail. Most builders read a localized
 * string from the Context and pass it through appendDetail, which adds a non-empty detail in
 * parentheses. The source tag is "cashier-sdk", except that buildResult defaults to "cashier-api"
 * and failRandomVerify uses "random-verify". The methods keep no state, so they may be called in
 * any order.
 */
package app.cashier.result

import android.content.Context
import android.text.TextUtils

import com.didi.global.fintech.cashier.base.R.string as CashierString
import com.didi.global.fintech.cashier.base.module.result.CPayResult
import com.didi.global.fintech.cashier.base.module.result.CPayStatus

import global.didi.pay.threeds.R
import global.didi.pay.threeds.network.model.ThreedsError

object CPayResultFactory {
    /**
     * Returns errMsg alone when detail is null or empty, and otherwise errMsg followed by detail
     * in parentheses; for example, "Failed" and "E12" give "Failed(E12)". The many calls that pass
     * "" therefore get their message back unchanged.
     */
    private fun appendDetail(errMsg: String, detail: String?): String {
        return if (TextUtils.isEmpty(detail)) errMsg else "$errMsg($detail)"
    }

    /**
     * Null inputs become empty strings before joining. So errMsg "Closed" with errDetail "back"
     * gives the message "Closed(back)", while a null errMsg with detail "back" gives "(back)". The
     * detail is also stored as the result's last field.
     */
    fun cancelResult(errDetail: String?, errMsg: String?): CPayResult {
        val detail = errDetail ?: ""
        val msg = appendDetail(errMsg ?: "", detail)
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -10001, msg, detail)
    }

    fun unknownErrorResult(errCode: String?, errDetail: String?): CPayResult {
        // Each input falls back first to the ThreedsError.UNKNOWN_ERROR value and then to an empty
        // string, so the result never holds null.
        val errCode = errCode ?: ThreedsError.UNKNOWN_ERROR.errCode ?: ""
        val detail = errDetail ?: ThreedsError.UNKNOWN_ERROR.errDetail ?: ""
        // The arguments are the other way round from cancelResult: the detail is the main text and
        // the code is the suffix. So detail "timeout" with code "E7" reads "timeout(E7)", and the
        // code, not the detail, fills the last field.
        val msg = appendDetail(detail, errCode)
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -10002, msg, errCode)
    }

    /**
     * Replaces each null argument with a default: status FAIL, source "cashier-api", code -20000
     * and an empty detail.
     */
    fun buildResult(ctx: Context, result: CPayStatus?, from: String?, errCode: Int?, errMsg: String?, detail: String?): CPayResult {
        val detail = detail ?: ""
        // Only the fallback message gets the detail appended; a caller's errMsg is used exactly as
        // given, so errMsg "x" with detail "d" stays "x".
        val errMsg = errMsg ?: appendDetail(ctx.getString(R.string.Fintech_Payment_prompts__EysB), detail)
        return CPayResult(result ?: CPayStatus.FAIL,
            from ?: "cashier-api",
            errCode ?: -20000,
            errMsg, detail)
    }

    fun cancelPayment(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_pay_JrRm_jRiT), "")
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -11001, msg, "")
    }

    fun failPayment(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_prompts__EysB), "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -11002, msg, "")
    }

    fun failPaymentNotice(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_pay_YNob_AJRO), "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -11004, msg, "")
    }

    fun pendingPayment(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_supplement_TtsY_ORhD), "")
        return CPayResult(CPayStatus.PENDING, "cashier-sdk", -20003, msg, "")
    }

    fun cancelVerification(ctx: Context, channelId: String): CPayResult {
        val detail = if (channelId == "unionpayVerify") {
            ""
        } else {
            ""
        }
        // Only the exact channelId "unionpayVerify" selects code -10802 and its own message. Any
        // other id, including an empty one, gets -10801 and the payment-method message.
        val randomCode = if (channelId == "unionpayVerify") -10802 else -10801
        var verifyMsg = if (channelId == "unionpayVerify") {
            ctx.applicationContext.getString(CashierString.Fintech_Payment_error_rpOy_mKAQ)
        } else {
            ctx.applicationContext.getString(CashierString.Fintech_Payment_method_AkYm_QMpo)
        }
        verifyMsg = appendDetail(verifyMsg, detail)
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", randomCode, verifyMsg, detail)
    }

    fun failMethod(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_method_GEAy_inBO), "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -10800, msg, "")
    }

    fun pendingOrder(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_supplement_TtsY_ORhD), "")
        return CPayResult(CPayStatus.PENDING, "cashier-sdk", -20001, msg, "")
    }

    fun pendingQuery(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_supplement_TtsY_ORhD), "")
        return CPayResult(CPayStatus.PENDING, "cashier-sdk", -20004, msg, "")
    }

    fun cancelBlank(): CPayResult {
        val msg = appendDetail("", "")
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -10601, msg, "")
    }

    fun cancelBlankAlt(): CPayResult {
        val msg = appendDetail("", "")
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -10602, msg, "")
    }

    fun failOptimization(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_optimization_SGZG_MgNB), "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -10605, msg, "")
    }

    fun pendingWithMessage(errMsg: String): CPayResult {
        val msg = appendDetail(errMsg, "")
        return CPayResult(CPayStatus.PENDING, "cashier-sdk", -10604, msg, "")
    }

    fun pendingWithMessageAlt(errMsg: String): CPayResult {
        val msg = appendDetail(errMsg, "")
        return CPayResult(CPayStatus.PENDING, "cashier-sdk", -10604, msg, "")
    }

    fun failRejected(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.GRider_Prepay_Pix_payment_rejH), "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -10603, msg, "")
    }

    fun cancelSimple(): CPayResult {
        val msg = appendDetail("", "")
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -10300, msg, "")
    }

    fun failSimple(): CPayResult {
        val msg = appendDetail("", "")
        return CPayResult(CPayStatus.FAIL, "cashier-sdk", -10301, msg, "")
    }

    fun failRandomVerify(ctx: Context, code: Int, msg: String?): CPayResult {
        val message = msg ?: ctx.getString(CashierString.Fintech_Payment_Payment__Cfct)
        val finalMsg = appendDetail(message, "")
        return CPayResult(CPayStatus.FAIL, "random-verify", code, finalMsg, "")
    }

    /**
     * Codes 1 and 7 give SUCCESS, 2 and 8 give CANCEL, and every other value, such as 0 or -1,
     * gives FAIL. The code itself is kept, and the message and detail are empty.
     */
    fun resultFromCode(code: Int): CPayResult {
        val status = when (code) {
            1 -> CPayStatus.SUCCESS
            7 -> CPayStatus.SUCCESS
            2 -> CPayStatus.CANCEL
            8 -> CPayStatus.CANCEL
            else -> CPayStatus.FAIL
        }
        return CPayResult(status, "cashier-sdk", code, "", "")
    }

    fun cancelPaymentAlt(ctx: Context): CPayResult {
        val msg = appendDetail(ctx.getString(CashierString.Fintech_Payment_payment_AnAH_wtFX), "")
        return CPayResult(CPayStatus.CANCEL, "cashier-sdk", -10700, msg, "")
    }

    fun successResult(): CPayResult {
        return CPayResult(CPayStatus.SUCCESS, "cashier-sdk", 1, "", "")
    }
}
