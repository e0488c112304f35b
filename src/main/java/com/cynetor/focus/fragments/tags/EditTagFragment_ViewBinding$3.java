/*
 * Click listener set on the edit screen's cancelEdit view. DebouncingOnClickListener drops rapid
 * repeat clicks and passes the rest to doClick, which calls the fragment's onCancel.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTagFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final EditTagFragment_ViewBinding binding;
  final EditTagFragment fragment;

  EditTagFragment_ViewBinding$3(EditTagFragment_ViewBinding binding, EditTagFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onCancel(view);
  }
}
