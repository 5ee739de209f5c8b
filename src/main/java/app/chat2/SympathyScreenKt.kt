/*
 * Lays out the sympathy screens at fixed design coordinates and hands the result to ChatScreen or
 * ProfileCarousel. SuperLikesSection stacks note cards at a fixed vertical step. SympathyContent
 * places like cards by cycling through superLikeSlots, measures each title to size its name box,
 * and decides locking, badges and the paywall from the item flags and isPremium. Both then size a
 * vertically scrolling frame from the lowest content, never below 844dp. Taps are routed out
 * through the LikesTaps callbacks or the onClick lambda.
 */
@file:JvmName("SympathyScreenKt")
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography as TypographyTokens
import app.ui.ProfileContent as ProfileCarousel
import androidx.compose.ui.unit.Dp
import app.chat2.LikesTitle as HeaderSpec
import app.chat2.PlNotesTitle as NotesSectionSpec
import app.chat2.BackPlate as NoteSheet
import app.chat2.PlLoveNote as NotePreviewSpec
import app.chat2.LikesSection as LikesHeaderSpec
import app.chat2.LikesButton as PaywallSpec
import app.chat2.PlHeart as Decoration
import app.chat2.EmptyPanel as EmptyLikesSpec
import app.chat2.LikesPic as EmptyNotesImage
import app.chat2.PlLikeCard as LikeCard
import app.chat2.PlNoteCard as NoteCard
import app.chat2.PlNotesList as NotesList
import app.chat2.PlLikesFrame as SympathyLayout
import app.chat2.PlLikesTaps as LikesTaps
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto
import java.time.LocalDate

// One row of like cards; the pattern repeats every rowStep.
val superLikeSlots = listOf(
    LikeSlot(12f, 0f, 0f, 1, 15.2f, 352f, 5f, 297.03f, -14.19f, 15f),
    LikeSlot(50.93f, 464.59f, 10f, 2, 69.77f, 393.42f, 5f, 295.01f, 37.6f, 25f),
    LikeSlot(50.93f, 986.4f, 10f, 3, -46.14f, 349.29f, 15f, 295.01f, 37.6f, 25f),
    LikeSlot(50.99f, 1507.9f, 10f, 4, 79.28f, 363.6f, 15f, 294.95f, 37.91f, 25f),
    LikeSlot(50.98f, 2029.73f, 10f, 5, -45.49f, 345.64f, 15f, 294.96f, 37.89f, 25f),
)
/**
 * Each pass through all five slots is shifted down by this much, so index 5 reuses slot 0 one row
 * lower.
 */
val rowStep = 2551.43f
/**
 * Added to every slot y, so the first card starts below the header and notes block.
 */
val topOffset = 550f
/**
 * Drawn only when the likes list is empty.
 */
val emptyLikesDecorations = listOf(
    Decoration(Placed(114.23f, 626.07f, 11f, 9.75f, 4f)),
    Decoration(Placed(270.93f, 665.07f, 24.81f, 21.99f, 11.98f)),
    Decoration(Placed(241.4f, 632.15f, 22f, 19.5f, -15.97f)),
    Decoration(Placed(330.46f, 594.47f, 22f, 19.5f, 6f)),
    Decoration(Placed(27.12f, 632.23f, 16.5f, 14.62f, 13.9f)),
    Decoration(Placed(178.64f, 649.59f, 16.5f, 14.62f, -4f)),
    Decoration(Placed(136.98f, 677.99f, 12.2f, 10.82f, 14.49f), 0.45f),
)
/**
 * Also enters the artboard height in SuperLikesSection, together with itemStep.
 */
val startX = 114f
val itemStep = 236f

