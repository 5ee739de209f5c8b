package app.payment;

import android.app.Activity;
import android.content.Context;

import C0.h0_2;

import app.billing.BillingManager;
import app.data.DataApi;
import app.data.MediaApi;
import app.events.EventViewModel;
import app.input.AppScreens;

import number.F_2;

import t4.a_2;

/**
 * One action with two behaviours chosen by type: 0, and any other value.
 */
public final class EffectAction implements a_2 {

    public final h0_2 flag1;
    public final Activity activity;
    public final BillingManager host;

    public final EventViewModel provider;

    public final h0_2 bundle;
    public final h0_2 bundles;
    public final DataApi repository;
    public final Context context;
    public final h0_2 flag2;
    public final h0_2 screenOpened;
    public final h0_2 fallbackToFreeBundle;
    public final MediaApi navigator;

    public final h0_2 isPurchasingPlan;
    public final h0_2 didPurchasingFirst;
    public final h0_2 minutesLeft;

    public final int type;


    public EffectAction(h0_2 encounteredErrorParsing, Activity activity, BillingManager manager, EventViewModel provider, h0_2 bundle, h0_2 bundles, DataApi repository, Context context, h0_2 flag2, h0_2 screenOpened, h0_2 fallbackToFreeBundle, MediaApi mediaApi, h0_2 isPurchasingPlan, h0_2 didPurchasingFirst, h0_2 minutesLeft, int type) {
        this.type = type;
        // The constructor parameter encounteredErrorParsing is stored as flag1.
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
    public final Object invoke() {
        switch (type) {
            case 0:
                // Type 0 starts the purchase only while flag1 is false. Here flag1 is passed
                // before flag2.
                if (!((Boolean) flag1.getValue()).booleanValue()) {
                    AppScreens.launchGooglePlayPurchase(activity, host, provider, bundle, bundles, repository, context, flag1, flag2, screenOpened,  fallbackToFreeBundle, navigator, isPurchasingPlan, didPurchasingFirst, minutesLeft);
                }
                return F_2.a;
            default:
                // Any other type clears flag1 first, then launches with flag2 and flag1 swapped
                // relative to type 0. Reordering either call's arguments changes which state the
                // launch treats as which.
                flag1.setValue(null);
                AppScreens.launchGooglePlayPurchase(activity, host, provider, bundle, bundles, repository, context, flag2, flag1, screenOpened,  fallbackToFreeBundle, navigator, isPurchasingPlan, didPurchasingFirst, minutesLeft);
                return F_2.a;
        }
    }
}
