/*
 * Provides four shared instances, kinds 0 to 3, whose invoke draws one piece of a profile dialog
 * picked by kind. Kinds 1 and 2 pass fixed texts to z0.i1_2.b with different q5.b_2 values. Kind 0
 * and the default call F.i_2.t with different arguments. Each branch first checks the same skip
 * condition.
 */
package app.profile2;

public final class ProfileDialogs implements t4.e_2 {
    public static final ProfileDialogs placeholder;
    public static final ProfileDialogs deleteDialog;
    public static final ProfileDialogs dataLostDialog;
    public static final ProfileDialogs retryDialog;
    /**
     * Selects the branch in invoke. Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;

    static {
        ProfileDialogs profileDialogs = new ProfileDialogs(0);
        placeholder = profileDialogs;
        ProfileDialogs profileDialogs2 = new ProfileDialogs(1);
        deleteDialog = profileDialogs2;
        ProfileDialogs profileDialogs3 = new ProfileDialogs(2);
        dataLostDialog = profileDialogs3;
        ProfileDialogs profileDialogs4 = new ProfileDialogs(3);
        retryDialog = profileDialogs4;
    }

    /**
     * The constructor is public, so new ProfileDialogs(5) draws the same as retryDialog (kind 3).
     */
    public ProfileDialogs(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                C0.m_2 composer = (C0.m_2) obj;
                // Draws unless the low two bits of the second argument are 2 and C() returns true.
                // For example, 2 with C() true calls Q() instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !((C0.q_2) composer).C()) {
                    F.i_2.t(null, 0, true, false, composer, 3456, 3);
                } else {
                    ((C0.q_2) composer).Q();
                }
                return number.F_2.a;
            case 1:
                C0.m_2 composer2 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((C0.q_2) composer2).C()) {
                    // Passes the delete-profile title as the first argument. The 6, 1572864 and
                    // 65534 after the composer are passed unchanged.
                    z0.i1_2.b("Удалить профиль?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q5.b_2.c, composer2, 6, 1572864, 65534);
                } else {
                    ((C0.q_2) composer2).Q();
                }
                return number.F_2.a;
            case 2:
                C0.m_2 composer3 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((C0.q_2) composer3).C()) {
                    // Matches kind 1 except for the data-loss text and q5.b_2.k in place of
                    // q5.b_2.c.
                    z0.i1_2.b("Твои данные пропадут навсегда и мы не сможем их восстановить.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q5.b_2.k, composer3, 6, 1572864, 65534);
                } else {
                    ((C0.q_2) composer3).Q();
                }
                return number.F_2.a;
            default:
                C0.m_2 composer4 = (C0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((C0.q_2) composer4).C()) {
                    // Differs from kind 0 only in its arguments: 6 instead of 0, false instead of
                    // true, 3504 instead of 3456, and 1 instead of 3.
                    F.i_2.t(null, 6, false, false, composer4, 3504, 1);
                } else {
                    ((C0.q_2) composer4).Q();
                }
                return number.F_2.a;
        }
    }
}
