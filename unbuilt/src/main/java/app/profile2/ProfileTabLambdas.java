/*
 * Builds three shared K0.b_2 values once, when the class loads. Each wraps a ProfileComposables
 * constant with a fixed int and false.
 */
package app.profile2;

public abstract class ProfileTabLambdas {
    public static final K0.b_2 changeQuestionButton;
    public static final K0.b_2 cancelButton;
    public static final K0.b_2 profileFormButton;

    static {
        // The change-question, cancel and profile-form constants are each wrapped once, so every
        // reader gets the same instance.
        ProfileComposables profileComposables = ProfileComposables.CHANGE_QUESTION_BUTTON;
        changeQuestionButton = new K0.b_2(283680063, profileComposables, false);
        ProfileComposables profileComposables2 = ProfileComposables.CANCEL_BUTTON;
        cancelButton = new K0.b_2(276920017, profileComposables2, false);
        ProfileComposables profileComposables3 = ProfileComposables.PROFILE_FORM_BUTTON;
        profileFormButton = new K0.b_2(239414694, profileComposables3, false);
    }
}
