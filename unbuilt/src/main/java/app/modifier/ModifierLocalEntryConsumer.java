/*
 * A consumer backed by one ModifierLocalProvider. It matches a key only when it is the same
 * instance as entry.getKey() and then returns entry.getValue(). entry must be assigned before
 * either method runs, or a NullPointerException follows.
 */
package app.modifier;

import app.events.screen.CardComposables;
import app.input.AppScreens;

public final class ModifierLocalEntryConsumer extends CardComposables {
    public ModifierLocalProvider entry;

    public ModifierLocalEntryConsumer() {
        super(0);
    }

    @Override
    public boolean matchesFontEntry(ModifierLocalKey key) {
        return key == entry.getKey();
    }

    @Override
    public Object resolveFontKey(ModifierLocalKey key) {
        // The key is checked again here, so calling resolveFontKey without a prior match fails
        // through throwIllegalState rather than returning a wrong value.
        if (key == entry.getKey()) {
            return entry.getValue();
        } else {
            AppScreens.throwIllegalState("Check failed.");
            throw null;
        }
    }
}
