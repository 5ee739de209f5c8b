/*
 * Works as a click callback whose invoke() picks one of several actions by an integer kind, with
 * the captured objects held in four untyped slots. Constructors decide which argument lands in
 * which slot. The two general constructors also take the kind from the caller, so the caller must
 * match the casts of that branch. Actions include reporting a chat user, resetting groups of
 * Compose states, logging a match-chat event, toggling a flag, saving edited profile fields and
 * starting camera capture after a permission check.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.camera.ui.MediaUtils
import app.di.AppContainer
import app.profile2.ProfileField as EditField
import app.profile2.ProfileEditViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto
import java.io.File

/** Click handler shared by several screens; [kind] picks the action, the other fields hold its captured values. */
@Suppress("UNCHECKED_CAST")
class MultiActionTask : () -> Unit {

    /**
     * Values 0 through 5 have their own branches. Any other value runs the camera branch.
     */
    val kind: Int

    val flag: Any?
    val ref: Any?
    val values: Any?
    val state: Any?

    constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>) {
        this.kind = 1
        this.flag = first
        this.ref = second
        this.values = third
        this.state = fourth
    }

    constructor(container: AppContainer, userId: String, match: UserMatchInfoDto, openChat: (String, String?) -> Unit) {
        this.kind = 2
        this.ref = container
        this.state = userId
        this.values = match
        this.flag = openChat
    }

    /**
     * Here target goes to ref, and the three states go to flag, values and state in that order.
     */
    constructor(target: Any?, first: MutableState<*>, second: MutableState<*>, third: MutableState<*>, kind: Int) {
        this.kind = kind
        this.ref = target
        this.flag = first
        this.values = second
        this.state = third
    }

    /**
     * Unlike the previous constructor, the MutableState goes to flag, while the second and third
     * arguments go to values and state.
     */
    constructor(target: Any?, second: Any?, third: Any?, stateHolder: MutableState<*>, kind: Int) {
        this.kind = kind
        this.ref = target
        this.values = second
        this.state = third
        this.flag = stateHolder
    }

    constructor(viewModel: ProfileEditViewModel, field: EditField, answers: MutableState<*>, editing: MutableState<*>) {
        this.kind = 4
        this.ref = viewModel
        this.values = field
        this.flag = answers
        this.state = editing
    }

    override fun invoke() {
        when (kind) {
            // The report reason is the String in state. The menu in flag is cleared at once,
            // before the report coroutine runs, and nothing is sent when reportApi is null.
            0 -> {
                val userId = (values as ChatDto).user.userId
                val viewModel = ref as ChatsViewModel
                val api = viewModel.reportApi
                if (api != null) {
                    viewModel.viewModelScope.launch { reportPairSuspend(viewModel, api, userId, state as String) }
                }
                (flag as MutableState<Any?>).value = null
            }
            1 -> {
                (flag as MutableState<Any?>).value = null
                (ref as MutableState<Any?>).value = null
                (values as MutableState<Boolean>).value = false
                (state as MutableState<Any?>).value = null
            }
            // Tracks geo_match_chat with the user id and the chat id, then opens the chat with its
            // first name.
            2 -> {
                val eventLogger = (ref as AppContainer).eventLogger
                val match = values as UserMatchInfoDto
                eventLogger.track(
                    "geo_match_chat",
                    mapOf(Pair("user_id", state as String), Pair("chat_id", match.chatId))
                )
                (flag as (String, String?) -> Unit)(match.chatId, match.firstName)
            }
            3 -> {
                // Toggles only when flag is false, no file is held in ref and values is true. For
                // example, flag=false, ref=null and values=true flip state from false to true,
                // while any held file blocks the toggle.
                if (!(flag as MutableState<Boolean>).value && (ref as File?) == null && (values as MutableState<Boolean>).value) {
                    val toggle = state as MutableState<Boolean>
                    toggle.value = !toggle.value
                }
            }
            // Missing answers default to empty strings. Ordinals above 3 update nothing, but the
            // editing state is still set to null afterwards.
            4 -> {
                val answers = (flag as MutableState<List<String>>).value
                val ordinal = (values as EditField).ordinal
                val viewModel = ref as ProfileEditViewModel
                val uiState = viewModel.state
                when (ordinal) {
                    // Ordinal 0 maps answer entries 0 and 1 to first and last name, in two
                    // separate state updates.
                    0 -> {
                        val first = answers.getOrElse(0) { "" }
                        uiState.update { it.copy(firstName = first) }
                        val second = answers.getOrElse(1) { "" }
                        uiState.update { it.copy(lastName = second) }
                    }
                    1 -> {
                        val v = answers.getOrElse(0) { "" }
                        // take caps the job text at 80 characters and the bio at 300; shorter text
                        // is kept whole.
                        uiState.update { it.copy(job = v.take(80)) }
                    }
                    2 -> {
                        val v = answers.getOrElse(0) { "" }
                        uiState.update { it.copy(bio = v.take(300)) }
                    }
                    3 -> {
                        // For example, "1a75cm9" filters to "1759", and take(3) keeps "175".
                        val v = answers.getOrElse(0) { "" }
                        // Only digits are kept, at most three of them
                        uiState.update { it.copy(height = v.filter { c -> c.isDigit() }.take(3)) }
                    }
                }
                (state as MutableState<Any?>).value = null
            }
            // Resets three states, then runs the callback in ref last.
            5 -> {
                (flag as MutableState<Any?>).value = null
                (values as MutableState<Boolean>).value = false
                (state as MutableState<Boolean>).value = false
                (ref as () -> Unit)()
            }
            else -> {
                // A result of 0 means CAMERA is granted. Capture then starts through MediaUtils,
                // with the launcher from state and the file state from flag. Otherwise only the
                // permission is requested, and capture is left to that launcher's result handling.
                val context = values as Context
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0) {
                    MediaUtils.launchCameraCapture(context, state as ActivityResultLauncher<Uri>, flag as MutableState<File?>)
                } else {
                    (ref as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
            }
        }
    }
}
