package app.profile2;

import java.util.Comparator;
import java.util.Map;

import app.ui.CaptureScreenKt;
import ru.valrarel.app.core.network.model.PromptDto;
import ru.valrarel.app.core.network.model.UserProfilePhotoDto;

public final class ProfileComparator implements Comparator {
    public final int kind;

    public ProfileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // kind 0 compares integer map-entry keys, 1 prompt order, 2 and above photo order;
        // elements of another type fail the cast.
        return switch (kind) {
            case 0 -> CaptureScreenKt.compareNullable((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
            case 1 -> CaptureScreenKt.compareNullable(((PromptDto) o1).order, ((PromptDto) o2).order);
            case 2 -> CaptureScreenKt.compareNullable(((UserProfilePhotoDto) o1).order, ((UserProfilePhotoDto) o2).order);
            default -> CaptureScreenKt.compareNullable(((UserProfilePhotoDto) o1).order, ((UserProfilePhotoDto) o2).order);
        };
    }
}
