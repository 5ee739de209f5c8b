/*
 * Holds the body of a coroutine whose only step starts a CommunitiesLoader job on the captured
 * scope. It hands over the repository and the title, subtitle, items and loading states. create
 * copies the captured values with a new continuation, and invoke runs invokeSuspend at once.
 */
package app.profile2;

import app.api.CatalogApi;

public final class CommunityLoader extends m4.i_2 implements t4.e_2 {
    public final J4.c_2 scope;
    public final CatalogApi repository;
    public final C0.h0_2 titleState;
    public final C0.h0_2 subtitleState;
    public final C0.h0_2 itemsState;
    public final C0.h0_2 loadingState;

    public CommunityLoader(J4.c_2 eventViewModel, CatalogApi catalogApi, C0.h0_2 mutableState, C0.h0_2 mutableState2, C0.h0_2 mutableState3, C0.h0_2 mutableState4, k4.d_2 continuation) {
        super(2, continuation);
        this.scope = eventViewModel;
        this.repository = catalogApi;
        this.titleState = mutableState;
        this.subtitleState = mutableState2;
        this.itemsState = mutableState3;
        this.loadingState = mutableState4;
    }

    @Override
    public final k4.d_2 create(Object obj, k4.d_2 continuation) {
        return new CommunityLoader(this.scope, this.repository, this.titleState, this.subtitleState, this.itemsState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver is cast to E4.z_2, but create does not use it.
        return ((CommunityLoader) create((E4.z_2) obj, (k4.d_2) obj2)).invokeSuspend(number.F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l4.a_2 coroutineSingletons = l4.a_2.COROUTINE_SUSPENDED;
        f1.c_2.V(obj);
        // The job goes to the captured scope rather than the coroutine's receiver. This body
        // returns without waiting for it, so number.F_2.a comes back before the load finishes.
        E4.C_2.t(this.scope, null, null, new CommunitiesLoader(this.repository, this.titleState, this.subtitleState, this.itemsState, this.loadingState, null), 3);
        return number.F_2.a;
    }
}
