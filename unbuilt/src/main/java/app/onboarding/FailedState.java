package app.onboarding;

/**
 * Value type compared on blockY and skip. The constructor always sets 285 and true, so all
 * instances compare equal.
 */
public final class FailedState implements SurveyState {
    public final float blockY;
    public final boolean skip;

    public FailedState() {
        this.blockY = 285;
        this.skip = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FailedState)) {
            return false;
        }

        FailedState other = (FailedState) obj;
        // blockY is compared through I1.e_2.b rather than with ==.
        if (!I1.e_2.b(this.blockY, other.blockY)) {
            return false;
        }

        return this.skip == other.skip;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields equals checks, so equal instances hash equally.
        return Boolean.hashCode(this.skip) + (Float.hashCode(this.blockY) * 0x1F);
    }

    @Override
    public final String toString() {
        StringBuilder builder = androidx.fragment.app.q0_2.s("Failed(blockY=", I1.e_2.c(this.blockY), ", skip=");
        return androidx.fragment.app.q0_2.q(builder, this.skip, ")");
    }
}
