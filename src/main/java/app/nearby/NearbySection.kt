package app.nearby

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ActionTask
import app.di.AppContainer
import app.invites.MultiStateAction
import app.profile.UserDetailsSheet
import app.profile.hasMoreDetails
import app.render.ButtonState
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.kit.AppTopBar
import kotlinx.coroutines.CoroutineScope

// The section's parts that EncounterListContent places in the list: the intro card with the check
// (NearbyScreenContent 0), the trigger under an empty list (NearbyScreenContent 1) and the header;
// and the encounter opened from its row. The six states are, in order: the check running, its
// error, its notice («Новых рядом…»), the last check's time, the list loading and the rows.

@Composable
internal fun NearbyIntro(
    busy: MutableState<Boolean>, error: MutableState<String?>, notice: MutableState<String?>, lastCheck: MutableState<String?>,
    loading: MutableState<Boolean>, rows: MutableState<List<EncounterRow>>,
    scope: CoroutineScope, container: AppContainer, context: Context, launcher: ActivityResultLauncher<String>,
) {
    NearbyScreenContent(0, busy, error, notice, lastCheck, loading, rows, scope, container, context, launcher).invoke(null, currentComposer, 0)
}

@Composable
internal fun NearbyEmpty(
    busy: MutableState<Boolean>, error: MutableState<String?>, notice: MutableState<String?>, lastCheck: MutableState<String?>,
    loading: MutableState<Boolean>, rows: MutableState<List<EncounterRow>>,
    scope: CoroutineScope, container: AppContainer, context: Context, launcher: ActivityResultLauncher<String>,
) {
    NearbyScreenContent(1, busy, error, notice, lastCheck, loading, rows, scope, container, context, launcher).invoke(null, currentComposer, 0)
}

/** «Были рядом» with the number of people, above the rows (nothing while there are none). */
@Composable
internal fun EncountersHeader(encounters: MutableState<List<EncounterRow>>) {
    val count = encounters.value.size
    if (count > 0) {
        Text("Были рядом · $count", Modifier.padding(top = 16.dp, bottom = 4.dp), color = ColorTokens.textPrimary, style = Typography.title)
    }
}

/** Under an empty list: nobody met yet, and the check once more ([onCheck]; off while [busy]). */
@Composable
fun NearbyTrigger(onCheck: () -> Unit, busy: Boolean) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Пока никого рядом", color = ColorTokens.textSecondary, style = Typography.caption)
        AppButton("Обновить", style = ButtonStyle.Text, state = if (busy) ButtonState.Disabled else ButtonState.Default, onClick = onCheck)
    }
}

/**
 * The encounter opened from its row: the person's card ([UserCardLoader], «Узнать больше» opens the rest), «Пропустить» (the row
 * goes) and «Лайк» ([LikeAction]: the row goes, or a like back makes the pair in [match]); back
 * closes it.
 */
@Composable
fun EncounterScreen(
    container: AppContainer, scope: CoroutineScope, row: EncounterRow,
    encounters: MutableState<List<EncounterRow>>, selected: MutableState<EncounterRow?>, match: MutableState<Any?>,
) {
    val userId = row.dto.otherUserId.orEmpty()
    val card = remember(row) { mutableStateOf(row.card) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(row) { UserCardLoader(userId, card, loading, container, error) }
    val remover = remember(row) { EncounterRemover(row, encounters, selected, 0) }
    val details = remember(row) { mutableStateOf(false) }
    BackHandler { selected.value = null }
    Column(Modifier.fillMaxSize().background(ColorTokens.white).systemBarsPadding()) {
        AppTopBar(null, title = "Случайная встреча", navigationIcon = 2131230926, onNavigationClick = { selected.value = null })
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp)) {
            val user = card.value
            Text(listOfNotNull(user?.displayName ?: "Анкета", user?.age?.toString()).joinToString(", "), color = ColorTokens.textPrimary, style = Typography.titleLarge)
            // «Узнать больше»: the rest of the card, as the section's intro tells.
            if (user != null && hasMoreDetails(user)) AppButton("Узнать больше", Modifier.padding(top = 12.dp), style = ButtonStyle.Text) { details.value = true }
        }
        error.value?.let { Text(it, Modifier.padding(horizontal = 20.dp), color = ColorTokens.accent, style = Typography.notice) }
        card.value?.takeIf { details.value }?.let { UserDetailsSheet(it) { details.value = false } }
        Row(Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            AppButton("Пропустить", Modifier.weight(1f), style = ButtonStyle.Secondary, onClick = ActionTask(container, userId, remover, 4))
            AppButton("Лайк", Modifier.weight(1f), isLoading = loading.value,
                onClick = MultiStateAction(scope, container, userId, remover, loading, error, match))
        }
    }
}
