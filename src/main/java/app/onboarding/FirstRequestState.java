/*
 * Immutable value for the first-request survey state, fixed at a picture offset of 338, not
 * dimmed, with buttons shown. equals, hashCode and toString each use all three fields, and the
 * only constructor sets the same values, so every instance equals every other.
 */
package app.onboarding;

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
        // picY is compared as Dp values are, through Float.compare rather than ==.
        if (Float.compare(this.picY, other.picY) != 0) {
            return false;
        }

        if (this.dimmed != other.dimmed) {
            return false;
        }

        return this.buttons == other.buttons;
    }

    @Override
    public final int hashCode() {
        // The hash folds picY, then dimmed, then buttons, multiplying by 31 at each step; changing
        // the field order changes the value, but equal objects still hash equally.
        int hash = ((Float.hashCode(this.picY) * 0x1F) + Boolean.hashCode(this.dimmed)) * 0x1F;
        return hash + Boolean.hashCode(this.buttons);
    }

    @Override
    public final String toString() {
        // With the constructor values this builds "FirstRequest(picY=338.0.dp, dimmed=false,
        // buttons=true)".
        StringBuilder builder = new StringBuilder("FirstRequest(picY=").append(this.picY).append(".dp, dimmed=");
        builder.append(this.dimmed);
        builder.append(", buttons=");
        return builder.append(this.buttons).append(")").toString();
    }
}
