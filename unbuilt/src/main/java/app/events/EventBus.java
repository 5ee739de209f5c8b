/*
 * An event bus built on a MutableSharedFlow, offering a suspending emit and a non-suspending
 * tryEmit.
 */
package app.events;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines2.ContinuationImpl;
import kotlin.Unit;

public final class EventBus {

    /**
     * No replay and room for 16 buffered events; when full, the oldest is dropped, so new
     * emissions do not wait on slow collectors.
     */
    public final MutableSharedFlow<Event> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public Object emitEvent(Event event, ContinuationImpl continuation) {
        Object emit = events.emit(event, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // is reported as Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    public void tryEmitEvent(Event event) {
        events.tryEmit(event);
    }
}
