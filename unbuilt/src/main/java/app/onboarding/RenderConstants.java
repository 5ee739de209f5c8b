/*
 * Builds two static K0.b_2 values once at class load, one wrapping the proceed label and one the
 * retry label.
 */
package app.onboarding;

public abstract class RenderConstants {
    public static final K0.b_2 FastTimeout;
    public static final K0.b_2 SlowTimeout;

    static {
        FastTimeout = new K0.b_2(344248728, TextButtonContent.proceedLabel, false);
        SlowTimeout = new K0.b_2(-1477940977, TextButtonContent.retryLabel, false);
    }
}
