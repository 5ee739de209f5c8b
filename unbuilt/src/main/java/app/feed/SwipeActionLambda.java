/*
 * Deferred call that renders one of two swipe controls when invoked with a composer. The
 * constructor used fixes kind, and invoke switches on it to call SwipeLabel with the stored text
 * or SwipeIconButton with the stored action. The second invoke argument is unboxed and otherwise
 * ignored.
 */
package app.feed;

import app.events.screen.CardComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import number.Unit;

public final class SwipeActionLambda implements Function2 {
    /**
     * Set to 0 by the String constructor and to 1 by the Function0 constructor. Since both fields
     * are final, content always has the type invoke casts it to.
     */
    public final int kind;
    public final Object content;
    public final float top;
    public final int left;
    public final int changedFlags;
    public final float height;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.m_2 composer = (C0.m_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Here left gets bit 0 set and goes through C0.d_2.Y, while changedFlags is passed
                // as is, the reverse of the other branch.
                CardComposables.SwipeLabel((String) this.content, this.height, this.top, composer, C0.d_2.Y(this.left | 1), this.changedFlags);
                return Unit.INSTANCE;
            default:
                CardComposables.SwipeIconButton(this.left, this.height, this.top, (Function0) this.content, composer, C0.d_2.Y(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public SwipeActionLambda(String str, float f, float top, int i, int changedFlags) {
        this.kind = 0;
        this.content = str;
        this.height = f;
        this.top = top;
        this.left = i;
        this.changedFlags = changedFlags;
    }

    public SwipeActionLambda(int i, float height, float top, Function0 action, int changedFlags) {
        this.kind = 1;
        this.left = i;
        this.height = height;
        this.top = top;
        this.content = action;
        this.changedFlags = changedFlags;
    }
}
