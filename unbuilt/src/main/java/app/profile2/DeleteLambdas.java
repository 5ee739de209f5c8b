/*
 * Builds one shared K0.b_2 around ProfileDialogs.retryDialog, once, when the class loads.
 */
package app.profile2;

public abstract class DeleteLambdas {
    public static final K0.b_2 retryDialog;

    static {
        ProfileDialogs profileDialogs = ProfileDialogs.retryDialog;
        retryDialog = new K0.b_2(-770674787, profileDialogs, false);
    }
}
