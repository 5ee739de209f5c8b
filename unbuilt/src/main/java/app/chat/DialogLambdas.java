/*
 * Builds three shared BrushStyle values once at class load, each pairing a fixed int key with a
 * content lambda and false. blankLambda carries the DELETE content, altLambda the EDIT content,
 * and deleteDialog the delete-pair question.
 */
package app.chat;

public abstract class DialogLambdas {

    public static final composition.BrushStyle blankLambda;
    public static final composition.BrushStyle deleteDialog;
    public static final composition.BrushStyle altLambda;
    static {
        blankLambda = new composition.BrushStyle(531192823, ChatActionContent.DELETE, false);
        altLambda = new composition.BrushStyle(-1392057607, ChatActionContent.EDIT, false);
        deleteDialog = new composition.BrushStyle(1042538750, DeletePairDialogLambda.INSTANCE, false);
    }
}
