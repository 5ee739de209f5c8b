/*
 * Gathers one feed screen's state into a single value: an optional profile card, vertical
 * positions for content, actions and tab bar, back cards, swipe overlays, and optional guide,
 * empty, note, sheet and snack content.
 */
package app.feed

import androidx.compose.ui.unit.Dp as FloatUtils
import app.feed.BackCardLayout as BackCardState
import app.feed.PlUndoPhoto as FeedUndoPhoto
import app.render.PlSystemSheet as SystemSheet

/**
 * Only card, contentY and selectedTab have no defaults, so callers must always pass them; the rest
 * fall back, e.g. tabBarY 761, scroll 0, contentAlpha 1, navbarBack and snackNegative true. Fields
 * typed Any? put no type limit on what they carry.
 */
data class PlFeedState(
    val card: PlProfileCardState?,
    val contentY: FloatUtils,
    val likes: String? = null,
    val loader: Boolean = false,
    val actionsY: FloatUtils? = null,
    val scroll: FloatUtils = FloatUtils(0f),
    val tabBarY: FloatUtils = FloatUtils(761f),
    val navbarTitle: String? = null,
    val navbarRight: String? = null,
    val navbarBack: Boolean = true,
    val geo: Any? = null,
    val dimmed: Boolean = false,
    val selectedTab: Any?,
    val navbar: NavbarGeometry = NavbarGeometry(),
    val faceOnly: Boolean = false,
    val contentAlpha: Float = 1f,
    val backCards: List<BackCardState> = emptyList(),
    val faceTransform: FaceTransform? = null,
    val underOverlay: PlaceholderSwipeOverlay? = null,
    val faceOverlay: PlaceholderSwipeOverlay? = null,
    val topOverlay: PlaceholderSwipeOverlay? = null,
    val topImage: Any? = null,
    val actions: List<Any> = emptyList(),
    val likesZero: Boolean = false,
    val tooltip: Any? = null,
    val guide: PlFeedGuide? = null,
    val video: Any? = null,
    val undoPhotos: List<FeedUndoPhoto> = emptyList(),
    val sheet: SystemSheet? = null,
    val empty: PlFeedEmpty? = null,
    val note: NoteSheetState? = null,
    val loaderWhite: Boolean = false,
    val snack: String? = null,
    val snackNegative: Boolean = true,
    val videoGuide: Any? = null,
    val chromePinned: Boolean = false,
    val ops: List<Any> = emptyList(),
)
