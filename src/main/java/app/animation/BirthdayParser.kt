package app.animation

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

/**
 * Conversions between ISO dates (`YYYY-MM-DD`) and `DDMMYYYY` digit strings.
 */
object BirthdayParser {
    /**
     * STRICT with uuuu rejects impossible dates such as 31.02 instead of moving them to a nearby
     * valid day.
     */
    val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd")
        .withResolverStyle(ResolverStyle.STRICT)
    val DOTTED: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.uuuu")
        .withResolverStyle(ResolverStyle.STRICT)

    /**
     * Accepts either:
     * - raw digits `DDMMYYYY`, or
     * - dotted `DD.MM.YYYY`.
     *
     * Returns ISO date `YYYY-MM-DD` or null when invalid.
     */
    fun toIsoDate(displayOrDigits: String): String? {
        val digits = extractDigits(displayOrDigits)
        // Only shorter input is rejected here, because extractDigits never returns more than eight
        // digits.
        if (digits.length != 8) return null
        // Dots go before indices 2 and 4, so 01021990 becomes 01.02.1990.
        val dotted = digits.mapIndexed { index, c ->
            when (index) {
                2, 4 -> ".$c"
                else -> "$c"
            }
        }.joinToString("")
        return runCatching { LocalDate.parse(dotted, DOTTED).format(ISO) }.getOrNull()
    }

    /**
     * Converts an ISO date (only its first 10 characters are read) to `DDMMYYYY` digits;
     * otherwise returns the first 8 digits of the input.
     */
    fun toDigitsDate(isoOrDisplay: String): String {
        val trimmed = isoOrDisplay.trim()
        if (trimmed.isEmpty()) return ""
        // take(10) lets a timestamp such as 1990-02-01T10:00 parse by its date part.
        val parsed = runCatching { LocalDate.parse(trimmed.take(10), ISO) }.getOrNull()
        if (parsed != null) {
            return "%02d%02d%04d".format(parsed.dayOfMonth, parsed.monthValue, parsed.year)
        }
        return extractDigits(trimmed)
    }

    /**
     * Digits past the eighth are dropped, so 010219901 is read as 01021990.
     */
    fun extractDigits(input: String): String =
        input.filter(Char::isDigit).take(8)
}
