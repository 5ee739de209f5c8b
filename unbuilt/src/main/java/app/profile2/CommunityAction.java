/*
 * Runs a no-argument callback that starts a job on the captured scope through E4.C_2.t, and kind
 * picks the job. Kind 0 starts LeaveCommunityJob, kind 1 starts CommunityFollower, and any other
 * kind starts CityLoader. target, payload and callback are plain Objects whose types depend on the
 * constructor, so invoke casts them back.
 */
package app.profile2;

import app.api.CatalogApi;
import app.api.ProfileApi;
import app.cities.CityLoader;
import ru.valrarel.app.core.network.model.CityDto;
import ru.valrarel.app.core.network.model.CommunityDto;

public final class CommunityAction implements t4.a_2 {
    public final int kind;
    public final J4.c_2 scope;
    public final Object target;
    public final Object payload;
    public final Object callback;
    public final C0.h0_2 stateA;
    public final C0.h0_2 stateB;

    /**
     * Used for kinds 0 and 1: target is a CommunityDto, payload a CatalogApi, and callback a third
     * state. Any i other than 0 or 1 reaches the default branch, whose casts expect the second
     * constructor's types.
     */
    public CommunityAction(J4.c_2 eventViewModel, CommunityDto communityDto, CatalogApi catalogApi, C0.h0_2 mutableState, C0.h0_2 mutableState2, C0.h0_2 mutableState3, int i) {
        this.kind = i;
        this.scope = eventViewModel;
        this.target = communityDto;
        this.payload = catalogApi;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.callback = mutableState3;
    }

    /**
     * Always sets kind 2: target is a ProfileApi, payload a CityDto, and callback a t4.c_2
     * function.
     */
    public CommunityAction(J4.c_2 eventViewModel, ProfileApi profileApi, CityDto cityDto, t4.c_2 function1, C0.h0_2 mutableState, C0.h0_2 mutableState2) {
        this.kind = 2;
        this.scope = eventViewModel;
        this.target = profileApi;
        this.payload = cityDto;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CommunityDto communityDto = (CommunityDto) this.target;
                C0.h0_2 mutableState = (C0.h0_2) this.callback;
                CatalogApi catalogApi = (CatalogApi) this.payload;
                C0.h0_2 mutableState2 = this.stateA;
                C0.h0_2 mutableState3 = this.stateB;
                // The job gets stateA, stateB and then the callback state, in the order stateA and
                // stateB were set by the constructor.
                E4.C_2.t(this.scope, null, null, new LeaveCommunityJob(communityDto, catalogApi, mutableState2, mutableState3, mutableState, null), 3);
                return number.F_2.a;
            case 1:
                CommunityDto communityDto2 = (CommunityDto) this.target;
                C0.h0_2 mutableState4 = (C0.h0_2) this.callback;
                CatalogApi catalogApi2 = (CatalogApi) this.payload;
                C0.h0_2 mutableState5 = this.stateA;
                C0.h0_2 mutableState6 = this.stateB;
                E4.C_2.t(this.scope, null, null, new CommunityFollower(communityDto2, catalogApi2, mutableState5, mutableState6, mutableState4, null), 3);
                return number.F_2.a;
            default:
                C0.h0_2 mutableState7 = this.stateB;
                // Rebuilds CityLoader from the second constructor's values, with ProfileApi first
                // and the function before the two states.
                E4.C_2.t(this.scope, null, null, new CityLoader((ProfileApi) this.target, (CityDto) this.payload, (t4.c_2) this.callback, this.stateA, mutableState7, null), 3);
                return number.F_2.a;
        }
    }
}
