/*
 * Callback that starts a Play purchase through AppScreens.launchGooglePlayPurchase, with its
 * branch fixed by the type given at construction. Type 0 launches only while flag1 holds false.
 * Any other type writes null into flag1 first and then launches with flag1 and flag2 in swapped
 * argument positions. The object only holds references; all state holders are shared with whoever
 * built it, so the launcher reads and writes the same values.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.billing.BillingManager;
import app.api.DataApi;
import app.api.MediaApi;
import kotlinx.coroutines.CoroutineScope;
import app.input.AppScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EffectAction implements Function0<Unit> {

    /**
     * Read as a Boolean guard by type 0; the other branch overwrites it with null before
     * launching.
     */
    public final MutableState flag1;
    public final Activity activity;
    public final BillingManager host;

    public final CoroutineScope provider;

    public final MutableState bundle;
    public final MutableState bundles;
    public final DataApi repository;
    public final Context context;
    public final MutableState flag2;
    public final MutableState screenOpened;
    public final MutableState fallbackToFreeBundle;
    public final MediaApi navigator;

    public final MutableState isPurchasingPlan;
    public final MutableState didPurchasingFirst;
    public final MutableState minutesLeft;

    /**
     * Chooses the branch in invoke: 0 is the guarded launch, and every other value is the
     * reset-then-launch path.
     */
    public final int type;


    public EffectAction(MutableState encounteredErrorParsing, Activity activity, BillingManager manager, CoroutineScope provider, MutableState bundle, MutableState bundles, DataApi repository, Context context, MutableState flag2, MutableState screenOpened, MutableState fallbackToFreeBundle, MediaApi mediaApi, MutableState isPurchasingPlan, MutableState didPurchasingFirst, MutableState minutesLeft, int type) {
        this.type = type;
        this.flag1 = encounteredErrorParsing;
        this.activity = activity;
        this.host = manager;
        this.provider = provider;
        this.bundle = bundle;
        this.bundles = bundles;
        this.repository = repository;
        this.context = context;
        this.flag2 = flag2;
        this.screenOpened = screenOpened;
        this.fallbackToFreeBundle = fallbackToFreeBundle;
        this.navigator = mediaApi;
        this.isPurchasingPlan = isPurchasingPlan;
        this.didPurchasingFirst = didPurchasingFirst;
        this.minutesLeft = minutesLeft;
    }


    @Override
    public final Unit invoke() {
        switch (type) {
            case 0:
                // Unboxes the held value, so it must be a non-null Boolean here; when it is true
                // the call does nothing and just returns Unit.
                if (!((Boolean) flag1.getValue()).booleanValue()) {
                    AppScreens.launchGooglePlayPurchase(activity, host, provider, bundle, bundles, repository, context, flag1, flag2, screenOpened,  fallbackToFreeBundle, navigator, isPurchasingPlan, didPurchasingFirst, minutesLeft);
                }
                return Unit.INSTANCE;
            default:
                // Clearing comes before the launch, so the launcher sees null in flag1 from its
                // first read.
                flag1.setValue(null);
                // Here flag2 takes the slot that case 0 gives to flag1, and flag1 takes the slot
                // of flag2.
                AppScreens.launchGooglePlayPurchase(activity, host, provider, bundle, bundles, repository, context, flag2, flag1, screenOpened,  fallbackToFreeBundle, navigator, isPurchasingPlan, didPurchasingFirst, minutesLeft);
                return Unit.INSTANCE;
        }
    }
}
