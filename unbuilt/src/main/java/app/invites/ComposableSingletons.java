/*
 * Holds three static K0.b_2 instances that are built once when the class loads, each from an int,
 * an EmptyStateText value and false.
 */
package app.invites;

public abstract class ComposableSingletons {
    public static final K0.b_2 lambdaStateOne = new K0.b_2(
            1097677952,
            EmptyStateText.NO_ONE_CALLED,
            false);

    public static final K0.b_2 lambdaStateTwo = new K0.b_2(
            -710563273,
            EmptyStateText.ITEM,
            false);

    public static final K0.b_2 lambdaStateThree = new K0.b_2(
            -1096104931,
            EmptyStateText.SPACER,
            false);
}
