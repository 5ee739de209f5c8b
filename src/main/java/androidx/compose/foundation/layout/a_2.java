package androidx.compose.foundation.layout;

/** BoxScopeInstance of compose-foundation-layout, for the app's compiled-form Kotlin. */
public final class a_2 {
    private a_2() {
    }

    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
