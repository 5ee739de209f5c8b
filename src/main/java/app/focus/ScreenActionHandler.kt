/*
 * Runs a numbered UI action on a view model or navigator held as the reference's receiver. invoke
 * switches on id, casts the receiver to the type that id expects, and then either calls one of its
 * methods or edits its state flow directly. The validation branches (ids 5, 24 and 28) write an
 * error message into state and stop when a check fails. Ids 5, 19 and 26 start work in the view
 * model's scope. The caller must pair each id with a receiver of the matching type, or the cast
 * throws ClassCastException.
 */
package app.focus

import androidx.lifecycle.viewModelScope
import app.animation.BirthdayParser
import app.auth.ui.AuthStep
import app.auth.ui.AuthViewModel
import app.auth.ui.RequestOtpJob
import app.feed.ApplyFiltersAction
import app.feed.MatchingFeedViewModel
import app.feed.MatchingViewModel
import app.feed.PersonItem
import app.feed.SendSuperLikeCoroutine
import app.navigation.BackNavigator
import app.onboarding.LoadPromptsJob
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingViewModel
import app.onboarding2.ComposeComponents.formatPhoneWithCountryCode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Ссылка на действие экрана или менеджера фокуса; [id] выбирает, какое действие выполняется.
 */
class ScreenActionHandler : FunctionReferenceImpl, () -> Any? {
    /**
     * Read by invoke to pick the branch; the name and signature handed to the superclass only
     * describe the reference and take no part in dispatch.
     */
    val id: Int

    /**
     * General form: the caller supplies the reflection metadata and the receiver, and invoke later
     * casts that receiver according to id, so the two must match.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        id: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.id = id
    }

    /**
     * Shortcut for feed actions with arity 0 and flags 0, where the name and JVM signature are
     * derived from id: for example, id 12 yields dismissSuperLike and dismissSuperLike()V, and any
     * id outside 10 to 13 is described as undoPass.
     */
    constructor(viewModel: MatchingFeedViewModel, id: Int) : super(
        0,
        viewModel,
        MatchingFeedViewModel::class.java,
        when (id) {
            10 -> "openSuperLike"
            11 -> "sendSuperLike"
            12 -> "dismissSuperLike"
            13 -> "load"
            else -> "undoPass"
        },
        when (id) {
            10 -> "openSuperLike()V"
            11 -> "sendSuperLike()V"
            12 -> "dismissSuperLike()V"
            13 -> "load()V"
            else -> "undoPass()V"
        },
        0
    ) {
        this.id = id
    }

