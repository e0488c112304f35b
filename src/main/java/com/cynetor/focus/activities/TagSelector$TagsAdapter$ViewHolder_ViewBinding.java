/*
 * Sets the holder's icon and title from the source and attaches a click listener, built with this
 * binding and the holder, to the node view. unbind() clears the two fields and detaches the
 * listener.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class TagSelector$TagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected TagSelector$TagsAdapter$ViewHolder target;

  private View nodeView;

  public TagSelector$TagsAdapter$ViewHolder_ViewBinding(TagSelector$TagsAdapter$ViewHolder target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The node view backs only a handler, not a field, so nodeView is kept just for unbind().
    view = finder.findRequiredView(source, R.id.node, "method 'onTagClick'");
    nodeView = view;
    view.setOnClickListener(new TagSelector$TagsAdapter$ViewHolder_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    TagSelector$TagsAdapter$ViewHolder target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;

    nodeView.setOnClickListener(null);
    nodeView = null;
    this.target = null;
  }
}
