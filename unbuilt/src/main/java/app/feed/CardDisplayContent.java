/*
 * Composable content with two forms, both drawn at the stored size. Variant 0 draws a status icon
 * for a swipe overlay, and variant 1 draws a titled icon from an int and a string.
 */
package app.feed;

import app.camera.ui.CameraRequestUtils;
import app.ui.components.CardsKt;

public final class CardDisplayContent implements t4.e_2 {
    public final int variant;
    public final int firstInt;
    public final Object subject;
    public final float size;
    public final int secondInt;

    /**
     * In this form firstInt is the icon argument and secondInt carries the changed flags.
     */
    public CardDisplayContent(int i, String str, float f, int i2) {
        this.variant = 1;
        this.firstInt = i;
        this.subject = str;
        this.size = f;
        this.secondInt = i2;
    }

    /**
     * Here the roles swap: firstInt carries the changed flags, and secondInt is passed as the last
     * argument of showStatusIcon.
     */
    public CardDisplayContent(PlaceholderSwipeOverlay placeholderSwipeOverlay, float f, int i, int i2) {
        this.variant = 0;
        this.subject = placeholderSwipeOverlay;
        this.size = f;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        int i = this.variant;
        C0.m_2 composer = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // The flags field gets its low bit set before going through C0.d_2.Y, so 4 becomes
                // 5.
                flags = C0.d_2.Y(this.firstInt | 1);
                CardsKt.showStatusIcon((PlaceholderSwipeOverlay) this.subject, this.size, composer, flags, this.secondInt);
                break;
            default:
                flags = C0.d_2.Y(this.secondInt | 1);
                CameraRequestUtils.DrawTitledIcon(this.firstInt, (String) this.subject, this.size, composer, flags);
                break;
        }
        return number.F_2.a;
    }
}
