/*
 * Parses timestamps that carry a numeric zone offset into ZonedDateTime on API 26 and above, and
 * returns null on older devices.
 */
package app.time

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object IsoDateParser {
    fun parseIsoDate(isoDate: String): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ") // 支持包含时区偏移的 ISO 8601 格式
            // Text that doesn't match throws DateTimeParseException instead of returning null.
            // Pattern Z expects offsets like +0800.
            return ZonedDateTime.parse(isoDate, formatter)
        }
        return null
    }
}
