package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.api.CitiesApi
import app.api.ProfileApi
import app.design.AppShapes
import app.design.Spacing
import app.feed.ProfilePrompt
import app.theme.ColorTokens
import app.theme.Typography
import app.render.CityPickerAction
import app.ui.search.SelectableChip
import app.ui.search.TextChip
import app.ui.text.drawMultilineText
import app.ui.toolbar.TitledLabel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Card with the prompt's question above its answer, both centered.
 */
@Composable
fun TwoTextColumn(prompt: ProfilePrompt) {
    // The card height is fixed to prompt.height, so text taller than the precomputed heights is
    // not given extra room.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(prompt.height)
            .background(ColorTokens.shadow, AppShapes.card)
            .padding(
                start = Spacing.cardPadding,
                top = Spacing.cardPadding,
                end = Spacing.cardPadding,
                bottom = Spacing.cardBottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 44 dp box keeps the answer's position the same however many lines the question
        // takes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
        ) {
            drawMultilineText(
                text = prompt.question,
                style = Typography.caption,
                color = ColorTokens.warning,
                height = prompt.questionHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.contentPadding),
                textAlign = TextAlign.Center,
            )
        }
        drawMultilineText(
            text = prompt.answer,
            style = Typography.headline,
            color = ColorTokens.accent,
            height = prompt.answerHeight,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.itemGap),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Builds a section with a centered title and its items laid out in a wrapping row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IconListSection(
    title: String,
    items: List<Any>,
    icon: Int,
    error: Boolean = false,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        drawMultilineText(
            text = stringResource(icon),
            style = Typography.emphasis,
            color = ColorTokens.black,
            height = 20,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        ) {
            // The error flag colours every item at once, and each item is rendered through
            // toString.
            items.forEach { item ->
                Text(
                    text = item.toString(),
                    color = if (error) ColorTokens.errorText else ColorTokens.black,
                )
            }
        }
    }
}

/**
 * City search screen: a search field, loading, error and empty states, and the list of found cities.
 */
@Composable
fun CitySelectionScreen(
    citiesApi: CitiesApi,
    profileApi: ProfileApi,
    onClose: () -> Unit,
    onSelected: (String) -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val query: MutableState<String> = remember { mutableStateOf("") }
    // Starts as true so the first frame shows the loading state before the effect launches the
    // initial search.
    val loading: MutableState<Boolean> = remember { mutableStateOf(true) }
    val error: MutableState<Boolean> = remember { mutableStateOf(false) }
    val message: MutableState<String?> = remember { mutableStateOf(null) }
    val items: MutableState<List<String>> = remember { mutableStateOf(emptyList()) }
    val activeQuery: MutableState<Job?> = remember { mutableStateOf(null) }

    // Initial load with an empty query.
    LaunchedEffect(Unit) {
        // Unit as the key runs this once each time the screen enters composition. An empty query
        // is passed as-is to the search.
        restartSearch(scope, activeQuery, citiesApi, loading, message, items, "")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background)
            .systemBarsPadding(),
    ) {
        TitledLabel(
            title = "Город",
            showDivider = false,
            onAction = onClose,
        )
        SelectableChip(
            text = query.value,
            onValueChange = { text: String ->
                query.value = text
                restartSearch(scope, activeQuery, citiesApi, loading, message, items, text)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            label = "Поиск",
            placeholder = "Москва",
        )
        Spacer(modifier = Modifier.height(8.dp))
        when {
            // Old results stay visible while a new search runs. The loading indicator appears only
            // when there is nothing to show.
            loading.value && items.value.isEmpty() -> {
                TextChip()
            }

            // Branch order matters: loading wins over an error, and an error wins over the
            // empty-state text.
            message.value != null && items.value.isEmpty() -> {
                // The condition of this branch has just checked that message is non-null.
                val caption: String = message.value!!
                CityPickerAction(
                    message = caption,
                    onRetry = {
                        restartSearch(scope, activeQuery, citiesApi, loading, message, items, query.value)
                    },
                )
            }

            items.value.isEmpty() -> {
                Text(
                    text = if (query.value.isBlank()) "Введи название города" else "Ничего не найдено",
                    modifier = Modifier.padding(24.dp),
                    color = ColorTokens.secondaryText,
                    style = Typography.body,
                )
            }

            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                ) {
                    items.value.forEach { city: String ->
                        item {
                            Text(
                                text = city,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The launch runs in the screen's scope, so leaving the
                                        // screen cancels a pending city update.
                                        scope.launch {
                                            error.value = false
                                            try {
                                                profileApi.updateCity(city)
                                                // The selection is reported only after updateCity
                                                // returns without throwing.
                                                onSelected(city)
                                            } catch (e: CancellationException) {
                                                // Rethrown so a cancelled update is not turned into
                                                // an error message.
                                                throw e
                                            } catch (e: Exception) {
                                                error.value = true
                                                // The list is non-empty here, so this message is
                                                // shown by the caption below the list rather than by
                                                // the retry view.
                                                message.value = e.message
                                            }
                                        }
                                    },
                            )
                        }
                    }
                }
            }
        }
        // Captions are shown here only while results are listed. With an empty list, the retry
        // branch above shows the same message.
        message.value?.let { caption: String ->
            if (items.value.isNotEmpty()) {
                Text(
                    text = caption,
                    modifier = Modifier.padding(16.dp),
                    color = ColorTokens.errorText,
                    style = Typography.caption,
                )
            }
        }
    }
}

/**
 * Starts a city search for [text], replacing the search that is still running.
 */
fun restartSearch(
    scope: CoroutineScope,
    activeQuery: MutableState<Job?>,
    citiesApi: CitiesApi,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    items: MutableState<List<String>>,
    text: String,
) {
    // Новый поисковый запрос заменяет предыдущий, поэтому старую задачу явно отменяем.
    activeQuery.value?.cancel()
    // The job is kept so the next call can cancel it. Each edit in the search field restarts the
    // search, so results from older text never overwrite newer ones.
    activeQuery.value = scope.launch {
        loading.value = true
        message.value = null
        try {
            items.value = citiesApi.search(text)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a replaced search is not shown as an error and does not
            // clear the list of the search that replaced it.
            throw e
        } catch (e: Exception) {
            // A failed search clears the list, so the retry branch can show the message. If the
            // exception has no message, the empty-state text appears instead.
            items.value = emptyList()
            message.value = e.message
        }
        // This line is not reached when the job is cancelled. The replacing job has already set
        // loading back to true, so the flag stays consistent.
        loading.value = false
    }
}

/**
 * Box clipped to [shape] with the shared placeholder background.
 */
@Composable
fun RoundedBox(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    // The clip is applied to the given modifier before withBackground receives it.
    Box(modifier = withBackground(modifier.clip(shape)))
}
