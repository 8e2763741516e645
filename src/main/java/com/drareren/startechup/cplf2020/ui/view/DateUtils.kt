package com.drareren.startechup.cplf2020.ui.view

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes the event API's dates and times ("2020-03-12", "09:30", "2020-03-12 09:30") in the
 * app's display forms. Java callers reach the functions through [DateUtils.DateFormatter].
 */
class DateUtils {

    enum class DateFormat(val pattern: String) {
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_kk_mm("yyyy-MM-dd kk:mm"),
        kk_mm("kk:mm"),
        HH_MM("HH:mm"),
        HH_mm("HH:mm"),
        dd_MMM("dd MMM"),
        dd_MMMM_YYYY("dd MMMM yyyy"),
        dd_MMMM_YYYY_hh_mm_aa("dd MMMM yyyy hh:mm aa")
    }

    companion object DateFormatter {
        private val locale = Locale.FRENCH

        /** The value read with [from] and written with [to]; null when it is null or does not read. */
        fun format(value: String?, from: DateFormat, to: DateFormat): String? =
            parse(value, from)?.toString(DateTimeFormat.forPattern(to.pattern).withLocale(locale))

        fun format(date: Date): String =
            DateTime(date).toString(DateTimeFormat.forPattern(DateFormat.dd_MMMM_YYYY_hh_mm_aa.pattern).withLocale(locale))

        fun parse(value: String?, format: DateFormat): DateTime? {
            if (value.isNullOrBlank()) return null
            return try {
                DateTimeFormat.forPattern(format.pattern).withLocale(locale).parseDateTime(value.trim())
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /** True for a time before 12:00; [isAfterNoon] is its exact complement for a time that reads. */
        fun isBeforeNoon(value: String?, format: DateFormat): Boolean =
            parse(value, format)?.let { it.hourOfDay < 12 } ?: false

        fun isAfterNoon(value: String?, format: DateFormat): Boolean =
            parse(value, format)?.let { it.hourOfDay >= 12 } ?: false
    }
}
