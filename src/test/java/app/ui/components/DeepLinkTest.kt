/*
 * Checks parseDeepLink, which maps a Uri to an Action naming a tab by number, with optional chat,
 * event and invite fields, or to null. The cases cover plain hosts, query parameters, a link
 * nested in af_dp, unknown hosts and a null Uri.
 */
package app.ui.components

import android.net.Uri
import app.actions.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : ru.valrarel.app.AppTest() {
    private fun parse(link: String) = parseDeepLink(Uri.parse(link))

    @Test
    fun hostsMapToTheirTabs() {
        assertEquals(Action(0), parse("valrarel://likes"))
        assertEquals(Action(1), parse("valrarel://feed"))
        assertEquals(Action(2), parse("valrarel://chats"))
        assertEquals(Action(2, chatId = "c42"), parse("valrarel://chat?chat_id=c42"))
        assertEquals(Action(3), parse("valrarel://subscription"))
    }

    @Test
    fun eventLinksCarryTheEventAndTheInvite() {
        assertEquals(Action(3, eventId = "e1234567", invited = true), parse("valrarel://events/e1234567?invite=yes"))
        assertEquals(Action(3, acceptInvite = true), parse("valrarel://x?deep_link_value=company-invite"))
    }

    @Test
    fun aNestedLinkWinsAndUnknownLinksAreIgnored() {
        // The af_dp value is URL-encoded and decodes to a matching link. The expected Action(1) is
        // the feed tab, not whatever the outer host would give, so the nested link decides.
        assertEquals(Action(1), parse("https://go.example/x?af_dp=https%3A%2F%2Fgo.example%2Fmatching%2F1"))
        assertNull(parse("valrarel://nowhere"))
        // An unknown host alone gives null, but a chat_id query still yields the chats tab with
        // that chat.
        assertEquals(Action(2, chatId = "c9"), parse("valrarel://nowhere?chat_id=c9"))
        assertNull(parseDeepLink(null))
    }
}
