package com.cynetor.focus.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.cynetor.focus.Album;
import com.cynetor.focus.MediaStoreDataSingleton;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.ui.MultiSelector;
import com.cynetor.focus.utils.ThemeUtils;

import java.lang.ref.WeakReference;

class MainFragment$AlbumsAdapter$ViewHolder {
  @Bind(R.id.main_fragment_card) View parentLayout;
  @Bind(R.id.open_cluster_parent) View parentOpenCluster;
  @Bind(R.id.home_card_view_title) TextView title;
  @Bind(R.id.open_cluster_fab) ImageView openCluster;
  @Bind(R.id.resizable_thumbnail_grid) RecyclerView recyclerView;

  final MainFragment$AlbumsAdapter adapter;

  /**
   * Binding must happen before the tablet check, because parentLayout is null until
   * ButterKnife.bind returns.
   */
  MainFragment$AlbumsAdapter$ViewHolder(MainFragment$AlbumsAdapter adapter, View view) {
    this.adapter = adapter;
    ButterKnife.bind(this, view);
    MainFragment fragment = this.adapter.fragment; if ((fragment.isTablet) && (!ThemeUtils.isDarkTheme())) {
      this.parentLayout.setBackgroundColor(this.adapter.accentColor);
    }
  }
  
  @OnLongClick({R.id.home_card_view_title})
  public boolean onTitleLongClick() {
    // The album tag is read from parentOpenCluster, which getView sets for every row, so a long
    // click on the title selects that row's items.
    Album tagRef = (Album)this.parentOpenCluster.getTag();
    for (int t = 0; t < tagRef.items.size(); t++) {
      MultiSelector.getInstance().selection.setSelected((Parcelable)tagRef.items.get(t), true);
    }
    // Only the thumbnail grid of this card is refreshed so its items redraw as selected.
    this.recyclerView.getAdapter().notifyDataSetChanged();
    
    return true;
  }

  @SuppressLint("NewApi")
  @OnClick({R.id.open_cluster_fab, R.id.open_cluster_parent, R.id.home_card_view_title})
  public void onClusterOpenClick(View view) {
    // Any selection left over is cleared before navigating, so the viewer starts with none
    // selected.
    if (MultiSelector.getInstance().selection.getSelectedCount() > 0) {
      MultiSelector.getInstance().selection.clearSelections(true);
    }
    
    Album tag;
    // A FrameLayout is taken to carry the album itself; a TextView or ImageView reads it from its
    // parent, and any other view falls back to an empty Album.
    if ((view instanceof FrameLayout)) {
      tag = (Album)view.getTag();
    } else {
      if (((view instanceof TextView)) || ((view instanceof ImageView))) {
        tag = (Album)((View)view.getParent()).getTag();
      } else {
        tag = new Album();
      }
    }
    
    // Only title, color, icon and isTag go into the intent extra; the full album, items included,
    // is handed over through setCurrentAlbum instead.
    Album album = new Album();
    album.title = tag.title;
    album.color = tag.color;
    album.icon = tag.icon;
    album.isTag = tag.isTag;
    MediaStoreDataSingleton.getInstance().setCurrentAlbum(tag);
    Intent tagViewer = new Intent(this.adapter.fragment.getActivity(), TagViewerActivity.class);
    tagViewer.putExtra("tagAlbum", album);
    WeakReference outerReference = new WeakReference(this.adapter.fragment.getActivity());
    // The title view is the shared element, and its transition name is the album title set in
    // getView.
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)outerReference.get(), this.title, ViewCompat.getTransitionName(this.title));
    ActivityCompat.startActivity((Activity)outerReference.get(), tagViewer, options.toBundle());
  }
  
  @OnLongClick({R.id.open_cluster_fab})
  public boolean onClusterOpenLongClick(View view) {
    Toast.makeText(view.getContext(), R.string.open_cluster, 0).show();
    return true;
  }
}
