package app.profile2;

import androidx.fragment.app.q0_2;
import app.delegate.StringBuilderUtil;
import app.render.TextLabel;
import unit.FloatUtils;
import strings.StringBuilderUtils;

public final class ProfileButtonState {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final TextLabel text;

    public ProfileButtonState(float x, float y, float width, float height, TextLabel text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    /**
     * Copy that keeps x, width and height and replaces only y and text.
     */
    public static ProfileButtonState withYAndText(ProfileButtonState button, float newY, TextLabel newText) {
        return new ProfileButtonState(button.x, newY, button.width, button.height, newText);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileButtonState)) return false;
        ProfileButtonState that = (ProfileButtonState) o;
        // Compares the four floats through floatsEqual and text by equals; text must be non-null
        // here.
        return FloatUtils.floatsEqual(this.x, that.x) && FloatUtils.floatsEqual(this.y, that.y) && FloatUtils.floatsEqual(this.width, that.width) && FloatUtils.floatsEqual(this.height, that.height) && this.text.equals(that.text);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, in the order x, y, width, height, then text.
        return text.hashCode() + q0_2.c(height, q0_2.c(width, q0_2.c(y, Float.hashCode(x) * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        String xText = FloatUtils.formatFloat(x);
        String yText = FloatUtils.formatFloat(y);
        String widthText = FloatUtils.formatFloat(width);
        String heightText = FloatUtils.formatFloat(height);
        // Output shape, with w and h for width and height: PlProfileButton(x=…, y=…, w=…, h=…,
        // text=…).
        StringBuilder builder = StringBuilderUtils.createBuilder("PlProfileButton(x=", xText, ", y=", yText, ", w=");
        StringBuilderUtil.appendFields(builder, widthText, ", h=", heightText, ", text=");
        return builder.append(text).append(")").toString();
    }
}
