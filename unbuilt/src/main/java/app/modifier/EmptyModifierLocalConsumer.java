/*
 * A consumer that matches no key. matchesFontEntry returns false, and resolveFontKey throws
 * IllegalStateException if called. EMPTY is the shared instance that
 * ModifierLocalConsumerNode.getConsumer returns by default.
 */
package app.modifier;

import app.events.screen.CardComposables;

public final class EmptyModifierLocalConsumer extends CardComposables {
    public static final EmptyModifierLocalConsumer EMPTY = new EmptyModifierLocalConsumer();
    @Override
    public boolean matchesFontEntry(ModifierLocalKey key) {
        return false;
    }

    @Override
    public Object resolveFontKey(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    public EmptyModifierLocalConsumer() {
        super(0);
    }
}
