/*
 * Decodes the FAQ, referral-details and tariff responses of the stub backend into their DTOs,
 * through the app container's API clients. The @Before step signs up a user and sets that user's
 * access token on the shared API client before any test runs. Each test compares the decoded
 * fields with the data the backend itself holds. That way a field the DTOs drop or rename shows up
 * as a mismatch.
 */
package app.api

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest
import ru.valrarel.app.core.network.model.FaqResponseDto
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto
import ru.valrarel.app.core.network.model.TariffsResponseDto

@RunWith(RobolectricTestRunner::class)
class SubscriptionServicesTest : AppTest() {
    /**
     * This is a getter, so each use reads app.container at that moment rather than once at
     * construction.
     */
    private val container get() = app.container
    private lateinit var user: backend.StubBackend.User

    @Before
    fun signIn() {
        val (user, tokens) = backend.signUp("+79990004000")
        this.user = user
        // signUp returns the token response as a JSON object, and the access token is read as the
        // content of its "access_token" primitive.
        container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
    }

    @Test
    fun faqListDecodes() = runBlocking {
        val faq = container.notificationApi.apiClient.requestAndDecode("GET", "/faq", FaqResponseDto.serializer()).questions
        assertEquals(backend.faq.map { it.first }, faq.map { it.question })
        // Besides matching the questions in order, every answer must be present and not blank.
        assertTrue(faq.all { !it.answer.isNullOrBlank() })
    }

    @Test
    fun referralDetailsCountTheInvitees() = runBlocking {
        val code = backend.referralCode(user)
        // Two accounts redeem this user's code. The first is created with a 100 percent survey;
        // the second keeps the sign-up default.
        assertTrue(backend.redeemReferral(backend.signUp("+79990004901", surveyPercentage = 100).first, code))
        assertTrue(backend.redeemReferral(backend.signUp("+79990004902").first, code))
        val details = container.feedApi.client.requestAndDecode("GET", "/referral/details", ReferralDetailsResponseDto.serializer())
        // Both redemptions are counted as invited users, whatever state each invitee's profile is
        // in.
        assertEquals(2, details.referralSummary!!.invitedUsers)
        // The friend with a filled-in profile counts now; the other one's days wait.
        assertEquals(backend.inviteDays, details.referralSummary!!.totalDays)
        assertEquals(backend.inviteDays, details.deferredDays)
        // The signed-in user was signed up without a code, so the response must say this user was
        // not invited.
        assertFalse(details.isInvited)
        // The motivation levels come back in the backend's order, matched on their invitation
        // counts.
        assertEquals(backend.referralLevels.map { it.first }, details.motivationProgram!!.map { it.invitationsCount })
    }

    @Test
    fun tariffsDecodeWithPricesAndAPlayProduct() = runBlocking {
        val response = container.mediaApi.client.requestAndDecode("GET", "/subscriptions/tariffs", TariffsResponseDto.serializer())
        val tariffs = response.tariffs!!
        assertEquals(backend.tariffs.map { it.id }, tariffs.map { it.id })
        // Each tariff's discount price is a string equal to the backend price's toString, compared
        // in list order.
        assertEquals(backend.tariffs.map { it.price.toString() }, tariffs.map { it.cost!!.discountPrice })
        // This holds for the second tariff as the backend lists them, so it depends on the
        // backend's tariff order.
        assertEquals("3 month", tariffs[1].billingPeriod)
        // At least one tariff must carry a Play product id; the purchase test picks the first such
        // tariff.
        assertTrue(tariffs.any { it.product?.playStoreProductId != null })
        assertEquals(backend.features, response.features!!.map { it.text })
    }
}
