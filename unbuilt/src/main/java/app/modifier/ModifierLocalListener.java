/*
 * A node callback that receives a reader scope through onChange.
 */
package app.modifier;

import ui.DelegatableNode;

public interface ModifierLocalListener extends DelegatableNode {
    void onChange(ModifierLocalReader scope);
}
