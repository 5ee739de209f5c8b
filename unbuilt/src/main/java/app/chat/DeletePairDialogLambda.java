/*
 * Draws the fixed delete-pair question in the displaySmall text style, shared through a single
 * instance.
 */
package app.chat;

import app.theme.Typography;
import number.Unit;
import text.TextUnitMeasurer;

public final class DeletePairDialogLambda implements functions.Function2 {
    public static final DeletePairDialogLambda INSTANCE = new DeletePairDialogLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of changed equal 2 and the composer's C()
        // returns true; in that case Q() is called instead of emitting text.
        if ((changed & 3) != 2 || !((runtime.ComposerImpl) composer).C()) {
            TextUnitMeasurer.showText("Удалить пару?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Typography.displaySmall, composer, 6, 1572864, 65534);
        } else {
            ((runtime.ComposerImpl) composer).Q();
        }
        return Unit.a;
    }
}
