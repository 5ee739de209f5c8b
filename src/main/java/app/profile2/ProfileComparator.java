/*
 * A Comparator whose sort key is chosen by kind at construction. It orders map entries by their
 * Integer key, or prompts or photos by getOrder, through Kotlin's compareValues.
 */
package app.profile2;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import ru.valrarel.app.core.network.model.PromptDto;
import ru.valrarel.app.core.network.model.UserProfilePhotoDto;

public final class ProfileComparator implements Comparator {
    public final int kind;

    public ProfileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // compareValues treats null as smaller than any value, so null keys or orders sort first.
        // An element of the wrong type for the kind throws ClassCastException. Kind 2 and any
        // unknown kind both compare UserProfilePhotoDto.
        return switch (kind) {
            case 0 -> ComparisonsKt.compareValues((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 1 -> ComparisonsKt.compareValues(((PromptDto) o1).getOrder(), ((PromptDto) o2).getOrder());
            case 2 -> ComparisonsKt.compareValues(((UserProfilePhotoDto) o1).getOrder(), ((UserProfilePhotoDto) o2).getOrder());
            default -> ComparisonsKt.compareValues(((UserProfilePhotoDto) o1).getOrder(), ((UserProfilePhotoDto) o2).getOrder());
        };
    }
}
