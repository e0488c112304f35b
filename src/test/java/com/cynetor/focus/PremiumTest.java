/*
 * Follows the drawer's premium row to the upsell pager, pages through it, then opens the purchase
 * screen the pager's button starts and taps both purchase rows. With billing giving no product,
 * the price shows as unavailable, the taps start nothing and PremiumUtils reports neither
 * supporter nor premium.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.PremiumActivity;
import com.cynetor.focus.utils.PremiumUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The premium upsell pager and the purchase screen, where billing answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Test
    public void premiumPagerLeadsToAPurchaseScreenThatBuysNothing() throws Exception {
        Activity main = StartTest.startLauncher();
        NavigationDrawerTest.click(main, R.id.navDrawerPremium);
        // The upsell screen is built from the intent the drawer's click produced, as the system
        // would start it.
        Activity upsell = Robolectric.buildActivity(GoPremiumActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();

        ViewPager pager = (ViewPager) upsell.findViewById(R.id.viewPager);
        assertEquals(7, pager.getAdapter().getCount());
        // Pages 1 to 6 of the 7; after each move the pager must be on that page and hold an illo
        // view.
        for (int page = 1; page < 7; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertNotNull(pager.findViewById(R.id.illo));
        }

        // The pager's premium button must start the purchase screen.
        NavigationDrawerTest.click(upsell, R.id.premium);
        Intent intent = shadowOf(upsell).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        Activity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Runs the purchase screen's posted main-thread work before its price is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView price = (TextView) premium.findViewById(R.id.supporter_price);
        assertEquals(premium.getString(R.string.premium_price_unavailable), price.getText().toString());
        // Screens the test has not looked at (the storage permission request of the main screen).
        while (shadowOf(premium).getNextStartedActivity() != null) {
        }
        // The queue was drained above, so the null check below sees only what these two taps
        // start.
        premium.findViewById(R.id.supporter_layout).performClick();
        premium.findViewById(R.id.premium_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(premium).getNextStartedActivity());
        // Both status checks stay false after the taps.
        assertFalse(PremiumUtils.isSupporter());
        assertFalse(PremiumUtils.isPremium());
    }
}
