/*
 * Routes one-argument calls from bound function references to state updates on several view
 * models, choosing the update by the integer kind stored at construction. Either constructor fixes
 * the receiver and the kind. invoke then casts the String argument and the receiver to the types
 * that kind expects, and applies a copy-based update to that view model's state flow, often
 * clipping or filtering the text first. Kinds without a branch return Unit and change nothing.
 */
package app.coroutines.context

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.feed.MatchingFeedViewModel
import app.feed.MatchingViewModel
import app.chat.ChatThreadViewModel
import app.auth.ui.AuthViewModel
import app.auth.ui.SignInJob
import app.onboarding.OnboardingViewModel
import app.profile2.ProfileEditViewModel
import app.animation.BirthdayParser
import app.onboarding2.ComposeComponents
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl as o_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class MultiFunction : o_2, (Any?) -> Any? {
    // Selects which bound function this reference stands for.
    @JvmField
    val kind: Int

    /**
     * The kind must match the receiver's type, because invoke casts the receiver per kind and a
     * mismatch throws ClassCastException on the first call.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Binds onSuperLikeMessage(String) of the given view model with arity 1 and flags 0, and
     * routes its calls to branch 6.
     */
    constructor(viewModel: MatchingFeedViewModel) : super(
        1,
        viewModel,
        MatchingFeedViewModel::class.java,
        "onSuperLikeMessage",
        "onSuperLikeMessage(Ljava/lang/String;)V",
        0,
    ) {
        kind = 6
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Each edit also clears error, so a message from a failed attempt disappears as soon as
        // the number changes.
        3 -> { val phone = p1 as String; val holder = receiver as AuthViewModel; holder.state.update { it.copy(phone = ComposeComponents.normalizePhone(phone), error = null) } }
        // Keeps at most six digits but attempts sign-in only when the raw input holds exactly six:
        // "12 34-56" signs in, while "1234567" stores "123456" without signing in. Sign-in rereads
        // state.value and returns to the phone step with an error when no OTP token exists. It
        // launches SignInJob only while isLoading is false.
        4 -> { val input = p1 as String; val holder = receiver as AuthViewModel; holder.state.update { it.copy(code = input.filter { ch -> ch.isDigit() }.take(6), error = null) }; if (input.filter { ch -> ch.isDigit() }.length == 6) { val state = holder.state.value; val normalized = ComposeComponents.formatPhoneWithCountryCode(state.phone); val token = state.otpToken; when { token == null -> holder.state.update { it.copy(step = app.auth.ui.AuthStep.Phone, error = "Сначала запросите код") }; state.code.length != 6 -> holder.state.update { it.copy(error = "Введите 6 цифр") }; !state.isLoading -> holder.viewModelScope.launch(block = SignInJob(holder, normalized, state, token, null)) } }; Unit }
        5 -> { val input = p1 as String; val holder = receiver as ChatThreadViewModel; holder.uiState.update { it.copy(inputText = input) } }
        6 -> { val term = p1 as String; val holder = receiver as MatchingFeedViewModel; holder.state.update { state -> state.copy(error = null, superLikeMessage = term.take(200)) } }
        // Only a joined community whose itemId equals the argument has its selected flag flipped,
        // yet filtersChanged becomes true even when nothing matched.
        7 -> { val term = p1 as String; val holder = receiver as MatchingViewModel; holder.mutableState.update { state -> state.copy(communities = state.communities.map { item -> if (item.itemId == term && item.joined) item.copy(selected = !item.selected) else item }, filtersChanged = true) } }
        // The take calls in this and the following branches cap bio at 300 characters, first name
        // and job at 30 and the prompt answer at 80; gender and height are stored as given.
        8 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(bio = input.take(300)) } }
        9 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(birthday = BirthdayParser.extractDigits(input), error = null) } }
        10 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(firstName = input.take(30)) } }
        11 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(job = input.take(30)) } }
        12 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(gender = input, error = null) } }
        13 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(height = input, error = null) } }
        14 -> { val input = p1 as String; val holder = receiver as OnboardingViewModel; holder.state.update { it.copy(editingPromptValue = input.take(80)) } }
        15 -> { val input = p1 as String; val holder = receiver as ProfileEditViewModel; holder.state.update { it.copy(editingPromptValue = input.take(120)) } }
        // Kinds 0–2, 16, 17 and the key-event default are library lambdas (see the unbuilt copy).
        else -> Unit
    }
}
