/*
 * Comparator whose ordering is chosen by sortKey. Keys 0 and 1 order prompts by their order value.
 * Key 2 puts completed survey steps first. Any other key orders survey steps by step number.
 */
package app.onboarding;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import ru.valrarel.app.core.network.model.PromptDto;
import ru.valrarel.app.core.network.model.SurveyStepDto;

public final class DtoComparator implements Comparator {
    public final int sortKey;

    public DtoComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The key must match the element type. A prompt compared under key 2 or 3, or a step under
        // key 0 or 1, fails the cast with ClassCastException.
        switch (sortKey) {
            case 0:
                return ComparisonsKt.compareValues(((PromptDto) first).getOrder(), ((PromptDto) second).getOrder());
            case 1:
                return ComparisonsKt.compareValues(((PromptDto) first).getOrder(), ((PromptDto) second).getOrder());
            case 2:
                // completed steps come before the others
                return ComparisonsKt.compareValues(!((SurveyStepDto) first).getCompleted() ? 1 : 0, !((SurveyStepDto) second).getCompleted() ? 1 : 0);
            default:
                // compareValues orders by natural ordering and places null before any value.
                return ComparisonsKt.compareValues(((SurveyStepDto) first).getStep(), ((SurveyStepDto) second).getStep());
        }
    }
}
