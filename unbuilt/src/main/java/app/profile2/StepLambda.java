/*
 * Composable content callback that re-runs a profile-edit step with the captured
 * ProfileEditUiState and ProfileEditViewModel. Kinds 0 and 1 both render the survey question and
 * any other kind renders the prompt editor. Each branch passes the captured changed flags with bit
 * 0 set.
 */
package app.profile2;

import runtime.Composer;
import runtime.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepLambda implements Function2 {
    public final ProfileEditUiState owner;
    public final ProfileEditViewModel viewModel;
    public final int changed;
    public final int kind;

    public StepLambda(ProfileEditUiState owner, ProfileEditViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The integer argument is unused; the unboxing below throws NullPointerException when it
        // is null.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (kind) {
            case 0 -> {
                 // Kinds 0 and 1 make identical calls; bit 0 is set on changed first, for example
                 // 2 becomes 3.
                 int flags = ComposeUpdater.updateChangedFlags( changed | 1);
                SurveyScreensKt.renderSurveyQuestion( owner,  viewModel, composer, flags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                  int flags = ComposeUpdater.updateChangedFlags( changed | 1);
                SurveyScreensKt.renderSurveyQuestion( owner,  viewModel,composer, flags);
                return Unit.INSTANCE;
            }
            default -> {
                int flags = ComposeUpdater.updateChangedFlags( changed | 1);
                SurveyScreensKt.renderPromptEditor( owner,  viewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