    override fun invoke() {
        when (id) {
            // Full reset to the call-to-action step. The stored job is cancelled before the fields
            // are cleared, and the safe call skips this when no job is stored. Phone, code, error,
            // resend timer and loading flag all return to their empty values.
            2 -> {
                val viewModel = receiver as AuthViewModel
                viewModel.jobRef?.cancel()
                viewModel.state.update {
                    it.copy(
                        step = AuthStep.Cta,
                        phone = "",
                        code = "",
                        error = null,
                        resendSeconds = 0,
                        isLoading = false
                    )
                }
            }
            // Ids 3 and 6 both go back to the phone step, as do 7 and 8 for back and 13 to 16 for load.
            3 -> (receiver as AuthViewModel).backToPhone()
            // Returns to the phone step and clears only the error, keeping the entered phone and
            // code, unlike id 2.
            4 -> {
                (receiver as AuthViewModel).state.update {
                    it.copy(step = AuthStep.Phone, error = null)
                }
            }
            // The checks run in order, formatted length first and then the confirmation flag. Each
            // failure sets its own error and leaves the step unchanged, and only when both pass is
            // the OTP request launched with the formatted phone, not the raw input.
            5 -> {
                val viewModel = receiver as AuthViewModel
                val state = viewModel.state
                val current = state.value
                val phone = formatPhoneWithCountryCode(current.phone)
                // Length is measured on the formatted string, so any characters the formatter adds
                // count toward the 11.
                if (phone.length < 11) {
                    state.update {
                        it.copy(error = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u043c\u0435\u0440 \u043f\u043e\u043b\u043d\u043e\u0441\u0442\u044c\u044e (10 \u0446\u0438\u0444\u0440 \u043f\u043e\u0441\u043b\u0435 +7)")
                    }
                } else if (!current.isConfirmed) {
                    state.update {
                        it.copy(error = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438, \u0447\u0442\u043e \u0442\u0435\u0431\u0435 \u0435\u0441\u0442\u044c 18 \u0438 \u0442\u044b \u043d\u0435 \u0432 \u0431\u0440\u0430\u043a\u0435")
                    }
                } else {
                    // Launched in viewModelScope, so it is tied to the view model's lifetime; the
                    // third argument is passed as null.
                    viewModel.viewModelScope.launch(block = RequestOtpJob(viewModel, phone, null))
                }
            }
            6 -> (receiver as AuthViewModel).backToPhone()
            7 -> (receiver as BackNavigator).navigateBack()
            8 -> (receiver as BackNavigator).navigateBack()
            9 -> (receiver as MatchingFeedViewModel).undoPass()
            10 -> (receiver as MatchingFeedViewModel).openSuperLike()
            11 -> (receiver as MatchingFeedViewModel).sendSuperLike()
            12 -> (receiver as MatchingFeedViewModel).dismissSuperLike()
            13 -> (receiver as MatchingFeedViewModel).load()
            14 -> (receiver as MatchingFeedViewModel).load()
            15 -> (receiver as MatchingFeedViewModel).load()
            16 -> (receiver as MatchingFeedViewModel).load()
            17 -> (receiver as MatchingFeedViewModel).openSuperLike()
            18 -> (receiver as MatchingFeedViewModel).dismissMatch()
            // The state snapshot is read once here, and both it and its original filters are
            // handed to the action.
            19 -> {
                val viewModel = receiver as MatchingViewModel
                val state = viewModel.state.value
                val filters = state.original
                viewModel.viewModelScope.launch(block = ApplyFiltersAction(viewModel, state, filters))
            }
            20 -> (receiver as MatchingViewModel).resetFilters()
            21 -> (receiver as OnboardingViewModel).goBack()
            22 -> (receiver as OnboardingViewModel).goBack()
            23 -> (receiver as OnboardingViewModel).next()
            // The birthday text is converted to an ISO date first, and a null result gets the
            // format error. Only a converted date is checked by isValidBirthday, and passing both
            // moves to the GenderHeight phase with the error cleared.
            24 -> {
                val state = (receiver as OnboardingViewModel).state
                val birthDate = BirthdayParser.toIsoDate(state.value.birthday)
                if (birthDate == null) {
                    state.update {
                        it.copy(error = "\u0414\u0430\u0442\u0430 \u0432 \u0444\u043e\u0440\u043c\u0430\u0442\u0435 \u0414\u0414.\u041c\u041c.\u0413\u0413\u0413\u0413")
                    }
                } else if (!OnboardingViewModel.isValidBirthday(birthDate)) {
                    state.update {
                        it.copy(error = "\u0420\u0435\u0433\u0438\u0441\u0442\u0440\u0430\u0446\u0438\u044f \u0441 18 \u043b\u0435\u0442")
                    }
                } else {
                    state.update {
                        it.copy(
                            phase = OnboardingStep.GenderHeight,
                            error = null,
                            progressLabel = "\u041f\u043e\u043b \u0438 \u0440\u043e\u0441\u0442"
                        )
                    }
                }
            }
            25 -> (receiver as OnboardingViewModel).next()
            // The phase and label change first. Prompt categories are then loaded only while the
            // list is still empty, so returning to this phase does not start another load.
            26 -> {
                val viewModel = receiver as OnboardingViewModel
                val state = viewModel.state
                state.update {
                    it.copy(
                        phase = OnboardingStep.Prompts,
                        error = null,
                        progressLabel = "\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u0448\u043a\u0438"
                    )
                }
                if (state.value.promptCategories.isEmpty()) {
                    // The emptiness check reads the state after the update, which leaves
                    // promptCategories untouched.
                    viewModel.viewModelScope.launch { LoadPromptsJob(viewModel).loadPrompts() }
                }
            }
            27 -> (receiver as OnboardingViewModel).next()
            // The height text must parse as an integer from 50 to 250 inclusive. For example,
            // "180" advances to the Location phase, while "abc", "" and "300" all fall through to
            // the same error.
            28 -> {
                val state = (receiver as OnboardingViewModel).state
                val height = state.value.height.toIntOrNull()
                if (height != null) {
                    val allowedHeight = 50..250
                    if (height in allowedHeight) {
                        state.update {
                            it.copy(
                                phase = OnboardingStep.Location,
                                error = null,
                                progressLabel = "\u0413\u0435\u043e\u043b\u043e\u043a\u0430\u0446\u0438\u044f"
                            )
                        }
                        // Leaves invoke so that the error update below runs only for rejected
                        // input.
                        return
                    }
                }
                state.update {
                    it.copy(error = "\u0420\u043e\u0441\u0442: \u043e\u0442 50 \u0434\u043e 250 \u0441\u043c")
                }
            }
            else -> (receiver as OnboardingViewModel).complete()
        }
    }
}
