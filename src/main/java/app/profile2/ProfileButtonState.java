/*
 * An immutable value for a button's position, size and PlText label. withYAndText derives moved or
 * relabelled copies. equals, hashCode and toString are written by hand over all five fields.
 */
package app.profile2;

import app.render.PlText;

public final class ProfileButtonState {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final PlText text;

    public ProfileButtonState(float x, float y, float width, float height, PlText text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    /**
     * Keeps x, width and height from the source button and replaces only y and text, returning a
     * new instance rather than changing the original.
     */
    public static ProfileButtonState withYAndText(ProfileButtonState button, float newY, PlText newText) {
        return new ProfileButtonState(button.x, newY, button.width, button.height, newText);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileButtonState)) return false;
        ProfileButtonState that = (ProfileButtonState) o;
        // Compares the four floats through Float.compare and text by equals; text must be non-null
        // here.
        return Float.compare(this.x, that.x) == 0 && Float.compare(this.y, that.y) == 0 && Float.compare(this.width, that.width) == 0 && Float.compare(this.height, that.height) == 0 && this.text.equals(that.text);
    }

    @Override
    public int hashCode() {
        // Folds x, y, width, height and text in that order with multiplier 31. Float.hashCode
        // agrees with the Float.compare test in equals, so NaN matches NaN while 0.0 and -0.0
        // differ in both. A null text throws NullPointerException here as well.
        return text.hashCode() + (Float.hashCode(height) + (Float.hashCode(width) + (Float.hashCode(y) + Float.hashCode(x) * 31) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        // Each float is printed with a ".dp" suffix appended to its decimal text, so x = 16f
        // appears as "x=16.0.dp".
        String xText = x + ".dp";
        String yText = y + ".dp";
        String widthText = width + ".dp";
        String heightText = height + ".dp";
        StringBuilder builder = new StringBuilder("PlProfileButton(x=").append(xText).append(", y=").append(yText).append(", w=");
        builder.append(widthText).append(", h=").append(heightText).append(", text=");
        return builder.append(text).append(")").toString();
    }
}
