/*
 * Chooses what the feed screen shows from FeedUiState: a network or generic error view, an
 * out-of-cards view, or the card stack with its action dock. Drag and animation state is passed in
 * from the caller, not created here: density, dragOffset, offsetX, scope and the mutex. SwipeDeck
 * renders the top two cards with that state. The dock buttons call swipeCard with the same offsetX
 * and dragOffset, so tapping a button and dragging move one shared card position. Every branch
 * reads state.value, so the choice of view is made again whenever the feed state changes.
 */
package app.feed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.nearby.ErrorState
import app.nearby.Nearby
import app.nearby.isNetworkError
import app.theme.ColorTokens
import app.theme.Typography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

@Composable
private fun DatingScreenContent(
    feed: FeedViewModel,
    state: State<FeedUiState>,
    density: Density,
    dragOffset: MutableFloatState,
    scope: CoroutineScope,
    offsetX: Animatable<Float, AnimationVector1D>,
    selectedPhoto: State<Int>,
    mutex: Mutex,
) {
    when {
        // An error replaces the screen only when the deck is empty. If cards remain, the error
        // falls through to the else branch and the stack stays visible.
        state.value.error != null && state.value.deck.isEmpty() ->
            if (isNetworkError(state.value.error!!)) {
                Nearby(
                    title = "Нет связи с сервером",
                    hint = "Проверь интернет и попробуй снова",
                    image = "no_users.png",
                    accent = ColorTokens.Accent,
                    action = "Обновить",
                    onAction = feed::load,
                )
            } else {
                // Both error views retry with feed::load.
                ErrorState(message = state.value.error!!, onRetry = feed::load)
            }

        // This branch is reached with no error and an empty deck, meaning the cards have run out.
        // It offers the same reload action.
        state.value.deck.isEmpty() -> Nearby(
            title = "Анкеты закончились",
            hint = "Измени параметры поиска или приходи завтра",
            image = "no_users.png",
            accent = ColorTokens.Accent,
            action = "Обновить",
            onAction = feed::load,
        )

        else -> {
            // The deck is non-empty here, so first() cannot throw, and element 0 is the card on
            // top.
            val current = state.value.deck.first()
            // This is null when only one card remains. For example, a deck of size 1 gives
            // getOrNull(1) == null, and SwipeDeck receives that null.
            val next = state.value.deck.getOrNull(1)
            val actions = 20.dp

            // The card stack takes weight 1f, so it gets whatever height is left after the fixed
            // part below: 20 + 18 + 118 + 20 = 176 dp.
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // Card stack

                BoxWithConstraints(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 2.dp)
                ) {
                    // This is the only place the mutex is used. The dock's swipeCard calls receive
                    // offsetX and dragOffset but not the mutex.
                    SwipeDeck(
                        density = density,
                        dragOffset = dragOffset,
                        next = next,
                        scope = scope,
                        offsetX = offsetX,
                        feed = feed,
                        current = current,
                        selectedPhoto = selectedPhoto,
                        state = state,
                        mutex = mutex,
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = actions, bottom = actions),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The notice row keeps its 18 dp height even when notice is null, so the dock
                    // does not shift when a notice appears or goes away.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(18.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The notice is limited to one line so it fits the fixed row.
                        state.value.notice?.let {
                            Text(
                                it,
                                color = ColorTokens.WhiteBlue1,
                                maxLines = 1,
                                style = Typography.overline
                            )
                        }
                    }

                    // One fixed 118 dp box holds either kind of dock, so switching between them
                    // does not resize the card stack.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(118.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Dating cards get the super-like dock, company outings a two-button one
                        AnimatedContent(
                            targetState = current is DatingCard,
                            modifier = Modifier.fillMaxWidth(),
                            transitionSpec = { fadeIn() togetherWith fadeOut() },
                            label = "feedActionDock",
                        ) { dating ->
                            if (dating) {
                                // The dock cross-fades only when the top card changes between a
                                // DatingCard and another kind. Cards of the same kind in a row
                                // keep the same target, so no fade runs. Pass and like swipe with
                                // liked false and true. Super-like calls feed::openSuperLike
                                // directly and does not animate the card.
                                DatingActionDock(
                                    onPass = { swipeCard(scope, offsetX, density, feed, dragOffset, liked = false) },
                                    onSuperLike = feed::openSuperLike,
                                    onLike = { swipeCard(scope, offsetX, density, feed, dragOffset, liked = true) },
                                )
                            } else {
                                Column(
                                    Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // This pill marks a non-dating card as a group outing, shown
                                    // above its own dock.
                                    Text(
                                        "Выход компанией · не свидание",
                                        modifier = Modifier
                                            .padding(bottom = 10.dp)
                                            .clip(RoundedCornerShape(20.dp))
                                            .background(ColorTokens.Accent.copy(alpha = 0.12f))
                                            .padding(horizontal = 14.dp, vertical = 6.dp),
                                        color = ColorTokens.Accent,
                                        style = Typography.overline
                                    )
                                    // Skip and join reuse the pass and like swipe, so joining is
                                    // the liked = true swipe and skipping is the liked = false
                                    // one.
                                    CompanyActionDock(
                                        onSkip = { swipeCard(scope, offsetX, density, feed, dragOffset, liked = false) },
                                        onJoin = { swipeCard(scope, offsetX, density, feed, dragOffset, liked = true) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
