/*
 * Runs a two-argument callback that draws one of three views from the current state values. When
 * queryState holds a string and itemsState's list is empty, it draws StatusViews.ErrorState with
 * that string and a ChatStateLambda action. When the list is empty, it draws an empty state with
 * fixed texts and a picture. Otherwise it passes a SurveyContentBuilder to F.i_2.r. Both actions
 * are reused between calls unless the checks around them ask for new ones.
 */
package app.profile2;

import app.animation.StatusViews;
import app.api.CatalogApi;
import app.chat.ChatStateLambda;
import app.onboarding.SurveyContentBuilder;

import java.util.ArrayList;
import java.util.List;

public final class CommunityListContent implements t4.e_2 {
    public final J4.c_2 scope;
    public final CatalogApi repository;
    public final ArrayList communities;
    public final ArrayList selected;
    public final C0.h0_2 queryState;
    public final C0.h0_2 itemsState;
    public final C0.h0_2 flagState;
    public final C0.h0_2 loadingState;
    public final C0.h0_2 errorState;
    public final C0.h0_2 sortState;

    public CommunityListContent(J4.c_2 eventViewModel, CatalogApi catalogApi, ArrayList arrayList, ArrayList arrayList2, C0.h0_2 mutableState, C0.h0_2 mutableState2, C0.h0_2 mutableState3, C0.h0_2 mutableState4, C0.h0_2 mutableState5, C0.h0_2 mutableState6) {
        this.scope = eventViewModel;
        this.repository = catalogApi;
        this.communities = arrayList;
        this.selected = arrayList2;
        this.queryState = mutableState;
        this.itemsState = mutableState2;
        this.flagState = mutableState3;
        this.loadingState = mutableState4;
        this.errorState = mutableState5;
        this.sortState = mutableState6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.m_2 composer = (C0.m_2) obj;
        C0.q_2 composerImpl;
        // When the low two bits of the second argument equal 2, for example 6 & 3 = 2, and C()
        // returns true, only Q() runs and no state is read. A value such as 7 always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (C0.q_2) composer).C()) {
            composerImpl.Q();
            return number.F_2.a;
        }
        composerImpl = (C0.q_2) composer;
        String errorMessage = (String) this.queryState.getValue();
        // The string in queryState decides the error branch only together with an empty list. A
        // message with items present falls through to the list.
        if (errorMessage != null && ((List) this.itemsState.getValue()).isEmpty()) {
            composerImpl.W(984909603);
            String msg = (String) this.queryState.getValue();
            // The state is read a second time here, so a null read falls back to "" rather than
            // passing null on.
            if (msg == null) {
                msg = "";
            }
            composerImpl.W(984912130);
            // Uses | rather than ||, so i() runs for both scope and repository on every pass. A
            // new ChatStateLambda is built, and passed to g0, only when either call returns true
            // or L() returns C0.l_2.a. Otherwise the object from L() is reused.
            boolean zI = composerImpl.i(this.scope) | composerImpl.i(this.repository);
            Object objL = composerImpl.L();
            if (zI || objL == C0.l_2.a) {
                objL = new ChatStateLambda(this.scope, this.repository, this.flagState, this.queryState, this.itemsState, this.loadingState, 3);
                composerImpl.g0(objL);
            }
            composerImpl.q(false);
            StatusViews.ErrorState(0, composerImpl, null, msg, (t4.a_2) objL);
            // Each branch calls q(false) once for each W it calls: twice in the error and list
            // branches, once in the empty branch. Keep them paired when editing a branch.
            composerImpl.q(false);
        } else if (((List) this.itemsState.getValue()).isEmpty()) {
            composerImpl.W(984914425);
            StatusViews.EmptyState("Пока нет сообществ", "Когда появятся круги интересов — вступи: так проще находить «своих»", null, null, null, "pic_match.svg", 0L, null, null, composerImpl, 196662, 476);
            composerImpl.q(false);
        } else {
            composerImpl.W(984928235);
            composerImpl.W(984937442);
            // Uses | rather than ||, so i() runs on all four values every time. A new builder is
            // made only when any call returns true or L() returns C0.l_2.a.
            boolean zI2 = composerImpl.i(this.communities) | composerImpl.i(this.scope) | composerImpl.i(this.repository) | composerImpl.i(this.selected);
            ArrayList arrayList = this.communities;
            ArrayList arrayList2 = this.selected;
            Object objL2 = composerImpl.L();
            if (zI2 || objL2 == C0.l_2.a) {
                objL2 = new SurveyContentBuilder(arrayList, arrayList2, this.itemsState, this.loadingState, this.errorState, this.scope, this.repository, this.sortState);
                composerImpl.g0(objL2);
            }
            composerImpl.q(false);
            F.i_2.r(androidx.compose.foundation.layout.c_2.c, null, new n0.j0_2(16, 8, 16, 8), false, n0.k_2.g(10), null, null, false, (t4.c_2) objL2, composerImpl, 24966, 234);
            composerImpl.q(false);
        }
        return number.F_2.a;
    }
}
