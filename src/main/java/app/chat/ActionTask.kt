/*
 * Implements click callbacks as one class whose invoke() branches on an integer kind fixed at
 * construction, so one type can stand in for many no-argument lambdas. Each constructor sets the
 * kind and decides which slot (holder, data or extra) receives each argument. The general
 * four-argument constructor leaves that mapping to the caller, who must pass values that match the
 * casts of the chosen branch, or invoke throws ClassCastException. Branches clear Compose state,
 * start coroutines on a view model's scope, launch activity-result requests, or call captured
 * callbacks.
 */
package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.onboarding2.sendLastKnownLocation as fetchLocation
import app.feed.MatchingFeedViewModel as MatchViewModel
import app.profile.SurveyOption as AnswerOption
import app.onboarding.OnboardingSubmitJob
import app.onboarding.OnboardingUiState
import app.onboarding.OnboardingViewModel
import app.profile2.EditFlatQuestion as QuestionItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto
import java.io.File

/** Click handler shared by several screens; [kind] picks the action, the other fields hold its captured values. */
@Suppress("UNCHECKED_CAST")
class ActionTask : () -> Unit {

    /**
     * Values 0 through 11 have their own branches. Any other value falls to the else branch, which
     * needs holder to be a MutableState and both extra and data to be () -> Unit.
     */
    val kind: Int
    val holder: Any?
    val data: Any?
    val extra: Any?

    constructor(handle: MutableState<*>, reasonHandle: MutableState<*>, counter: MutableIntState) {
        this.kind = 10
        this.holder = handle
        this.extra = reasonHandle
        this.data = counter
    }

    constructor(file: File?, fileState: MutableState<*>, duration: MutableLongState) {
        this.kind = 7
        this.extra = file
        this.holder = fileState
        this.data = duration
    }

