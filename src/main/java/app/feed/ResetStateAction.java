/*
 * Writes fixed values into two Compose MutableState holders when invoked. kind selects which pair
 * of values is written, and the values are mostly false or null.
 */
package app.feed;

public final class ResetStateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final androidx.compose.runtime.MutableState first;
    public final androidx.compose.runtime.MutableState second;

    public ResetStateAction(androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Kind 0 writes false, then null. Kinds 1 and 2 write null to both holders. Kind 3 and the
        // default write null, then false. Kind 4 writes false, then the Integer 10. Any kind
        // outside 0 to 4 behaves like 3. The holders are untyped here, so each must accept the
        // value its kind writes.
        switch (kind) {
            case 0:
                this.first.setValue(Boolean.FALSE);
                this.second.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.first.setValue(null);
                this.second.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.first.setValue(null);
                this.second.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.first.setValue(null);
                this.second.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.first.setValue(Boolean.FALSE);
                this.second.setValue(Integer.valueOf(10));
                return kotlin.Unit.INSTANCE;
            default:
                this.first.setValue(null);
                this.second.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
