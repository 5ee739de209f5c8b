package app.feed;

public final class ResetStateAction implements t4.a_2 {

    public final int kind;
    public final C0.h0_2 first;
    public final C0.h0_2 second;

    public ResetStateAction(C0.h0_2 first, C0.h0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 4 set first to FALSE, and the rest set it to null. second becomes null for
        // kinds 0–2, FALSE for 3 and any other kind, and 10 for kind 4.
        switch (kind) {
            case 0:
                this.first.setValue(Boolean.FALSE);
                this.second.setValue(null);
                return number.F_2.a;
            case 1:
                this.first.setValue(null);
                this.second.setValue(null);
                return number.F_2.a;
            case 2:
                this.first.setValue(null);
                this.second.setValue(null);
                return number.F_2.a;
            case 3:
                this.first.setValue(null);
                this.second.setValue(Boolean.FALSE);
                return number.F_2.a;
            case 4:
                this.first.setValue(Boolean.FALSE);
                // The holder in second must accept an Integer here, unlike the Boolean or null
                // that other kinds write.
                this.second.setValue(Integer.valueOf(10));
                return number.F_2.a;
            default:
                this.first.setValue(null);
                this.second.setValue(Boolean.FALSE);
                return number.F_2.a;
        }
    }
}
