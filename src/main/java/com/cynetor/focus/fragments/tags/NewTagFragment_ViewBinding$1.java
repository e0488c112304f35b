/*
 * Click listener set on the new-tag screen's saveButton. DebouncingOnClickListener drops rapid
 * repeat clicks and passes the rest to doClick, which calls the fragment's onSaveClick.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewTagFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final NewTagFragment_ViewBinding binding;
  final NewTagFragment fragment;

  NewTagFragment_ViewBinding$1(NewTagFragment_ViewBinding binding, NewTagFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onSaveClick(view);
  }
}
