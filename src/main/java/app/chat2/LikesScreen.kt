/*
 * The likes tab swaps whole screens by local flags instead of a back stack, and the order of the
 * when below ranks them: an open chat beats the paywall, which beats a like's or note's details,
 * then the notes list, then the likes grid. Closing the chat or the paywall asks the view model to
 * refresh, so the grid shows what changed meanwhile.
 */
package app.chat2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.AppContainer
import app.input.SubscriptionScreen
import app.ui.components.ChatScreen
import app.ui.components.LikeDetailsScreen
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto

/**
 * The likes tab: the likes (blurred without Premium) and the latest love note; a like or note
 * opens its details (like back, skip; a hidden one leads to Premium), the notes open their list,
 * and a like back that makes a pair opens its chat.
 */
@Composable
fun LikesScreen(container: AppContainer) {
    val viewModel: SympathyViewModel = viewModel(factory = SympathyViewModel.factory(container))
    val ui by viewModel.uiStateFlow.collectAsState()
    // Starts false, so likes stay blurred until the first subscription read ends.
    var isPremium by remember { mutableStateOf(false) }
    var like by remember { mutableStateOf<LikeDetailsDto?>(null) }
    var note by remember { mutableStateOf<SuperLikeDetailsDto?>(null) }
    var notesOpen by remember { mutableStateOf(false) }
    var paywall by remember { mutableStateOf(false) }
    var chat by remember { mutableStateOf<OpenChat?>(null) }
    // Premium is read again whenever the paywall closes.
    LaunchedEffect(paywall) {
        // Any failure, or a null isActive, counts as no Premium.
        if (!paywall) isPremium = runCatching { container.mediaApi.getSubscription().isActive == true }.getOrDefault(false)
    }
    // A local copy lets the chat branch use it as non-null.
    val openChat = chat
    when {
        openChat != null -> ChatScreen(container, openChat.chatId, openChat.name, null, null, 0) {
            chat = null
            viewModel.refresh()
        }
        paywall -> SubscriptionScreen(container.mediaApi, container.dataApi) {
            paywall = false
            viewModel.refresh()
        }
        // When a like back makes a pair, the details are cleared before the chat opens; otherwise
        // closing the chat would land on the details again.
        like != null || note != null -> LikeDetailsScreen(
            container.userService, container.likesApi, like, note, "likes",
            onBack = { like = null; note = null },
            onChanged = { viewModel.refresh() },
            onOpenChat = { match, done ->
                like = null
                note = null
                done()
                chat = OpenChat(match.chatId, match.firstName)
            },
            onOpenPremium = { paywall = true },
        )
        // A tapped note outranks this list, and since notesOpen stays true, leaving its details
        // returns here.
        notesOpen -> SuperLikesSection(ui.superlikes, onBack = { notesOpen = false }, onClick = { note = it }, snack = ui.error)
        else -> SympathyContent(
            ui, isPremium,
            PlLikesTaps(
                onLike = { item -> { like = item.item } },
                onNote = { { notesOpen = true } },
                onPremium = { paywall = true },
                onRefresh = { viewModel.refresh() },
            ),
        )
    }
}
