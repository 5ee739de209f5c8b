/*
 * Composable content callback for the verification steps. It shows an ActionButton whose click
 * action is a ResetStateAction over the two captured states. Kind 0 uses ResetStateAction kind 4
 * with verifyIntro content; any other kind uses kind 5 with verifyCode. The action is remembered
 * in a replaceable group, so one instance per call site is reused across recompositions. When the
 * composer may skip, the callback emits nothing.
 */
package app.profile2;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;
import app.feed.ResetStateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import material.ActionButton;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public ScreenContentLambda(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) o;
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // group is skipped and nothing is drawn. For example, flags 6 give 2 and can skip,
                // while flags 3 give 3 and always compose.
                if ((((Number) o1).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startReplaceableGroup(1496427466);
                Object remembered = composerImpl2.rememberedValue();
                // ComposerCompanion.Empty means no value is stored yet, so the action is built and
                // stored on the first composition only.
                if (remembered == ComposerCompanion.Empty) {
                    remembered = new ResetStateAction(first, second, 4);
                    composerImpl2.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composerImpl2.endReplaceableGroup(false);
                // The click action and the verifyIntro content are the only variable arguments;
                // the other arguments are fixed null, false or constant values.
                ActionButton.show(action, null, false, null, null, null, null, null, null, VerifyLambdas.verifyIntro, composerImpl2, 805306374, 510);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) o;
                if ((((Number) o1).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // The group key differs from the kind 0 branch, so each branch keeps its own
                // remembered action.
                composerImpl2.startReplaceableGroup(1496436162);
                Object remembered = composerImpl2.rememberedValue();
                if (remembered == ComposerCompanion.Empty) {
                    remembered = new ResetStateAction(first, second, 5);
                    composerImpl2.updateRememberedValue(remembered);
                }
                Function0 action = (Function0) remembered;
                composerImpl2.endReplaceableGroup(false);
                ActionButton.show(action, null, false, null, null, null, null, null, null, VerifyLambdas.verifyCode, composerImpl2, 805306374, 510);
                return Unit.INSTANCE;
            }
        }

    }
}
