/*
 * Immutable value for the failed survey state, fixed at a vertical offset of 285 with skip set to
 * true. Equality, hashing and text are all built from those two fields, and the only constructor
 * sets them to the same values, so every instance equals every other.
 */
package app.onboarding;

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
        // blockY is compared as Dp values are, through Float.compare rather than with ==.
        if (Float.compare(this.blockY, other.blockY) != 0) {
            return false;
        }

        return this.skip == other.skip;
    }

    @Override
    public final int hashCode() {
        // The hash is skip's hash plus 31 times blockY's hash, so it agrees with equals because
        // both compared fields feed it.
        return Boolean.hashCode(this.skip) + (Float.hashCode(this.blockY) * 0x1F);
    }

    @Override
    public final String toString() {
        // With the constructor values the text reads "Failed(blockY=285.0.dp, skip=true)", since a
        // float is appended as 285.0 before the ".dp" suffix.
        StringBuilder builder = new StringBuilder("Failed(blockY=").append(this.blockY).append(".dp, skip=");
        return builder.append(this.skip).append(")").toString();
    }
}
