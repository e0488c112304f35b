/*
 * Binds the row's colour button to the holder's tag field when created, and sends its taps to
 * onTagClick. unbind later clears the field and removes the listener.
 */
package com.cynetor.focus.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds a palette row's colour button, whose tap picks that colour.
 */
public class NewTagFragment$NewTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected NewTagFragment.NewTagAdapter.ViewHolder target;

  /**
   * This view is kept so unbind can remove the click listener after the holder field is cleared.
   */
  private View tagView;

  public NewTagFragment$NewTagAdapter$ViewHolder_ViewBinding(final NewTagFragment.NewTagAdapter.ViewHolder target, final Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.tag, "field 'tag' and method 'onTagClick'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'", FloatingActionButton.class);
    tagView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables itself on the
    // main thread, so one quick double tap picks the colour only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the tapped view is a FloatingActionButton. If it is not, it fails
        // with a message naming doClick and onTagClick.
        target.onTagClick(finder.<FloatingActionButton>castParam(v, "doClick", 0, "onTagClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    NewTagFragment.NewTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tag = null;

    // The listener is removed here, so a tap after unbind cannot call onTagClick on a holder whose
    // fields are null.
    tagView.setOnClickListener(null);
    tagView = null;
    this.target = null;
  }
}
