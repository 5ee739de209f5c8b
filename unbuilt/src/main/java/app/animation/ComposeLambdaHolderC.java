/*
 * Holds three shared K0.b_2 instances, each built from its own fixed int, a ContentBlock or
 * ContentSlot constant, and false.
 */
package app.animation;

/** Composable lambda singletons. */
public abstract class ComposeLambdaHolderC {
    public static final K0.b_2 contentLambdaA = new K0.b_2(-1773060589, ContentBlock.SECONDARY, false);
    public static final K0.b_2 contentLambdaB = new K0.b_2(1537434356, ContentSlot.SECONDARY, false);
    public static final K0.b_2 contentLambdaC = new K0.b_2(1662590095, ContentBlock.TERTIARY, false);
}
