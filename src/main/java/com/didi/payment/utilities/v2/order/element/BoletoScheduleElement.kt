/*
 * Decides whether and how a boleto bill can be paid by schedule, using a flag, the bill's due date
 * and the user's per-payment and monthly limits. execute maps an amount and the bill details to a
 * numeric outcome code, enablePayWithSchedule says which codes allow scheduling, and
 * getSchedulePayRange gives the allowed date window in milliseconds. Every calendar and parser
 * uses the same zone from getElvishTimeZone, so day and month boundaries agree between methods.
 * enableSchedule must be set before use, because while it is false execute always returns 0.
 */
package com.didi.payment.utilities.v2.order.element

import com.didi.payment.base.utils.getElvishTimeZone
import com.didi.payment.utilities.v2.resp.BoletoDetailData
import com.didi.payment.wallet.global.exts.dateToTimeInMillis
import com.didi.payment.wallet.global.exts.isSameMonth
import com.didi.payment.wallet.global.exts.toDayEnd
import com.didi.payment.wallet.global.exts.toDayStart
import com.didi.payment.wallet.global.exts.toMonthStart
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BoletoScheduleElement : BoletoElement {
    /**
     * Master switch: while false, execute returns 0 and enablePayWithSchedule returns false.
     */
    var enableSchedule: Boolean = false

    /**
     * Codes come from execute: new pay users may schedule only on 3 or 4, other users also on 6,
     * so code 6 with isNewPayUser true gives false.
     */
    fun enablePayWithSchedule(newPayCount: Int, isNewPayUser: Boolean = false): Boolean = if (isNewPayUser) {
        enableSchedule && (newPayCount == 3 || newPayCount == 4)
    } else {
        enableSchedule && (newPayCount == 3 || newPayCount == 4 || newPayCount == 6)
    }

    /**
     * True when the bill has no due date or its date, parsed as midnight in the shared zone, is
     * not after dayStartCurrent; a date that fails to parse becomes 0L and so also counts as due.
     */
    private fun isDueDate(dueDateStr: String?, dayStartCurrent: Long): Boolean {
        var dueDate = 0L
        if (dueDateStr?.isNotEmpty() == true) {
            dueDate = try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                format.timeZone = getElvishTimeZone()
                format.parse(dueDateStr)?.time ?: 0L
            } catch (e: ParseException) {
                0L
            }
        }
        return dueDateStr.isNullOrEmpty() || dueDate <= dayStartCurrent
    }

    /**
     * Shared zone for every calendar and parser in this class.
     */
    val timeZone = getElvishTimeZone()

    private fun newCalendar(): Calendar = Calendar.getInstance(timeZone)


    /**
     * Checks run in order and the first match wins: 0 schedule off, 1 due or no due date, 2
     * per-payment check fails, 3 or 6 monthly check passes, 5 due in this month, then 4 or 6; for
     * example, 150 passing both checks gives 3, and 50 gives 6.
     */
    fun execute(amount: Long, detailData: BoletoDetailData?): Int {
        // Missing limits default to 0 per payment and -1 monthly, and are passed to checkAmount as
        // they are.
        val userPerLimit = detailData?.payModeSection?.perLimitTextInfo?.limit ?: 0L
        val userMonthLimit = detailData?.payModeSection?.monthLimitTextInfo?.limit ?: -1L
        return if (!enableSchedule) {
            0
        } else if (isDueDate(detailData?.dueDate, newCalendar().toDayStart())) {
            1
        } else if (!checkAmount(amount, userPerLimit)) {
            2
        } else if (checkAmount(amount, userMonthLimit)) {
            if (amount >= 100) 3 else 6
        } else if (isDuaThisMonth(detailData)) {
            5
        } else if (amount >= 100) {
            4
        } else {
            6
        }
    }


    // 校验支付的账单日期 小于 当前时间则返回错误
    fun checkSchedulePaymentDate(date: Triple<Int, Int, Int>): Boolean {
        val dayEnd = newCalendar().toDayEnd()
        // True only when the chosen date's millis lie after the end of today.
        return dateToTimeInMillis(timeZone, date) > dayEnd
    }

    /**
     * 有效账单判断
     */
    private fun isDuaThisMonth(detailData: BoletoDetailData?): Boolean {
        // A parseable due date is checked against the current month; a blank or unparseable date
        // falls back to whether today plus 30 days is still this month, which holds on the 1st of
        // a 31-day month but not on the 5th.
        if (detailData == null) return false
        val dueDate = detailData.dueDate ?: ""
        if (dueDate.isNotEmpty()) {
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                format.timeZone = timeZone
                val date = format.parse(dueDate)
                if (date != null) {
                    val ca = newCalendar()
                    ca.timeInMillis = date.time
                    // 有效账单逻辑判断
                    return isSameMonth(ca, newCalendar())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 30天以内的
        val ca = newCalendar()
        ca.add(Calendar.DAY_OF_YEAR, 30)
        ca.toDayEnd()
        return isSameMonth(ca, newCalendar())
    }

    /**
     * 预约支付返回的时间
     */
    fun getSchedulePayRange(detailData: BoletoDetailData?): LongRange? {
        val amount = detailData?.amountCent ?: 0L
        val userPerLimit = detailData?.payModeSection?.perLimitTextInfo?.limit ?: 0L
        val userMonthLimit = detailData?.payModeSection?.monthLimitTextInfo?.limit ?: -1L
        // Start is tomorrow's day start when the monthly check passes, or the start of next month
        // when only the per-payment check passes; failing both returns null.
        val start = if (checkAmount(amount, userMonthLimit)) {
            val calendar = newCalendar()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar.toDayStart()
        } else if (checkAmount(amount, userPerLimit)) {
            val calendar = newCalendar()
            calendar.add(Calendar.MONTH, 1)
            calendar.toMonthStart()
            calendar.toDayStart()
        } else {
            return null
        }
        // End is the due date's day end, or now plus 30 days when the due date is blank or fails
        // to parse.
        val end = detailData?.dueDate.run {
            var end2 = newCalendar()
            if (isNullOrEmpty()) {
                end2.add(Calendar.DAY_OF_YEAR, 30)
                end2.timeInMillis
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                format.timeZone = timeZone
                val date = try {
                    format.parse(this)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                end2.run {
                    date?.also { timeInMillis = it.time }?.run { toDayEnd() } ?: run { add(Calendar.DAY_OF_YEAR, 30) }
                    end2
                }.timeInMillis
            }
        }
        // An empty or inverted window, such as a due date before tomorrow, yields null.
        return if (end > start) {
            LongRange(start, end)
        } else {
            null
        }
    }

}
