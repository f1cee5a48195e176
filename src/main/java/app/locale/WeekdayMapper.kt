/*
 * Converts java.util.Calendar weekday numbers (Sunday 1, Saturday 7) to ISO numbers (Monday 1,
 * Sunday 7) and back; Sunday maps between 1 and 7, and out-of-range input returns 0.
 */
package app.locale

object WeekdayMapper {
    fun calendarToIso(day: Int): Int {
        return when (day) {
            1 -> 7
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            else -> 0
        }
    }

    fun isoToCalendar(day: Int): Int {
        return when (day) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 1
            else -> 0
        }
    }
}
