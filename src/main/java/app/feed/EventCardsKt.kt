/*
 * Draws the swipe feed: event cards with skip and go buttons, profile cards in a draggable card
 * stack, and the overlays that can sit over them (match dialog, filters sheet, super-like, note
 * composer, notification prompt, training hints). MatchScreen collects the view model's state on
 * each composition and picks one path: an open match dialog or filters sheet replaces the whole
 * feed, an event on top gets a plain column with EventCard and showResponseButtons, and a profile
 * on top, or an empty deck, goes to the card stack with a drag gesture. Every swipe, whether by
 * drag or by button, runs through launchSwipe, which animates the shared offset with animateSwipe
 * and then reports the card to the view model unless it sprang back. CardBackground,
 * ProfileActionButtons, ActionButton and gradientBrush supply the shared visuals.
 */
package app.feed

import android.content.Intent
import android.net.Uri
import app.chat.NotificationSettingsLambda
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.api.EventCardDto
import app.di.AppContainer
import app.feed.filters.FeedFiltersSheet
import app.media.UrlNormalizer.normalizeUrl as normalizeImageUrl
import app.match.MatchDialog
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.LoadingContent
import app.ui.components.ScreenTopBar
import app.ui.theme.LocalSwipeThreshold
import app.animation.DateFormatter.formatDateTime
import app.animation.isNetworkError
import app.animation.showRemoteImage
import app.coroutines.context.MultiFunction
import app.feed.FeedLiveState as CardStackState
import app.feed.FeedLiveTaps as CardStackActions
import app.feed.MatchingViewModelFactory as FeedViewModelFactory
import app.feed.PersonItem as ShareItem
import app.feed.SwipeCard as CardStack
import app.input.SwipeActionCard
import F4.d_2

/**
 * Lays out two equal round buttons 28 dp apart, skip on the left and go on the right. The Russian
 * labels become the buttons' content descriptions through ActionButton, while the icons pass null
 * so screen readers don't announce them a second time.
 */
@Composable
fun showResponseButtons(onSkip: () -> Unit, onGo: () -> Unit) {
    // Used as the diameter of both buttons. At 68 dp they get ActionButton's thicker 2.5 dp
    // border, which applies from 60 dp up.
    val cardHeight = 68.dp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionButton(
            color = ColorTokens.neutral200,
            onClick = onSkip,
            size = cardHeight,
            label = "Не интересно",
            content = { Icon(Icons.Filled.Close, contentDescription = null) },
        )
        Spacer(Modifier.size(28.dp))
        ActionButton(
            color = ColorTokens.accent,
            onClick = onGo,
            size = cardHeight,
            label = "Пойду",
            content = { Icon(Icons.Filled.Check, contentDescription = null) },
        )
    }
}

/**
 * Stacks three layers in a rounded box: the event image or a gradient placeholder, a dark scrim,
 * and a bottom-aligned text column. When selected, the card gets a 12 dp shadow and a faint accent
 * border. The shadow comes before clip so it is drawn outside the rounded edge, and the border
 * comes after clip so it follows that edge.
 */
