package app.nearby;

import C0.h0_2;

import app.di.AppContainer;

import number.F_2;

import t4.a_2;

/**
 * Opens an encounter only when its row carries a user id that passes the check below. Otherwise it
 * shows an error and leaves the selection unchanged.
 */
public final class GeoEncounterOpenAction implements a_2 {
    public final AppContainer analytics;
    public final h0_2 errorState;
    public final h0_2 selectedState;
    public final EncounterRow profile;

    public GeoEncounterOpenAction(EncounterRow encounterRow, AppContainer appContainer, h0_2 mutableState, h0_2 mutableState2) {
        this.profile = encounterRow;
        this.analytics = appContainer;
        this.errorState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override
    public final Object invoke() {
        EncounterRow encounterRow = this.profile;
        String str = encounterRow.dto.userId;
        if (str == null || B4.l_2.U0(str)) {
            this.errorState.setValue("Анкета недоступна");
        } else {
            // The id is logged before the row is selected. A row that fails the check is neither
            // logged nor selected.
            this.analytics.eventLogger.logEvent("geo_encounter_open", h4.y.c0(new g4.l_2("user_id", str)));
            this.selectedState.setValue(encounterRow);
        }
        return F_2.a;
    }
}
