/*
 * Replays one of two calls that take a header and a content argument. Kind 0 goes to
 * EventCardsKt.showResponseButtons, and every other kind goes to
 * CameraRequestUtils.CompositeContent.
 */
package app.feed;

import app.camera.ui.CameraRequestUtils;

public final class ContentBlockLambda implements t4.e_2 {

    public final int kind;
    public final t4.a_2 header;
    public final t4.a_2 content;
    public final int changed;

    public ContentBlockLambda(t4.a_2 header, t4.a_2 content, int changed, int kind) {
        this.kind = kind;
        this.header = header;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Both targets get the same changed value, with bit 0 ORed in before C0.d_2.Y.
                EventCardsKt.showResponseButtons(this.header, this.content, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                CameraRequestUtils.CompositeContent(this.header, this.content, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
