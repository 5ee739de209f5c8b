/*
 * Contract for bringing a rect, supplied lazily for given coordinates, into view as a suspending
 * call.
 */
package app.bringintoview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import node.OnboardingState;

public interface BringIntoViewHandler {
    Object bringIntoView(OnboardingState localRect, Function0 rootRect, ContinuationImpl $completion);
}
