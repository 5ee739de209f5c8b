package app.focus

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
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
import app.onboarding2.formatPhoneWithCountryCode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Ссылка на действие экрана или менеджера фокуса; [id] выбирает, какое действие выполняется.
 */
class ScreenActionHandler : FunctionReferenceImpl, () -> Unit {
    val id: Int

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
     * Ids 10 to 13 bind their own members; any other id binds undoPass.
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

    /**
     * Each id casts receiver to one fixed type, so a receiver of any other type throws
     * ClassCastException here.
     */
    override fun invoke() {
        when (id) {
            0 -> {
                // Properties are handled before events and targets, because they add the targets
                // that the event pass then looks up.
                val manager = receiver as FocusInvalidationManager
                val focusPropertiesNodes = manager.focusPropertiesNodes
                val focusTargetNodes = manager.focusTargetNodes
                // Все цели фокуса под изменившимися узлами свойств требуют обновления.
                focusPropertiesNodes.forEach { propertiesNode ->
                    if (propertiesNode.node.isAttached) {
                        forEachFocusTarget(propertiesNode) { target -> focusTargetNodes.add(target) }
                    }
                }
                focusPropertiesNodes.clear()

                val focusEventNodes = manager.focusEventNodes
                val invalidatedTargets = manager.focusTargetsWithInvalidatedFocusEvents
                focusEventNodes.forEach { eventNode ->
                    if (!eventNode.node.isAttached) {
                        eventNode.onFocusEvent(FocusStateImpl.Inactive)
                    } else {
                        // More than one target under the node means the combined state from
                        // getFocusState is reported instead of a single target's state.
                        var aggregated = false
                        var requiresUpdate = true
                        var focusTarget: FocusTargetNode? = null
                        forEachFocusTarget(eventNode) { target ->
                            if (focusTarget != null) {
                                aggregated = true
                            }
                            // Событие будет отправлено при обновлении самой цели.
                            if (focusTargetNodes.contains(target)) {
                                // The event is deferred to that target's refresh, which is forced
                                // below even if its state stays the same.
                                invalidatedTargets.add(target)
                                requiresUpdate = false
                            }
                            focusTarget = target
                        }
                        if (requiresUpdate) {
                            eventNode.onFocusEvent(
                                if (aggregated) {
                                    eventNode.getFocusState()
                                } else {
                                    // An event node with no target beneath it reports Inactive.
                                    focusTarget?.focusState ?: FocusStateImpl.Inactive
                                }
                            )
                        }
                    }
                }
                focusEventNodes.clear()

                focusTargetNodes.forEach { target ->
                    if (target.isAttached) {
                        val previousState = target.focusState
                        target.invalidateFocus()
                        // Event nodes are refreshed only when the state changed or an event node
                        // was deferred to this target.
                        if (previousState != target.focusState || invalidatedTargets.contains(target)) {
                            target.refreshFocusEventNodes()
                        }
                    }
                }
                focusTargetNodes.clear()
                invalidatedTargets.clear()
                // The owner's state is updated only after every target has been revalidated.
                manager.invalidateOwnerFocusState()

                // The sets were emptied above, so any entry here was queued by a callback during
                // this pass, and that is rejected.
                if (!focusPropertiesNodes.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!focusEventNodes.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!focusTargetNodes.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusTarget nodes")
                }
            }
            1 -> {
                val owner = receiver as FocusOwnerImpl
                // Owner focus is cleared only when the root has no focus at all.
                if (owner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
                    owner.onClearFocusForOwner()
                }
            }
            2 -> {
                val viewModel = receiver as AuthViewModel
                // The timer is cancelled and every auth field is reset, returning to the Cta step.
                viewModel.timerJob?.cancel()
                viewModel.uiState.update {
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
            // Ids 3 and 6 both submit the code, as do 7 and 8 for back and 13 to 16 for load.
            3 -> (receiver as AuthViewModel).submitCode()
            4 -> {
                (receiver as AuthViewModel).uiState.update {
                    it.copy(step = AuthStep.Phone, error = null)
                }
            }
            5 -> {
                val viewModel = receiver as AuthViewModel
                val state = viewModel.uiState
                val current = state.value
                val phone = formatPhoneWithCountryCode(current.phone)
                // The length check comes first, so an incomplete number shows only its own error,
                // even if it is not confirmed.
                if (phone.length < 11) {
                    state.update {
                        it.copy(error = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043d\u043e\u043c\u0435\u0440 \u043f\u043e\u043b\u043d\u043e\u0441\u0442\u044c\u044e (10 \u0446\u0438\u0444\u0440 \u043f\u043e\u0441\u043b\u0435 +7)")
                    }
                } else if (!current.isConfirmed) {
                    state.update {
                        it.copy(error = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438, \u0447\u0442\u043e \u0442\u0435\u0431\u0435 \u0435\u0441\u0442\u044c 18 \u0438 \u0442\u044b \u043d\u0435 \u0432 \u0431\u0440\u0430\u043a\u0435")
                    }
                } else {
                    // The code is requested only for a long-enough, confirmed number, using the
                    // formatted phone.
                    viewModel.viewModelScope.launch(block = RequestOtpJob(viewModel, phone, null))
                }
            }
            6 -> (receiver as AuthViewModel).submitCode()
            7 -> (receiver as BackNavigator).navigateBack()
            8 -> (receiver as BackNavigator).navigateBack()
            9 -> {
                val viewModel = receiver as MatchingFeedViewModel
                // Clearing lastPassed first makes a second undo a no-op; the card goes to the end
                // of items, which is the top card for id 11.
                val passed = viewModel.lastPassed
                if (passed != null) {
                    viewModel.lastPassed = null
                    val card = passed.card
                    viewModel.passedIds.remove(card.id)
                    viewModel.uiState.update { it.copy(items = it.items + listOf(passed)) }
                    viewModel.trackEvent("undo_pass", mapOf("user_id" to card.id))
                }
            }
            10 -> (receiver as MatchingFeedViewModel).openSuperLike()
            11 -> {
                val viewModel = receiver as MatchingFeedViewModel
                val state = viewModel.uiState
                // The last item is the top card; if the list is empty or the last item is not a
                // PersonItem, nothing happens.
                val top = state.value.items.lastOrNull() as? PersonItem
                if (top != null) {
                    val userId = top.card.id
                    if (userId.isBlank()) {
                        state.update {
                            it.copy(error = "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d")
                        }
                    } else if (!state.value.isSendingSuperLike) {
                        // The trimmed note is both checked and sent, so whitespace alone counts as
                        // empty.
                        val note = state.value.superLikeText.trim()
                        if (note.isBlank()) {
                            state.update {
                                it.copy(error = "\u041d\u0430\u043f\u0438\u0448\u0438 \u0442\u0435\u043a\u0441\u0442 \u0437\u0430\u043f\u0438\u0441\u043a\u0438")
                            }
                        } else {
                            viewModel.viewModelScope.launch(
                                block = SendSuperLikeCoroutine(viewModel, userId, note, top, null)
                            )
                        }
                    }
                }
            }
            12 -> (receiver as MatchingFeedViewModel).dismissSuperLike()
            13 -> (receiver as MatchingFeedViewModel).load()
            14 -> (receiver as MatchingFeedViewModel).load()
            15 -> (receiver as MatchingFeedViewModel).load()
            16 -> (receiver as MatchingFeedViewModel).load()
            17 -> (receiver as MatchingFeedViewModel).openSuperLike()
            18 -> (receiver as MatchingFeedViewModel).dismissError()
            19 -> {
                val viewModel = receiver as MatchingViewModel
                // The job receives the state and filters as they are at the moment of the tap.
                val state = viewModel.uiState.value
                val filters = state.filters
                viewModel.viewModelScope.launch(block = ApplyFiltersAction(viewModel, state, filters, null))
            }
            20 -> (receiver as MatchingViewModel).resetFilters()
            21 -> (receiver as OnboardingViewModel).goBack()
            22 -> (receiver as OnboardingViewModel).goBack()
            23 -> (receiver as OnboardingViewModel).next()
            24 -> {
                val state = (receiver as OnboardingViewModel).uiState
                // An unparsable date and an invalid birthday set different errors; only a valid
                // one moves to GenderHeight.
                val birthDate = BirthdayParser.parse(state.value.birthDate)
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
                            step = OnboardingStep.GenderHeight,
                            error = null,
                            title = "\u041f\u043e\u043b \u0438 \u0440\u043e\u0441\u0442"
                        )
                    }
                }
            }
            25 -> (receiver as OnboardingViewModel).next()
            26 -> {
                val viewModel = receiver as OnboardingViewModel
                val state = viewModel.uiState
                state.update {
                    it.copy(
                        step = OnboardingStep.Prompts,
                        error = null,
                        title = "\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u0448\u043a\u0438"
                    )
                }
                // This reads the state after the step change; prompts are loaded only when none
                // are held yet.
                if (state.value.prompts.isEmpty()) {
                    viewModel.viewModelScope.launch(block = LoadPromptsJob(viewModel, null))
                }
            }
            27 -> (receiver as OnboardingViewModel).next()
            28 -> {
                val state = (receiver as OnboardingViewModel).uiState
                // Non-numeric and out-of-range heights get the same error; the range is inclusive,
                // so 50 and 250 pass, 49 and 251 do not.
                val height = state.value.height.toIntOrNull()
                if (height != null) {
                    val allowedHeight = 50..250
                    if (height in allowedHeight) {
                        state.update {
                            it.copy(
                                step = OnboardingStep.Location,
                                error = null,
                                title = "\u0413\u0435\u043e\u043b\u043e\u043a\u0430\u0446\u0438\u044f"
                            )
                        }
                        // Returning skips the error update below.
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

/**
 * Обходит сам узел, его делегаты и дочерние узлы и вызывает [block] для каждого FocusTargetNode.
 * 0x400 — маска вида узла «цель фокуса».
 */
private inline fun forEachFocusTarget(root: DelegatableNode, block: (FocusTargetNode) -> Unit) {
    // The root's own node and delegates are visited before any child.
    forEachFocusTargetInChain(root.node, block)
    check(root.node.isAttached) { "visitChildren called on an unattached node" }
    val branches = MutableVector<Modifier.Node>(16)
    val child = root.node.child
    // With no further node in the modifier chain, the walk starts from the child layout nodes.
    if (child == null) {
        branches.addLayoutNodeChildren(root.node)
    } else {
        branches.add(child)
    }
    while (branches.isNotEmpty()) {
        // Taking from the end makes this a depth-first walk.
        val branch = branches.removeAt(branches.size - 1)
        // No focus-target bit in the aggregate means nothing in this chain qualifies, so only its
        // layout children are searched.
        if ((branch.aggregateChildKindSet and 0x400) == 0) {
            branches.addLayoutNodeChildren(branch)
            continue
        }
        var current: Modifier.Node? = branch
        while (current != null) {
            if ((current.kindSet and 0x400) != 0) {
                forEachFocusTargetInChain(current, block)
                // Only the first target in each branch is visited; targets below it are not
                // reached.
                break
            }
            current = current.child
        }
    }
}

/**
 * Вызывает [block] для [start], если это FocusTargetNode, иначе для целей фокуса среди его делегатов.
 */
private inline fun forEachFocusTargetInChain(start: Modifier.Node, block: (FocusTargetNode) -> Unit) {
    // Walks start and its focus-target delegates depth-first, reporting every FocusTargetNode
    // found.
    var node: Modifier.Node? = start
    var stack: MutableVector<Modifier.Node>? = null
    while (node != null) {
        if (node is FocusTargetNode) {
            block(node)
        } else if ((node.kindSet and 0x400) != 0 && node is DelegatingNode) {
            var count = 0
            var delegate = node.delegate
            while (delegate != null) {
                if ((delegate.kindSet and 0x400) != 0) {
                    count++
                    if (count == 1) {
                        // A first match is kept in node; a second match moves both onto the stack,
                        // so nested delegates are walked in stack order.
                        node = delegate
                    } else {
                        if (stack == null) {
                            stack = MutableVector(16)
                        }
                        if (node != null) {
                            stack.add(node)
                            node = null
                        }
                        stack.add(delegate)
                    }
                }
                delegate = delegate.child
            }
            // Единственный подходящий делегат обходится сразу, без стека.
            if (count == 1) {
                continue
            }
        }
        // With no single match, the next node comes from the stack; the walk ends when that gives
        // null.
        node = stack.pop()
    }
}
