/*
 * Date helpers on epoch-millisecond timestamps. They use the default-time-zone Calendar for
 * calendar-day and calendar-year comparisons, and the message center's configured TimeUnit for
 * unit conversion.
 */
package app.util3

import com.didiglobal.comp.msgcenter.MsgCenterManager
import java.util.Calendar
import java.util.concurrent.TimeUnit

object DateUtils2 {
    
    /**
     * Counts calendar-date boundaries between two timestamps in either order. Returns null if
     * either timestamp is null, and 0 if they are under 24 hours apart, even when midnight falls
     * between them.
     */
    fun daysBetween(time1: Long?, time2: Long?): Int? {
        if (time1 == null || time2 == null) return null
        
        // 确定开始和结束时间
        val start: Long
        val end: Long
        
        if (time1 <= time2) {
            start = time1
            end = time2
        } else {
            start = time2
            end = time1
        }
        
        // 如果时间差小于1天，直接返回0
        if ((end - start) < 24 * 60 * 60 * 1000) {
            return 0
        }
        
        // The Calendar uses the default time zone, so day-of-year and year depend on device
        // settings.
        val calendar = Calendar.getInstance()
        
        // 获取开始时间的年和年中日
        calendar.timeInMillis = start
        val startYear = calendar.get(Calendar.YEAR)
        val startDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        
        // 获取结束时间的年和年中日
        calendar.timeInMillis = end
        val endYear = calendar.get(Calendar.YEAR)
        val endDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        
        val days: Int
        if (startYear == endYear) {
            // 同一年内，直接计算天数差
            days = kotlin.math.abs(endDayOfYear - startDayOfYear)
        } else {
            // 跨年，需要计算完整的天数
            var totalDays = 0
            
            // 累加从开始年份到结束年份之前每一年的天数
            var year = startYear
            // Adds full year lengths, then the day-of-year difference, which may be negative.
            // Example: start is day 365 of 2023 and end is day 2 of 2024, so 365 + (2 - 365) = 2.
            while (year < endYear) {
                // Gregorian leap-year rule.
                val isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
                totalDays += if (isLeapYear) 366 else 365
                year++
            }
            
            // 加上最后一年的天数差
            totalDays += (endDayOfYear - startDayOfYear)
            
            days = totalDays
        }
        
        return days
    }
    
    /**
     * 检查两个时间戳是否在同一年
     */
    fun isSameYear(time1: Long?, time2: Long?): Boolean {
        // Either timestamp being null yields false, not an error.
        if (time1 == null || time2 == null) return false
        
        val start: Long
        val end: Long
        
        if (time1 <= time2) {
            start = time1
            end = time2
        } else {
            start = time2
            end = time1
        }
        
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        val year1 = calendar.get(Calendar.YEAR)
        
        calendar.timeInMillis = end
        val year2 = calendar.get(Calendar.YEAR)
        
        return year1 == year2
    }
    
    /**
     * Treats time as a count in the configured unit and converts it to milliseconds.
     */
    fun unitToMillis(time:Long): Long{
        return MsgCenterManager.getInstance().config.timeUnit.toMillis(time)
    }
    /**
     * TimeUnit.convert truncates, so coarser units drop the remainder of the current time.
     */
    fun currentTimeInUnit():Long {
        return MsgCenterManager.getInstance().config.timeUnit
            .convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
    }
    
}
