package dragdrop

import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.cancellation.CancellableNode
import app.delegate.TaggedDelegate
import app.node.TraversalControl
import app.node.TreeNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Tree traversal callback; switchingField selects which check runs on each visited node.
class TraversalAction(val skipped: Ref.BooleanRef, val switchingField: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    // The drag start that mode 0 offers to each attached target.
    private var event: TaggedDelegate? = null

    /**
     * This constructor keeps event, ignores target and always selects mode 0.
     */
    constructor(event: TaggedDelegate, target: DragTargetNode, skipped: Ref.BooleanRef) : this(skipped, 0) {
        this.event = event
    }

    override fun invoke(obj: Any?): Any? {
        when (switchingField) {
            0 -> {
                val node = obj as DragTargetNode
                // Detached targets skip their whole subtree, while siblings are still visited.
                if (!node.isAttached) {
                    return TraversalControl.SkipSubtreeAndContinueTraversal
                }
                // Every attached target is asked, and the flag records whether any accepted.
                skipped.element = node.onDragStarted(event!!) || skipped.element
                return TraversalControl.ContinueTraversal
            }
            1 -> {
                val node2 = obj as CancellableNode
                // A cancelled node clears the flag and stops the whole traversal.
                if (node2.isCancelled) {
                    skipped.element = false
                    return TraversalControl.CancelTraversal
                }
                return TraversalControl.ContinueTraversal
            }
            else -> {
                val node3 = obj as TreeNode
                val ref = skipped
                // Sticky once true, so this returns false from the first enabled scroll container
                // onward.
                ref.element = if (!ref.element) (node3 as ScrollableContainerNode).enabled else true
                return !ref.element
            }
        }
    }
}
