/*
 * Base type whose subclasses each return a key from getKey; Companion is created when the class
 * loads.
 */
package app.feed;

public abstract class ShareItem {
    public static final ShareItemCompanion Companion;

    static {
        Companion = new ShareItemCompanion();
    }

    public abstract String getKey();
}
