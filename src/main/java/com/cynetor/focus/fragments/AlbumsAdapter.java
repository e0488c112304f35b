/*
 * Builds one row per album for HorizontalTagViewerFragment, each row holding a horizontal
 * RecyclerView grid of that album's thumbnails driven by a ThumbnailAdapter. Row count and row
 * content come straight from the fragment's albums list; refresh also copies that list into the
 * ArrayAdapter's own storage before redrawing. getView does the heavy setup only when it inflates
 * a new row, then on every bind picks one to three thumbnail rows from the album size, sets the
 * grid height and span count to match, swaps in the album and restores the scroll position saved
 * by ThumbnailScrollListener.
 */
package com.cynetor.focus.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;

import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.views.HorizontalMarginDecoration;

public class AlbumsAdapter extends ArrayAdapter {

    final HorizontalTagViewerFragment fragment;

    private LayoutInflater inflater;
    private int itemLayoutRes;
    /**
     * Shared by every row's RecyclerView; it is added only when a row is inflated, so reused rows
     * don't stack decorations.
     */
    private HorizontalMarginDecoration marginDecoration;
    private ColorDrawable blankDrawable;
    private int heightSmall;
    private int heightMedium;
    private int heightLarge;

    public AlbumsAdapter(HorizontalTagViewerFragment fragment, Context context, int resource) {
        super(context, resource);
        this.fragment = fragment;

        inflater = LayoutInflater.from(context);
        itemLayoutRes = resource;
        marginDecoration = new HorizontalMarginDecoration(context);
        // Transparent drawable placed left of the title, so the title keeps a compound-drawable
        // slot without showing an icon.
        blankDrawable = new ColorDrawable(0);
        // Grid heights for one, two and three thumbnail rows plus 4 pixels: with a 100px thumbnail
        // they are 104, 204 and 304.
        heightSmall = (int) App.resources.getDimension(R.dimen.default_thumb_size) + 4;
        heightMedium = (int) (App.resources.getDimension(R.dimen.default_thumb_size) * 2) + 4;
        heightLarge = (int) (App.resources.getDimension(R.dimen.default_thumb_size) * 3) + 4;
    }

    public void refresh(){
        this.clear();
        this.addAll(fragment.albums);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumsViewHolder holder;
        Album album = (Album) fragment.albums.get(position);
        int gridImageHeight = 1;
        // Chooses the number of thumbnail rows from the album size: 4 items give 1 row, 7 give 2,
        // 10 or more give 3.
        if (album.mediaList.size() < 5) {
            gridImageHeight = 1;
        } else if (album.mediaList.size() < 10) {
            gridImageHeight = 2;
        } else {
            gridImageHeight = 3;
        }

        // Only a freshly inflated row gets decorations, listeners, title styling and its own
        // ThumbnailAdapter and layout manager; a reused row already carries them in its tagged
        // holder.
        if (convertView == null) {
            // Cache miss
            convertView = inflater.inflate(itemLayoutRes, parent, false);
            holder = new AlbumsViewHolder(this, convertView);

            holder.recyclerView.addItemDecoration(marginDecoration);
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            holder.recyclerView.addOnScrollListener(fragment.scrollListener);
            holder.openCluster.setVisibility(View.GONE);

            // Set title parameters
            holder.title.setTextColor(ThemeUtils.isDarkTheme() ?
                    App.resources.getColor(android.R.color.white)
                    :
                    App.resources.getColor(R.color.grey_800));
            holder.title.setCompoundDrawablesWithIntrinsicBounds(blankDrawable,
                    null, null, null);
            holder.title.setCompoundDrawablePadding(0);
            holder.title.getBackground().setColorFilter(
                    App.resources.getColor(android.R.color.transparent), PorterDuff.Mode.SRC_IN);

            // Set up recycler view
            holder.recyclerView.setAdapter(new ThumbnailAdapter(fragment.getActivity(), Glide.with(fragment)));
            // In a horizontal grid the span count is the number of rows; the initial 2 is replaced
            // on every bind.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(App.context, 2, GridLayoutManager.HORIZONTAL,
                    false));
            convertView.setTag(holder);
        } else {
            // Cache hit
            holder = (AlbumsViewHolder) convertView.getTag();
        }

        // Set recyclerView layout params
        ViewGroup.LayoutParams params = holder.recyclerView.getLayoutParams();

        // Height follows the row count so each thumbnail row gets one thumbnail's height.
        if (gridImageHeight == 1) {
            params.height = heightSmall;
        } else if (gridImageHeight == 2) {
            params.height = heightMedium;
        } else {
            params.height = heightLarge;
        }
        holder.recyclerView.setLayoutParams(params);

        // Set new items
        ((ThumbnailAdapter) holder.recyclerView.getAdapter()).changeAlbum(album);

        // Set the number of rows
        ((GridLayoutManager) holder.recyclerView.getLayoutManager()).setSpanCount(gridImageHeight);

        // Restore scroll position
        if (((ThumbnailAdapter) holder.recyclerView.getAdapter()).getSavedState() != null) {
            // The saved state lives on the row's ThumbnailAdapter, which stays with the row view
            // when the row is reused; nothing is restored until that grid has scrolled once.
            holder.recyclerView.getLayoutManager().onRestoreInstanceState(
                    ((ThumbnailAdapter) holder.recyclerView.getAdapter()).getSavedState());
        }

        // Set title text
        holder.title.setText(album.name);
        return convertView;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list rather than the items added by refresh, so the count follows
        // that list even before refresh has copied it.
        return fragment.albums.size();
    }
}
