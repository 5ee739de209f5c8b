package app.feed;

public final class CallbackInvokeAction implements t4.a_2 {

    public final int kind;
    public final t4.c_2 callback;
    public final boolean value;

    public CallbackInvokeAction(t4.c_2 callback, boolean value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kind 1 passes the negated value. Kind 0 and every other kind pass the captured value
        // unchanged.
        switch (kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(this.value));
                return number.F_2.a;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return number.F_2.a;
            default:
                this.callback.invoke(Boolean.valueOf(this.value));
                return number.F_2.a;
        }
    }
}
