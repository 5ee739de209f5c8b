/*
 * Lets a node resolve a modifier-local key through the node tree. read walks ancestor nodes and
 * parent layout nodes and asks each ModifierLocalConsumerNode's consumer whether it matches the
 * key. getConsumer defaults to the EMPTY consumer, which matches nothing, so a node that keeps the
 * default is passed over by read. The node must be attached before read is called.
 */
package app.modifier;

import app.events.screen.CardComposables;
import app.input.AppScreens;
import ui.KeyEventComponent;
import collection.MutableVector;
import node.DelegatingNode;
import node.LayoutNode;
import node.ModifierLocalNodeApi;
import node.NodeChain;
import node.TailNode;
import runtime.LayoutCoordinator;
import kotlin.jvm.functions.Function0;

public interface ModifierLocalConsumerNode extends ModifierLocalReader, ModifierLocalNodeApi {
    /**
     * Walks up the ancestors, crossing into parent layout nodes, and returns the value of the
     * closest node that provides the key; falls back to the key's default.
     */
    @Override
    default Object read(ModifierLocalKey knownFontKey) {
        KeyEventComponent svn = (KeyEventComponent) this;
        // The helper is expected to throw; the throw null after it ends this path even if the
        // helper returns.
        if (!svn.getNode().isAttached()) {
            AppScreens.throwIllegalArgument("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!svn.getNode().isAttached()) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The search starts at this node's parent, so a value supplied by the reading node's own
        // consumer is never returned to itself.
        KeyEventComponent ancestor = svn.getNode().getParent$ui_release();
        LayoutNode layoutNode = NodeChain.requireLayoutNode(this);
        while (layoutNode != null) {
            // 0x20 marks nodes that take part in modifier locals
            if ((((KeyEventComponent) layoutNode.nodes.head).getAggregateChildKindSet$ui_release() & 0x20) != 0) {
                for (; ancestor != null; ancestor = ancestor.getParent$ui_release()) {
                    if ((ancestor.getKindSet$ui_release() & 0x20) != 0) {
                        KeyEventComponent node = ancestor;
                        MutableVector stack = null;
                        // Scans one flagged ancestor and its flagged delegates depth-first. A lone
                        // flagged delegate replaces node and the loop continues. When there are
                        // two or more, all of them, together with any node already picked, go onto
                        // the stack, and popNode hands them back one at a time.
                        while (node != null) {
                            if (node instanceof ModifierLocalConsumerNode consumerNode) {
                                // The first matching consumer wins, so the nearest provider above
                                // the reader shadows any further up.
                                if (consumerNode.getConsumer().matchesFontEntry(knownFontKey)) {
                                    return consumerNode.getConsumer().resolveFontKey(knownFontKey);
                                }
                            } else if ((node.getKindSet$ui_release() & 0x20) != 0 && node instanceof DelegatingNode) {
                                KeyEventComponent delegate = ((DelegatingNode) node).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.getChild$ui_release()) {
                                    if ((delegate.getKindSet$ui_release() & 0x20) != 0) {
                                        if (++count == 1) {
                                            node = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new KeyEventComponent[16]);
                                            }
                                            if (node != null) {
                                                stack.add(node);
                                                node = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            node = NodeChain.popNode(stack);
                        }
                    }
                }
            }
            // In a parent layout node the walk resumes from its tail node and climbs its chain. A
            // parent without a node chain sets ancestor to null, so its inner scan finds nothing.
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                LayoutCoordinator nodes = layoutNode.nodes;
                if (nodes != null) {
                    ancestor = (TailNode) nodes.tail;
                    continue;
                }
            }
            ancestor = null;
        }
        // When no consumer matched anywhere up to the root, the key's defaultFactory is invoked as
        // a Function0 on each such read.
        return ((Function0) knownFontKey.defaultFactory).invoke();
    }

    /**
     * Returns the EMPTY consumer, which matches nothing, so a node keeps its provided values
     * hidden from readers until it overrides this.
     */
    default CardComposables getConsumer(){
        return EmptyModifierLocalConsumer.EMPTY;
    }
}
