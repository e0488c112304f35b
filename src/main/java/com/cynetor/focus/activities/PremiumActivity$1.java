package com.cynetor.focus.activities;

import android.os.Process;

import com.cynetor.focus.application.App;

/**
 * Fetches listing prices away from the main thread and hands them to App.mainHandler for display.
 */
class PremiumActivity$1 implements Runnable
{
  final PremiumActivity activity;

  PremiumActivity$1(PremiumActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // 10 is THREAD_PRIORITY_BACKGROUND, so the billing lookups do not compete with UI work.
    Process.setThreadPriority(10);
    // If any listing lookup throws a NullPointerException, nothing is posted: no price is shown
    // and no row becomes clickable.
    try
    {
      String noPrice = "";
      // Without subscription support, the supporter price stays the empty string and no
      // subscription listing is requested.
      boolean loadSupporterPrice = activity.billingProcessor.isSubscriptionUpdateSupported();
      String supporterPriceString = noPrice;
      if (loadSupporterPrice)
        supporterPriceString = activity.billingProcessor.getSubscriptionListingDetails("supporter").priceText;
      String premiumPriceString = activity.billingProcessor.getPurchaseListingDetails("premium").priceText;
      String premiumDonationPriceString = activity.billingProcessor.getPurchaseListingDetails("premium_donation").priceText;
      String donationPriceString = activity.billingProcessor.getPurchaseListingDetails("donation").priceText;
      App.mainHandler.post(new PremiumActivity$1$1(this, supporterPriceString, premiumPriceString, premiumDonationPriceString, donationPriceString));
      return;
    }
    catch (NullPointerException ignored)
    {
    }
  }
}