@Composable
fun EventCard(item: EventCardDto, modifier: Modifier, selected: Boolean) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(28.dp)
    Box(
        modifier = modifier
            .then(if (selected) Modifier.shadow(12.dp, shape) else Modifier)
            .clip(shape)
            .then(
                if (selected) Modifier.border(1.5.dp, ColorTokens.accent.copy(alpha = 0.4f), shape) else Modifier
            )
    ) {
        val photo = item.imageUrl
        // Null and blank URLs both take the placeholder branch, so a blank string never reaches
        // showRemoteImage.
        if (!photo.isNullOrBlank()) {
            showRemoteImage(photo, Modifier.fillMaxSize(), ContentScale.Crop)
        } else {
            // Placeholder artwork when the event has no image
            Box(
                Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(ColorTokens.highlight, ColorTokens.onyx, ColorTokens.accent.copy(alpha = 0.55f))
                    )
                )
            )
            Box(
                Modifier.align(Alignment.Center)
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.12f))
            )
            Box(
                Modifier.align(Alignment.TopEnd)
                    .padding(24.dp)
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.1f))
            )
        }
        // The scrim darkens the top slightly and is clear from 45 % down. It reaches 78 % black at
        // the bottom so the white text below stays readable over any photo.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.05f),
                    0.45f to Color.Transparent,
                    1f to Color.Black.copy(alpha = 0.78f),
                )
            )
        )
        // Arrangement.Bottom pins the text block to the card's foot. Each optional row brings its
        // own spacer, so a missing field leaves no empty gap.
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "По душе",
                    modifier = Modifier.clip(RoundedCornerShape(20.dp))
                        .background(ColorTokens.accent)
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color.White,
                    style = Typography.caption,
                )
                // A missing group size shows as 5. For example, null gives "от 5 чел." and 8 gives
                // "от 8 чел.".
                Text(
                    text = "от " + (item.minGroupSize ?: 5) + " чел.",
                    modifier = Modifier.clip(RoundedCornerShape(20.dp))
                        .background(Color.Black.copy(alpha = 0.4f))
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color.White,
                    style = Typography.caption,
                )
            }
            Spacer(Modifier.height(12.dp))
            // Only a null title falls back to the generic label; a blank title is shown as it is.
            Text(text = item.title ?: "Событие", color = Color.White, style = Typography.headline)
            val description = item.description?.takeIf { it.isNotBlank() }
            if (description != null) {
                Spacer(Modifier.height(6.dp))
                // weight(1f, fill = false) lets the description take only the height left over
                // after the other rows. A long description is then cut with an ellipsis instead of
                // pushing the date and place off the card, and a short one takes just its own
                // height.
                Text(
                    text = description,
                    modifier = Modifier.weight(1f, fill = false),
                    color = Color.White.copy(alpha = 0.92f),
                    overflow = TextOverflow.Ellipsis,
                    style = Typography.body,
                )
            }
            Spacer(Modifier.height(10.dp))
            val start = item.startsAt
            if (start != null) {
                Text(text = formatDateTime(start), color = ColorTokens.highlight, style = Typography.overline)
            }
            // The row appears only when formatLocation returns non-null, and it wraps to at most
            // two lines.
            val location = item.location?.formatLocation()
            if (location != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = location,
                    color = Color.White.copy(alpha = 0.88f),
                    maxLines = 2,
                    style = Typography.caption,
                )
            }
            // Null and empty tag lists are treated alike and show no row. At most four tags are
            // joined; for example, tags a, b, c, d, e give "a · b · c · d".
            val tags = (item.tags ?: emptyList()).takeIf { it.isNotEmpty() }
            if (tags != null) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = tags.take(4).joinToString(" · "),
                    color = Color.White.copy(alpha = 0.75f),
                    maxLines = 1,
                    style = Typography.caption,
                )
            }
            // When sourceLabel returns null, the whole row is skipped, including any link.
            var source = item.sourceLabel()
            if (source != null) {
                // Only web links are opened on tap
                val link = item.url?.takeIf { it.startsWith("http") }
                Spacer(Modifier.height(8.dp))
                if (link != null) {
                    // The arrow marks the label as tappable. A label with a link is also drawn
                    // brighter, at alpha 0.8 instead of 0.62.
                    source = source + " ↗"
                }
                val sourceColor = Color.White.copy(alpha = if (link != null) 0.8f else 0.62f)
                val sourceModifier = if (link != null) {
                    Modifier.clickable {
                        // Hands the link to the system through an ACTION_VIEW intent, using the
                        // context captured from the composition.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }
                } else {
                    Modifier
                }
                Text(
                    text = source,
                    modifier = sourceModifier,
                    color = sourceColor,
                    maxLines = 1,
                    style = Typography.caption,
                )
            }
        }
    }
}

/**
 * Only an EventItem draws anything here; a ShareItem composes nothing. MatchScreen calls this only
 * when the top item is not a ShareItem.
 */
@Composable
fun EventCardItem(item: FeedItem, modifier: Modifier, selected: Boolean) {
    when (item) {
        is ShareItem -> {}
        is EventItem -> EventCard(item.event, modifier, selected)
    }
}

/**
 * Builds a circular button in a fixed modifier order. Shadow and background use the circle shape.
 * The border is 2 dp below 60 dp and 2.5 dp from 60 dp up. clip comes before clickable so the
 * ripple stays inside the circle. A non-null label becomes the accessibility description; a null
 * label leaves the button without one.
 */
