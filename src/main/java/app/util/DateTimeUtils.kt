/*
 * Checks whether an ISO date-time string with an offset lies before the current moment.
 */
package app.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateTimeUtils {
    @JvmStatic
    fun isTimeExpired(timeStr: String): Boolean {
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // A malformed string or one without an offset throws DateTimeParseException, and a time
        // equal to now counts as not expired.
        val parsedDateTime = ZonedDateTime.parse(timeStr, formatter)
        val currentDateTime = ZonedDateTime.now()
        return parsedDateTime.isBefore(currentDateTime)
    }
}
