package app.chat;

import app.delegate.StringBuilderUtil;

/**
 * Date separator row made of a vertical position, label text and two more float values.
 */
public final class ChatDateItem {

    public final float y;
    public final String text;
    public final float textX;
    public final float lineW;

    /**
     * The parameters come in the order y, textX, lineW, text, while the fields, equals and
     * hashCode put text second.
     */
    public ChatDateItem(float y, float textX, float lineW, String text) {
        this.y = y;
        this.text = text;
        this.textX = textX;
        this.lineW = lineW;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatDateItem)) {
            return false;
        } else {
            ChatDateItem otherItem = (ChatDateItem)other;
            float x = this.y;
            float y = otherItem.y;
            if (!units.FloatUtils.areEqual(x, y)) {
                return false;
            } else if (!this.text.equals(otherItem.text)) {
                return false;
            } else {
                x = this.textX;
                y = otherItem.textX;
                if (!units.FloatUtils.areEqual(x, y)) {
                    return false;
                } else {
                    x = this.lineW;
                    y = otherItem.lineW;
                    if (!units.FloatUtils.areEqual(x, y)) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash folds in y, then text, then textX, then lineW, which is the order that equals
        // checks them.
        int hash = hashing.HashUtils.combine(Float.hashCode(this.y) * 31, 31, this.text);
        return Float.hashCode(this.lineW) + androidx.fragment.app.q0_2.c(this.textX, hash, 31);
    }

    @Override
    public String toString() {
        String y = units.FloatUtils.format(this.y);
        String textX = units.FloatUtils.format(this.textX);
        String lineW = units.FloatUtils.format(this.lineW);
        // The printed label is PlChatDate rather than the class name.
        StringBuilder builder = androidx.fragment.app.q0_2.s("PlChatDate(y=", y, ", text=");
        StringBuilderUtil.appendAll(builder, this.text, ", textX=", textX, ", lineW=");
        return androidx.fragment.app.q0_2.o(builder, lineW, ")");
    }
}
