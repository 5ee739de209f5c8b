/*
 * Holds ComposeUiNode's node factory and property setters as static fields, for code that emits
 * layout nodes directly.
 */
package n1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The node operations of compose-ui's ComposeUiNode, for the app's compiled-form Kotlin. */
public final class j {
    private j() {
    }

    /**
     * Creates a new node; it is read once, when the class loads.
     */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    /**
     * Each setter from here on takes a node and a value and applies it while the node is updated.
     */
    public static final Function2 d = ComposeUiNode.Companion.getSetModifier();
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 g = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
