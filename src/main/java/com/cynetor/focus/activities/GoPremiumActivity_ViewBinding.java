/*
 * Binds the premium screen. A pager, its page indicator and six background views are looked up
 * into the activity's fields, and two buttons get click listeners that call the activity's premium
 * and decline handlers. Any required view that is absent makes construction fail. unbind clears
 * the fields, detaches both listeners and nulls target, so calling it twice throws.
 */
package com.cynetor.focus.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.InkPageIndicator;

public class GoPremiumActivity_ViewBinding implements Unbinder {
  protected GoPremiumActivity target;

  /**
   * No activity field holds the two clickable views, so their references are kept here for unbind
   * to remove the listeners.
   */
  private View premiumView;

  private View noThanksView;

  public GoPremiumActivity_ViewBinding(final GoPremiumActivity target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = finder.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", InkPageIndicator.class);
    // The backgrounds are bound as plain View because no narrower type is requested.
    target.bg2 = finder.findRequiredView(source, R.id.bg2, "field 'bg2'");
    target.bg3 = finder.findRequiredView(source, R.id.bg3, "field 'bg3'");
    target.bg4 = finder.findRequiredView(source, R.id.bg4, "field 'bg4'");
    target.bg5 = finder.findRequiredView(source, R.id.bg5, "field 'bg5'");
    target.bg6 = finder.findRequiredView(source, R.id.bg6, "field 'bg6'");
    target.bg7 = finder.findRequiredView(source, R.id.bg7, "field 'bg7'");
    // The premium view is bound only for its click and is not stored on the activity.
    view = finder.findRequiredView(source, R.id.premium, "method 'onPremiumClick'");
    premiumView = view;
    // DebouncingOnClickListener delivers the click through doClick, which forwards the clicked
    // view unchanged to onPremiumClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPremiumClick(v);
      }
    });
    // The local variable is reused for the second button, while noThanksView keeps its own
    // reference.
    view = finder.findRequiredView(source, R.id.no_thanks, "method 'onNoThanksClick'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoThanksClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoPremiumActivity target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pageIndicator = null;
    target.bg2 = null;
    target.bg3 = null;
    target.bg4 = null;
    target.bg5 = null;
    target.bg6 = null;
    target.bg7 = null;

    premiumView.setOnClickListener(null);
    premiumView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
    this.target = null;
  }
}
