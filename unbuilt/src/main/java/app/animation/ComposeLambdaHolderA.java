/*
 * Holds one shared K0.b_2 built from a fixed int, ContentSlot.PRIMARY and false.
 */
package app.animation;

/** Composable lambda singleton. */
public abstract class ComposeLambdaHolderA {
    public static final K0.b_2 contentLambda = new K0.b_2(-523795292, ContentSlot.PRIMARY, false);
}
