/*
 * Recomposition callback that stores the arguments of one PromptTitle call and repeats that call
 * with them each time it is invoked.
 */
package app.profile2;

import functions.Function2;
import number.Unit;
import runtime.ComposeUpdater;
import runtime.Composer;
import text.TextStyle;

public final class SettingsEntryInvoker implements Function2 {
    public final String text;
    public final TextStyle textStyle;
    /**
     * Kept as a raw long and passed through unchanged.
     */
    public final long letterSpacing;
    public final float lineHeight;
    public final int changedBits;

    public SettingsEntryInvoker(String text, TextStyle textStyle, long letterSpacing, float lineHeight, int changedBits) {
        this.text = text;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object arg) {
        Composer c = (Composer) composer;
        ((Integer) arg).getClass();
        // The lowest bit is set on the stored changed bits before updateChangedFlags, as for every
        // re-invocation.
        int changed = ComposeUpdater.updateChangedFlags(this.changedBits | 1);
        String str = this.text;
        long letterSpacing = this.letterSpacing;
        // The incoming Integer is not forwarded; only the stored text, style, spacing and line
        // height are passed.
        PromptScreenKt.PromptTitle(str, this.textStyle, letterSpacing, this.lineHeight, c, changed);
        return Unit.INSTANCE;
    }
}
