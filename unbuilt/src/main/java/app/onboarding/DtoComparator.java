package app.onboarding;

import java.util.Comparator;

import app.ui.CaptureScreenKt;
import ru.valrarel.app.core.network.model.PromptDto;
import ru.valrarel.app.core.network.model.SurveyStepDto;

/**
 * Comparator whose element type depends on sortKey. Keys 0 and 1 need PromptDto elements, and
 * every other key needs SurveyStepDto, otherwise the casts throw.
 */
public final class DtoComparator implements Comparator {
    public final int sortKey;

    public DtoComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (sortKey) {
            case 0:
                // Keys 0 and 1 sort the same way, by order.
                return CaptureScreenKt.compareNullable(((PromptDto) first).order, ((PromptDto) second).order);
            case 1:
                return CaptureScreenKt.compareNullable(((PromptDto) first).order, ((PromptDto) second).order);
            case 2:
                // completed steps come before the others
                return CaptureScreenKt.compareNullable(!((SurveyStepDto) first).completed ? 1 : 0, !((SurveyStepDto) second).completed ? 1 : 0);
            default:
                // Any key other than 0, 1 or 2 sorts by position.
                return CaptureScreenKt.compareNullable(((SurveyStepDto) first).position, ((SurveyStepDto) second).position);
        }
    }
}
