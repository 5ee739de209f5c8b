/*
 * Acts as a one-argument callback whose work depends on caseId, covering a list builder and a
 * profile editor action. caseId 0, set by the five-argument constructor, which also passes
 * errorMessageState as extra, takes a LazyListScope and emits a leading status item, one row per
 * invite in listState, and a trailing item. caseId 1 takes a PhotoTarget and routes it by ordinal:
 * some ordinals change the ProfileEditViewModel state through compareAndSet retry loops, and
 * others publish a list of field values together with the chosen target. Any other caseId does
 * nothing.
 */
package app.invites

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.camera.ui.VerificationStatus
import app.media.ImageFiles
import app.profile2.EditorTab
import app.profile2.PhotoTarget
import app.profile2.ProfileEditUiState
import app.profile2.ProfileEditViewModel
import app.profile2.PromptsLoader
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

// caseId selects which of the bundled actions this instance performs.
class PhotoPickerActions private constructor(
    private val caseId: Int,
    private val listState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val itemsState: MutableState<Any?>,
    private val pickState: MutableState<Any?>,
    private val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Fixes caseId to 0 and stores errorMessageState as extra.
     */
    constructor(
        listState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
        pickState: MutableState<Any?>,
        errorMessageState: MutableState<Any?>,
    ) : this(0, listState, selectedState, itemsState, pickState, errorMessageState)

    constructor(
        extra: Any?,
        listState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
        pickState: MutableState<Any?>,
        caseId: Int,
    ) : this(caseId, listState, selectedState, itemsState, pickState, extra)

    override fun invoke(picked: Any?) {
        when (caseId) {
            0 -> {
                val scope = picked as LazyListScope
                // listState must hold a List; count, keys and rows all index this one snapshot, so
                // they agree within a single pass.
                val invites = listState.value as List<Any?>
                scope.item { InviteStatusItem(listState, 0) }
                val keySelector = IndexedFunction(7)
                scope.items(
                    count = invites.size,
                    key = { index -> keySelector.invoke(invites[index]) },
                    contentType = IndexedKeyFunction(invites, 0),
                    itemContent = { index -> InviteRowContent(invites, selectedState, index) },
                )
                // For case 0, extra is the error message state supplied by the five-argument
                // constructor.
                val errorMessageState = extra as MutableState<Any?>
                scope.item { VideoScreenLambda(itemsState, pickState, errorMessageState, 0) }
            }
            1 -> {
                val target = picked as PhotoTarget
                // Ordinal 4 only writes 9 to listState and returns before extra is read, so it
                // does not need a view model.
                if (target.ordinal == 4) {
                    listState.value = 9
                    return
                }
                val viewModel = extra as ProfileEditViewModel
                val flow = viewModel.state
                if (target.ordinal == 5) {
                    // With no survey questions loaded, an error message is set instead of opening
                    // the survey.
                    if (flow.value.questions.isEmpty()) {
                        while (true) {
                            // Each loop reads, copies and retries compareAndSet until no other
                            // update replaced the state in between, so concurrent changes are not
                            // lost.
                            val current = flow.value
                            val next = current.copy(errorMessage = "Анкета недоступна — обновите экран")
                            if (flow.compareAndSet(current, next)) {
                                return
                            }
                        }
                    }
                    while (true) {
                        val current = flow.value
                        // Opens the survey at step 0 and clears any earlier error.
                        val next = current.copy(phase = EditorTab.Survey, surveyStep = 0, errorMessage = null)
                        if (flow.compareAndSet(current, next)) {
                            return
                        }
                    }
                }
                if (target.ordinal != 6) {
                    // Ordinals other than 4, 5 and 6 read the current values from selectedState,
                    // which must hold a ProfileEditUiState, not from the view model flow.
                    val state = selectedState.value as ProfileEditUiState
                    val items = when (target.ordinal) {
                        0 -> h4.m_2.i0(state.firstName, state.lastName)
                        1 -> android.support.v4.media.session.b_2.X(state.job)
                        2 -> android.support.v4.media.session.b_2.X(state.bio)
                        3 -> android.support.v4.media.session.b_2.X(state.height)
                        else -> emptyList<Any?>()
                    }
                    // The items are stored before the target is published.
                    itemsState.value = items
                    pickState.value = target
                } else {
                    val state = flow.value
                    // At most 3 prompt answers: with 3 already filled, only an error message is
                    // set and the picker stays closed.
                    if (state.promptAnswers.size >= 3) {
                        while (true) {
                            val current = flow.value
                            val next = current.copy(errorMessage = "Все 3 открывашки уже заполнены")
                            if (flow.compareAndSet(current, next)) {
                                return
                            }
                        }
                    } else {
                        if (state.availablePrompts.isEmpty()) {
                            // Loading runs asynchronously in the view model's scope; the phase
                            // switch below happens at once without waiting for prompts.
                            viewModel.viewModelScope.launch {
                                PromptsLoader(viewModel).load()
                            }
                        }
                        while (true) {
                            val current = flow.value
                            // Opens the prompt picker with an empty question and answer, no
                            // selected prompt, an editing index of -1 and no error.
                            val next = current.copy(
                                phase = EditorTab.PromptPick,
                                promptQuestion = "",
                                promptAnswer = "",
                                editingPromptIndex = -1,
                                selectedPromptId = null,
                                errorMessage = null,
                            )
                            if (flow.compareAndSet(current, next)) {
                                return
                            }
                        }
                    }
                }
            }
        }
    }
}
