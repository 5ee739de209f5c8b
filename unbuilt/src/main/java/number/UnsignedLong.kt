/*
 * Wraps a Long that is read as an unsigned 64-bit number, for ordering and decimal text.
 */
package number

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    companion object { }

    override fun compareTo(other: UnsignedLong): Int {
        // Flipping the sign bit maps unsigned order onto signed order: -1, the largest unsigned
        // value, becomes Long.MAX_VALUE.
        return (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?) = other is UnsignedLong && this.value == other.value

    override fun hashCode() = value.hashCode()

    override fun toString(): String {
        return if (value >= 0)
            value.toString(10)
        else {
            // unsigned division by 10: halve first so the signed division cannot overflow
            val d = 10L
            var quotient = ((value ushr 1) / d) shl 1
            var remainder = value - quotient * d
            // Example: for -1 the halved quotient is 1844674407370955160 and the remainder 15, so
            // one ten moves over, printing 18446744073709551615.
            if (remainder >= d) {
                remainder -= d
                quotient += 1
            }
            quotient.toString(10) + remainder.toString(10)
        }
    }}
