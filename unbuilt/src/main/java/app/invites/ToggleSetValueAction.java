/*
 * Replaces the Set held by a MutableState with a value derived from that Set and one candidate's
 * userId, and a flag fixed at construction picks the helper.
 */
package app.invites;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Puts a candidate's id into a set state or takes it out, depending on {@code selected}.
 */
public final class ToggleSetValueAction implements Function0 {
    public final MutableState state;
    public final boolean selected;
    public final InviteCandidate candidate;

    public ToggleSetValueAction(boolean selected, InviteCandidate candidate, MutableState state) {
        this.selected = selected;
        this.candidate = candidate;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        InviteCandidate candidate = this.candidate;
        MutableState state = this.state;
        boolean selected = this.selected;
        // The id is read from the candidate when invoke runs. h4.z_2.q0 is applied when selected
        // is true and h4.z_2.s0 otherwise, and each gets the current Set and the id.
        String userId = candidate.userId;
        state.setValue(selected ? h4.z_2.q0((Set) state.getValue(), userId) : h4.z_2.s0((Set) state.getValue(), userId));
        return Unit.INSTANCE;
    }
}
