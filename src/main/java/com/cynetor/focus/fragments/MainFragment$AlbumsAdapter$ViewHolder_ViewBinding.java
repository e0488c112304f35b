/*
 * Binds a main fragment album card holder: the card, the open-cluster parent, the title, the
 * open-cluster button and the thumbnail grid, all required. The parent, title and button also get
 * click listeners, and the title and button get long-click listeners, each built from this binding
 * and the target. unbind nulls the five fields and then the target, so a second call throws.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected MainFragment.AlbumsAdapter.ViewHolder target;

  public MainFragment$AlbumsAdapter$ViewHolder_ViewBinding(final MainFragment.AlbumsAdapter.ViewHolder target, Finder finder, Object source) {
    this.target = target;
    View view;
    // The descriptions name the field and methods each view serves and appear in the exception
    // thrown when an id is missing; view is reused for every lookup, so each listener must be set
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.main_fragment_card, "field 'parentLayout'");
    target.parentLayout = view;
    view = finder.findRequiredView(source, R.id.open_cluster_parent, "field 'parentOpenCluster' and method 'onClusterOpenClick'");
    target.parentOpenCluster = view;
    view.setOnClickListener(new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$1(this, target));
    // The title answers both taps and long presses, so it gets two listeners after being cast to
    // TextView.
    view = finder.findRequiredView(source, R.id.home_card_view_title, "field 'title', method 'onClusterOpenClick', and method 'onTitleLongClick'");
    target.title = finder.castView(view, R.id.home_card_view_title, "field 'title'", TextView.class);
    view.setOnClickListener(new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$2(this, target));
    view.setOnLongClickListener(new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$3(this, target));
    // castView throws if open_cluster_fab is not an ImageView, before any listener is attached to
    // it.
    view = finder.findRequiredView(source, R.id.open_cluster_fab, "field 'openCluster', method 'onClusterOpenClick', and method 'onClusterOpenLongClick'");
    target.openCluster = finder.castView(view, R.id.open_cluster_fab, "field 'openCluster'", ImageView.class);
    view.setOnClickListener(new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$4(this, target));
    view.setOnLongClickListener(new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$5(this, target));
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.resizable_thumbnail_grid, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    MainFragment.AlbumsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.parentLayout = null;
    target.parentOpenCluster = null;
    target.title = null;
    target.openCluster = null;
    target.recyclerView = null;
    this.target = null;
  }
}
