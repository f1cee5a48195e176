/*
 * Shows a range of months as swipeable pages and lets the user pick one day or, in multi mode, a
 * set of days. XML attributes, or the global config when they are absent, supply the date bounds
 * and colors. The inner Adapter maps each pager position to the month that many months after min
 * and binds a MonthView to it. Taps from a MonthView come back through the listener built in init,
 * update the selection here and are then passed on to the public callbacks. Days are passed around
 * as Triple(year, zero-based Calendar month, day of month).
 */
package com.didi.payment.wallet_ui.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.didi.payment.wallet.global.exts.toDayStart
import com.didi.payment.wallet.global.exts.toMonthEnd
import com.didi.payment.wallet.global.exts.toMonthStart
import com.didi.payment.wallet_ui.visibilityOrGone
import router.UrlRouter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Parsed with the MM/dd/yyyy pattern in parseDate, so this is the first of January.
         */
        const val DEFAULT_MIN_DATE = "01/01/2000"
        const val DEFAULT_MAX_DATE = "01/01/2100"
        // Falls back to the interface's default colors when no implementation is registered
        var globalConfig: ICalendarConfig = UrlRouter.load(ICalendarConfig::class.java).get()
            ?: object : ICalendarConfig {

            }
    }

    /**
     * Day given a distinct highlight, handed to every page on bind.
     */
    private var currentDay: Triple<Int, Int, Int>? = null
    private var multiMode = false
    var onDisabledDaySelected: ((Triple<Int, Int, Int>?) -> Unit)? = null
    var onEnableDaySelected: ((Triple<Int, Int, Int>) -> Unit)? = null
    /**
     * Most recently tapped or selected day; doSelect uses it to find the page that must be redrawn
     * when the selection moves.
     */
    private var selectDay: Triple<Int, Int, Int>? = null
    /**
     * Used only when multiMode is on: tapping a listed day removes it, tapping any other day adds
     * it while the list is below maxSelectedNum.
     */
    var selectedDays = mutableListOf<Triple<Int, Int, Int>>()
    private var maxSelectedNum = 20
    private var minSelectedNum = 1


    private val locale = context.resources.configuration.locale

    private val monthLabelFormat = SimpleDateFormat("MMMM y", locale)

    private val ivPrev: ImageView
    private val ivNext: ImageView
    private val ivPreYear: ImageView
    private val ivNextYear: ImageView
    private val tvMonthTitle: TextView
    private val monthViewPager: ViewPager2
    /**
     * Range bounds in epoch milliseconds; page 0 is the month that contains min.
     */
    private var min = 0L
    private var max = 0L

    @ColorInt
    private val dayEnableTextColor: Int

    @ColorInt
    private val dayDisabledTextColor: Int

    @ColorInt
    private val daySelectedTextColor: Int

    @ColorInt
    private val daySelectedBackgroundColor: Int

    @ColorInt
    private val dayCurTextColor: Int

    @ColorInt
    private val dayCurBgColor: Int

    private val adapter: Adapter
    /**
     * A changed zone rebinds every page so each MonthView gets the new zone and recomputes its
     * month.
     */
    var timeZone: TimeZone = TimeZone.getDefault()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            if (field != value) {
                field = value
                adapter.notifyDataSetChanged()
            }
        }

    init {
        inflate(context, R.layout.wallet_ui_calendar_view, this)
        ivPrev = findViewById(R.id.prev)
        ivNext = findViewById(R.id.next)
        ivPreYear = findViewById(R.id.iv_pre_year)
        ivNextYear = findViewById(R.id.iv_next_year)
        tvMonthTitle = findViewById(R.id.tv_month_name)
        monthViewPager = findViewById(R.id.month_view_pager)
        // Each color falls back to globalConfig when the attribute is unset; the array is recycled
        // only after all reads.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        val minDateStr = array.getString(R.styleable.CalendarView_min_date) ?: DEFAULT_MIN_DATE
        val maxDateStr = array.getString(R.styleable.CalendarView_max_date) ?: DEFAULT_MAX_DATE
        min = parseDate(minDateStr)
        max = parseDate(maxDateStr)
        dayEnableTextColor = array.getColor(
            R.styleable.CalendarView_enabled_day_text_color,
            globalConfig.getDayEnableTextColor()
        )
        dayDisabledTextColor = array.getColor(
            R.styleable.CalendarView_disabled_day_text_color,
            globalConfig.getDayDisabledTextColor()
        )

        daySelectedTextColor = array.getColor(
            R.styleable.CalendarView_selected_day_text_color,
            globalConfig.getDaySelectedTextColor()
        )

        daySelectedBackgroundColor = array.getColor(
            R.styleable.CalendarView_selected_day_background_color,
            globalConfig.getDaySelectedBackgroundColor()
        )
        dayCurTextColor = array.getColor(
            R.styleable.CalendarView_cur_day_text_color,
            globalConfig.getDayCurTextColor()
        )
        dayCurBgColor =
            array.getColor(R.styleable.CalendarView_cur_day_bg_color, globalConfig.getDayCurBgColor())
        array.recycle()
        // The day triple is first stored by doSelect so pages redraw with the new selection, then
        // reported to the caller unless multi mode refused it.
        adapter = Adapter(min, max, listener = object : MonthView.OnDaySelectedListener {
            override fun onDisabledDaySelected(year: Int, month: Int, day: Int) {
                onDisabledDaySelected?.invoke(Triple(year, month, day))
            }

            override fun onEnableDaySelected(year: Int, month: Int, day: Int) {
                val tapped = Triple(year, month, day)
                val refused = multiMode && !selectedDays.contains(tapped) &&
                        selectedDays.size >= maxSelectedNum
                doSelect(year, month, day)
                if (!refused) {
                    onEnableDaySelected?.invoke(Triple(year, month, day))
                }
            }
        })
        monthViewPager.adapter = adapter
        monthViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebuilds the title from min plus the page offset, so it always matches what the
                // adapter bound at that position.
                val calendar = newCalendar()
                calendar.timeInMillis = min
                calendar.add(Calendar.MONTH, position)
                val date = calendar.time
                tvMonthTitle.text = monthLabelFormat.format(date)
                ivPrev.isEnabled = canMovePrevMonth()
                ivNext.isEnabled = canMoveNextMonth()
                ivPreYear.isEnabled = canMovePrevYear(date)
                ivNextYear.isEnabled = canMoveNextYear(date)
            }

        })

        // Month and year buttons clamp the target page to 0 to itemCount - 1; for example, going
        // back a year from page 5 lands on page 0.
        ivPrev.setOnClickListener {
            monthViewPager.currentItem =
                (monthViewPager.currentItem - 1).coerceAtLeast(0)
        }
        ivNext.setOnClickListener {
            monthViewPager.currentItem =
                (monthViewPager.currentItem + 1).coerceAtMost(adapter.itemCount - 1)
        }
        ivPreYear.setOnClickListener {
            monthViewPager.currentItem =
                (monthViewPager.currentItem - 12).coerceAtLeast(0)
        }
        ivNextYear.setOnClickListener {
            monthViewPager.currentItem =
                (monthViewPager.currentItem + 12).coerceAtMost(adapter.itemCount - 1)
        }
        // Opens on today's month, or on the first or last page when today lies outside the range.
        moveTo(System.currentTimeMillis())
    }

    private fun canMoveNextMonth() = monthViewPager.currentItem < adapter.itemCount - 1

    /**
     * Enabled only when the month start one year after the shown date is not later than max.
     */
    private fun canMoveNextYear(date: Date): Boolean {
        val now = newCalendar()
        now.time = date
        now.add(Calendar.YEAR, 1)
        now.toMonthStart()
        return now.timeInMillis - max <= 0
    }

    private fun canMovePrevMonth() = monthViewPager.currentItem > 0

    /**
     * Enabled only when the month end one year before the shown date is not earlier than min.
     */
    private fun canMovePrevYear(date: Date): Boolean {
        val now = newCalendar()
        now.time = date
        now.add(Calendar.YEAR, -1)
        now.toMonthEnd()
        return now.timeInMillis - min >= 0
    }

    /**
     * Calendar is lenient, so an out-of-range day rolls over: month 0 with day 32 is stored as
     * month 1, day 1. The stored triple comes from the normalized calendar, not from the
     * arguments.
     */
    private fun doSelect(year: Int, month: Int, date: Int) {
        val now = newCalendar()
        now.set(Calendar.YEAR, year)
        now.set(Calendar.MONTH, month)
        now.set(Calendar.DAY_OF_MONTH, date)
        now.toDayStart()
        val lastSelectIndex = if (selectDay != null) {
            getMonthIndex(selectDay!!.first, selectDay!!.second)
        } else {
            -1
        }
        // Read back from the calendar so the triple and the page index agree after any rollover.
        val newSelectDay = Triple(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE])

        val newSelectIndex = getMonthIndex(newSelectDay.first, newSelectDay.second)

        if (multiMode) {
            if (!selectedDays.contains(newSelectDay)) {
                // At the cap the tap is refused: the disabled callback gets null and no page is
                // redrawn.
                if (selectedDays.size >= maxSelectedNum) {
                    onDisabledDaySelected?.invoke(null)
                    return
                }
                selectedDays.add(newSelectDay)
            } else {
                selectedDays.remove(newSelectDay)
            }
        }
        this.selectDay = newSelectDay
        // Both the old and the new month pages are redrawn, so the old highlight is cleared even
        // when the selection moves to a different month.
        adapter.notifyItemChanged(lastSelectIndex)
        adapter.notifyItemChanged(newSelectIndex)
    }

    private fun getMonthIndex(year: Int, month: Int): Int {
        val calendar = newCalendar()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.toMonthStart()
        return getMonthIndex(calendar.timeInMillis)
    }

    private fun moveTo(year: Int, month: Int, date: Int) {
        val now = newCalendar()
        now.set(Calendar.YEAR, year)
        now.set(Calendar.MONTH, month)
        now.toMonthStart()
        moveTo(now.timeInMillis)
    }

    private fun newCalendar() = Calendar.getInstance(timeZone, locale)

    /**
     * The parser uses the JVM default time zone, not the view's timeZone, and a string it cannot
     * parse throws.
     */
    private fun parseDate(date: String): Long {
        val humanDateParser = SimpleDateFormat("MM/dd/yyyy", locale)
        val minDate =
            humanDateParser.parse(date)
                ?: throw IllegalArgumentException("parseDate $date error")
        return minDate.time
    }

    /**
     * Selects the day first, then jumps without animation to the page of its month.
     */
    fun select(year: Int, month: Int, date: Int) {
        doSelect(year, month, date)
        moveTo(year, month, date)
    }

    /**
     * Replaces the whole list, ignoring maxSelectedNum, and rebinds every page.
     */
    fun selectMulti(dates: List<Triple<Int, Int, Int>>) {
        selectedDays.clear()
        selectedDays.addAll(dates)
        adapter.notifyDataSetChanged()
    }

    fun setCurrentDay(currentDay: Triple<Int, Int, Int>?) {
        this.currentDay = currentDay
    }


    /**
     * Keeps the view's bounds and the adapter's bounds in step; the adapter recounts its months
     * and throws when max is earlier than min.
     */
    fun setDateRange(min: Long, max: Long) {
        this.min = min
        this.max = max
        adapter.setDateRange(min, max)
        val calendar = newCalendar()
        calendar.timeInMillis = min
        calendar.add(Calendar.MONTH, monthViewPager.currentItem)
        val date = calendar.time
        tvMonthTitle.text = monthLabelFormat.format(date)
        ivPrev.isEnabled = canMovePrevMonth()
        ivNext.isEnabled = canMoveNextMonth()
        ivPreYear.isEnabled = canMovePrevYear(date)
        ivNextYear.isEnabled = canMoveNextYear(date)
    }

    fun setMaxNum(maxSelectedNum: Int) {
        this.maxSelectedNum = maxSelectedNum
    }

    fun setMinNum(minSelectedNum: Int) {
        this.minSelectedNum = minSelectedNum
    }

    fun setMultiMode(multiMode: Boolean) {
        this.multiMode = multiMode
    }

    fun setSwitchYear(enbale: Boolean) {
        ivPreYear.visibilityOrGone(enbale)
        ivNextYear.visibilityOrGone(enbale)
    }

    /**
     * Every page's content comes from min plus its position; colors and the listener are set once
     * per holder in onCreateViewHolder, and per-month data is set in onBindViewHolder.
     */
    private inner class Adapter(var minDate: Long, var maxDate: Long, val listener: MonthView.OnDaySelectedListener?) : RecyclerView.Adapter<ViewHolder>() {
        private var months = 0

        init {
            invalidateDateRange()
        }

        private fun invalidateDateRange() {
            if (maxDate < minDate) {
                throw IllegalArgumentException("minDate must >= minDate")
            }
            val minCalendar = newCalendar()
            minCalendar.timeInMillis = minDate
            val maxCalendar = newCalendar()
            maxCalendar.timeInMillis = maxDate
            // Counts both end months: min in January 2000 and max in January 2100 give 100 * 12 +
            // 0 + 1 = 1201 pages.
            months = (maxCalendar[Calendar.YEAR] - minCalendar[Calendar.YEAR]) * 12 +
                    (maxCalendar[Calendar.MONTH] - minCalendar[Calendar.MONTH]) + 1
        }

        override fun getItemCount() = months

        fun setDateRange(minDate: Long, maxDate: Long) {
            this.minDate = minDate
            this.maxDate = maxDate
            invalidateDateRange()
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val calendar = newCalendar()
            calendar.timeInMillis = minDate
            calendar.add(Calendar.MONTH, position)
            holder.monthView.timeZone = timeZone
            holder.monthView.setMonthParams(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                minDate,
                maxDate
            )
            // Multi mode is switched on during binding, but nothing here switches it off on a
            // recycled holder.
            if (multiMode) {
                holder.monthView.openMulSelectMode()
            }
            holder.monthView.setSelectedDay(selectDay)
            holder.monthView.setCurrentDay(currentDay)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewItem = inflater
                .inflate(
                    R.layout.wallet_ui_calendar_month_item,
                    parent, false
                )
            val holder = ViewHolder(viewItem)
            holder.monthView.setColor(
                dayEnableTextColor,
                dayDisabledTextColor,
                daySelectedTextColor,
                daySelectedBackgroundColor,
                dayCurTextColor,
                dayCurBgColor
            )
            holder.monthView.listener = listener
            return holder
        }
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val monthView: MonthView = itemView.findViewById(R.id.month_view)
    }

    /**
     * Returns -1 for a time before the start of min's month or after the end of max's month;
     * otherwise returns the month offset from min's month, matching adapter positions.
     */
    private fun getMonthIndex(timestamp: Long): Int {
        val minCalendar = newCalendar()
        minCalendar.timeInMillis = min
        minCalendar.toMonthStart()
        if (timestamp < minCalendar.timeInMillis) {
            return -1
        }
        val maxCalendar = newCalendar()
        maxCalendar.timeInMillis = max
        maxCalendar.toMonthEnd()
        if (timestamp > maxCalendar.timeInMillis) {
            return -1
        }
        val current = newCalendar()
        current.timeInMillis = timestamp
        return (current[Calendar.YEAR] - minCalendar[Calendar.YEAR]) * 12 +
                (current[Calendar.MONTH] - minCalendar[Calendar.MONTH])
    }

    /**
     * Bounds are compared in exact milliseconds: anything at or before min goes to page 0 and
     * anything at or after max goes to the last page. Otherwise, with min in January 2000, a time
     * in March 2024 maps to 24 * 12 + 2 = 290.
     */
    private fun moveTo(timestamp: Long) {
        if (timestamp <= min) {
            monthViewPager.setCurrentItem(0, false)
        } else if (timestamp >= max) {
            monthViewPager.setCurrentItem(adapter.itemCount - 1, false)
        } else {
            val to = newCalendar()
            to.timeInMillis = timestamp
            val min = newCalendar()
            min.timeInMillis = this.min
            val month =
                (to[Calendar.YEAR] - min[Calendar.YEAR]) * 12 +
                        (to[Calendar.MONTH] - min[Calendar.MONTH])
            monthViewPager.setCurrentItem(month, false)
        }
    }
}
