package com.cynetor.focus.utils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

/**
 * Premium state as the billing library keeps it: its own cache of owned products and
 * subscriptions, which only a purchase it has verified fills.
 */
public class PremiumUtils {

    /**
     * A processor that only reads the library's cache; it does not bind to the billing service.
     */
    private static BillingProcessor billing() {
        // A new processor on every call, so each answer reads the cache as it is at that moment.
        return BillingProcessor.newBillingProcessor(App.context, App.context.getString(R.string.license_key), null);
    }

    /**
     * The "supporter" subscription.
     */
    public static boolean isSupporter() {
        return billing().isSubscribed("supporter");
    }

    /**
     * One of the one-time premium purchases.
     */
    public static boolean isUpgraded() {
        BillingProcessor billingProcessor = billing();
        // Either product id counts as upgraded.
        return billingProcessor.isPurchased("premium") || billingProcessor.isPurchased("premium_donation");
    }

    public static boolean isPremium() {
        return isUpgraded() || isSupporter();
    }

    /**
     * Whether the premium features may be used: a one-time purchase or the subscription.
     */
    public static boolean ensureSupporterStatus() {
        // Gives the same answer as isPremium. It reads the cache only and starts no purchase.
        return isPremium();
    }
}
