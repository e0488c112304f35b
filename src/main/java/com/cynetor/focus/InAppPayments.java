/*
 * Reports premium and donation status by querying the static billing processor held in
 * MainActivity. Both checks return false when the billing service is unavailable, when the
 * processor is still null, or when the lookup throws a RuntimeException, so a failure reads as
 * "not owned". Premium holds for either the "premium" key or the "premium_donation" key, while
 * donation holds only for the second.
 */
package com.cynetor.focus;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.application.App;

public class InAppPayments {

    public static boolean hasPremium() {
        if (!BillingProcessor.isIabServiceAvailable(App.context)) {
            return false;
        } else if (MainActivity.billingProcessor == null) {
            return false;
        }

        boolean hasPremium = false;

        try {
            hasPremium = MainActivity.billingProcessor.a("premium") || MainActivity.billingProcessor.a("premium_donation");
        } catch (RuntimeException ignore) {

        }

        return hasPremium;
    }

    public static boolean hasDonation() {
        if (!BillingProcessor.isIabServiceAvailable(App.context)) {
            return false;
        } else if (MainActivity.billingProcessor == null) {
            return false;
        }

        boolean hasDonation = false;

        try {
            hasDonation = MainActivity.billingProcessor.a("premium_donation");
        } catch (RuntimeException ignore) {

        }

        return hasDonation;
    }


}
