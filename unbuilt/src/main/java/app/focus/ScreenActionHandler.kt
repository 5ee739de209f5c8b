/*
 * Runs feed actions and two focus actions through one function reference. A MatchingFeedViewModel
 * receiver is dispatched by id alone. Otherwise, id 0 drains the queues of a
 * FocusInvalidationManager and id 1 clears focus on a FocusOwnerImpl. The drain works in three
 * phases, properties nodes, then event nodes, then target nodes, because each phase fills the sets
 * that a later one reads. Two private helpers walk the node tree to find the FocusTargetNode
 * instances under a node.
 */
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
        // The receiver type is tested before id, so a feed view model with any id, including 0 or
        // 1, never reaches the focus branches; ids other than 10 to 13 run undoPass.
        val viewModel = receiver
        if (viewModel is MatchingFeedViewModel) {
            when (id) {
                10 -> viewModel.openSuperLike()
                11 -> viewModel.sendSuperLike()
                12 -> viewModel.dismissSuperLike()
                13 -> viewModel.load()
                else -> viewModel.undoPass()
            }
            return
        }
        when (id) {
            // Phase one: each attached properties node adds the targets beneath it to the target
            // set, so its change is handled when those targets are re-evaluated in phase three.
            // Detached properties nodes are dropped.
            0 -> {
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
                // Phase two: a detached event node is sent Inactive, and an attached one is
                // resolved against the targets beneath it.
                focusEventNodes.forEach { eventNode ->
                    if (!eventNode.node.isAttached) {
                        eventNode.onFocusEvent(FocusStateImpl.Inactive)
                    } else {
                        // aggregated turns true once a second target is seen, focusTarget ends as
                        // the last target visited, and requiresUpdate turns false if any of them
                        // is already queued.
                        var aggregated = false
                        var requiresUpdate = true
                        var focusTarget: FocusTargetNode? = null
                        forEachFocusTarget(eventNode) { target ->
                            if (focusTarget != null) {
                                aggregated = true
                            }
                            // Событие будет отправлено при обновлении самой цели.
                            if (focusTargetNodes.contains(target)) {
                                invalidatedTargets.add(target)
                                requiresUpdate = false
                            }
                            focusTarget = target
                        }
                        // With a single unqueued target, the node gets that target's state; with
                        // none, it gets Inactive; with two or more, it gets getFocusState's
                        // combined result. If any target is queued, nothing is sent now and that
                        // target is recorded instead.
                        if (requiresUpdate) {
                            eventNode.onFocusEvent(
                                if (aggregated) {
                                    eventNode.getFocusState()
                                } else {
                                    focusTarget?.focusState ?: FocusStateImpl.Inactive
                                }
                            )
                        }
                    }
                }
                focusEventNodes.clear()

                // Phase three: each attached target re-evaluates its focus. Its event nodes are
                // refreshed when its state changed or when phase two deferred an event to it.
                // Detached targets are skipped.
                focusTargetNodes.forEach { target ->
                    if (target.isAttached) {
                        val previousState = target.focusState
                        target.invalidateFocus()
                        if (previousState != target.focusState || invalidatedTargets.contains(target)) {
                            target.refreshFocusEventNodes()
                        }
                    }
                }
                focusTargetNodes.clear()
                invalidatedTargets.clear()
                manager.invalidateOwnerFocusState()

                // Each set was cleared right after its own phase, so anything found here was
                // queued while a later phase or the owner update ran, and the pass throws instead
                // of dropping it.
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
                // Focus is cleared for the owner only when the root focus node is Inactive; any
                // other root state leaves it unchanged.
                if (owner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
                    owner.onClearFocusForOwner()
                }
            }
        }
    }
}

/**
 * Обходит сам узел, его делегаты и дочерние узлы и вызывает [block] для каждого FocusTargetNode.
 * 0x400 — маска вида узла «цель фокуса».
 */
private inline fun forEachFocusTarget(root: DelegatableNode, block: (FocusTargetNode) -> Unit) {
    // The node's own chain is handled first, including when the node itself is a target, before
    // any child is visited.
    forEachFocusTargetInChain(root.node, block)
    check(root.node.isAttached) { "visitChildren called on an unattached node" }
    // A depth-first stack of branches. When the node has no child in its chain, it is seeded from
    // addLayoutNodeChildren instead.
    val branches = MutableVector<Modifier.Node>(16)
    val child = root.node.child
    if (child == null) {
        branches.addLayoutNodeChildren(root.node)
    } else {
        branches.add(child)
    }
    while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.size - 1)
        // When nothing in this branch's chain carries the bit, the chain is skipped and the search
        // moves on to the branches that addLayoutNodeChildren adds.
        if ((branch.aggregateChildKindSet and 0x400) == 0) {
            branches.addLayoutNodeChildren(branch)
            continue
        }
        // Walks down to the first node carrying the bit and stops there, so each branch yields
        // only its nearest targets. For example, in a chain A, B, C where B and C carry the bit,
        // only B is searched, and neither C nor anything below it is reached.
        var current: Modifier.Node? = branch
        while (current != null) {
            if ((current.kindSet and 0x400) != 0) {
                forEachFocusTargetInChain(current, block)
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
    var node: Modifier.Node? = start
    // Created only when some node has two or more matching delegates.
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
                        // The first matching delegate becomes the next node, visited directly.
                        node = delegate
                    } else {
                        // A second match moves the pending first delegate onto the stack and then
                        // pushes this one, so all matches are taken from the stack from then on.
                        // Because the last entry pops first, later delegates are visited before
                        // earlier ones.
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
        // Reached after a target, after a node with no matching delegate, or after several
        // matches; the next node comes from the stack.
        node = stack.pop()
    }
}
