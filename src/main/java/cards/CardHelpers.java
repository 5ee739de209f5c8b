package cards;

import androidx.compose.runtime.Composer;
import app.feed.PlFeedState;
import app.feed.PlVideoLive;
import java.util.Arrays;
import java.util.List;
import kotlin.Pair;
import ru.valrarel.app.core.network.model.UserCardDto;

/** Card helpers that the feed's compiled-form Kotlin calls with an explicit composer. */
public final class CardHelpers {
    private CardHelpers() {
    }

    /** The reasons offered when reporting from [place], as (reason sent, label shown). */
    public static List<Pair<String, String>> complaintReasons(String place) {
        return Arrays.asList(
            new Pair<>("fake", "Фейковая анкета"),
            new Pair<>("spam", "Спам или реклама"),
            new Pair<>("behavior", "Оскорбления или угрозы"),
            new Pair<>("underage", "Пользователю нет 18"),
            new Pair<>("other", "Другое")
        );
    }

    /** The feed state of a card, remembered per card: rememberFeedState. */
    public static PlFeedState rememberCardState(UserCardDto card, int photoIndex, PlVideoLive video, Composer composer, int changed) {
        return feedstate.FeedStateFactory.rememberFeedState(card, photoIndex, video, composer, changed);
    }
}
