/*
 * Turns timestamp strings into short Russian day, month and time text, and into relative "time
 * ago" labels. formatDateTime tries offset parsing, then zoned parsing, then local parsing, and
 * converts the first two to the device's default zone. timeAgo falls back to formatDateTime for
 * strings it cannot parse and for timestamps older than two days.
 */
package app.animation

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

internal object DateFormatter {
    val monthNames = listOf(
        "янв", "фев", "мар", "апр", "мая", "июн",
        "июл", "авг", "сен", "окт", "ноя", "дек"
    )

    fun formatLocalDateTime(time: LocalDateTime): String {
        // monthValue runs from 1 to 12, so subtracting one indexes the 12 abbreviations. Day 5 of
        // month 3 at 9:07 gives "5 мар, 09:07".
        val month = monthNames[time.monthValue - 1]
        return "%d %s, %02d:%02d".format(time.dayOfMonth, month, time.hour, time.minute)
    }

    fun formatDateTime(raw: String): String {
        val trimmed = raw.trim()
        // If all three parses fail, the text is returned with T replaced by a space and cut to 16
        // characters.
        return runCatching {
            formatLocalDateTime(
                OffsetDateTime.parse(trimmed)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime()
            )
        }.recoverCatching {
            formatLocalDateTime(ZonedDateTime.parse(trimmed).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime())
        }.recoverCatching {
            val normalized = trimmed.replace(' ', 'T')
            // Keeps only the date, hours and minutes, and optional seconds, dropping fractions and
            // zone text. If the pattern does not match, the first 19 characters are tried instead.
            val withMinutes = Regex("^(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}(?::\\d{2})?)").find(normalized)?.groupValues?.get(1)
                ?: normalized.take(19)
            formatLocalDateTime(LocalDateTime.parse(withMinutes))
        }.getOrElse { trimmed.replace('T', ' ').take(16) }
    }

    fun timeAgo(s: String?): String {
        if (s.isNullOrBlank()) return ""
        val instant = runCatching { OffsetDateTime.parse(s.trim()).toInstant() }.getOrNull()
            ?: runCatching { ZonedDateTime.parse(s.trim()).toInstant() }.getOrNull()
        if (instant == null) return formatDateTime(s)
        // A future instant gives negative seconds and so reads "только что". 172800 seconds is two
        // days, so anything from one to two days old reads "вчера".
        val sec = Duration.between(instant, Instant.now()).seconds
        return when {
            sec < 60 -> "только что"
            sec < 3600 -> "${sec / 60} мин назад"
            sec < 86400 -> "${sec / 3600} ч назад"
            sec < 172800 -> "вчера"
            else -> formatDateTime(s)
        }
    }
}
