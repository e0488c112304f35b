/*
 * Binds a PremiumActivity's views by assigning nine required views, found by resource id, to the
 * activity's fields, and clears them again in unbind. Four are LinearLayouts and five are
 * TextViews. No click handlers are bound, so the only state kept is target.
 */
package com.cynetor.focus.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  protected PremiumActivity target;

  /**
   * With no listeners to create, target does not need to be final and no View references are
   * stored.
   */
  public PremiumActivity_ViewBinding(PremiumActivity target, Finder finder, Object source) {
    this.target = target;

    target.supporterLayout = finder.findRequiredViewAsType(source, R.id.supporter_layout, "field 'supporterLayout'", LinearLayout.class);
    target.premiumLayout = finder.findRequiredViewAsType(source, R.id.premium_layout, "field 'premiumLayout'", LinearLayout.class);
    target.premiumDonationLayout = finder.findRequiredViewAsType(source, R.id.premium_donation_layout, "field 'premiumDonationLayout'", LinearLayout.class);
    target.donationLayout = finder.findRequiredViewAsType(source, R.id.donation_layout, "field 'donationLayout'", LinearLayout.class);
    target.supporterPrice = finder.findRequiredViewAsType(source, R.id.supporter_price, "field 'supporterPrice'", TextView.class);
    target.premiumPrice = finder.findRequiredViewAsType(source, R.id.premium_price, "field 'premiumPrice'", TextView.class);
    target.premiumDonationPrice = finder.findRequiredViewAsType(source, R.id.premium_donation_price, "field 'premiumDonationPrice'", TextView.class);
    target.donationPrice = finder.findRequiredViewAsType(source, R.id.donation_price, "field 'donationPrice'", TextView.class);
    // The field and id names are spelled as they appear in the activity and layout, so the lookup
    // matches both.
    target.supporterDesription = finder.findRequiredViewAsType(source, R.id.supporter_desription, "field 'supporterDesription'", TextView.class);
  }

  @Override
  public void unbind() {
    PremiumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's fields are cleared here, since there are no listeners to detach; target
    // is nulled last so a repeat call throws.
    target.supporterLayout = null;
    target.premiumLayout = null;
    target.premiumDonationLayout = null;
    target.donationLayout = null;
    target.supporterPrice = null;
    target.premiumPrice = null;
    target.premiumDonationPrice = null;
    target.donationPrice = null;
    target.supporterDesription = null;

    this.target = null;
  }
}
