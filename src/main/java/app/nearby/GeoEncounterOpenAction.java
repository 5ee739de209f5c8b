/*
 * Opens a nearby-encounter profile when called with no arguments. It reads the other user's id
 * from the row's dto. A null or blank id puts a fixed error message into errorState. Otherwise it
 * logs a "geo_encounter_open" event that carries the id and stores the row in selectedState.
 */
package app.nearby;

import androidx.compose.runtime.MutableState;

import app.di.AppContainer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

public final class GeoEncounterOpenAction implements Function0<Unit> {
    public final AppContainer analytics;
    public final MutableState errorState;
    public final MutableState selectedState;
    public final EncounterRow profile;

    public GeoEncounterOpenAction(EncounterRow encounterRow, AppContainer appContainer, MutableState mutableState, MutableState mutableState2) {
        this.profile = encounterRow;
        this.analytics = appContainer;
        this.errorState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override
    public final Unit invoke() {
        EncounterRow encounterRow = this.profile;
        String str = encounterRow.getDto().getOtherUserId();
        // Blank covers empty and whitespace-only ids, so an id of " " takes the error branch and
        // selectedState is never given that row.
        if (str == null || StringsKt.isBlank(str)) {
            this.errorState.setValue("Анкета недоступна");
        } else {
            // The event is logged before the row is selected, so the tracked user_id is the id of
            // the row being opened.
            this.analytics.getEventLogger().track("geo_encounter_open", MapsKt.mapOf(new Pair("user_id", str)));
            this.selectedState.setValue(encounterRow);
        }
        return Unit.INSTANCE;
    }
}
