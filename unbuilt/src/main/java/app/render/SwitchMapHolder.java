/*
 * At class load, builds an int array sized to the number of MediaType values. It fills indexes 4,
 * 0, 1, 2 and 3 with 1 to 5, in that order, and leaves any further index at 0.
 */
package app.render;

public abstract class SwitchMapHolder {
    // Switch case indices for MediaType values.
    public static final int[] $SwitchMap$i5$O_2;

    static {
        // The writes need at least five MediaType values. With fewer, map[4] throws an
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch, so
        // class initialization fails.
        int[] map = new int[MediaType.values().length];
        try {
            MediaType type = MediaType.Video;
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType type = MediaType.Video;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType type = MediaType.Video;
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType type = MediaType.Video;
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType type = MediaType.Video;
            map[3] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$i5$O_2 = map;
    }
}
