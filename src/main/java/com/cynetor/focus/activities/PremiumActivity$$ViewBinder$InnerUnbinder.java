package com.cynetor.focus.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Holds the bound activity so unbind() can clear the same view fields the constructor filled. A
 * null activity marks the bindings as cleared.
 */
public class PremiumActivity$$ViewBinder$InnerUnbinder<T extends PremiumActivity> implements Unbinder {
  protected T activity;

  /**
   * Each lookup is required, so every field is set here or binding stops with an error. A layout
   * missing one of these ids cannot be used with this activity.
   */
  protected PremiumActivity$$ViewBinder$InnerUnbinder(T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.supporterLayout = finder.findRequiredViewAsType(source, R.id.layout_supporter, "field 'supporterLayout'", LinearLayout.class);
    activity.premiumLayout = finder.findRequiredViewAsType(source, R.id.layout_premium, "field 'premiumLayout'", LinearLayout.class);
    activity.premiumDonationLayout = finder.findRequiredViewAsType(source, R.id.layout_premium_donation, "field 'premiumDonationLayout'", LinearLayout.class);
    activity.donationLayout = finder.findRequiredViewAsType(source, R.id.layout_donation, "field 'donationLayout'", LinearLayout.class);
    activity.supporterPrice = finder.findRequiredViewAsType(source, R.id.supporter_price, "field 'supporterPrice'", TextView.class);
    activity.premiumPrice = finder.findRequiredViewAsType(source, R.id.premium_price, "field 'premiumPrice'", TextView.class);
    activity.premiumDonationPrice = finder.findRequiredViewAsType(source, R.id.premium_donation_price, "field 'premiumDonationPrice'", TextView.class);
    activity.donationPrice = finder.findRequiredViewAsType(source, R.id.donation_price, "field 'donationPrice'", TextView.class);
    activity.supporterDesription = finder.findRequiredViewAsType(source, R.id.textview_supporter_description, "field 'supporterDesription'", TextView.class);
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // A second unbind() throws instead of passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.supporterLayout = null;
    activity.premiumLayout = null;
    activity.premiumDonationLayout = null;
    activity.donationLayout = null;
    activity.supporterPrice = null;
    activity.premiumPrice = null;
    activity.premiumDonationPrice = null;
    activity.donationPrice = null;
    activity.supporterDesription = null;

    // Dropping the reference lets the activity be collected even if this unbinder outlives it.
    this.activity = null;
  }
}
