/*
 * Builds one ComposableLambda for each shared ActionIconContent instance when this class loads, so
 * callers can pass them as composable content. Reading the ActionIconContent fields runs that
 * class's own static setup first, so no wrapper captures a null instance.
 */
package app.feed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Wraps each ActionIconContent instance in a ComposableLambda with a fixed int key. Every key is different,
 * and no wrapper is built for the default icon branch.
 */
public abstract class ActionIconLambdas {
    public static final ComposableLambda filterHeavyComposable;
    public static final ComposableLambda blankComposable;
    public static final ComposableLambda crossComposable;
    public static final ComposableLambda heartComposable;
    public static final ComposableLambda crossLargeComposable;
    public static final ComposableLambda heartLargeComposable;

    static {
        ActionIconContent obj = ActionIconContent.filterHeavyIcon;
        // false is passed as the tracked flag of composableLambdaInstance. The int key must stay
        // fixed and distinct, because Compose uses it to identify the group across recompositions.
        filterHeavyComposable = ComposableLambdaKt.composableLambdaInstance(-1409524597, false, obj);
        ActionIconContent obj2 = ActionIconContent.blankIcon;
        blankComposable = ComposableLambdaKt.composableLambdaInstance(-1719562318, false, obj2);
        ActionIconContent obj3 = ActionIconContent.crossIcon;
        crossComposable = ComposableLambdaKt.composableLambdaInstance(1824223955, false, obj3);
        ActionIconContent obj4 = ActionIconContent.heartIcon;
        heartComposable = ComposableLambdaKt.composableLambdaInstance(305670795, false, obj4);
        ActionIconContent obj5 = ActionIconContent.crossIconLarge;
        crossLargeComposable = ComposableLambdaKt.composableLambdaInstance(-854202200, false, obj5);
        ActionIconContent obj6 = ActionIconContent.heartIconLarge;
        heartLargeComposable = ComposableLambdaKt.composableLambdaInstance(-1656101359, false, obj6);
    }
}
