/*
 * Compose restart lambda for the onboarding steps. It captures the UI state, the view model and
 * the changed flags, and uses kind to pick one step composable to redraw. Kinds 0 to 13 map to
 * steps such as height, name, location, birthday, photos, occupation, bio and prompt categories,
 * and any other value draws the draft list screen. Every branch sets the lowest flag bit, updates
 * the flags, and passes the same owner and view model along with the composer.
 */
package app.onboarding;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Function2;
import app.onboarding2.ComposeComponentsKt;
import number.Unit;

public final class SwitchFunction2 implements Function2 {
    /**
     * kind to composable: 0 HeightPicker, 1 NameStep, 2 and 3 SurveyStep2, 4 LocationStep, 5 and 6
     * SurveyStep, 7 BirthdayInput, 8 and 9 PhotoSelection, 10 OccupationStep, 11 BioInput, 12
     * showPromptCategories, 13 SurveyProgress, anything else DraftListScreen.
     */
    public final int kind;
    public final OnboardingUiState owner;
    public final OnboardingViewModel viewModel;
    public final int changed;

    public SwitchFunction2(OnboardingUiState owner, OnboardingViewModel viewModel, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int mode = kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (mode) {
            case 0: {
                // changed | 1 sets the lowest bit (for example, 4 becomes 5), and
                // updateChangedFlags transforms it. Each later branch repeats this step.
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.HeightPicker(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.NameStep(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.SurveyStep2(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.SurveyStep2(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.LocationStep(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.SurveyStep(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 6: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.SurveyStep(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 7: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.BirthdayInput(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 8: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.PhotoSelection(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 9: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.PhotoSelection(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 10: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.OccupationStep(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 11: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.BioInput(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 12: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                // Unlike the other branches, this one calls a lower-case composable, but with the
                // same four arguments.
                ComposeComponentsKt.showPromptCategories(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            case 13: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                ComposeComponentsKt.SurveyProgress(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
            default: {
                int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
                // Reached for kind 14 and above and for negative kinds.
                ComposeComponentsKt.DraftListScreen(owner, viewModel, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