@Composable
fun ActionButton(
    color: Color,
    onClick: () -> Unit,
    size: Dp,
    borderColor: Color = ColorTokens.neutral100,
    elevation: Dp = 6.dp,
    label: String?,
    content: @Composable () -> Unit,
) {
    val shape = CircleShape
    var descriptionModifier: Modifier = Modifier
    if (label != null) {
        descriptionModifier = descriptionModifier.semantics { contentDescription = label }
    }
    Box(
        modifier = Modifier.size(size)
            .shadow(elevation, shape)
            .background(color, shape)
            .border(if (size < 60.dp) 2.dp else 2.5.dp, borderColor, shape)
            .clip(shape)
            .then(descriptionModifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Owns all screen-local UI state (drag offset, overlays, training flags, prompts), while feed data
 * comes from MatchingFeedViewModel. offset is the single drag position: the draggable adds raw
 * deltas to it, and animateSwipe writes animation frames into it through animatable. The match
 * dialog and filters sheet are checked first and each returns early, so nothing else composes
 * beneath them.
 */
@Composable
fun MatchScreen(
    container: AppContainer,
    modifier: Modifier,
    onOverlayChange: (Boolean) -> Unit,
    onBottomBarVisibilityChange: (Boolean) -> Unit,
    onOpenChat: (String) -> Unit,
) {
    val context = LocalContext.current
    // viewModel() keeps one instance per owner, so the factory and its container dependencies are
    // used only when the instance is first created.
    val viewModel: MatchingFeedViewModel = viewModel(
        factory = FeedViewModelFactory(
            container.api,
            container.matchingRepository,
            container.profileApi,
            container.analyticsTracker,
            container.deviceRegistrar,
        )
    )
    // The State object is kept alongside the delegated value so it can be passed to
    // ShareDataCollector and ErrorResetEffect.
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    val profile by container.profileRepository.profile.collectAsState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val offset = remember { mutableFloatStateOf(0f) }
    val animatable = remember { Animatable(0f) }
    var showFilters by remember { mutableStateOf(false) }
    var matchDialog by remember { mutableStateOf<Pair<String, String>?>(null) }
    var showNoteComposer by remember { mutableStateOf(false) }
    // Kept as a State object because it is passed to d_2 in the actions list. The cancel callback
    // and the report-toast effect clear it through the delegate.
    val pendingNoteState = remember { mutableStateOf<String?>(null) }
    var pendingNote by pendingNoteState
    val preferences = container.preferences
    // Read from preferences only on first composition, where a missing "swipe_training_done" key
    // counts as not done. After that only the local flag changes, together with
    // setSwipeTrainingDone.
    var swipeTrainingVisible by remember {
        mutableStateOf(!preferences.prefs.getBoolean("swipe_training_done", false))
    }
    var scrollTrainingVisible by remember {
        mutableStateOf(!preferences.prefs.getBoolean("scroll_training_done", false))
    }
    // Read once and remembered, so the like handler uses the value from when the screen was first
    // composed.
    val notificationsEnabled = remember { NotificationManagerCompat.from(context).areNotificationsEnabled() }
    // rememberSaveable keeps the once-only flag across configuration changes, so a rotation does
    // not let the prompt appear again.
    var notificationPromptShown by rememberSaveable { mutableStateOf(false) }
    // The value is the display name shown in the prompt, and null means no prompt. The State
    // object itself is passed to NotificationSettingsLambda.
    val notificationPromptState = remember { mutableStateOf<String?>(null) }
    var notificationPrompt by notificationPromptState

    // Reset the drag position whenever a new card comes to the top
    val topKey = state.deck.firstOrNull()?.key
    // Runs once per new top-card key. Both values are zeroed because the draggable writes offset
    // directly while the animatable keeps its own last value.
    LaunchedEffect(topKey) {
        animatable.snapTo(0f)
        offset.floatValue = 0f
    }

    // The joined keys change whenever cards are added, removed or reordered, which restarts the
    // collector effect. For example, keys a, b, c give "a,b,c".
    val itemKeys = state.deck.joinToString(",") { it.key }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(itemKeys, block = ShareDataCollector(context, stateHolder, null) as suspend CoroutineScope.() -> Unit)
    // The feed asks for the notification permission (MainActivity.maybeRequestNotificationPermission).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = NotificationPermissionRequester(context, null) as suspend CoroutineScope.() -> Unit)

    ErrorResetEffect(viewModel, stateHolder)

    // Any of these four flags counts as covering the feed. SideEffect reports the value after each
    // successful composition, so the host sees what was actually drawn.
    val overlayVisible = matchDialog != null || showFilters || state.showSuperLike || showNoteComposer
    SideEffect { onOverlayChange(overlayVisible) }

    val matchInfo = state.match
    // Keyed on the match and the user id, so a new match opens the dialog and hides the bottom
    // bar. A null match returns at once and leaves any open dialog alone.
    LaunchedEffect(matchInfo, profile?.userId) {
        val match = matchInfo ?: return@LaunchedEffect
        matchDialog = match.chatId to match.firstName
        onBottomBarVisibilityChange(false)
    }

    // Brings the bottom bar back whenever the screen leaves composition, including when a match
    // dialog had hidden it.
    DisposableEffect(Unit) {
        onDispose { onBottomBarVisibilityChange(true) }
    }

    val dialog = matchDialog
    // The dialog replaces the whole screen until it closes. Back and dismiss do the same three
    // steps: clear the local dialog, clear the match in the view model, and show the bottom bar
    // again.
    if (dialog != null) {
        BackHandler { matchDialog = null; viewModel.dismissMatch(); onBottomBarVisibilityChange(true) }
        MatchDialog(container, dialog.first, dialog.second, onDismiss = { matchDialog = null; viewModel.dismissMatch(); onBottomBarVisibilityChange(true) }, onOpenChat)
        return
    }

    // Applying reloads the feed through viewModel.load before closing the sheet; dismissing only
    // closes it.
    if (showFilters) {
        BackHandler { showFilters = false }
        FeedFiltersSheet(
            container,
            onDismiss = { showFilters = false },
            onApply = {
                viewModel.load()
                showFilters = false
            },
        )
        return
    }

    when {
        // Only the first true branch registers a back handler, so back closes the topmost layer in
        // this order: match, super-like, note composer, notification prompt, swipe training,
        // scroll training.
        state.match != null -> BackHandler { viewModel.dismissMatch() }
        state.showSuperLike -> BackHandler { viewModel.dismissSuperLike() }
        showNoteComposer -> BackHandler { showNoteComposer = false }
        notificationPrompt != null -> BackHandler { notificationPrompt = null }
        swipeTrainingVisible -> BackHandler {
            container.preferences.setSwipeTrainingDone()
            swipeTrainingVisible = false
        }
        scrollTrainingVisible -> BackHandler {
            container.preferences.setScrollTrainingDone()
            scrollTrainingVisible = false
        }
    }

    // A non-null top item that is not a ShareItem takes the plain event layout. A profile on top,
    // or an empty deck, takes the card stack branch, which also shows the loading and empty
    // states.
    val topItem = state.deck.firstOrNull()
    val topUser = topItem as? ShareItem
    if (topUser == null && topItem != null) {
        // Event cards are shown in a plain column with the feed title
        Column(modifier = modifier.fillMaxSize().background(ColorTokens.background)) {
            ScreenTopBar(
                title = "Лента",
                actions = {
                    IconButton(onClick = { showFilters = true }) {
                        Icon(Icons.Filled.Settings, contentDescription = null)
                    }
                },
            )
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The spinner shows only while loading with no cards and no error.
                LoadingContent(
                    isLoading = state.isLoading && state.deck.isEmpty() && state.error == null,
                    placeholder = { CircularProgressIndicator() },
                ) {
                    // Converts 366 dp to pixels with the current density; for example, at density
                    // 3 it is 1098 px.
                    val distance = with(density) { 366.dp.toPx() }
                    Column(modifier = Modifier.fillMaxSize()) {
                        EventCardItem(topItem, Modifier.weight(1f).fillMaxWidth(), selected = true)
                        // Skip targets -distance and go targets +distance. launchSwipe reports
                        // target > 0f, so go counts as positive.
                        showResponseButtons(
                            onSkip = { launchSwipe(scope, animatable, viewModel, offset, false, topItem, -distance) },
                            onGo = { launchSwipe(scope, animatable, viewModel, offset, false, topItem, distance) },
                        )
                    }
                }
                // An action error takes priority over the event toast, and only one banner is
                // shown at a time.
                val banner = state.actionError ?: state.eventToast
                if (banner != null) {
                    Text(
                        text = banner,
                        modifier = Modifier.align(Alignment.TopCenter)
                            .padding(top = 8.dp)
                            .background(ColorTokens.onyx, CircleShape)
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        color = ColorTokens.background,
                        style = Typography.label,
                    )
                }
            }
        }
    } else {
        // The drag distance needed to commit a swipe, taken from the theme's LocalSwipeThreshold
        // and converted to pixels.
        val swipeThresholdPx = with(density) { LocalSwipeThreshold.current.toPx() }
        val flyOutPx = with(density) { 366.dp.toPx() }
        // Each raw horizontal delta is added straight to offset, so the card follows the finger
        // without animation.
        val draggableState = rememberDraggableState { delta -> offset.floatValue += delta }
        val currentUser = topUser?.card
        // The second deck entry is the card underneath. It is null when that entry is missing or
        // is an event.
        val nextUser = (state.deck.getOrNull(1) as? ShareItem)?.card
        val dragOffset = offset.floatValue
        val undoPhotoUrl = state.undo?.firstPhotoUrl
        val showLoading = state.isLoading && state.deck.isEmpty()
        // Non-null only when the deck is empty and nothing is loading. A network error gives
        // NoNetwork, any other error gives Error, and no error gives NoProfiles.
        val emptyReason = if (topUser == null && !state.isLoading) {
            val error = state.error
            if (error != null && isNetworkError(error)) {
                EmptyFeedReason.NoNetwork
            } else if (state.error != null) {
                EmptyFeedReason.Error
            } else {
                EmptyFeedReason.NoProfiles
            }
        } else {
            null
        }
        // The name for the super-like confirmation, set only while the super-like is open over a
        // profile.
        val confirmationName = if (state.showSuperLike && topUser != null) topUser.card.displayName else null
        // The first non-null value wins: report toast, then note toast, then action error.
        val message = state.reportToast ?: state.noteToast ?: state.actionError
        // Training hints only appear over a profile card. The swipe hint comes before the scroll
        // hint.
        // The swipe tutorial (SwipeActionCard, below) shows the swipe hint.
        val trainingHint = if (topUser != null) {
            // As a result, TrainingHint.Scroll appears only after the swipe tutorial is finished
            // and while scroll training is still pending.
            when {
                swipeTrainingVisible -> null
                scrollTrainingVisible -> TrainingHint.Scroll
                else -> null
            }
        } else {
            null
        }
        // Arguments are positional and must match CardStackState's parameter order. The ninth
        // argument is true whenever an action error exists, even if a toast supplied the message.
        val cardState = CardStackState(
            showLoading,
            emptyReason,
            confirmationName,
            state.superLikeMessage,
            state.isActing,
            showNoteComposer,
            pendingNote,
            message,
            state.actionError != null,
            trainingHint,
            notificationPrompt,
        )
        // Positional callbacks in CardStackActions' order. The undo slot is null whenever
        // state.undo is null.
        val actions = CardStackActions(
            { showFilters = true },
            if (state.undo == null) null else viewModel::undoPass,
            {
                // Like flies the card right with a positive target. The notification prompt is
                // raised at most once per saved state, and only if notifications were off at first
                // composition.
                if (topUser != null) {
                    // Ask once for notifications when liking while they are off
                    if (!notificationsEnabled && !notificationPromptShown) {
                        notificationPromptShown = true
                        notificationPrompt = topUser.card.displayName
                    }
                    launchSwipe(scope, animatable, viewModel, offset, false, topUser, flyOutPx)
                }
            },
            {
                // Skip flies the card left with a negative target, so onCardSwiped receives false.
                if (topUser != null) {
                    launchSwipe(scope, animatable, viewModel, offset, false, topUser, -flyOutPx)
                }
            },
            viewModel::openSuperLike,
            MultiFunction(viewModel),
            viewModel::sendSuperLike,
            viewModel::dismissSuperLike,
            { showNoteComposer = true },
            d_2(5, viewModel, pendingNoteState),
            {
                showNoteComposer = false
                pendingNote = null
            },
            viewModel::load,
            {
                // One done callback serves both hints. It finishes the swipe tutorial first and
                // marks scroll training done only once the swipe tutorial is done, matching the
                // order in which the hints appear.
                if (swipeTrainingVisible) {
                    container.preferences.setSwipeTrainingDone()
                    swipeTrainingVisible = false
                } else {
                    container.preferences.setScrollTrainingDone()
                    scrollTrainingVisible = false
                }
            },
            NotificationSettingsLambda(context, notificationPromptState, 1),
            { notificationPrompt = null },
        )
        // Dragging is off when no profile is on top and while any overlay, prompt or hint is
        // visible, so a swipe cannot fire beneath them.
        val swipeEnabled = topUser != null && !swipeTrainingVisible && !scrollTrainingVisible &&
            state.match == null && !state.showSuperLike && !showNoteComposer && notificationPrompt == null
        CardStack(
            currentUser,
            nextUser,
            dragOffset,
            undoPhotoUrl,
            cardState,
            actions,
            modifier.fillMaxSize().draggable(
                state = draggableState,
                orientation = Orientation.Horizontal,
                enabled = swipeEnabled,
                onDragStopped = {
                    if (topUser != null) {
                        // On release, an offset at or past the threshold flies out in the drag
                        // direction; otherwise the card springs back to 0 without being reported.
                        // For example, with a 300 px threshold, an offset of -320 px gives
                        // -flyOutPx, a skip, while 250 px springs back.
                        val current = offset.floatValue
                        if (abs(current) >= swipeThresholdPx) {
                            launchSwipe(scope, animatable, viewModel, offset, false, topUser, sign(current) * flyOutPx)
                        } else {
                            launchSwipe(scope, animatable, viewModel, offset, true, topUser, 0f)
                        }
                    }
                },
            ),
            0f,
            null,
            null,
        )
    }

    // The swipe tutorial covers the first card, person or event, until it is done.
    if (swipeTrainingVisible && topItem != null) {
        // isEvent tells the tutorial which kind of card it covers. Finishing calls
        // setSwipeTrainingDone, which goes with the swipe_training_done flag read above.
        SwipeActionCard(Modifier.fillMaxSize(), onDone = {
            container.preferences.setSwipeTrainingDone()
            swipeTrainingVisible = false
        }, isEvent = topUser == null)
    }

    // When a report toast appears while the note composer is open, the composer closes and its
    // pending note is dropped. The effect is keyed on the toast, so it runs once per new toast
    // value.
    LaunchedEffect(state.reportToast) {
        if (state.reportToast != null && showNoteComposer) {
            showNoteComposer = false
            pendingNote = null
        }
    }
}

/**
 * Snaps the animatable to the current drag offset first, so the motion starts where the finger
 * left the card, then copies each frame into offset. A committed swipe uses a 240 ms tween, and a
 * spring-back uses a bouncy spring (damping 0.5, stiffness 1500). The final assignment makes
 * offset land exactly on target.
 */
suspend fun animateSwipe(
    animatable: Animatable<Float, AnimationVector1D>,
    offset: MutableFloatState,
    target: Float,
    springBack: Boolean,
) {
    animatable.snapTo(offset.floatValue)
    if (!springBack) {
        animatable.animateTo(target, tween(240)) { offset.floatValue = value }
    } else {
        animatable.animateTo(target, spring(dampingRatio = 0.5f, stiffness = 1500f)) { offset.floatValue = value }
    }
    offset.floatValue = target
}

/**
 * Draws the item's photo, with optional blur and a gradientBrush shade, only once Coil reports
 * Success; until then, and on failure, a plain gradientBrush fill is drawn instead. An event with
 * no image URL gets an accent gradient. dimAmount adds a white wash with alpha 0.2 × dimAmount
 * capped at 0.28. For example, 0.5 gives 0.1, 2 gives 0.28 because of the cap, and anything up to
 * 0.02 adds no wash.
 */
@Composable
fun CardBackground(item: FeedItem, blurRadius: Float, dimAmount: Float) {
    val context = LocalContext.current
    // A profile uses its first photo pair's full URL, or firstPhotoFullUrl when it has no pairs;
    // an event uses its image URL.
    val primaryUrl = when (item) {
        is ShareItem -> {
            val photo = item.card.photoPairs.firstOrNull()
            if (photo != null) photo.full else item.card.firstPhotoFullUrl
        }
        is EventItem -> item.event.imageUrl
    }
    // The fallback is the first pair's preview, or firstPhotoUrl when there is no preview or no
    // pair. It is used only when the primary URL is null.
    val fallbackUrl = when (item) {
        is ShareItem -> {
            val photo = item.card.photoPairs.firstOrNull()
            if (photo != null) photo.preview ?: item.card.firstPhotoUrl else item.card.firstPhotoUrl
        }
        is EventItem -> null
    }
    val imageUrl = normalizeImageUrl(primaryUrl ?: fallbackUrl)
    // Rebuilt only when the URL changes. The URL also serves as the memory and disk cache key.
    // Size.ORIGINAL with INEXACT precision loads the image without forcing an exact target size.
    val request = remember(imageUrl) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(false)
            .size(Size.ORIGINAL)
            .precision(Precision.INEXACT)
            .memoryCacheKey(imageUrl)
            .diskCacheKey(imageUrl)
            .build()
    }
    val painter = rememberAsyncImagePainter(model = request)
    val loaded = painter.state is AsyncImagePainter.State.Success
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (loaded && imageUrl != null) {
            // Blur is applied only for radii above 0.5, so small values skip the blur modifier.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
                    .then(if (blurRadius > 0.5f) Modifier.blur(blurRadius.dp) else Modifier)
                    .drawWithContent {
                        // Draws the content first and the shade over it, so the dark bottom of the
                        // gradient covers the photo.
                        drawContent()
                        drawRect(gradientBrush())
                    },
                contentScale = ContentScale.Crop,
            )
        } else if (item is EventItem && imageUrl == null) {
            Box(
                Modifier.fillMaxSize()
                    .background(Brush.verticalGradient(listOf(ColorTokens.highlight, ColorTokens.accent.copy(alpha = 0.7f))))
                    .drawWithContent {
                        drawContent()
                        drawRect(gradientBrush())
                    }
            )
        } else {
            Box(Modifier.fillMaxSize().background(gradientBrush()))
        }
        if (dimAmount > 0.02f) {
            Box(
                Modifier.fillMaxSize()
                    .background(Color.White.copy(alpha = (0.2f * dimAmount).coerceIn(0f, 0.28f)))
            )
        }
    }
}

