package app.chat2;

import androidx.fragment.app.q0_2;
import text.StringBuilderUtils;
import unit.FloatUtils;

/**
 * Empty-state panel with fixed title and subtitle text. Its only state is y and the two heights.
 */
public final class EmptyPanel {
    public final float height;
    public final float subtitleHeight;
    public final float y;

    public EmptyPanel(float y, float height, float subtitleHeight) {
        this.y = y;
        this.height = height;
        this.subtitleHeight = subtitleHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyPanel)) return false;
        EmptyPanel emptyPanel = (EmptyPanel) o;
        if (!FloatUtils.approxEquals(this.y, emptyPanel.y)) return false;
        if (!FloatUtils.approxEquals(this.height, emptyPanel.height)) return false;
        // The texts are constants, so comparing the three floats within tolerance is enough.
        return FloatUtils.approxEquals(this.subtitleHeight, emptyPanel.subtitleHeight);
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.y) * 31;
        // The fixed title and subtitle contribute constant hashes
        result = (((Float.hashCode(this.height) + result) * 31 - 2002613609) * 31 - 1236439378) * 31;
        return Float.hashCode(this.subtitleHeight) + result;
    }

    @Override
    public String toString() {
        String y = FloatUtils.formatFloat(this.y);
        String h = FloatUtils.formatFloat(this.height);
        String sub = FloatUtils.formatFloat(this.subtitleHeight);
        // The fixed texts sit between height and subtitleHeight, the same order the hash uses.
        StringBuilder sb = StringBuilderUtils.startBuilder("PlEmptyPanel(y=", y, ", height=", h,
                ", title=Симпатий нет, subtitle=Здесь появятся все, кому понравилась твоя анкета, subtitleHeight=");
        return q0_2.o(sb, sub, ")");
    }
}