@Composable
fun SuperLikesSection(notes: List<SuperLikeDetailsDto>, onBack: () -> Unit, onClick: (SuperLikeDetailsDto) -> Unit, snack: String?) {
    var scroll = rememberScrollState()
    // Cards are placed top to bottom by index. Index 2 sits at y = 114 + 2 × 236 = 586.
    var cards = notes.mapIndexed { index, item ->
        NoteCard((startX + index * itemStep).dp, item.message, item.userInfo.firstName, tag = if (item.isRead == false) "\u041d\u043e\u0432\u0430\u044f" else null, avatarUrl = item.userInfo.photoPreviewUrl) { onClick(item) }
    }
    // The height grows with the card count but never drops below 844dp. With 3 notes it is 236 × 3
    // + 114 + 24 = 846dp, and with 2 notes 610 is raised to 844dp.
    var artboardHeight = maxOf(844.dp, (itemStep * notes.size + startX + 24f).dp)
    Box(Modifier.fillMaxSize().background(ColorTokens.white, RectangleShape)) {
        Box(Modifier.fillMaxSize().verticalScroll(scroll)) {
            ChatScreen(NotesList(cards, snack, frameHeight = artboardHeight, onBack = onBack))
        }
    }
}

@Composable
fun SympathyContent(ui: SympathyUiState, isPremium: Boolean, taps: LikesTaps) {
    var textMeasurer = rememberTextMeasurer()
    var density = LocalDensity.current
    var scroll = rememberScrollState()
    // For index 7 the slot is 7 % 5 = 2 and the row is 7 / 5 = 1, so top = 550 + 986.4 + 2551.43 =
    // 4087.83.
    var cards = ui.likes.mapIndexed { index, item ->
        var slot = superLikeSlots[index % superLikeSlots.size]
        var row = index / superLikeSlots.size
        var top = topOffset + slot.y + rowStep * row
        var userInfo = item.userInfo
        var left = slot.x
        // A null or blank first name falls back to a fixed title, so the measurement below always
        // has text.
        var title = (userInfo.firstName ?: "").ifBlank { "\u0410\u043d\u043a\u0435\u0442\u0430" }
        // The title is measured at the 216dp width of the name box. Two lines give a nameHeight of
        // 44dp and a line height of 24 instead of 22.
        var titleLines = textMeasurer.measure(
            AnnotatedString(title),
            style = TypographyTokens.cardTitle,
            constraints = Constraints(maxWidth = with(density) { 216.dp.roundToPx() }),
        ).lineCount
        // A null isBlured counts as unlocked. Blur and scrim apply only to locked cards of
        // non-premium users and are null otherwise.
        var isLocked = item.isBlured == true
        var blurRadius = if (!isPremium && isLocked) 24.dp else null
        var lockedContentAlpha = if (!isPremium && isLocked) 0.35f else null
        // The placeholder is sized only when there is no photo URL.
        var photoPlaceholderSize = if (userInfo.photoPreviewUrl == null) 96.dp else null
        // Takes the first four characters of the birthday as a year. Text that does not parse, or
        // a year difference outside 14..120, gives a null age.
        var implausibleAge = userInfo.birthday?.take(4)?.toIntOrNull()?.let { year -> (LocalDate.now().year - year).takeIf { it in 14..120 }?.toString() }
        var isNew = item.isRead == false
        // Only isRead == false shows the badge, so a null isRead shows none.
        var badgePlacement = if (isNew) Placed(left + slot.badgeOffsetX, top + slot.badgeOffsetY, 78f, 42f, slot.badgeRotation) else null
        // taps.onLike returns a function, and the click handler invokes it at once.
        LikeCard(
            Placed(left, top, 366f, 416.6f, slot.rotation),
            slot.frameIndex,
            scrim = lockedContentAlpha,
            placeholderY = photoPlaceholderSize,
            name = title,
            age = implausibleAge,
            nameHeight = (22f * titleLines).dp,
            nameLine = if (titleLines > 1) 24f else 22f,
            nameBox = Placed(left + slot.titleOffsetX, top + slot.titleOffsetY, 216f, 64f, slot.titleRotation),
            tagBox = badgePlacement,
            tagText = if (isNew) "\u041d\u043e\u0432\u044b\u0439" else null,
            photoUrl = userInfo.photoPreviewUrl,
            blur = blurRadius,
        ) { taps.onLike(Like(item))() }
    }
    // Uses the slot and row of the last index. With 7 likes, the last index 6 gives slot 1 and row
    // 1, so the bottom is 2551.43 + 550 + 464.59 + 416.6 = 3982.62.
    var contentBottom = if (cards.isEmpty()) {
        0f
    } else {
        var lastSlot = superLikeSlots[(ui.likes.size - 1) % superLikeSlots.size]
        rowStep * ((ui.likes.size - 1) / superLikeSlots.size) + (topOffset + lastSlot.y) + 416.6f
    }
    // 120 is added below the last card. For the 7-like case the frame is 4102.62dp.
    var totalHeight = maxOf(844.dp, (contentBottom + 120f).dp)
    Box(Modifier.fillMaxSize().background(ColorTokens.white, RectangleShape)) {
        Box(Modifier.fillMaxSize().verticalScroll(scroll)) {
            var header = HeaderSpec(78f, 20f)
            // With no super-likes the count is null rather than "0", and the empty text is set
            // instead.
            var notesCount = ui.superlikes.size.takeIf { it > 0 }?.toString()
            var notesEmptyText = if (ui.superlikes.isEmpty()) "\u0417\u0430\u043f\u0438\u0441\u043e\u043a \u043f\u043e\u043a\u0430 \u043d\u0435\u0442.\n\u041e\u043d\u0438 \u043f\u0440\u0438\u0445\u043e\u0434\u044f\u0442 \u0432\u043c\u0435\u0441\u0442\u0435 \u0441 \u0441\u0438\u043c\u043f\u0430\u0442\u0438\u0435\u0439" else null
            var notesSection = NotesSectionSpec(170.dp, notesCount, countColor = ColorTokens.accent, note = notesEmptyText, noteHeight = 40.dp)
            // Only the first super-like is previewed. The two sheets are drawn only when that
            // preview exists.
            var latestNote = ui.superlikes.firstOrNull()
            var notePreview = if (latestNote != null) {
                var sheets = listOf(
                    NoteSheet(33.24f, 204.65f, 358.04f, 223.04f, 8f, true),
                    NoteSheet(3.9f, 242.98f, 363.8f, 226.62f, -5f, false),
                )
                // An unread count of zero hides the counter.
                var unread = ui.unreadNotes.takeIf { it > 0 }?.toString()
                NotePreviewSpec(sheets, Placed(12f, 226f, 366f, 228f, 0f), latestNote.message, 96.dp, latestNote.userInfo.firstName, counter = unread, senderPhotoUrl = latestNote.userInfo.photoPreviewUrl) { taps.onNote(NoteItem(latestNote))() }
            } else {
                null
            }
            // The image and the empty text depend on the same empty check, so they appear
            // together.
            var emptyNotesImage = if (ui.superlikes.isEmpty()) EmptyNotesImage(95f, 258f, 200f, 200f) else null
            var likesHeader = LikesHeaderSpec(502f)
            var decorations = if (ui.likes.isEmpty()) emptyLikesDecorations else emptyList()
            var emptyLikes = if (ui.likes.isEmpty()) EmptyLikesSpec(534f, 160f, 40f) else null
            // Follows the scroll position so it stays in view for non-premium users.
            var paywall = if (!isPremium && ui.likes.isNotEmpty()) PaywallSpec(with(density) { scroll.value.toDp() }.value + 689f) else null
            // ui.error is passed as the frame's text, and the refresh tap goes straight to
            // taps.onRefresh.
            ProfileCarousel(SympathyLayout(title = header, notesTitle = notesSection, notes = notePreview, likesTitle = likesHeader, cards = cards, button = paywall, hearts = decorations, panel = emptyLikes, pic = emptyNotesImage, text = ui.error, refresh = taps.onRefresh, frameHeight = totalHeight))
        }
    }
}
