/*
 * Defines a job handler that is also a node in a lock-free linked list. dispose reads the job's
 * state atomically. If the state is this node, it swaps in E4.C_2.j_2. If the state is a holder
 * whose c() is non-null, it unlinks this node from its neighbours. In every other case it leaves
 * everything unchanged. Subclasses supply the cancellation callback and isCancelling.
 */
package app.coroutines.context

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobHandle : LockFreeLinkedListNode(), E4.M_2, E4.a0_2 {
    /**
     * dispose, getParent and toString read this, so they throw
     * UninitializedPropertyAccessException if it was never set.
     */
    lateinit var job: E4.n0_2

    final override fun a(): Boolean = true

    final override fun c(): E4.q0_2? = null

    final override fun dispose() {
        val current = job
        while (true) {
            val stateUpdater = E4.n0_2.P
            val state = stateUpdater.get(current)
            if (state !is JobHandle) {
                // A JobHandle's own c() is null, so only some other holder with a non-null c()
                // leads to unlinking.
                if (state is E4.a0_2 && state.c() != null) {
                    // Unlink this node by replacing its next pointer with a removed marker.
                    while (true) {
                        val nextUpdater = LockFreeLinkedListNode.P
                        val next = nextUpdater.get(this)
                        // A J4.p_2 next pointer is what a successful removal below writes, so the
                        // node is already gone; a self-pointing next also ends the call.
                        if (next is J4.p_2) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LockFreeLinkedListNode
                        val removedUpdater = LockFreeLinkedListNode.R
                        // The marker is cached in nextNode's R field and reused by later removals
                        // of the node before it.
                        var removed = removedUpdater.get(nextNode) as J4.p_2?
                        if (removed == null) {
                            removed = J4.p_2(nextNode)
                            removedUpdater.set(nextNode, removed)
                        }
                        do {
                            // A failed CAS retries while next is unchanged; otherwise the inner
                            // loop rereads next.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.e()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // A different handler as the state leaves the job untouched.
            if (state !== this) break
            val empty = E4.C_2.j_2
            do {
                // If the state changed before the CAS succeeded, the outer loop re-examines it
                // from the start.
                if (stateUpdater.compareAndSet(current, state, empty)) {
                    return
                }
            } while (stateUpdater.get(current) === state)
        }
    }

    open fun getParent(): E4.f0_2 = job

    abstract fun onCancelled(error: Throwable)

    abstract fun isCancelling(): Boolean

    final override fun toString(): String = javaClass.simpleName + "@" + E4.C_2.l(this) + "[job@" + E4.C_2.l(job) + "]"
}
