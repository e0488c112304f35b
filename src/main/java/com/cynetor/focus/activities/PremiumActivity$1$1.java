package com.cynetor.focus.activities;

import com.cynetor.focus.R;
import com.cynetor.focus.utils.ViewUtils;

/**
 * Runs on the main thread with the prices fetched in the background. A click listener is attached
 * only to rows whose product is not yet owned.
 */
class PremiumActivity$1$1 implements Runnable
{
  final PremiumActivity$1 outer;
  final String val$supporterPriceStringFinal;
  final String val$premiumPriceString;
  final String val$premiumDonationPriceString;
  final String val$donationPriceString;

  PremiumActivity$1$1(PremiumActivity$1 outer, String supporterPriceString, String premiumPriceString, String premiumDonationPriceString, String donationPriceString)
  {
    this.outer = outer;
    this.val$supporterPriceStringFinal = supporterPriceString;
    this.val$premiumPriceString = premiumPriceString;
    this.val$premiumDonationPriceString = premiumDonationPriceString;
    this.val$donationPriceString = donationPriceString;
  }

  @Override
  public void run()
  {
    if (outer.activity.supporterPrice != null) {
      // A subscriber sees the purchased title in place of a price, and the row gets no listener.
      if (!outer.activity.billingProcessor.isSubscribed("supporter")) {
        outer.activity.supporterPrice.setText(val$supporterPriceStringFinal);
        if (outer.activity.supporterLayout != null) {
          outer.activity.supporterLayout.setOnClickListener(new PremiumActivity$1$1$1(this));
        }
      } else {
        outer.activity.supporterPrice.setText(R.string.dialog_purchasedproduct_title);
      }
    }

    if (outer.activity.premiumPrice != null) {
      // Owning either premium product counts as premium, so both premium rows are hidden together.
      // 8 is View.GONE.
      if (!outer.activity.billingProcessor.isPurchased("premium") && !outer.activity.billingProcessor.isPurchased("premium_donation")) {
        outer.activity.premiumPrice.setText(val$premiumPriceString);
        if (outer.activity.premiumLayout != null) {
          outer.activity.premiumLayout.setOnClickListener(new PremiumActivity$1$1$2(this));
        }
      } else {
        ViewUtils.setVisibility(outer.activity.premiumLayout, 8);
      }
    }

    if (outer.activity.premiumDonationPrice != null) {
      if (!outer.activity.billingProcessor.isPurchased("premium") && !outer.activity.billingProcessor.isPurchased("premium_donation")) {
        outer.activity.premiumDonationPrice.setText(val$premiumDonationPriceString);
        if (outer.activity.premiumDonationLayout != null) {
          outer.activity.premiumDonationLayout.setOnClickListener(new PremiumActivity$1$1$3(this));
        }
      } else {
        ViewUtils.setVisibility(outer.activity.premiumDonationLayout, 8);
        // An owner of plain "premium" has the donation row shown (0 is View.VISIBLE). An owner of
        // "premium_donation" has already donated, so that row is left as laid out.
        if (!outer.activity.billingProcessor.isPurchased("premium_donation")) {
          ViewUtils.setVisibility(outer.activity.donationLayout, 0);
        }
      }
    }

    // The donation row is priced and clickable only for owners of "premium".
    if (outer.activity.donationPrice != null && outer.activity.billingProcessor.isPurchased("premium")) {
      outer.activity.donationPrice.setText(val$donationPriceString);
      outer.activity.supporterDesription.setText(R.string.dialog_purchase_description_no_supporter);
      if (outer.activity.donationLayout != null) {
        outer.activity.donationLayout.setOnClickListener(new PremiumActivity$1$1$4(this));
      }
    }
  }
}
