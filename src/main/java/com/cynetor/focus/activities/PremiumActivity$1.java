package com.cynetor.focus.activities;

import android.os.Process;

import com.cynetor.focus.application.App;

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
    Process.setThreadPriority(10);
    try
    {
      String noPrice = "";
      boolean loadSupporterPrice = activity.billingProcessor.f();
      String supporterPriceString = noPrice;
      if (loadSupporterPrice)
        supporterPriceString = activity.billingProcessor.e("supporter").h;
      String premiumPriceString = activity.billingProcessor.d("premium").h;
      String premiumDonationPriceString = activity.billingProcessor.d("premium_donation").h;
      String donationPriceString = activity.billingProcessor.d("donation").h;
      App.mainHandler.post(new PremiumActivity$1$1(this, supporterPriceString, premiumPriceString, premiumDonationPriceString, donationPriceString));
      return;
    }
    catch (NullPointerException ignored)
    {
    }
  }
}
