/*
 * Drag callback that consumes the pointer change and forwards its deltas to the drag handler. It
 * then moves the offset by the second argument, and settleSwipe decides the resting state from the
 * threshold and the state holder.
 */
package app.render;

public final class CropDragHandler implements app.functions.Function2 {
    public final app.gestures.Releasable dragHandler;
    public final app.compose.FloatOffsetState offsetAnimatable;
    public final float threshold;
    public final app.compose.MutableState stateHolder;

    public CropDragHandler(app.gestures.Releasable dragHandler, app.compose.FloatOffsetState offsetAnimatable, float threshold, app.compose.MutableState stateHolder) {
        this.dragHandler = dragHandler;
        this.offsetAnimatable = offsetAnimatable;
        this.threshold = threshold;
        this.stateHolder = stateHolder;
    }

    public Object invoke(Object p0, Object p1) {
        app.pointer.ResponseHandler drag = (app.pointer.ResponseHandler) p0;
        float velocity = (Float) p1;
        drag.consume();
        app.gestures.Releasable dh = this.dragHandler;
        dh.onDrag(drag.deltaX, drag.deltaY);
        // The offset is read through a cast to ShakeOffset, so the state passed in must be one.
        float current = ((app.compose.ShakeOffset) this.offsetAnimatable).getValue();
        // For example, a current offset of 40 and a second argument of 12 set the value to 52
        // before settling.
        app.ui.components.CardsKt.setAnimValue(this.offsetAnimatable, current + velocity);
        app.ui.components.CardsKt.settleSwipe(this.threshold, this.offsetAnimatable, this.stateHolder);
        return number.Unit.INSTANCE;
    }
}
