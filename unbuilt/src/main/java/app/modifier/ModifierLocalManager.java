/*
 * Coordinates modifier locals for a ModifierOwner. visitSubtreeIf gathers the listener nodes under
 * a root that depend on a key. scheduleInvalidation queues at most one InvalidationTask on the
 * owner's queue while the invalidated flag is set. The four vectors are sized for providers,
 * consumer keys, layout nodes and pending keys.
 */
package app.modifier;

import java.util.HashSet;

import app.input.AppScreens;
import tasks.InvalidationTask;
import collection.MutableVector;
import ui.KeyEventComponent;
import node.DelegatingNode;
import node.LayoutNode;
import node.ModifierLocalElementNode;
import node.NodeChain;
import platform.ModifierOwner;

public final class ModifierLocalManager {
    public final ModifierOwner owner;

    public final MutableVector providers;
    public final MutableVector consumerKeys;
    public final MutableVector layoutNodes;
    public final MutableVector pendingKeys;

    /**
     * Set on the first scheduleInvalidation; while it stays true, later calls add nothing.
     */
    public boolean invalidated;

    public ModifierLocalManager(ModifierOwner owner) {
        this.owner = owner;
        // Each vector starts over a 16-slot backing array of its own element type.
        this.providers = new MutableVector(new ModifierLocalElementNode[16]);
        this.consumerKeys = new MutableVector(new ModifierLocalKey[16]);
        this.layoutNodes = new MutableVector(new LayoutNode[16]);
        this.pendingKeys = new MutableVector(new ModifierLocalKey[16]);
    }

    /**
     * Collects the listening nodes below rootNode that read the key, without descending
     * past a node that provides the key itself.
     */
    public static void visitSubtreeIf(KeyEventComponent rootNode, ModifierLocalKey key, HashSet consumer) {
        // The subtree walk requires an attached root; the throw null after the helper ends the
        // path even if the helper returns.
        if (!rootNode.getNode().isAttached()) {
            AppScreens.throwIllegalState("visitSubtreeIf called on an unattached node");
            throw null;
        }
        MutableVector nodes = new MutableVector(new KeyEventComponent[16]);
        // The walk starts from the root's own next node in its chain when there is one; otherwise
        // it starts from the root's children.
        KeyEventComponent child = rootNode.getNode().getChild$ui_release();
        if (child != null) {
            nodes.add(child);
        } else {
            NodeChain.pushChildren(nodes, rootNode.getNode());
        }

        outer:
        while (nodes.isNotEmpty()) {
            // Removing from the end makes nodes a stack, so the walk is depth-first.
            KeyEventComponent node1 = (KeyEventComponent) nodes.removeAt(nodes.size - 1);
            // 0x20 marks nodes that take part in modifier locals
            if ((node1.getAggregateChildKindSet$ui_release() & 0x20) != 0) {
                for (KeyEventComponent node = node1; node != null; node = node.getChild$ui_release()) {
                    if ((node.getKindSet$ui_release() & 0x20) != 0) {
                        MutableVector mutableVector = null;
                        KeyEventComponent n = node;
                        while (n != null) {
                            // A consumer that is also an element node is collected when its value
                            // is a ModifierLocalListener and its keys contain the key. Because
                            // consumer is a HashSet, a node reached twice is stored once.
                            if (n instanceof ModifierLocalConsumerNode node2) {
                                if (node2 instanceof ModifierLocalElementNode provider) {
                                    if (provider.value instanceof ModifierLocalListener && provider.keys.contains(key)) {
                                        consumer.add(node2);
                                    }
                                }
                                // A node whose consumer matches the key redefines it. Jumping to
                                // outer drops the rest of this chain and skips pushing its
                                // children, so nothing below is collected. The redefining node
                                // itself was already added above when it listens.
                                if (node2.getConsumer().matchesFontEntry(key)) {
                                    continue outer;
                                }
                            } else if ((n.getKindSet$ui_release() & 0x20) != 0 && n instanceof DelegatingNode) {
                                // Delegates are expanded as in ModifierLocalConsumerNode.read: a
                                // single flagged delegate replaces n, and several go onto
                                // mutableVector to be popped in turn.
                                DelegatingNode delegatingNode = (DelegatingNode) n;
                                KeyEventComponent delegate = delegatingNode.delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                                    if ((delegate.getKindSet$ui_release() & 0x20) != 0) {
                                        count++;
                                        if (count == 1) {
                                            n = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new KeyEventComponent[16]);
                                            }
                                            if (n != null) {
                                                mutableVector.add(n);
                                                n = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            n = NodeChain.popNode(mutableVector);
                        }
                    }
                }
            }
            // Children are pushed only after the whole chain of node1 has been scanned without
            // meeting a redefinition of the key.
            NodeChain.pushChildren(nodes, node1);
        }
    }

    public void scheduleInvalidation(){
       if(!invalidated){
           invalidated = true;
           // Setting invalidated before queuing means a repeat call during the same pending period
           // returns at the guard above.
           InvalidationTask op = new InvalidationTask(this, 22);
           MutableVector queue = owner.invalidationQueue;
           // Nothing is added when the queue already holds a task equal to op.
           if(!queue.contains(op)){
               queue.add(op);
           }

       }
    }


}
