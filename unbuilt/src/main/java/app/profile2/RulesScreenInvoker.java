/*
 * Recomposition callback that stores the arguments of one PromptList call and repeats that call
 * with them each time it is invoked.
 */
package app.profile2;

import java.util.List;

import functions.Action;
import functions.Function2;
import number.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;

public final class RulesScreenInvoker implements Function2 {
    public final List items;
    public final boolean showHeader;
    public final String header;
    public final Action onBack;
    public final Action onNext;
    public final String buttonText;
    public final int changedBits;
    public final int flags;

    public RulesScreenInvoker(List items, boolean showHeader, String header, Action onBack, Action onNext, String buttonText, int changedBits, int flags) {
        this.items = items;
        this.showHeader = showHeader;
        this.header = header;
        this.onBack = onBack;
        this.onNext = onNext;
        this.buttonText = buttonText;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer c = (Composer) composer;
        ((Integer) arg).getClass();
        // The lowest bit is set on the stored changed bits before they pass through
        // updateChangedFlags, while flags is passed unchanged.
        int changed = ComposeUpdater.updateChangedFlags(this.changedBits | 1);
        String str = this.buttonText;
        int flags = this.flags;
        // The incoming Integer is only cast and is not forwarded; only the stored fields reach
        // PromptList.
        PromptScreenKt.PromptList(this.items, this.showHeader, this.header, this.onBack, this.onNext, str, c, changed, flags);
        return Unit.INSTANCE;
    }
}
