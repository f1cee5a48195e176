/*
 * Builds a bottom-drawer calendar picker: it inflates a layout holding a close icon, a
 * CalendarView and a confirm button, and paints the content area white with rounded top corners.
 * config wires the close icon, the date range, the initial selection, the calendar's day callbacks
 * and the confirm button, while configDate only resets the range and selection. The field selected
 * holds the latest enabled day picked in the calendar, and the confirm click reads it.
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
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

class CalendarDrawerContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val ivClose: ImageView
    private val calendarView: CalendarView
    private val btnConfirm: WalletButton

    /**
     * Year, month and day of the latest enabled pick, or the initial date; null means nothing has
     * been picked yet.
     */
    private var selected: Triple<Int, Int, Int>? = null
    private var dateChecker: ((CalendarDrawerContent, Triple<Int, Int, Int>) -> Boolean)? = null

    /**
     * Delegates to the calendar view; parseDate also reads it, so the default range bounds follow
     * whatever zone is set before config or configDate runs.
     */
    var timeZone: TimeZone
        get() = calendarView.timeZone
        set(value) { calendarView.timeZone = value }

    init {
        inflate(context, R.layout.wallet_ui_calendar_drawer, this)
        ivClose = findViewById(R.id.iv_close)
        calendarView = findViewById(R.id.calendar_view)
        btnConfirm = findViewById(R.id.btn_confirm)

        background = ColorDrawable(Color.TRANSPARENT)
        val backgroundContainer = findViewById<View>(R.id.cl_content)
        backgroundContainer.background = GradientDrawable().apply {
            AssitHookUtil.setColor(this, Color.WHITE)
            // Only the top corners are rounded
            val radius = UiUtils.getDimen(com.didi.payment.wallet_ui.base.R.dimen.go_radius_64)
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseDate(str: String): Long {
        val sdf: DateFormat = SimpleDateFormat("MM/dd/yyyy").apply {
            timeZone = this@CalendarDrawerContent.timeZone
        }
        return sdf.parse(str)?.time ?: throw IllegalArgumentException("parseDate $str error")
    }

    /**
     * Changes only the range and selection, leaving listeners and button set by config unchanged;
     * missing bounds default to 01/01/2000 through 01/01/2100.
     */
    fun configDate(
        selectedDate: Triple<Int, Int, Int>? = null,
        startDate: Long? = null,
        endDate: Long? = null,
    ) {
        selected = selectedDate
        calendarView.setDateRange(startDate ?: parseDate("01/01/2000"), endDate ?: parseDate("01/01/2100"))
        selected?.let { (y, m, d) ->
            calendarView.select(y, m, d)
        }
    }

    @JvmOverloads
    fun config(
        dialog: WalletDialog?,
        closeable: Boolean = true,
        title: CharSequence? = null,
        selectedDate: Triple<Int, Int, Int>? = null,
        startDate: Long? = null,
        endDate: Long? = null,
        switchYear: Boolean = false,
        onDisabledDaySelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
        onEnableDaySelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
        onConfirm: ((Triple<Int, Int, Int>) -> Unit)? = null,
        onClose: View.OnClickListener? = null,
        dateChecker: ((CalendarDrawerContent, Triple<Int, Int, Int>) -> Boolean)? = null,
        currentYMD : Triple<Int, Int, Int>? = null
    ) {
        ivClose.visibility = if (closeable) View.VISIBLE else View.GONE
        // onClose runs before the dialog is dismissed, so it still sees the dialog showing.
        ivClose.setOnClickListener {
            onClose?.onClick(it)
            dialog?.dismiss()
        }

        selected = selectedDate
        calendarView.setCurrentDay(currentYMD)
        calendarView.setDateRange(startDate ?: parseDate("01/01/2000"), endDate ?: parseDate("01/01/2100"))
        selected?.let { (y, m, d) ->
            calendarView.select(y, m, d)
        }
        calendarView.onDisabledDaySelected = onDisabledDaySelected?.let { cb -> { day: Triple<Int, Int, Int>? -> day?.let(cb) } }
        // Only enabled days update selected; disabled picks go to their own callback and leave the
        // last valid choice in place.
        calendarView.onEnableDaySelected = {
            selected = it
            onEnableDaySelected?.invoke(it)
        }
        calendarView.setSwitchYear(switchYear)

        // An empty or null title hides the confirm button completely.
        btnConfirm.visibilityOrGone(!title.isNullOrEmpty())
        btnConfirm.text = title
        btnConfirm.setOnClickListener {
            // With no selection the dialog simply closes without onConfirm; if dateChecker returns
            // false, nothing happens and the dialog stays open.
            selected?.let {
                if (dateChecker == null || dateChecker.invoke(this, it)) {
                    onConfirm?.invoke(it)
                    dialog?.dismiss()
                }
            } ?: dialog?.dismiss()
        }

        this.dateChecker = dateChecker
    }
}