    /**
     * The slot order differs from the parameter order: first goes to extra, second to data and
     * third to holder, so callers must line up arguments with the casts of the branch for kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.extra = first
        this.data = second
        this.holder = third
    }

    constructor(code: String?, context: Context, copiedState: MutableState<*>) {
        this.kind = 9
        this.data = code
        this.extra = context
        this.holder = copiedState
    }

    constructor(chat: ChatDto, menuState: MutableState<*>, selectedChat: MutableState<*>) {
        this.kind = 2
        this.data = chat
        this.holder = menuState
        this.extra = selectedChat
    }

    override fun invoke() {
        when (kind) {
            // Closes the menu state first, then opens the system share chooser with a plain-text
            // link made by appending the user id to a fixed prefix. The chooser is started from
            // the Context in extra.
            0 -> {
                (holder as MutableState<Any?>).value = null
                val userId = (data as ChatDto).user.userId
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://app.example/u/" + userId)
                val chooser = Intent.createChooser(
                    intent,
                    "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u043f\u0440\u043e\u0444\u0438\u043b\u0435\u043c"
                )
                (extra as Context).startActivity(chooser)
            }
            // Sends a report with reason "other" only when the view model has a reportApi. The
            // menu state is cleared either way, and before the launched coroutine runs, so the UI
            // does not wait for the request.
            1 -> {
                val userId = (data as ChatDto).user.userId
                val viewModel = extra as ChatsViewModel
                val api = viewModel.reportApi
                if (api != null) {
                    viewModel.viewModelScope.launch { sendReportSuspend(viewModel, api, userId, "other") }
                }
                (holder as MutableState<Any?>).value = null
            }
            // Clears the menu state, then stores this chat in the selection state held in extra.
            2 -> {
                (holder as MutableState<Any?>).value = null
                (extra as MutableState<ChatDto?>).value = data as ChatDto
            }
            3 -> {
                val match = extra as UserMatchInfoDto
                // Trimming makes a whitespace-only id count as missing. For example, " " becomes
                // "", isBlank is true, and the else branch runs.
                val chatId = match.chatId.trim()
                val viewModel = data as MatchViewModel
                // With an id, the pair (chatId, firstName) is written to holder before
                // dismissMatch is called. Without one, the match is still dismissed and a toast
                // text is put into the feed state instead of navigating.
                if (!chatId.isBlank()) {
                    (holder as MutableState<Any?>).value = Pair(chatId, match.firstName)
                    viewModel.dismissMatch()
                } else {
                    viewModel.dismissMatch()
                    // The chat of a fresh match may not exist yet
                    viewModel.state.update {
                        it.copy(
                            noteToast = "\u041c\u044d\u0442\u0447 \u0435\u0441\u0442\u044c, \u0447\u0430\u0442 \u0435\u0449\u0451 \u0441\u043e\u0437\u0434\u0430\u0451\u0442\u0441\u044f. \u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0432\u043a\u043b\u0430\u0434\u043a\u0443 \u00ab\u0427\u0430\u0442\u044b\u00bb \u2192 \u00ab\u041d\u043e\u0432\u044b\u0435 \u043f\u0430\u0440\u044b\u00bb."
                        )
                    }
                }
            }
            // Logs geo_pass keyed by the user id in data, then runs the callback in holder.
            4 -> {
                (extra as AppContainer).eventLogger.track("geo_pass", mapOf(Pair("user_id", data as String)))
                (holder as () -> Unit)()
            }
            5 -> {
                val context = extra as Context
                // A result of 0 means PERMISSION_GRANTED. Only the coarse grant is checked.
                // Without it, both fine and coarse location are requested through the launcher,
                // and what follows is left to the launcher's result callback.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    fetchLocation(context, data as OnboardingViewModel)
                } else {
                    val permissions = arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                    (holder as ActivityResultLauncher<Array<String>>).launch(permissions)
                }
            }
            // With no photo paths yet, the image-only photo picker opens. Otherwise onboarding is
            // submitted with uiState.value read at click time, so the job gets the current
            // snapshot rather than the state captured in extra.
            6 -> {
                if ((extra as OnboardingUiState).photoPaths.isEmpty()) {
                    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    (data as ActivityResultLauncher<PickVisualMediaRequest>).launch(request)
                } else {
                    val viewModel = holder as OnboardingViewModel
                    val state = viewModel.uiState.value
                    viewModel.viewModelScope.launch(block = OnboardingSubmitJob(state, viewModel))
                }
            }
            // Runs only if a file was passed at construction. It then deletes whichever file the
            // state holds now, which may be a different one, clears the state and resets the
            // duration to 0.
            7 -> {
                if ((extra as File?) != null) {
                    val fileState = holder as MutableState<File?>
                    fileState.value?.delete()
                    fileState.value = null
                    (data as MutableLongState).longValue = 0L
                }
            }
            // Passes the question id and the chosen option id to the two-argument callback in
            // extra.
            8 -> {
                val questionId = (data as QuestionItem).question.id
                val optionId = (holder as AnswerOption).id
                (extra as (String, String?) -> Unit)(questionId, optionId)
            }
            // A null or blank code does nothing. For example, "  " is dropped by takeIf, so
            // nothing is copied and the copied flag keeps its value.
            9 -> {
                val code = (data as String?)?.takeIf { !it.isBlank() }
                if (code != null) {
                    val clipboard = (extra as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("referral", code))
                    (holder as MutableState<Boolean>).value = true
                }
            }
            // Clears the handle and sets the reason flag to false. It then bumps the counter, for
            // example from 2 to 3, so observers of that state see a new value.
            10 -> {
                (holder as MutableState<Any?>).value = null
                (extra as MutableState<Boolean>).value = false
                val counter = data as MutableIntState
                counter.intValue = counter.intValue + 1
            }
            // Opens the chat by id and first name, then runs the holder callback. Unlike kind 3,
            // the chat id here is neither trimmed nor checked for blank.
            11 -> {
                val match = data as UserMatchInfoDto
                (extra as (String, String?) -> Unit)(match.chatId, match.firstName)
                (holder as () -> Unit)()
            }
            else -> {
                (holder as MutableState<Any?>).value = null
                (extra as () -> Unit)()
                (data as () -> Unit)()
            }
        }
    }
}
