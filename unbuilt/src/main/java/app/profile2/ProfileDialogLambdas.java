/*
 * Builds four shared K0.b_2 values once, when the class loads. Each wraps a single ProfileDialogs
 * or ProfileComposables instance with a fixed int and false.
 */
package app.profile2;

public abstract class ProfileDialogLambdas {
    public static final K0.b_2 placeholder;
    public static final K0.b_2 communitiesHeader;
    public static final K0.b_2 tabText;
    public static final K0.b_2 closedGroupsText;

    static {
        // ProfileDialogs.placeholder is the kind 0 instance, which draws through F.i_2.t.
        ProfileDialogs profileDialogs = ProfileDialogs.placeholder;
        placeholder = new K0.b_2(-233107704, profileDialogs, false);
        ProfileComposables profileComposables = ProfileComposables.COMMUNITIES_HEADER;
        communitiesHeader = new K0.b_2(-558020231, profileComposables, false);
        ProfileComposables profileComposables2 = ProfileComposables.TAB_TEXT;
        tabText = new K0.b_2(1852082736, profileComposables2, false);
        ProfileComposables profileComposables3 = ProfileComposables.CLOSED_GROUPS_TEXT;
        closedGroupsText = new K0.b_2(1335992854, profileComposables3, false);
    }
}
