/*
 * Builds the remembered feed state of one card from a UserCardDto, a photo index and an optional
 * PlVideoLive. rememberFeedState keys remember on all three inputs and hands them to cardState,
 * which copies the DTO into the flat PlProfileCardState and leaves the fields that only drawing
 * code fills as null, false or empty. Text boxes are sized by estimating from letter counts, not
 * by measuring, so longer texts get proportionally larger boxes. A null video gives a muted,
 * stopped, closed avatar with no taps.
 */
@file:JvmName("FeedStateFactory")

package feedstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.feed.PlCommonTag
import app.feed.PlFeedState
import app.feed.PlProfileCardState
import app.feed.PlProfilePrompt
import app.feed.PlVideoLive
import app.theme.ColorTokens
import ru.valrarel.app.core.network.model.UserCardDto

/**
 * The feed state of one card: the card's texts, photo at [photoIndex] and details, with the video
 * avatar's flags and taps from [video]. Rebuilt when the card, the photo or the video state
 * changes; the rest of the screen (sheets, guides, back cards) is added by the caller.
 */
@Composable
fun rememberFeedState(card: UserCardDto, photoIndex: Int, video: PlVideoLive?): PlFeedState =
    remember(card, photoIndex, video) { PlFeedState(card = cardState(card, photoIndex, video), contentY = 98.dp, selectedTab = null) }

/** Texts are measured roughly: 11 dp a letter on one line, 20 dp a line of about 36 letters. */
private fun cardState(card: UserCardDto, photoIndex: Int, video: PlVideoLive?): PlProfileCardState {
    // photoPairs sets both the pager's count and which full-size URL is shown.
    val photos = card.photoPairs
    val info = card.additionalInfo
    val name = card.displayName
    // A null age becomes an empty string, so ageWidth comes out as 0 dp.
    val age = card.age?.toString().orEmpty()
    // A match level of 75 becomes "75%", giving matchWidth 9·3+16 = 43 dp; a null level gives ""
    // and 16 dp.
    val match = card.matchLevel?.let { "$it%" }.orEmpty()
    val job = info?.job.orEmpty()
    val bio = info?.bio.orEmpty()
    // Integer division counts started lines: 35 letters give 20 dp, 36 give 40 dp, 80 give 60 dp;
    // empty text takes no space.
    fun lines(text: String) = if (text.isEmpty()) 0.dp else (20 * (1 + text.length / 36)).dp
    // pagerActive is clamped, e.g. index 5 with 3 photos gives 2, and with no photos the bound is
    // forced to 0; photoUrl below uses the raw index and falls back to the first photo's URL when
    // it is out of range.
    return PlProfileCardState(
        photo = null, photoCrop = null, photoCover = false, photos = emptyList(), undoPhotos = emptyList(), figure = null,
        pagerCount = photos.size, pagerActive = photoIndex.coerceIn(0, (photos.size - 1).coerceAtLeast(0)),
        place = card.locationName.orEmpty(), name = name, nameWidth = (11 * name.length).dp, age = age, ageWidth = (11 * age.length).dp,
        verified = card.isVerified == true, premium = card.isPremium == true,
        matchPercent = match, matchWidth = (9 * match.length + 16).dp, matchNumWidth = (9 * match.length).dp,
        commonTags = card.communities.orEmpty().map { PlCommonTag(it.name, (9 * it.name.length + 24).dp) },
        photoSnack = null, activity = null, summaryCenter = false,
        gradientRect = null, gradientTopRect = null, pagerRect = null, summaryRect = null, videoRect = null, plate = null,
        videoFullscreen = video?.open == true, videoAvatarCover = false,
        job = job, jobHeight = lines(job), bio = bio, bioHeight = lines(bio),
        height = card.personalInfo?.height?.let { "$it см" }, actionsRow = false,
        values = info?.values.orEmpty(), interests = info?.interests.orEmpty(), communities = card.communities.orEmpty().map { it.name },
        prompts = info?.prompts.orEmpty().filter { !it.question.isNullOrBlank() && !it.answer.isNullOrBlank() }.map {
            // Prompts with a blank question or answer were dropped above, so orEmpty only
            // satisfies nullability here.
            val answer = it.answer.orEmpty()
            // The height is 96 dp plus the answer's estimate: a 50-letter answer gives 40 dp and
            // 136 dp in all.
            PlProfilePrompt(it.question.orEmpty(), answer, 20.dp, lines(answer), (96 + lines(answer).value).dp)
        },
        redFlags = info?.redFlags.orEmpty(), greenFlags = info?.greenFlags.orEmpty(),
        noteCounter = null, noteDisabled = false, report = false, loadingPhoto = false,
        videoAvatar = null, videoAvatarCrop = null, videoAvatarLoading = false, videoSound = video?.muted == false,
        videoRing = null, videoPlay = video?.playing == true, videoDim = false, videoStroke = 0.dp, videoStrokeColor = null,
        videoStrokeInside = false, videoError = false, commonTagFill = ColorTokens.highlight, communityLogo = null, communityLetter = null,
        photoUrl = photos.getOrNull(photoIndex)?.full ?: card.firstPhotoFullUrl, videoUrl = null,
        videoMuted = video?.muted != false, videoPlaying = video?.playing == true,
        onVideoTap = video?.onOpen, onVideoClose = video?.onClose, onVideoSound = video?.onSound,
    )
}
