/*
 * Routes drag callbacks from a node to one current child target and reselects that child on each
 * move. onDragMoved keeps the previous child while the drag point stays within its bounds.
 * Otherwise it searches the descendants through TargetLookupAction, which writes what it finds
 * into a Ref. It then sends entered, moved and exited calls so the old and new targets see the
 * change. child is the only state, and an exit or detach clears it.
 */
package dragdrop

import android.view.DragEvent
import app.delegate.TaggedDelegate
import app.input.AppScreens
import app.modifier.KeyEventComponent
import app.node.DragTargetModifierNode
import app.node.TreeNode
import app.node.TreeTraversal
import app.traversal.TargetLookupAction
import app.ui.components.isPointWithinNodeBounds
import kotlin.jvm.internal.Ref

class DragTargetNode : KeyEventComponent(), TreeNode, DragTargetModifierNode {

    override fun getTraverseKey(): Any = Dimens

    var child: DragTargetNode? = null

    override fun onDetach() {
        child = null
    }

    fun onDragStarted(event: TaggedDelegate): Boolean {
        // With no current child, the drag start is declined.
        return child?.onDragStarted(event) ?: false
    }

    fun onDragEntered(event: TaggedDelegate) {
        child?.onDragEntered(event)
    }

    fun onDragExited(event: TaggedDelegate) {
        child?.onDragExited(event)
        child = null
    }

    fun onDragMoved(event: TaggedDelegate) {
        val prevChild = child
        val newChild = when {
            // The delegate must be a DragEvent, because any other type makes the cast throw.
            prevChild != null && isPointWithinNodeBounds(
                prevChild,
                (event.delegate as DragEvent).let { dragEvent ->
                    AppScreens.packFloatPairCopy(dragEvent.x, dragEvent.y)
                }
            ) -> prevChild

            // A detached node selects no child, so a previous child receives onDragExited below.
            !node.isAttached -> null
            else -> {
                val targetRef = Ref.ObjectRef<DragTargetNode?>()
                TreeTraversal.traverseDescendants(
                    this,
                    TargetLookupAction(
                        targetRef,
                        this,
                        event,
                        3
                    )
                )
                targetRef.element
            }
        }
        when {
            newChild != null && prevChild == null -> {
                newChild.onDragEntered(event)
                newChild.onDragMoved(event)
            }

            newChild == null && prevChild != null -> prevChild.onDragExited(event)
            newChild == prevChild -> newChild?.onDragMoved(event)
            else -> {
                newChild?.onDragEntered(event)
                newChild?.onDragMoved(event)
                // When the target changes, the new child is entered and moved before the old child
                // exits.
                prevChild?.onDragExited(event)
            }
        }
        child = newChild
    }

    fun onDragDropped(event: TaggedDelegate) {
        child?.onDragDropped(event)
    }
}
