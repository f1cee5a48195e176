/*
 * Builds a bottom-drawer panel around a CalendarView in multi-select mode, with a close icon and a
 * confirm button. The init block inflates the layout and styles the content panel. config then
 * passes selection limits, a date range and callbacks to the calendar, and wires both buttons,
 * which can also dismiss a WalletDialog. Default range bounds are parsed in the calendar's time
 * zone, so timeZone should be set before config. Days are passed around as Int triples, and
 * selectedDate reads the calendar's current selection directly.
 */
package com.didi.payment.wallet_ui.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import java.text.SimpleDateFormat
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
class MultiCalendarDrawerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivClose: ImageView
    private val calendarView: CalendarView
    private val btnConfirm: WalletButton

    init {
        inflate(context, R.layout.wallet_ui_calendar_drawer, this)
        ivClose = findViewById(R.id.iv_close)
        calendarView = findViewById(R.id.calendar_view)
        btnConfirm = findViewById(R.id.btn_confirm)

        // A transparent root means the area outside the rounded corners of the content panel shows
        // what lies beneath.
        background = ColorDrawable(Color.TRANSPARENT)

        // Content panel: white with rounded top corners only
        findViewById<View>(R.id.cl_content).apply {
            background = GradientDrawable().apply {
                AssitHookUtil.setColor(this, Color.WHITE)
                val radius = UiUtils.getDimen(com.didi.payment.wallet_ui.base.R.dimen.go_radius_64)
                // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, so only the first four values (the two top corners) are
                // non-zero.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
    }

    /**
     * Turns an MM/dd/yyyy string into epoch milliseconds at midnight in the calendar's current
     * time zone, so "01/01/2000" gives the start of that day there. A null parse result becomes
     * IllegalArgumentException.
     */
    private fun parseDate(date: String): Long {
        val dateFormat = SimpleDateFormat("MM/dd/yyyy")
        dateFormat.timeZone = timeZone
        val parse =
            dateFormat.parse(date) ?: throw IllegalArgumentException("parseDate $date error")

        return parse.time
    }

    private var dateChecker: ((MultiCalendarDrawerContent, List<Triple<Int, Int, Int>>) -> Boolean)? =
        null

    fun config(
        dialog: WalletDialog? = null,
        showClose: Boolean = true,
        confirmBtnText: CharSequence? = null,
        selectedDate: List<Triple<Int, Int, Int>>? = null,
        minDate: Long? = null,
        maxDate: Long? = null,
        maxNum: Int = 10,
        minNum: Int = 1,
        currentDay: Triple<Int, Int, Int>? = null,
        onDisabledDaySelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
        onEnableDaySelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
        onConfirm: ((List<Triple<Int, Int, Int>>) -> Unit)? = null,
        closeAction: OnClickListener? = null,
        dateChecker: ((MultiCalendarDrawerContent, List<Triple<Int, Int, Int>>) -> Boolean)? = null,
    ) {
        ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
        // closeAction runs before the dialog is dismissed.
        ivClose.setOnClickListener {
            closeAction?.onClick(it)
            dialog?.dismiss()
        }

        calendarView.setMultiMode(true)
        calendarView.setCurrentDay(currentDay)
        calendarView.setMaxNum(maxNum)
        calendarView.setMinNum(minNum)
        // Without explicit bounds, the selectable range falls back to the start of 2000 through
        // the start of 2100.
        calendarView.setDateRange(
            minDate
                ?: parseDate("01/01/2000"),
            maxDate
                ?: parseDate("01/01/2100")
        )
        selectedDate?.let { calendarView.selectMulti(it) }
        calendarView.onDisabledDaySelected = onDisabledDaySelected?.let { cb -> { day: Triple<Int, Int, Int>? -> day?.let(cb) } }
        calendarView.onEnableDaySelected = { day -> onEnableDaySelected?.invoke(day) }

        // A null or empty label hides the confirm button.
        val show = !confirmBtnText.isNullOrEmpty()
        btnConfirm.visibilityOrGone(show)
        btnConfirm.text = confirmBtnText
        // With nothing selected, the button only dismisses and never calls onConfirm. Otherwise a
        // dateChecker that returns false keeps the dialog open and skips onConfirm.
        btnConfirm.setOnClickListener {
            val selectedDays = calendarView.selectedDays
            if (selectedDays.isNotEmpty()) {
                if (dateChecker == null || dateChecker.invoke(
                        this@MultiCalendarDrawerContent,
                        selectedDays
                    )
                ) {
                    onConfirm?.invoke(selectedDays)
                    dialog?.dismiss()
                }
            } else {
                dialog?.dismiss()
            }
        }

        this.dateChecker = dateChecker
    }

    /**
     * Delegates to the calendar, so a new zone changes both the calendar and the default bounds
     * that config parses.
     */
    var timeZone: TimeZone
        get() = calendarView.timeZone
        set(value) {
            calendarView.timeZone = value
        }

    /**
     * Re-read from the calendar on every access, so it always reflects the live selection.
     */
    val selectedDate: List<Triple<Int, Int, Int>>
        get() = calendarView.selectedDays

}
