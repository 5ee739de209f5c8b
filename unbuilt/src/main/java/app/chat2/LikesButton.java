package app.chat2;

import app.delegate.StringBuilderUtil;
import unit.FloatUtils;

/**
 * Button with fixed text, so y is its only state.
 */
public final class LikesButton {
    public final float y;

    public LikesButton(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesButton)) return false;
        LikesButton that = (LikesButton) o;
        // Equal when the y values match within FloatUtils tolerance.
        return FloatUtils.approxEquals(this.y, that.y);
    }

    @Override
    public int hashCode() {
        // The fixed button text contributes a constant hash
        return Float.hashCode(this.y) * 31 - 568567615;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.concat3("PlLikesButton(y=", FloatUtils.formatFloat(this.y), ", text=Узнай, кто поставил лайк)");
    }
}
