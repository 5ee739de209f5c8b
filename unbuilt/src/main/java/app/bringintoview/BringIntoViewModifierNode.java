/*
 * Modifier node that answers bring-into-view requests by starting a BringIntoViewOverlayNode block
 * with a rect provider bound to this node. computeBringRect turns a lazily supplied rect into
 * root-relative bounds, and onPlaced must run before it returns anything.
 */
package app.bringintoview;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.fragment.app.m_2;
import app.coroutines.context.CoroutineDelay;
import app.input.AppScreens;
import geometry.Bounds;
import keys.ProvidedKey;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import modifier.KeyEventComponent;
import node.NodeUtils;
import node.OnboardingState;
import node.PlacementAware;
import node.TextState;
import state.CachedState;

public final class BringIntoViewModifierNode extends KeyEventComponent implements BringIntoViewHandler, PlacementAware, TextState {
    public static final ProvidedKey PROVIDED_KEY = new ProvidedKey(4);
    public CachedState shouldAutoInvalidate;
    /**
     * Set by onPlaced; computeBringRect returns null while it is false.
     */
    public boolean cachedState;

    // Moves the provided rect into the space of this node's coordinates; null when not placed or detached
    public static final Bounds computeBringRect(BringIntoViewModifierNode bringIntoViewModifierNode, OnboardingState onboardingState, Function0 action) {
        if (!bringIntoViewModifierNode.isAttached() || !bringIntoViewModifierNode.cachedState) {
            return null;
        }
        OnboardingState rootCoordinates = NodeUtils.rootCoordinates(bringIntoViewModifierNode);
        OnboardingState coordinates = onboardingState.isAttached() ? onboardingState : null;
        if (coordinates == null) {
            return null;
        }
        // The supplier runs only after both attachment checks pass; a null rect means there is
        // nothing to show.
        Bounds rect = (Bounds) action.invoke();
        if (rect == null) {
            return null;
        }
        Bounds bounds = rootCoordinates.localPositionOf(coordinates, false);
        // The source's left and top within the root are packed into one offset and added to the
        // rect, e.g. rect (0, 0, 10, 10) from coordinates at (5, 20) becomes (5, 20, 15, 30).
        return rect.translate(AppScreens.packFloatPairCopy(bounds.left, bounds.top));
    }

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override // app.bringintoview.BringIntoViewHandler
    public final Object bringIntoView(OnboardingState onboardingState, Function0 action, ContinuationImpl completion) {
        m_2 rectProvider = new m_2(this, onboardingState, action);
        Object result = CoroutineDelay.startBlock(new BringIntoViewOverlayNode(this, onboardingState, action, rectProvider, null), completion);
        // A suspended start is passed back as-is so the caller suspends too; otherwise the block
        // finished and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(LayoutCoordinates layoutCoordinates) {
        this.cachedState = true;
    }

    @Override
    public final Object getProvidedKey() {
        return PROVIDED_KEY;
    }
}
