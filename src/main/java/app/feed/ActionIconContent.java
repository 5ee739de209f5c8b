/*
 * Draws one of a fixed set of small icons in Compose, choosing the icon by the variant number
 * given at construction. Each call receives a Composer and an integer of changed flags. It first
 * checks whether the whole group can be skipped, then loads an SVG tinted with a colour token;
 * variant 1 draws the card footer bar instead. The six shared instances cover variants 0 to 5, and
 * any other variant falls through to the default branch.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.animation.ComposeImageLoaders;
import app.theme.ColorTokens;
import app.ui.components.CardsKt;
import app.ui.util.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state but the variant, so one instance can be reused as composable content in many
 * places; it is called with (Composer, Integer flags) and always returns Unit.
 */
public final class ActionIconContent implements Function2 {
    /**
     * Variant 0 draws the filter icon at size 24, tinted black.
     */
    public static final ActionIconContent filterHeavyIcon = new ActionIconContent(0);
    public static final ActionIconContent blankIcon = new ActionIconContent(1);
    public static final ActionIconContent crossIcon = new ActionIconContent(2);
    public static final ActionIconContent heartIcon = new ActionIconContent(3);
    /**
     * Variant 4 draws the same cross_filled icon, size 28 and white tint as variant 2, and variant
     * 5 matches variant 3 in the same way.
     */
    public static final ActionIconContent crossIconLarge = new ActionIconContent(4);
    public static final ActionIconContent heartIconLarge = new ActionIconContent(5);
    /**
     * Selects the switch branch in invoke; values outside 0 to 5 reach the send-note icon.
     */
    public final int variant;

    public ActionIconContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The group is skipped only when the flags' two low bits equal 2 (for example 6 &
                // 3 = 2) and the composer reports it is skipping; then nothing is emitted. With 0,
                // 1 or 3 in those bits the content is always drawn. Every branch repeats this
                // check.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i = ColorTokens.getBlack();
                // Passes the icon name, a null second argument, the size, the tint colour and the
                // composer to the loader; 390 is passed unchanged in every branch.
                ComposeImageLoaders.loadTintedIcon("filters_24_heavy.svg", null, 24, ComposeUtils.color(i), composer, 390);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl2 = composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Variant 1 draws no icon; it hands a null first argument and the composer to the
                // footer bar.
                CardsKt.FooterBar(null, composer2, 0, 1);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = composer3;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i2 = ColorTokens.getWhite();
                ComposeImageLoaders.loadTintedIcon("cross_filled.svg", null, 28, ComposeUtils.color(i2), composer3, 390);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl4 = composer4;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i3 = ColorTokens.getWhite();
                ComposeImageLoaders.loadTintedIcon("heart_filled.svg", null, 28, ComposeUtils.color(i3), composer4, 390);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl5 = composer5;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i4 = ColorTokens.getWhite();
                ComposeImageLoaders.loadTintedIcon("cross_filled.svg", null, 28, ComposeUtils.color(i4), composer5, 390);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl6 = composer6;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i5 = ColorTokens.getWhite();
                ComposeImageLoaders.loadTintedIcon("heart_filled.svg", null, 28, ComposeUtils.color(i5), composer6, 390);
                return Unit.INSTANCE;
            // Reached by any variant other than 0 to 5, which none of the shared instances use;
            // draws send_note_heavy at size 22 in the neutral100 tint.
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl7 = composer7;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                long i6 = ColorTokens.getNeutral100();
                ComposeImageLoaders.loadTintedIcon("send_note_heavy.svg", null, 22, ComposeUtils.color(i6), composer7, 390);
                return Unit.INSTANCE;
        }
    }
}
