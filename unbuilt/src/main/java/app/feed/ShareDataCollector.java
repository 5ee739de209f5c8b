package app.feed;

import android.content.Context;

import app.animation.ShareSender;
import app.input.AppScreens;
import app.profile.PhotoSlot;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Suspend block that gathers image URLs from the current deck and passes them all to ShareSender
 * in one call.
 */
public final class ShareDataCollector extends SuspendLambda implements Function2 {
    public final Context context;
    public final C0.h0_2 state;

    public ShareDataCollector(final Context context, final C0.h0_2 state, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.state = state;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ShareDataCollector(context, state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ShareDataCollector) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppScreens.throwIfFailure(result);
        // The deck is read once here with the argument 8, so items added to state afterwards are
        // not shared.
        final Iterable take = h4.l_2.I0(((FeedUiState) state.getValue()).deck, 8);
        final ArrayList list = new ArrayList();
        final Iterator iterator = take.iterator();
        while (iterator.hasNext()) {
            final ShareItem item = (ShareItem) iterator.next();
            List list2;
            // Any ShareItem that is not a PersonItem is cast to EventItem, so another subclass
            // would throw ClassCastException.
            if (item instanceof PersonItem) {
                final Iterable take2 = h4.l_2.I0(((PersonItem) item).card.getPhotoPairs(), 2);
                list2 = new ArrayList();
                final Iterator<PhotoSlot> iterator2 = take2.iterator();
                while (iterator2.hasNext()) {
                    final PhotoSlot slot = iterator2.next();
                    // Each slot adds its full URL before its preview, so two slots yield full,
                    // preview, full, preview.
                    h4.r_2.p0(h4.m_2.i0(new String[]{slot.full, slot.preview}), list2);
                }
            } else {
                list2 = android.support.v4.media.session.b_2.X(((EventItem) item).event.coverUrl);
            }
            h4.r_2.p0(list2, list);
        }
        ShareSender.send(context, list);
        return Unit.INSTANCE;
    }
}