/**
 * Skip and like are 68 dp with the thicker 2.5 dp border. The note button between them is 54 dp,
 * so it gets the 2 dp border, a lower 5 dp shadow and an accent-tinted border.
 */
@Composable
fun ProfileActionButtons(onSkip: () -> Unit, onNote: () -> Unit, onLike: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionButton(
            color = ColorTokens.neutral200,
            onClick = onSkip,
            size = 68.dp,
            label = "Пропустить",
            content = { Icon(Icons.Filled.Close, contentDescription = null) },
        )
        Spacer(Modifier.size(18.dp))
        ActionButton(
            color = ColorTokens.neutral100,
            onClick = onNote,
            size = 54.dp,
            borderColor = ColorTokens.accent.copy(alpha = 0.55f),
            elevation = 5.dp,
            label = "Написать записку",
            content = { Icon(Icons.Filled.Edit, contentDescription = null) },
        )
        Spacer(Modifier.size(18.dp))
        ActionButton(
            color = ColorTokens.accent,
            onClick = onLike,
            size = 68.dp,
            label = "Лайк",
            content = { Icon(Icons.Filled.Favorite, contentDescription = null) },
        )
    }
}

/**
 * Starts the animation in scope and returns at once. Only a committed swipe (springBack false) is
 * reported, with liked = target > 0f; for example, target 1098 px gives true and -1098 px gives
 * false. The report waits for the animation to finish, and if the scope is cancelled first,
 * neither completes.
 */
fun launchSwipe(
    scope: CoroutineScope,
    animatable: Animatable<Float, AnimationVector1D>,
    viewModel: MatchingFeedViewModel,
    offset: MutableFloatState,
    springBack: Boolean,
    item: FeedItem,
    target: Float,
) {
    scope.launch {
        animateSwipe(animatable, offset, target, springBack)
        if (!springBack) {
            viewModel.onCardSwiped(item, target > 0f)
        }
    }
}

/**
 * Returns a new brush on each call: a light shade at the top, clear from 0.4, then 35 % black at
 * 0.72 and 82 % black at the bottom.
 */
fun gradientBrush(): Brush = Brush.verticalGradient(
    0f to Color.Black.copy(alpha = 0.08f),
    0.4f to Color.Transparent,
    0.72f to Color.Black.copy(alpha = 0.35f),
    1f to Color.Black.copy(alpha = 0.82f),
)
