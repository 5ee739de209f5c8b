package app.onboarding;

/**
 * Value type compared on picY, dimmed and buttons. The constructor always sets 338, false and
 * true, so all instances are equal.
 */
public final class FirstRequestState implements SurveyState {
    public final float picY;
    public final boolean dimmed;
    public final boolean buttons;

    public FirstRequestState() {
        this.picY = 338;
        this.dimmed = false;
        this.buttons = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FirstRequestState)) {
            return false;
        }

        FirstRequestState other = (FirstRequestState) obj;
        // picY goes through I1.e_2.b rather than ==.
        if (!I1.e_2.b(this.picY, other.picY)) {
            return false;
        }

        if (this.dimmed != other.dimmed) {
            return false;
        }

        return this.buttons == other.buttons;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, matching the fields equals
        // compares.
        int hash = androidx.fragment.app.q0_2.i((Float.hashCode(this.picY) * 0x1F), this.dimmed, 0x1F);
        return hash + Boolean.hashCode(this.buttons);
    }

    @Override
    public final String toString() {
        StringBuilder builder = androidx.fragment.app.q0_2.s("FirstRequest(picY=", I1.e_2.c(this.picY), ", dimmed=");
        builder.append(this.dimmed);
        builder.append(", buttons=");
        return androidx.fragment.app.q0_2.q(builder, this.buttons, ")");
    }
}
