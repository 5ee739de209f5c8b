/*
 * Handles bring-into-view for an Android View by translating the supplied rect to root coordinates
 * and asking the view to scroll it on screen, without suspending.
 */
package app.bringintoview;

import android.graphics.Rect;
import android.view.View;

import geometry.Bounds;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import node.NodeUtils;
import node.OnboardingState;
import node.ViewNode;

public final class ViewBringIntoViewHandler implements BringIntoViewHandler {
    public final ViewNode bringRectFlow;

    public ViewBringIntoViewHandler(ViewNode viewNode) {
        this.bringRectFlow = viewNode;
    }

    @Override
    public final Object bringIntoView(OnboardingState onboardingState, Function0 action, ContinuationImpl completion) {
        View view = NodeUtils.viewOf(this.bringRectFlow);
        long rootOffset = onboardingState.localToRoot(0L);
        Bounds rect = (Bounds) action.invoke();
        Bounds translated = rect != null ? rect.translate(rootOffset) : null;
        if (translated != null) {
            // Float edges are cast to int, truncating toward zero, so 10.9 becomes 10; false lets
            // the scroll be animated rather than immediate.
            view.requestRectangleOnScreen(new Rect((int) translated.left, (int) translated.top, (int) translated.right, (int) translated.bottom), false);
        }
        return Unit.INSTANCE;
    }
}
