/*
 * Holds one shared K0.b_2 built from a fixed int, ContentBlock.PRIMARY and false.
 */
package app.animation;

/** Composable lambda singleton. */
public abstract class ComposeLambdaHolderB {
    public static final K0.b_2 contentLambda = new K0.b_2(443535377, ContentBlock.PRIMARY, false);
}
