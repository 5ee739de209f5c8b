/*
 * Describes one date separator in a chat list: a vertical position, the label text, the text's
 * horizontal offset and a line width. It is compared and hashed by all four values.
 */
package app.chat;

public final class ChatDateItem {

    public final float y;
    public final String text;
    public final float textX;
    public final float lineW;

    /**
     * Arguments come in the order y, textX, lineW, text, which differs from the field order.
     * Swapping the float arguments still compiles, so callers must match this order.
     */
    public ChatDateItem(float y, float textX, float lineW, String text) {
        this.y = y;
        this.text = text;
        this.textX = textX;
        this.lineW = lineW;
    }

    /**
     * text must be non-null, because equals and hashCode call its methods directly and would throw
     * NullPointerException otherwise.
     */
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
            if (Float.compare(x, y) != 0) {
                return false;
            } else if (!this.text.equals(otherItem.text)) {
                return false;
            } else {
                x = this.textX;
                y = otherItem.textX;
                if (Float.compare(x, y) != 0) {
                    return false;
                } else {
                    x = this.lineW;
                    y = otherItem.lineW;
                    if (Float.compare(x, y) != 0) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is ((hash(y) * 31 + hash(text)) * 31 + hash(textX)) * 31 + hash(lineW), mixing
        // the fields in the same order that equals checks them.
        int hash = (Float.hashCode(this.y) * 31 + this.text.hashCode()) * 31;
        return Float.hashCode(this.lineW) + (Float.hashCode(this.textX) + hash) * 31;
    }

    @Override
    public String toString() {
        String y = this.y + ".dp";
        String textX = this.textX + ".dp";
        String lineW = this.lineW + ".dp";
        // Printed with the label PlChatDate and ".dp" after each float; for example, y = 12.0
        // prints as y=12.0.dp.
        StringBuilder builder = new StringBuilder("PlChatDate(y=").append(y).append(", text=");
        builder.append(this.text).append(", textX=").append(textX).append(", lineW=");
        return builder.append(lineW).append(")").toString();
    }
}
