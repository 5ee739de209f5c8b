/*
 * Places the empty-chat message at a vertical position y. Only y varies; the title and subtitle
 * are fixed text inside toString.
 */
package app.chat;

public final class ChatEmptyText {

    public final float y;

    public ChatEmptyText(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChatEmptyText)) {
            return false;
        } else {
            float ownY = this.y;
            float otherY = ((ChatEmptyText)other).y;
            if (Float.compare(ownY, otherY) != 0) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Only y feeds the hash, and the two constants are fixed offsets, so values of y that
        // compare equal always give equal hashes.
        return (Float.hashCode(this.y) * 31 - 91782324) * 31 + 1406593889;
    }

    @Override
    public String toString() {
        String yText = this.y + ".dp";
        return "PlChatEmptyText(y=" +
                yText +
                ", title=Сообщений нет, subtitle=Напиши «Привет» или сделай комплимент)";
    }
}
