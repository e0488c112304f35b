/*
 * Fills four view fields of a BaseNewTagFragment from the source by resource id, and unbind()
 * nulls them again. The edit and new tag bindings extend this class: they call this constructor
 * first and call super.unbind() first.
 */
package com.cynetor.focus.fragments.tags;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class BaseNewTagFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). The null left afterwards is how a second
   * unbind() is detected.
   */
  protected BaseNewTagFragment target;

  public BaseNewTagFragment_ViewBinding(BaseNewTagFragment target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so an id missing from the layout makes binding fail, and the quoted
    // text names the field in that error.
    target.parent = finder.findRequiredView(source, R.id.newTagParent, "field 'parent'");
    target.preview = finder.findRequiredViewAsType(source, R.id.iconPreview, "field 'preview'", FloatingActionButton.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.appList, "field 'recyclerView'", RecyclerView.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.nameEdit, "field 'edit'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    BaseNewTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.preview = null;
    target.recyclerView = null;
    target.edit = null;

    this.target = null;
  }
}
