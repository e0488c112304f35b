/*
 * Sets the fragment's illo image view from source and clears it on unbind. The fragment field
 * doubles as the flag that the binding is still live.
 */
package com.cynetor.focus.activities;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class GoPremiumActivity$PremiumFragment_ViewBinding implements Unbinder {
  protected GoPremiumActivity$PremiumFragment fragment;

  public GoPremiumActivity$PremiumFragment_ViewBinding(
      final GoPremiumActivity$PremiumFragment fragment, Finder finder, Object source) {
    this.fragment = fragment;

    fragment.illo = finder.findRequiredViewAsType(source, R.id.illo, "field 'illo'", ImageView.class);
  }

  @Override
  public void unbind() {
    final GoPremiumActivity$PremiumFragment fragment = this.fragment;
    // After one unbind the fragment field is null, so a second call throws.
    if(fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    fragment.illo = null;

    this.fragment = null;
  }
}
