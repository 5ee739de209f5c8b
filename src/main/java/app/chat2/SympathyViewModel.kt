/*
 * Loads a user's likes and superlikes together and publishes them, with loading, error, timer and
 * unread count, as one immutable state read through uiStateFlow. Loading starts on creation and
 * again on each refresh call. Both requests run in parallel in viewModelScope, and the state is
 * written once after both finish. The factory builds the view model from the likesApi of an
 * AppContainer.
 */
package app.chat2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.api.LikesApi
import app.chat2.SympathySegment as LikeTab
import app.chat2.SympathyUiState as UiState
import app.di.AppContainer
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.UserSuperlikesResponseDto

internal class SympathyViewModel(
    private val likesApi: LikesApi,
) : ViewModel() {
    /**
     * Only this class writes the state, and callers get the read-only view below.
     */
    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // The spinner shows only when both lists are empty, so a later refresh keeps the old
            // lists visible while it loads.
            val isInitialLoad = uiState.value.likes.isEmpty() && uiState.value.superlikes.isEmpty()
            uiState.update { it.copy(isLoading = isInitialLoad) }

            coroutineScope {
                val likesResult = async { fetchLikes(likesApi) }
                val lovesResult = async {
                    // runCatching turns a failed superlikes request into a Result, so the failure
                    // is logged and reported instead of thrown out of coroutineScope.
                    runCatching {
                        likesApi.client.requestAndDecode<UserSuperlikesResponseDto>(
                            method = "GET",
                            path = "/users/superlikes",
                            serializer = UserSuperlikesResponseDto.serializer(),
                        )
                    }.also { result ->
                        result.exceptionOrNull()?.let { throwable ->
                            Log.e("SympathyVM", "fetchSuperlikes", throwable)
                        }
                    }
                }

                val likesFetch = likesResult.await()
                val lovesFetch = lovesResult.await()

                val likesSuccess = likesFetch.isSuccess
                val lovesSuccess = lovesFetch.isSuccess
                val likesDto = likesFetch.getOrNull()
                val lovesDto = lovesFetch.getOrNull()
                // Entries whose user has a blank id are dropped
                val nextLikes = likesDto?.likes.orEmpty().filterNot { it.userInfo.userId.isBlank() }
                val nextLoves =
                    lovesDto?.loveNotes.orEmpty().filterNot { it.userInfo.userId.isBlank() }
                val likesError = likesFetch.exceptionOrNull()
                val lovesError = lovesFetch.exceptionOrNull()
                // If both requests fail, the first available message is used. If only one fails,
                // an error shows only when its list is empty and its tab is the selected segment,
                // so a likes failure while Superlikes is shown gives null.
                val errorMessage =
                    if (!likesSuccess && !lovesSuccess) {
                        likesError?.message ?: lovesError?.message ?: "Не удалось загрузить симпатии"
                    } else if (!likesSuccess && nextLikes.isEmpty() && uiState.value.segment == LikeTab.Likes) {
                        likesError?.message ?: "Не удалось загрузить лайки"
                    } else if (!lovesSuccess && nextLoves.isEmpty() && uiState.value.segment == LikeTab.Superlikes) {
                        lovesError?.message ?: "Не удалось загрузить супер-лайки"
                    } else {
                        null
                    }

                // A failed side replaces the old data with an empty list and a null timer. Without
                // unreadCount from the server, only notes whose isRead is exactly false are
                // counted, so notes with false, true and null give 1.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        likes = nextLikes,
                        superlikes = nextLoves,
                        timerExpiresAt = likesDto?.timerExpiresAt,
                        unreadNotes = lovesDto?.unreadCount ?: nextLoves.count { item -> item.isRead == false },
                        error = errorMessage,
                    )
                }
            }
        }
    }

    companion object {
        fun factory(appContainer: AppContainer): ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    SympathyViewModel(
                        likesApi = appContainer.likesApi,
                    )
                }
            }
    }
}
