/*
 * Turns epoch-millisecond Longs into chat labels: a day header and a 24-hour time. The day label
 * compares against the clock at call time, so the same value can read today, then yesterday, then
 * a date. Month names come from DateHeaderStrings, not from a locale.
 */
package nl.bratero.mobile.components.chat.ui.util

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import nl.bratero.mobile.components.chat.ui.DateHeaderStrings

/**
 * MonthNames takes exactly twelve names, January first, so this order must stay fixed.
 */
private fun DateHeaderStrings.toDateTimeMonthNames() =
    MonthNames(
        January,
        February,
        March,
        April,
        May,
        June,
        July,
        August,
        September,
        October,
        November,
        December,
    )

fun Long.convertMillisToDayMonth(dateHeaderStrings: DateHeaderStrings, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val time = Instant.fromEpochMilliseconds(this).toLocalDateTime(timeZone)
    // now uses the same timeZone as time, so both date comparisons share one calendar.
    val now = Clock.System.now().toLocalDateTime(timeZone)
    val currentYear = now.year

    return when {
        time.date == now.date -> dateHeaderStrings.today
        // Subtracting one DAY from a LocalDate crosses month and year ends correctly, so the first
        // of a month still matches the last day of the month before.
        time.date == now.date.minus(1, DateTimeUnit.DAY) -> dateHeaderStrings.yesterday
        else -> {
            val dateTimeStr =
                time.format(
                    LocalDateTime.Format {
                        // The year is added only when it differs from now: day 5 of March gives
                        // "5" plus the March string, or that plus the year.
                        if (time.year == currentYear) {
                            dayOfMonth(Padding.NONE)
                            char(' ')
                            monthName(dateHeaderStrings.toDateTimeMonthNames())
                        } else {
                            dayOfMonth(Padding.NONE)
                            char(' ')
                            monthName(dateHeaderStrings.toDateTimeMonthNames())
                            char(' ')
                            year()
                        }
                    },
                )
            dateTimeStr
        }
    }
}

/**
 * Hours are zero-padded and minutes use the format's default padding, so 7 minutes past 9 gives
 * "09:07".
 */
fun Long.convertMillisToHoursMinutes(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    val instant = Instant.fromEpochMilliseconds(this)
    val time = instant.toLocalDateTime(timeZone).time
    return time.format(
        LocalTime.Format {
            hour(Padding.ZERO)
            char(':')
            minute()
        },
    )
}
