/*
 * Holds one shared K0.b_2 built from a fixed int, ContentBlock.QUATERNARY and false.
 */
package app.animation;

/** Composable lambda singleton. */
public abstract class ComposeLambdaHolderD {
    public static final K0.b_2 contentLambda = new K0.b_2(1202464709, ContentBlock.QUATERNARY, false);
}
