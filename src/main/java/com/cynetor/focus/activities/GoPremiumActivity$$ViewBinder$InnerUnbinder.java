/*
 * Binds the activity's pager, page indicator, six background views and two buttons from a view
 * source, and sends the buttons' clicks to the activity's handlers. The constructor does every
 * lookup and sets up both listeners in one pass. unbind reverses this by nulling the activity's
 * fields and removing the click listeners. Each instance can be unbound once, since unbind clears
 * the activity reference it checks first.
 */
package com.cynetor.focus.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.InkPageIndicator;

public class GoPremiumActivity$$ViewBinder$InnerUnbinder implements Unbinder {
  /**
   * Set first in the constructor and cleared last in unbind; null here means the bindings were
   * already released.
   */
  protected GoPremiumActivity activity;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View premiumButton;

  private View noThanksButton;

  protected GoPremiumActivity$$ViewBinder$InnerUnbinder(final GoPremiumActivity activity,
      Finder finder, Object source) {
    // Must be assigned before the listeners below are built, because each listener copies this
    // field into its own activity field when it is created.
    this.activity = activity;

    View view;
    activity.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    activity.pageIndicator = finder.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'",
        InkPageIndicator.class);
    activity.bg2 = finder.findRequiredView(source, R.id.bg2, "field 'bg2'");
    activity.bg3 = finder.findRequiredView(source, R.id.bg3, "field 'bg3'");
    activity.bg4 = finder.findRequiredView(source, R.id.bg4, "field 'bg4'");
    activity.bg5 = finder.findRequiredView(source, R.id.bg5, "field 'bg5'");
    activity.bg6 = finder.findRequiredView(source, R.id.bg6, "field 'bg6'");
    activity.bg7 = finder.findRequiredView(source, R.id.bg7, "field 'bg7'");
    view = finder.findRequiredView(source, R.id.premiumButton, "method 'onPremiumClick'");
    premiumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onPremiumClick(v);
      }

      private final GoPremiumActivity$$ViewBinder$InnerUnbinder unbinder = GoPremiumActivity$$ViewBinder$InnerUnbinder.this;

      // Shadows the constructor parameter, so doClick calls the activity captured here through the
      // unbinder.
      private final GoPremiumActivity activity = unbinder.activity;
    });
    view = finder.findRequiredView(source, R.id.noThanksButton, "method 'onNoThanksClick'");
    noThanksButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onNoThanksClick(v);
      }

      private final GoPremiumActivity$$ViewBinder$InnerUnbinder unbinder = GoPremiumActivity$$ViewBinder$InnerUnbinder.this;

      private final GoPremiumActivity activity = unbinder.activity;
    });
  }

  @Override
  public void unbind() {
    final GoPremiumActivity activity = this.activity;
    if(activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.viewPager = null;
    activity.pageIndicator = null;
    activity.bg2 = null;
    activity.bg3 = null;
    activity.bg4 = null;
    activity.bg5 = null;
    activity.bg6 = null;
    activity.bg7 = null;

    // With the listeners removed, a later tap does nothing instead of calling into the released
    // activity.
    premiumButton.setOnClickListener(null);
    premiumButton = null;

    noThanksButton.setOnClickListener(null);
    noThanksButton = null;

    this.activity = null;
  }
}
