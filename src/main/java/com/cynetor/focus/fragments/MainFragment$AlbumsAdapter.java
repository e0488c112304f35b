package com.cynetor.focus.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.focus.Album;
import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.TutorialUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one card per album with a horizontal thumbnail grid whose height and span count depend
 * on the album size.
 */
public class MainFragment$AlbumsAdapter
  extends ArrayAdapter
{
  private LayoutInflater inflater;
  private int itemLayoutId;
  List albums;
  private int spacing;
  private int gutter;
  private int singleRowHeight;
  private int doubleRowHeight;
  int accentColor;
  final MainFragment fragment;
  
  public MainFragment$AlbumsAdapter(MainFragment fragment, Context context, int itemLayoutId, ArrayList albums)
  {
    super(context, itemLayoutId);
    this.fragment = fragment;
    this.inflater = LayoutInflater.from(context);
    this.itemLayoutId = itemLayoutId;
    this.albums = albums;
    this.spacing = ((int)App.resources.getDimension(R.dimen.thumbnail_spacing));
    this.gutter = ((int)App.resources.getDimension(R.dimen.thumbnail_gutter));
    this.singleRowHeight = ((int)App.resources.getDimension(R.dimen.clusters_thumbnail_size));
    // Worked example: with thumbnail size 100, gutter 8 and spacing 4, the single row is 100 + 8 +
    // 8 = 116.
    this.singleRowHeight += this.gutter;
    this.singleRowHeight += (this.spacing << 1);
    // Two rows double the thumbnail and the spacing but add the gutter once: 200 + 8 + 16 = 224
    // for the same values.
    this.doubleRowHeight = ((int)App.resources.getDimension(R.dimen.clusters_thumbnail_size) << 1);
    this.doubleRowHeight += this.gutter;
    this.doubleRowHeight += (this.spacing << 2);
    this.accentColor = ContextCompat.getColor(App.context, com.cynetor.focus.R.color.accent_color_dark);
    App.bus.register(this);
    App.handler.post(new MainFragment$AlbumsAdapter$1(this, fragment));
  }
  
  /**
   * The list given to the constructor is emptied and refilled, so callers sharing that list see
   * the change too.
   */
  public void setAlbums(List newAlbums) {
    this.albums.clear();
    this.albums.addAll(newAlbums);
    notifyDataSetChanged();
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    MainFragment$AlbumsAdapter$ViewHolder holder;
    Object layoutManager;
    Album album = (Album)this.albums.get(position);
    // albums with fewer than five items fit in a single thumbnail row
    boolean isSingleRow = album.items.size() < 5;
    int newLayoutHeight;
    int spanCount;
    // A new row gets its own ThumbnailAdapter and listeners; recycled rows keep theirs and only
    // receive the new album below.
    if (convertView == null) {
      convertView = this.inflater.inflate(this.itemLayoutId, parent, false);
      ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this.fragment.getActivity(), album);
      holder = new MainFragment$AlbumsAdapter$ViewHolder(this, convertView);
      layoutManager = (GridLayoutManager)holder.recyclerView.getLayoutManager();
      holder.recyclerView.setOnTouchListener(this.fragment.touchListener);
      holder.recyclerView.addOnScrollListener(this.fragment.scrollListener);
      holder.recyclerView.setAdapter(thumbnailAdapter);
      ((GridLayoutManager)layoutManager).setOrientation(0);
      holder.recyclerView.setItemAnimator(null);
      // The registration check keeps one adapter from being registered or added to
      // thumbnailAdapters twice.
      if (!App.bus.hasRegistered(thumbnailAdapter)) {
        App.bus.register(thumbnailAdapter);
        this.fragment.thumbnailAdapters.add(thumbnailAdapter);
      }
      convertView.setTag(holder);
    }
    else {
      holder = (MainFragment$AlbumsAdapter$ViewHolder)convertView.getTag();
      layoutManager = (GridLayoutManager)holder.recyclerView.getLayoutManager();
    }
    // Height and span count are reapplied on every call because a recycled row may have shown an
    // album of the other size.
    newLayoutHeight = isSingleRow ? this.singleRowHeight : this.doubleRowHeight;
    spanCount = isSingleRow ? 1 : 2;

    ViewCompat.setTransitionName(holder.title, album.title);
    ViewGroup.LayoutParams params = holder.recyclerView.getLayoutParams();
    // Layout params are set only when the height changes, sparing a layout pass for rows that
    // already fit.
    if (params.height != newLayoutHeight) {
      params.height = newLayoutHeight;
      holder.recyclerView.setLayoutParams(params);
    }
    if (((GridLayoutManager)layoutManager).getSpanCount() != spanCount) {
      ((GridLayoutManager)layoutManager).setSpanCount(spanCount);
    }
    holder.parentOpenCluster.setTag(album);
    ((ThumbnailAdapter)holder.recyclerView.getAdapter()).setAlbum(album);
    holder.title.setText(album.title);
    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(App.context, album.icon), null, null, null);
    holder.title.getBackground().setColorFilter(album.color, PorterDuff.Mode.SRC_IN);
    // The tutorial listener is attached only for the first card, before the tutorial is done, and
    // while clusterX and clusterY are both still -1.
    if ((!TutorialUtils.isTutorialDone()) && (position == 0) && (this.fragment.clusterX == -1) && (this.fragment.clusterY == -1)) {
      holder.openCluster.getViewTreeObserver().addOnGlobalLayoutListener(new MainFragment$AlbumsAdapter$2(this, holder));
    }
    
    return convertView;
  }
  
  public int getCount() {
    return this.albums.size();
  }
}
