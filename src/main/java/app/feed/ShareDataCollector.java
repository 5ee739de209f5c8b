/*
 * Preloads the images at the front of the feed. It takes at most the first 8 deck items from the
 * FeedUiState in state and gathers image URLs from each one. It then hands the combined list, with
 * context, to preloadImages in a single call. Nothing suspends, so a run completes in one pass.
 */
package app.feed;

import android.content.Context;
import androidx.compose.runtime.State;
import app.animation.ImageComponentsKt;
import app.profile.PhotoSlot;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final State state;

    public ShareDataCollector(final Context context, final State state, final Continuation continuation) {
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
        ResultKt.throwOnFailure(result);
        // Example: if the first 8 items are 5 people with 3 photo slots each and 3 events, 2 of
        // them with an image, the result is 5 × 4 + 2 = 22 URLs. An empty deck yields an empty
        // list.
        final Iterable take = CollectionsKt.take(((FeedUiState) state.getValue()).getDeck(), 8);
        final ArrayList list = new ArrayList();
        final Iterator iterator = take.iterator();
        while (iterator.hasNext()) {
            final FeedItem item = (FeedItem) iterator.next();
            List list2;
            if (item instanceof PersonItem) {
                // Only the first 2 photo slots count, each adding its full and its preview URL, so
                // one person contributes at most 4 entries.
                final Iterable take2 = CollectionsKt.take(((PersonItem) item).getCard().getPhotoPairs(), 2);
                list2 = new ArrayList();
                final Iterator<PhotoSlot> iterator2 = take2.iterator();
                while (iterator2.hasNext()) {
                    final PhotoSlot slot = iterator2.next();
                    CollectionsKt.addAll(list2, CollectionsKt.listOf(new String[]{slot.getFull(), slot.getPreview()}));
                }
            } else {
                // Any item that is not a PersonItem must be an EventItem or this cast throws;
                // listOfNotNull leaves out an event with no image URL.
                list2 = CollectionsKt.listOfNotNull(((EventItem) item).getEvent().getImageUrl());
            }
            CollectionsKt.addAll(list, list2);
        }
        ImageComponentsKt.preloadImages(context, list);
        return Unit.INSTANCE;
    }
}
