/*
 * Replays a ComposeUtils.CommunityEditorSheet call with the stored host, content and footer each
 * time invoke runs, using the composer passed in.
 */
package app.feed;

import app.di.AppContainer;
import app.ui.util.ComposeUtils;

public final class BoxLambda implements t4.e_2 {

    public final int kind;
    public final AppContainer host;
    public final t4.a_2 content;
    public final t4.a_2 footer;
    public final int changed;

    public BoxLambda(AppContainer host, t4.a_2 content, t4.a_2 footer, int changed, int kind) {
        this.kind = kind;
        this.host = host;
        this.content = content;
        this.footer = footer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches make the identical call, so kind has no effect on what is drawn.
        switch (kind) {
            case 0:
                ComposeUtils.CommunityEditorSheet(this.host, this.content, this.footer, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
            default:
                ComposeUtils.CommunityEditorSheet(this.host, this.content, this.footer, composer, C0.d_2.Y(this.changed | 1));
                return number.F_2.a;
        }
    }
}
