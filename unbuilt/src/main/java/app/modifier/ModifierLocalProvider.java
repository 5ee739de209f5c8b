/*
 * A node that supplies a value for one modifier-local key.
 */
package app.modifier;

import ui.DelegatableNode;

public interface ModifierLocalProvider extends DelegatableNode {
    ModifierLocalKey getKey();

    Object getValue();
}
