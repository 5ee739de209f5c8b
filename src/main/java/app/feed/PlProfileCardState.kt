/*
 * Holds, as one immutable value, everything needed to draw a profile card: photos and their crop,
 * pager position, name, age and match text with their widths, tag lists, placeholder rectangles,
 * and video avatar playback state and callbacks. Being a data class, it gets equality, hashing and
 * copy over all these fields, so a changed card is made by copying with new values.
 */
package app.feed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlImageCrop

/**
 * File-private, so outside this file the properties show their plain function type rather than
 * this name.
 */
private typealias Action = () -> Unit

/**
 * Equality compares the lambda fields by reference, so two states built with fresh lambda
 * instances are unequal even if every other field matches.
 */
data class PlProfileCardState(
    val photo: Int?,
    val photoCrop: PlImageCrop?,
    val photoCover: Boolean,
    val photos: List<Any>,
    val undoPhotos: List<Any>,
    val figure: Int?,
    val pagerCount: Int,
    val pagerActive: Int,
    val place: String,
    val name: String,
    val nameWidth: Dp,
    val age: String,
    val ageWidth: Dp,
    val verified: Boolean,
    val premium: Boolean,
    val matchPercent: String,
    val matchWidth: Dp,
    val matchNumWidth: Dp,
    val commonTags: List<Any>,
    // Always null.
    val photoSnack: Nothing?,
    val activity: PlActivity?,
    val summaryCenter: Boolean,
    val gradientRect: PlaceholderRect?,
    val gradientTopRect: PlaceholderRect?,
    val pagerRect: PlaceholderRect?,
    val summaryRect: PlaceholderRect?,
    val videoRect: PlaceholderRect?,
    val plate: PlateTitleMetrics?,
    val videoFullscreen: Boolean,
    val videoAvatarCover: Boolean,
    val job: String,
    val jobHeight: Dp,
    val bio: String,
    val bioHeight: Dp,
    val height: String?,
    val actionsRow: Boolean,
    val values: List<Any>,
    val interests: List<Any>,
    val communities: List<Any>,
    val prompts: List<PlProfilePrompt>,
    val redFlags: List<Any>,
    val greenFlags: List<Any>,
    val noteCounter: String?,
    val noteDisabled: Boolean,
    val report: Boolean,
    val loadingPhoto: Boolean,
    val videoAvatar: Int?,
    val videoAvatarCrop: PlImageCrop?,
    val videoAvatarLoading: Boolean,
    val videoSound: Boolean,
    // Always null.
    val videoRing: Nothing?,
    val videoPlay: Boolean,
    val videoDim: Boolean,
    val videoStroke: Dp,
    val videoStrokeColor: Color?,
    val videoStrokeInside: Boolean,
    val videoError: Boolean,
    val commonTagFill: Color,
    val communityLogo: Int?,
    val communityLetter: String?,
    val photoUrl: String?,
    val videoUrl: String?,
    val videoMuted: Boolean,
    val videoPlaying: Boolean,
    val onVideoTap: Action?,
    val onVideoClose: Action?,
    val onVideoSound: Action?,
)
