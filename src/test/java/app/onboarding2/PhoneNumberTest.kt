/*
 * Checks phone normalization: formatted input, a leading 8 or +7, and an over-long number all come
 * down to the ten national digits, and the number to send gets a 7 prepended.
 */
package app.onboarding2

import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberTest {
    @Test
    fun thePhoneIsKeptAsTenDigitsAndSentWithTheCountryCode() {
        assertEquals("9991234567", ComposeComponents.normalizePhone("+7 (999) 123-45-67"))
        assertEquals("9991234567", ComposeComponents.normalizePhone("89991234567"))
        // A short number stays as it is, an extra trailing digit is dropped, and input with no
        // digits gives an empty string.
        assertEquals("999123", ComposeComponents.normalizePhone("999-123"))
        assertEquals("9991234567", ComposeComponents.normalizePhone("99912345678"))
        assertEquals("", ComposeComponents.normalizePhone("abc"))
        assertEquals("79991234567", ComposeComponents.formatPhoneWithCountryCode("9991234567"))
        assertEquals("79991234567", ComposeComponents.formatPhoneWithCountryCode("+7 999 123 45 67"))
    }
}
