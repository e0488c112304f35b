/*
 * Fills NewTagFragment's panel views: the parent layout, the colour list, the preview button and
 * the name field. It connects save, and also delete and cancel when the layout has them, to the
 * fragment's handlers. unbind nulls the fields and removes each listener it added, so a tap after
 * unbind cannot reach the fragment.
 */
package com.cynetor.focus.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds the new-tag panel's views; the delete and cancel buttons are only in some of its layouts.
 */
public class NewTagFragment_ViewBinding implements Unbinder {
  protected NewTagFragment target;

  /**
   * These three click targets are stored only so unbind can detach their listeners. The fragment
   * itself never holds them.
   */
  private View saveView;

  private View deleteView;

  private View cancelView;

  public NewTagFragment_ViewBinding(final NewTagFragment target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an exception naming this field if the layout lacks the id, so
    // every layout for this fragment must contain these views and the save button.
    target.newTagParentLayout = finder.findRequiredView(source, R.id.new_tag_parent_layout, "field 'newTagParentLayout'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.preview = finder.findRequiredViewAsType(source, R.id.preview, "field 'preview'", FloatingActionButton.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    saveView = finder.findRequiredView(source, R.id.save, "method 'onSaveClick'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick(v);
      }
    });
    // When the layout has no delete button this is null. No listener is set then, and
    // onUserTagDelete cannot be triggered from this panel.
    deleteView = finder.findOptionalView(source, R.id.delete);
    if (deleteView != null) {
      deleteView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onUserTagDelete(v);
        }
      });
    }
    cancelView = finder.findOptionalView(source, R.id.cancel);
    if (cancelView != null) {
      cancelView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCancel(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NewTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newTagParentLayout = null;
    target.recyclerView = null;
    target.preview = null;
    target.edit = null;

    // saveView is never null here, because its lookup was required. Only delete and cancel need
    // the null checks below.
    saveView.setOnClickListener(null);
    saveView = null;
    if (deleteView != null) {
      deleteView.setOnClickListener(null);
      deleteView = null;
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(null);
      cancelView = null;
    }
    // The target is cleared last, so a second unbind hits the check at the top and throws.
    this.target = null;
  }
}
