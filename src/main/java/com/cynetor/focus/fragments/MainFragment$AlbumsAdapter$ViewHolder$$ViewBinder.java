package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainFragment$AlbumsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MainFragment$AlbumsAdapter$ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final MainFragment$AlbumsAdapter$ViewHolder target, Object source) {
    View view;
    // Each findRequiredView fails with the given description if the view is absent, so every bound
    // id must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131756484, "field 'parentLayout'");
    target.parentLayout = view;
    view = finder.findRequiredView(source, 2131756547, "field 'parentOpenCluster' and method 'onClusterOpenClick'");
    target.parentOpenCluster = view;
    // Debouncing listeners drop a click that arrives while a previous debounced click is still
    // being handled, so one tap opens the album once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClusterOpenClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131756444, "field 'title', method 'onClusterOpenClick', and method 'onTitleLongClick'");
    target.title = finder.castView(view, 2131756444, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClusterOpenClick(p0);
      }
    });
    // The long-click result is returned as is; true consumes the gesture so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onTitleLongClick();
      }
    });
    view = finder.findRequiredView(source, 2131756548, "field 'openCluster', method 'onClusterOpenClick', and method 'onClusterOpenLongClick'");
    target.openCluster = finder.castView(view, 2131756548, "field 'openCluster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClusterOpenClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onClusterOpenLongClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131756538, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131756538, "field 'recyclerView'");
  }

  /**
   * Clearing the references lets the views be collected once the holder is unbound; no listeners
   * are removed here.
   */
  @Override public void unbind(MainFragment$AlbumsAdapter$ViewHolder target) {
    target.parentLayout = null;
    target.parentOpenCluster = null;
    target.title = null;
    target.openCluster = null;
    target.recyclerView = null;
  }
}
