package app.profile2;

import androidx.fragment.app.q0_2;

import hashing.HashUtils;
import app.delegate.StringBuilderUtil;
import units.FloatUtils;

/**
 * One rules entry: a title, a body and two heights stored with it, for example 24 and 196 for the
 * first rule.
 */
public final class ArticleItem {
    public final String title;
    public final String body;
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
        if (!this.title.equals(that.title)) {
            return false;
        }
        if (!this.body.equals(that.body)) {
            return false;
        }
        if (!FloatUtils.areEqual(this.titleHeight, that.titleHeight)) {
            return false;
        }
        if (!FloatUtils.areEqual(this.bodyHeight, that.bodyHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int titleHash = this.title.hashCode();
        // Folds title, body and titleHeight, then adds bodyHeight, following the order that equals
        // compares them. title must be non-null or this throws NullPointerException.
        return Float.hashCode(this.bodyHeight) + q0_2.c(this.titleHeight, HashUtils.combine(titleHash * 31, 31, this.body), 31);
    }

    @Override
    public final String toString() {
        String titleHeightStr = FloatUtils.format(this.titleHeight);
        String bodyHeightStr = FloatUtils.format(this.bodyHeight);
        StringBuilder sb = new StringBuilder("PlArticleItem(title=");
        sb.append(this.title);
        sb.append(", body=");
        // Fields are printed in declaration order, with both heights formatted by FloatUtils.
        StringBuilderUtil.appendAll(sb, this.body, ", titleHeight=", titleHeightStr, ", bodyHeight=");
        return q0_2.o(sb, bodyHeightStr, ")");
    }
}
