/*
 * Immutable value that pairs a title and body text with a title height and a body height, and both
 * heights are printed as Dp values. Equality and hashing use all four fields.
 */
package app.profile2;

public final class ArticleItem {
    public final String title;
    public final String body;
    /**
     * The two heights are plain floats, and only toString treats them as Dp; the constructor
     * accepts any value, including negative or NaN.
     */
    public final float titleHeight;
    public final float bodyHeight;

    public ArticleItem(String title, String body, float titleHeight, float bodyHeight) {
        this.title = title;
        this.body = body;
        this.titleHeight = titleHeight;
        this.bodyHeight = bodyHeight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleItem)) {
            return false;
        }
        ArticleItem that = (ArticleItem) other;
        // Title and body are dereferenced without null checks, so both must be non-null for equals
        // and hashCode to work.
        if (!this.title.equals(that.title)) {
            return false;
        }
        if (!this.body.equals(that.body)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.titleHeight, that.titleHeight) != 0) {
            return false;
        }
        if (Float.compare(this.bodyHeight, that.bodyHeight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int titleHash = this.title.hashCode();
        // Fields are folded in declaration order with multiplier 31, as ((title*31 + body)*31 +
        // titleHeight)*31 + bodyHeight, so items that are equal get equal hashes.
        return Float.hashCode(this.bodyHeight) + (Float.hashCode(this.titleHeight) + (titleHash * 31 + this.body.hashCode()) * 31) * 31;
    }

    @Override
    public final String toString() {
        String titleHeightStr = this.titleHeight + ".dp";
        String bodyHeightStr = this.bodyHeight + ".dp";
        StringBuilder sb = new StringBuilder("PlArticleItem(title=");
        sb.append(this.title);
        sb.append(", body=");
        // Fields are printed in declaration order, with both heights printed as Dp, e.g. "24.0.dp".
        sb.append(this.body).append(", titleHeight=").append(titleHeightStr).append(", bodyHeight=");
        return sb.append(bodyHeightStr).append(")").toString();
    }
}
