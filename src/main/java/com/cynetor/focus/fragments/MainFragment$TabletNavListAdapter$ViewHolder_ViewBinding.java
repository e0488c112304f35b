package com.cynetor.focus.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds the tag name and the tinyTag button, and routes the button's clicks to onTagClick.
 */
public class MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected MainFragment.TabletNavListAdapter.ViewHolder target;

  public MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding(MainFragment.TabletNavListAdapter.ViewHolder target, Finder finder, Object source) {
    this.target = target;
    View view;
    // tag_name is required as well; a layout without it fails before tinyTag is looked up.
    target.name = finder.findRequiredViewAsType(source, R.id.tag_name, "field 'name'", TextView.class);
    // Fails if the inflated layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tiny_tag, "field 'tinyTag'");
    target.tinyTag = finder.castView(view, R.id.tiny_tag, "field 'tinyTag'", FloatingActionButton.class);
    view.setOnClickListener(new MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding$1(this, target));
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind() {
    // The field is read directly; it is null after the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.name = null;
    target.tinyTag = null;
    // Nulling the binding's own field makes it single-use.
    target = null;
  }
}
