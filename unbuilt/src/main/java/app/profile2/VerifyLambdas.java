/*
 * Builds four shared K0.b_2 values once, when the class loads. Two wrap ProfileComposables
 * constants and two wrap ProfileDialogs instances, each with a fixed int and false.
 */
package app.profile2;

public abstract class VerifyLambdas {
    public static final K0.b_2 deleteButton;
    public static final K0.b_2 cancelButtonDefault;
    public static final K0.b_2 deleteDialog;
    public static final K0.b_2 dataLostDialog;

    static {
        ProfileComposables profileComposables = ProfileComposables.DELETE_BUTTON;
        deleteButton = new K0.b_2(-748770934, profileComposables, false);
        ProfileComposables profileComposables2 = ProfileComposables.CANCEL_BUTTON_DEFAULT;
        cancelButtonDefault = new K0.b_2(-750605300, profileComposables2, false);
        // deleteDialog and dataLostDialog wrap ProfileDialogs kinds 1 and 2. Those draw the
        // delete-profile title and the warning that the data cannot be restored.
        ProfileDialogs profileDialogs = ProfileDialogs.deleteDialog;
        deleteDialog = new K0.b_2(-1097089327, profileDialogs, false);
        ProfileDialogs profileDialogs2 = ProfileDialogs.dataLostDialog;
        dataLostDialog = new K0.b_2(1049477138, profileDialogs2, false);
    }
}
