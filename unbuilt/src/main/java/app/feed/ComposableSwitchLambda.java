/*
 * Function object that draws one of three cards from a single PlProfileCardState, chosen by kind:
 * 0 for the page indicator, 1 for MessageContent, and any other value for ProductCard. Each branch
 * skips drawing when the int argument and the composer allow it.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int kind;
    public final PlProfileCardState params;

    /**
     * n becomes kind; the same params object feeds whichever branch kind picks.
     */
    public ComposableSwitchLambda(final PlProfileCardState params, final int n) {
        super();
        this.kind = n;
        this.params = params;
    }

    @Override
    public final Object invoke(final Object compose, final Object o) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) compose;
                ComposerImpl composerImpl;
                // Skips only when the low two bits of the int argument equal 2 and the composer
                // reports that it is skipping; 2 or 6 can skip, while 0, 1 or 3 always draw.
                // Because && short-circuits, the ComposerImpl cast runs only in the first case.
                if ((((Number)o).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Draws the indicator from params.pagerCount and params.pagerActive with the
                    // fixed flags 384.
                    CardsKt.drawPageIndicator(this.params.pagerCount, this.params.pagerActive, composer, 384);
                }
                return Unit.INSTANCE;
            }

            case 1 : {
                final Composer composer = (Composer) compose;
                ComposerImpl composerImpl;
                if ((((Number)o).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CardsKt.MessageContent(params, composer, 48);
                }
                return Unit.INSTANCE;
            }

            default : {
                final Composer composer = (Composer) compose;
                ComposerImpl composerImpl;
                if ((((Number)o).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    CardsKt.ProductCard(params, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
