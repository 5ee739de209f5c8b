package app.feed;

/**
 * Wraps each ActionIconContent instance in a K0.b_2 with a fixed int key. Every key is different,
 * and no wrapper is built for the default icon branch.
 */
public abstract class ActionIconLambdas {
    public static final K0.b_2 filterHeavyComposable;
    public static final K0.b_2 blankComposable;
    public static final K0.b_2 crossComposable;
    public static final K0.b_2 heartComposable;
    public static final K0.b_2 crossLargeComposable;
    public static final K0.b_2 heartLargeComposable;

    static {
        // Reading the instance triggers ActionIconContent's static initialisation first, so the
        // value is never null here.
        ActionIconContent obj = ActionIconContent.filterHeavyIcon;
        filterHeavyComposable = new K0.b_2(-1409524597, obj, false);
        ActionIconContent obj2 = ActionIconContent.blankIcon;
        blankComposable = new K0.b_2(-1719562318, obj2, false);
        ActionIconContent obj3 = ActionIconContent.crossIcon;
        crossComposable = new K0.b_2(1824223955, obj3, false);
        ActionIconContent obj4 = ActionIconContent.heartIcon;
        heartComposable = new K0.b_2(305670795, obj4, false);
        ActionIconContent obj5 = ActionIconContent.crossIconLarge;
        crossLargeComposable = new K0.b_2(-854202200, obj5, false);
        ActionIconContent obj6 = ActionIconContent.heartIconLarge;
        heartLargeComposable = new K0.b_2(-1656101359, obj6, false);
    }
}
