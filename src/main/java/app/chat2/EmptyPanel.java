/*
 * Immutable value for the empty-state panel: its vertical position, height and subtitle height,
 * compared field by field with Float.compare. The title and subtitle texts are constants, so they
 * appear only in toString and as fixed terms in hashCode, not as fields.
 */
package app.chat2;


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
        if (Float.compare(this.y, emptyPanel.y) != 0) return false;
        if (Float.compare(this.height, emptyPanel.height) != 0) return false;
        return Float.compare(this.subtitleHeight, emptyPanel.subtitleHeight) == 0;
    }

    @Override
    public int hashCode() {
        // y is multiplied by 31 up front, so the chain folds y, height, the two text constants and
        // subtitleHeight in that order.
        int result = Float.hashCode(this.y) * 31;
        // The fixed title and subtitle contribute constant hashes
        result = (((Float.hashCode(this.height) + result) * 31 - 2002613609) * 31 - 1236439378) * 31;
        return Float.hashCode(this.subtitleHeight) + result;
    }

    @Override
    public String toString() {
        // Values print with a .dp suffix, e.g. 48.0.dp.
        String y = this.y + ".dp";
        String h = this.height + ".dp";
        String sub = this.subtitleHeight + ".dp";
        StringBuilder sb = new StringBuilder().append("PlEmptyPanel(y=").append(y).append(", height=").append(h).append(", title=Симпатий нет, subtitle=Здесь появятся все, кому понравилась твоя анкета, subtitleHeight=");
        return sb.append(sub).append(")").toString();
    }
}
