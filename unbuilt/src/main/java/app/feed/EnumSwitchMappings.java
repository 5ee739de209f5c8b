/*
 * Builds two int tables once, when the class loads. Each table is indexed by enum position and
 * maps FeedStatus and FeedMode values to small case numbers starting at 1. Each table is sized
 * from values().length, so any slot left unassigned stays 0.
 */
package app.feed;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$app$feed$FeedStatus;
    public static final int[] $SwitchMap$app$feed$FeedMode;

    static {
        int[] iArr = new int[FeedStatus.values().length];
        // Each store sits in its own try. A NoSuchFieldError from a constant missing at run time
        // then skips only that entry, and the rest of the table is still built.
        try {
            FeedStatus feedStatus = FeedStatus.NoProfiles;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FeedStatus feedStatus = FeedStatus.NoProfiles;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FeedStatus feedStatus = FeedStatus.NoProfiles;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$feed$FeedStatus = iArr;
        int[] iArr2 = new int[FeedMode.values().length];
        try {
            FeedMode feedMode = FeedMode.Swipe;
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FeedMode feedMode = FeedMode.Swipe;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$feed$FeedMode = iArr2;
    }
}
