package app.chat2;

import app.delegate.StringBuilderUtil;
import unit.FloatUtils;

public final class LikesSection {
    public final float y;

    public LikesSection(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesSection)) return false;
        LikesSection that = (LikesSection) o;
        return FloatUtils.approxEquals(this.y, that.y);
    }

    @Override
    public int hashCode() {
        // The centered flag is always true and adds 1231. For y = 0f the hash is 0 * 31 + 1231 =
        // 1231.
        return Boolean.hashCode(true) + Float.hashCode(this.y) * 31;
    }

    @Override
    public String toString() {
        return StringBuilderUtil.concat3("PlLikesSection(y=", FloatUtils.formatFloat(this.y), ", centered=true)");
    }
}
