/*
 * Creates two shared BrushStyle values at class load: one wraps the items content lambda and one
 * wraps the ITEM action content, each with its own fixed key and false.
 */
package app.chat;

public abstract class TextState {

    public static final composition.BrushStyle itemsContentLambda;
    public static final composition.BrushStyle itemKindLambda;
    static {
        itemsContentLambda = new composition.BrushStyle(-301822907, ItemsContentLambda.INSTANCE, false);
        itemKindLambda = new composition.BrushStyle(-1599191629, ChatActionContent.ITEM, false);
    }
}
