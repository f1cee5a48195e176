/*
 * Draws one month as a Sunday-first grid of day numbers under a row of weekday labels, and turns a
 * tap on a day cell into a listener callback. A single month-start Calendar in the view's time
 * zone is the shared state: the year and month getters, the first-day offset and the day count all
 * come from it, and setMonthParams moves it. onMeasure asks for a fixed height of six week rows,
 * and onLayout scales row heights to the real size and sets the cell width to a seventh of the
 * width. onDraw and getDayAtLocation use those same sizes, so drawing and hit-testing agree. Each
 * day is styled by the minDate/maxDate bounds, the current day, and either one selected day or, in
 * multi-select mode, the list held by an enclosing CalendarView.
 */
package com.didi.payment.wallet_ui.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Size
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet.global.exts.toDayEnd
import com.didi.payment.wallet.global.exts.toDayStart
import com.didi.payment.wallet.global.exts.toMonthStart
import com.didi.payment.wallet_ui.text.WalletText
import utilholder.PrivateConstructorHelper
import elvish.AppConfig
import java.util.Calendar
import java.util.TimeZone

/**
 * Days are exchanged as Triple(year, month, day), with month 0-based as in Calendar.MONTH,
 * matching the year and month getters.
 */
class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val MAX_WEEKS_IN_MONTH = 6
    }

    /**
     * Called only on ACTION_UP over a real day cell; nothing fires while it is null.
     */
    var listener: OnDaySelectedListener? = null
    // 最小日期
    var minDate: Long? = null
    // 最大日期
    var maxDate: Long? = null

    // 是否是多选模式
    private var multiMode: Boolean = false
    // 选中的日期
    private var selectedDay: Triple<Int, Int, Int>? = null
    // 当天日期 -> 加颜色以区分
    private var currentDay: Triple<Int, Int, Int>? = null

    // 默认期望的大小
    private val desiredMonthHeight = UiUtils.intSize(0)
    /**
     * onMeasure uses these desired sizes directly; onLayout scales the heights from them into the
     * working fields below, while the cell width comes from the laid-out width instead.
     */
    private val desiredDayOfWeekHeight = UiUtils.intSize(36)
    private val desiredDayHeight = UiUtils.intSize(40)
    private val desiredCellWidth = UiUtils.intSize(44)
    private val desiredDaySelectorRadius = UiUtils.intSize(22)
    /**
     * Added once above every row, including the first, so row r starts below (r + 1) paddings.
     */
    private val desiredRowPadding = UiUtils.intSize(28)  // 行间距

    private val locale = context.resources.configuration.locale
    /**
     * A new zone re-zones the shared calendar in place: its year and month are kept at day 1, and
     * the view is redrawn.
     */
    var timeZone = TimeZone.getDefault()
        set(value) {
            if (field == value)
                return
            field = value
            val shownYear = calendar.get(Calendar.YEAR)
            val shownMonth = calendar.get(Calendar.MONTH)
            calendar.timeZone = value
            calendar.set(shownYear, shownMonth, 1)
            calendar.toMonthStart()
            invalidate()
        }

    /**
     * Kept at day 1 of the month so that later setting YEAR or MONTH never rolls over into the
     * next month, as a day 31 would in a 30-day month.
     */
    private val calendar = newCalendar().apply {
        toMonthStart()
    }

    // 月份标题高度
    private var monthHeight = desiredMonthHeight
    private var dayOfWeekHeight = desiredDayOfWeekHeight
    private var dayHeight = desiredDayHeight
    private var dayWidth = desiredCellWidth
    private var daySelectorRadius = desiredDaySelectorRadius
    private var rowPadding = desiredRowPadding
    /**
     * Stays -1 until the first layout, so every tap is rejected by getDayAtLocation before then
     * and the first onLayout always stores real sizes.
     */
    private var paddedWidth = -1
    private var paddedHeight = -1

    /**
     * Built once at construction from formatWeekday with weekDay 1..7, so a later locale change
     * does not reach these labels.
     */
    @Size(7)
    private val weekLabels: Array<String> = Array(DAYS_IN_WEEK) {
        if (it in 0..6) {
            AppConfig.DistanceFormatterHolder.get().formatWeekday(it + 1)
        } else {
            ""
        }
    }
    /**
     * Every text paint centers horizontally, so each drawText x is the center of a cell.
     */
    private val weekPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = UiUtils.floatSize(28)
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#FF919599")
        typeface = WalletText.getWalletTypeface(0)
    }
    private val dayEnabledPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = UiUtils.floatSize(28)
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
        isFakeBoldText = true
        typeface = WalletText.getWalletTypeface(0)
    }
    private val dayDisabledPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = UiUtils.floatSize(28)
        textAlign = Paint.Align.CENTER
        color = Color.parseColor("#FFD4D7D9")
        isFakeBoldText = true
        typeface = WalletText.getWalletTypeface(0)
    }
    /**
     * Colors the number of a selected day; the filled circle behind it comes from
     * dayBackgroundPaint.
     */
    private val daySelectedPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = UiUtils.floatSize(28)
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
        isFakeBoldText = true
        typeface = WalletText.getWalletTypeface(0)
    }
    private val dayBackgroundPaint = Paint().apply {
        isAntiAlias = true
        color = Color.YELLOW
    }

    private val dayCurrentPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFBD00")
        textSize = UiUtils.floatSize(28)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        typeface = WalletText.getWalletTypeface(0)
    }

    /**
     * Stroke-only paint, so the current day gets a ring around its number rather than a filled
     * disc.
     */
    private val dayCurrentBgPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFBD00")
        style = Paint.Style.STROKE
        strokeWidth = dp2px(1f)
    }

    val year: Int
        get() = calendar.get(Calendar.YEAR)

    val month: Int
        get() = calendar.get(Calendar.MONTH)

    /**
     * Uses a fresh calendar in this view's zone, so the result is comparable with the bounds that
     * isDateEnabled passes through the same zone.
     */
    private fun dateToTime(year: Int, month: Int, day: Int): Long {
        val calendar = newCalendar()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.toDayStart()
    }

    /**
     * Places each day by its index from the first grid cell; the same centers are used for the
     * selected disc, the text and the current-day ring.
     */
    private fun drawDays(canvas: Canvas) {
        // 总的天数
        val daysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // 第一天的偏移
        val dayOffset = getDayOffset()
        for (day in 1..daysCount) {
            // With the month starting on Wednesday (offset 3), day 10 has index 12, giving col 5
            // and row 1.
            val dayIndex = (dayOffset + day - 1)
            val col = dayIndex % DAYS_IN_WEEK
            val row = dayIndex / DAYS_IN_WEEK
            // Selected wins over current, and current wins over the enabled or disabled check, so
            // a selected or current day is not drawn grey even outside minDate/maxDate.
            val paint = when {
                isSelectedDay(year, month, day) -> {
                    daySelectedPaint
                }
                isCurrentDay(year, month, day) -> {
                    dayCurrentPaint
                }
                isDateEnabled(year, month, day) -> {
                    dayEnabledPaint
                }
                else -> {
                    dayDisabledPaint
                }
            }

            // Drawn before the text so the number stays on top of the filled disc.
            if (isSelectedDay(year, month, day)) {
                canvas.drawCircle(
                        (col + 0.5f) * dayWidth,
                        (monthHeight + dayOfWeekHeight + (row + 0.5f) * dayHeight) + (row+1) * rowPadding,
                        daySelectorRadius.toFloat(), dayBackgroundPaint)
            }

            // Adding (-ascent - descent) / 2 to the row's center y gives the baseline that centers
            // the glyphs vertically.
            canvas.drawText(day.toString(),
                    (col + 0.5f) * dayWidth,
                    (monthHeight + dayOfWeekHeight + (row + 0.5f) * dayHeight) + (row+1) * rowPadding + (-paint.ascent() - paint.descent()) / 2,
                    paint)
            // Drawn after the text so the ring sits on top.
            if (isCurrentDay(year, month, day)) {
                canvas.drawCircle((col + 0.5f) * dayWidth,
                        (monthHeight + dayOfWeekHeight + (row + 0.5f) * dayHeight) + (row+1) * rowPadding,
                        daySelectorRadius.toFloat(), dayCurrentBgPaint)
            }
        }
    }

    private fun drawWeekLabel(canvas: Canvas) {
        // Centers the labels vertically in the band of height dayOfWeekHeight that follows the
        // month band.
        val y = monthHeight + dayOfWeekHeight / 2 - (weekPaint.descent() + weekPaint.ascent()) / 2
        for ((dayOfWeek: Int, label: String) in weekLabels.withIndex()) {
            canvas.drawText(label,
                    dayWidth * dayOfWeek + dayWidth / 2f,
                    y,
                    weekPaint)
        }
    }

    // 获取点击位置对应的日期
    private fun getDayAtLocation(x: Int, y: Int): Int {
        // Maps a view-space tap to a day of the month, or -1 when it falls outside the grid, in
        // the padding gap above a row, or on a cell before day 1 or after the last day.
        val paddedX = x - paddingLeft
        if (paddedX < 0 || paddedX >= paddedWidth) {
            return -1
        }

        // Taps in the month or weekday bands above the grid are rejected.
        val startY = monthHeight + dayOfWeekHeight
        val paddedY = y - paddingTop
        if (paddedY < startY || paddedY >= paddedHeight) {
            return -1
        }

        // 获取row
        val row = (paddedY - startY) / (dayHeight + rowPadding)
        // Each row occupies a band of dayHeight + rowPadding; with dayHeight 40 and rowPadding 28,
        // a tap 100 below the grid top lands in row 1.
        if (row < 0)
            return -1

        // 获取col, inverse of ((col + 0.5) * dayWidth)
        val column = (paddedX * DAYS_IN_WEEK) / paddedWidth

        // Column is the share of the width, e.g. paddedX 350 of 700 gives 3.
        val daysCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Matches the drawn top of row r, so a tap in the rowPadding gap above that row returns
        // -1.
        val rowY = paddingTop + startY + (row + 1) * rowPadding + row * dayHeight
        if (y < rowY || y > rowY + dayHeight)
            return -1

        // Reverses drawDays: with offset 3, row 1 and column 5 give 5 + 7 + 1 - 3 = 10.
        val day = column + row * DAYS_IN_WEEK + 1 - getDayOffset()
        if (day < 1 || day > daysCount)
            return -1
        return day
    }

    // 获取第一天的位置
    private fun getDayOffset(): Int {
        return getFirstDayInWeek()
    }

    // 本月第一天在一周中的位置
    private fun getFirstDayInWeek(): Int {
        // Works on a copy so the shared calendar is never moved while drawing or hit-testing.
        val calendar = newCalendar()
        calendar.timeInMillis = this.calendar.timeInMillis
        calendar.toMonthStart()
        // Calendar.SUNDAY is 1, so Sunday gives offset 0 and Saturday gives 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1 // 一周从星期天开始的
    }

    private fun isCurrentDay(year: Int, month: Int, day: Int): Boolean {
        currentDay?.let {
            return it.first == year && it.second == month && it.third == day
        }
        return false
    }

    // 检验日期是否可选
    private fun isDateEnabled(year: Int, month: Int, day: Int): Boolean {
        // Bounds are widened to whole days and are inclusive: a minDate at noon still enables that
        // whole day, and either bound alone limits one side only.
        val minDate = minDate?.let { toDayStart(it) }
        val maxDate = maxDate?.let { toDayEnd(it) }
        if (minDate == null && maxDate == null) return true
        val timestamp = dateToTime(year, month, day)
        return if (minDate != null && maxDate != null) {
            !(minDate > timestamp || timestamp > maxDate)
        } else when {
            minDate != null -> timestamp >= minDate
            maxDate != null -> timestamp <= maxDate
            else -> true
        }
    }

    private fun isSelectedDay(year: Int, month: Int, day: Int): Boolean {
        if (multiMode) {
            // 得找父控件
            var parentView = parent
            // The selected list in multi mode is read from the nearest CalendarView ancestor,
            // found by walking up the parent chain.
            while (parentView != null && parentView !is CalendarView) {
                parentView = parentView.parent
            }
            val calendarView = parentView as? CalendarView
            if (calendarView != null) {
                val selectedDays: List<Triple<Int, Int, Int>>? = calendarView.selectedDays
                selectedDays?.let { days ->
                    return days.any {
                        it.first == year && it.second == month && it.third == day
                    }
                }
            }
            // Without such an ancestor, or with a null list, no day counts as selected.
            return false
        } else {
            selectedDay?.let {
                return it.first == year && it.second == month && it.third == day
            }
        }
        return false
    }

    /**
     * Every calendar built here uses the current timeZone, so all date math in the view shares one
     * zone.
     */
    private fun newCalendar(): Calendar {
        return Calendar.getInstance(this.timeZone, locale)
    }

    private fun toDayEnd(time: Long): Long {
        val calendar = newCalendar()
        calendar.timeInMillis = time
        return calendar.toDayEnd()
    }

    private fun toDayStart(time: Long): Long {
        val calendar = newCalendar()
        calendar.timeInMillis = time
        return calendar.toDayStart()
    }

    /**
     * Shifting the canvas by the padding lets the draw helpers work in content coordinates; the
     * shift is undone afterwards.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val xOffset = paddingLeft.toFloat()
        val yOffset = paddingTop.toFloat()
        canvas.translate(xOffset, yOffset)
        drawWeekLabel(canvas)
        drawDays(canvas)
        canvas.translate(-xOffset, -yOffset)

    }

    /**
     * Converts the measured design into real sizes: heights scale by the ratio of laid-out to
     * measured content height, and the cell width is always the content width divided by 7.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!changed)
            return
        val totalWidth = right - left - paddingRight
        val totalHeight = bottom - top - paddingBottom
        val paddedWidth = totalWidth - paddingLeft
        val paddedHeight = totalHeight - paddingTop
        // Skips the rescale when both content dimensions match the stored ones.
        if (paddedWidth == this.paddedWidth && paddedHeight == this.paddedHeight)
            return
        this.paddedWidth = paddedWidth
        this.paddedHeight = paddedHeight

        // For a measured content height of 444 px laid out at 222 px, the factor is 0.5, so a
        // dayHeight of 40 becomes 20.
        val scaleFactor = paddedHeight.toFloat() / (measuredHeight - paddingTop - paddingBottom)
        monthHeight = PrivateConstructorHelper.roundToPx(desiredMonthHeight * scaleFactor)
        dayOfWeekHeight = (desiredDayOfWeekHeight * scaleFactor).toInt()
        dayWidth = PrivateConstructorHelper.roundToPx(paddedWidth.toFloat()/DAYS_IN_WEEK)
        dayHeight = PrivateConstructorHelper.roundToPx(desiredDayHeight * scaleFactor)
        rowPadding = PrivateConstructorHelper.roundToPx(desiredRowPadding * scaleFactor)
        // The radius is never smaller than desiredDaySelectorRadius and grows with half the cell
        // size plus the padding.
        daySelectorRadius = Math.max(desiredDaySelectorRadius, Math.max(dayWidth / 2 + Math.max(paddingLeft, paddingRight), dayHeight / 2 + paddingBottom)) + 10


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 月份文字一行   0
        // 星期标题      36
        // 天数 6周
        // 上下左右padding
        val measuredHeight = desiredMonthHeight + desiredDayOfWeekHeight + desiredDayHeight * MAX_WEEKS_IN_MONTH +
                paddingTop + paddingBottom + desiredRowPadding * MAX_WEEKS_IN_MONTH
        // The width honors the parent's spec through resolveSize, but the height is always the
        // full six-row design size.
        val measuredWidth = desiredCellWidth * DAYS_IN_WEEK + paddingStart + paddingEnd
        setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec), measuredHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null)
            return super.onTouchEvent(event)
        // Rounds to the nearest pixel instead of truncating.
        val x = (event.x + 0.5f).toInt()
        val y = (event.y + 0.5f).toInt()
        when (event.action) {
            // DOWN and MOVE are consumed so the UP that completes the tap is delivered here.
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {
                val day = getDayAtLocation(x, y)
                if (day != -1) {
                    // Enabled and disabled days are reported through separate callbacks; nothing
                    // here changes the selection itself.
                    if (isDateEnabled(this.year, this.month, day)) {
                        listener?.onEnableDaySelected(this.year, this.month, day)
                    } else {
                        listener?.onDisabledDaySelected(this.year, this.month, day)
                    }
                }
            }
            else -> return super.onTouchEvent(event)
        }
        return true
    }

    /**
     * No method shown turns this mode off again; once it is on, setSelectedDay no longer changes
     * selectedDay.
     */
    fun openMulSelectMode() {
        multiMode = true
    }

    /**
     * @param enableDayColor 可选日期字体的颜色
     * @param disabledDayColor 不可选日期字体的颜色
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setColor(
            enableDayColor: Int,
            disabledDayColor: Int,
            selectedDayColor: Int,
            selectedBackgroundColor: Int,
            currentDayColor: Int,
            currentBackgroundColor: Int) {
        // Each paint is updated in place, and one invalidate redraws with all the new colors.
        dayEnabledPaint.color = enableDayColor
        dayDisabledPaint.color = disabledDayColor
        daySelectedPaint.color = selectedDayColor
        dayBackgroundPaint.color = selectedBackgroundColor
        dayCurrentPaint.color = currentDayColor
        dayCurrentBgPaint.color = currentBackgroundColor
        invalidate()
    }

    /**
     * @param currentDay 当天日期
     */
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun setCurrentDay(currentDay: Triple<Int, Int, Int>? = null) {
        // Null clears the current-day ring.
        this.currentDay = currentDay
        invalidate()
    }

    /**
     * @param year 年
     * @param month 月
     * @param minDate 可选日期的最小值
     * @param maxDate 可选日期的最大值
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setMonthParams(year: Int, month: Int, minDate: Long? = null, maxDate: Long? = null ) {
        // The shared calendar stays at day 1, so only the month and year move; a month outside
        // 0..11 is ignored and the year still changes.
        calendar.set(Calendar.YEAR, year)
        if (month in 0..11)
            calendar.set(Calendar.MONTH, month)
        this.minDate = minDate
        this.maxDate = maxDate
        invalidate()
    }

    /**
     * @param selectedDay 选定的日期
     */
    internal fun setSelectedDay( selectedDay: Triple<Int, Int, Int>? = null) {
        // A day from another month is stored as null, so each MonthView only remembers a selection
        // inside its own month.
        var selectedDayTmp = if (selectedDay != null && this.year == selectedDay.first && this.month == selectedDay.second) {
            selectedDay
        } else {
            null
        }
        if (!multiMode) {
            this.selectedDay = selectedDayTmp
        }
        invalidate()
    }


    /**
     * Month values passed here are 0-based and day values run from 1 to the month's last day.
     */
    interface OnDaySelectedListener {

        fun onEnableDaySelected(year: Int, month: Int, day: Int)

        fun onDisabledDaySelected(year: Int, month: Int, day: Int)
    }
}
