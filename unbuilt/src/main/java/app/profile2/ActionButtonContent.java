/*
 * Runs a two-argument callback that passes its four floats and content action, with the composer
 * from the first argument, to b_2.h. The second argument is read only as a Number. The flags are
 * sent through C0.d_2.Y after their lowest bit is set.
 */
package app.profile2;

public final class ActionButtonContent implements t4.e_2 {
    public final float left;
    public final float top;
    public final float bottom;
    public final t4.a_2 content;
    public final float right;
    public final int flags;
    public final int kind;

    public ActionButtonContent(float f, float f2, float f3, float f4, t4.a_2 action, int i, int i2) {
        // Both branches of invoke make the same call, so every kind value gives the same result.
        this.kind = i2;
        this.left = f;
        this.top = f2;
        this.bottom = f3;
        this.right = f4;
        this.content = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                C0.m_2 composer = (C0.m_2) obj;
                ((Number) obj2).intValue();
                // OR with 1 sets the lowest bit: 4 becomes 5, and 5 stays 5.
                int i = this.flags;
                android.support.v4.media.session.b_2.h(this.left, this.top, this.bottom, this.right, this.content, composer, C0.d_2.Y(i | 1));
                return number.F_2.a;
            default:
                C0.m_2 composer2 = (C0.m_2) obj;
                ((Number) obj2).intValue();
                int i2 = this.flags;
                android.support.v4.media.session.b_2.h(this.left, this.top, this.bottom, this.right, this.content, composer2, C0.d_2.Y(i2 | 1));
                return number.F_2.a;
        }
    }
}
