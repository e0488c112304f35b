/*
 * Flattens the fragment's album list into one list of header and media rows and binds them to the
 * grid. Headers show the album name; media rows get a sized thumbnail loaded through Glide, a GIF
 * or video badge, and a selection overlay that mirrors the MultiSelector state. The adapter is
 * also an event bus subscriber: deletions remove matching rows and other events just refresh the
 * grid. The fragment registers it after attaching it and unregisters it when replacing it or
 * destroying the view.
 */
package com.cynetor.focus.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.cynetor.focus.ExpViewItemType;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaStoreDeleted;
import com.cynetor.focus.bus.MultiSelectedDestroy;
import com.cynetor.focus.bus.TagRemoved;
import com.cynetor.focus.bus.VaultUpdated;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.ui.ThumbnailTarget;
import com.cynetor.focus.utils.ThemeUtils;

import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;

public class ExpandedViewerFragment$ExpandedAdapter extends RecyclerView.Adapter<ExpandedViewerFragment$ExpandedAdapter$ViewHolder>
{
    /**
     * Row type values stored in each ExpViewItemType; the fragment's span lookup tests the literal
     * 1 to give headers a full row, so changing this value breaks that.
     */
    private final int viewTypeHeader = 1;
    private final int viewTypeItem = 2;

    /**
     * Raw list of ExpViewItemType, one header per album followed by its media rows; e.g. album A
     * with 2 media and B with 1 gives [header A, A1, A2, header B, B1].
     */
    LinkedList items;
    final ExpandedViewerFragment fragment;

    public ExpandedViewerFragment$ExpandedAdapter(ExpandedViewerFragment fragment)
    {
        super();
        this.fragment = fragment;
        items = new LinkedList();
        int i = 0;
        // Reads fragment.albums, so the adapter must be built after onListLoaded has set it.
        while(i < fragment.albums.size())
        {
            ExpViewItemType item = new ExpViewItemType();
            Album album = (Album) fragment.albums.get(i);

            item.viewType = viewTypeHeader;
            item.albumName = album.name;

            items.add(item);

            for(int l = 0; l < album.mediaList.size(); l++)
            {
                item = new ExpViewItemType();

                item.viewType = viewTypeItem;
                item.albumName = album.name;
                item.media = (MediaStoreData) album.mediaList.get(l);

                items.add(item);
            }

            i++;
        }
    }

    @Override
    public int getItemCount() {
        // Media rows equal the item count minus one header per album, so when deletions leave none
        // (2 albums, 2 items left gives 0) the hosting activity is finished; the count is still
        // returned.
        int count = items.size();
        //Prevent any empty tags from persisting
        if(count - fragment.albums.size() <= 0)
            fragment.getActivity().finish();

        return count;
    }

    /**
     * Counts the media rows before the given one; if it is not in the list, the return value
     * equals the total media count.
     */
    public int findPosition(ExpViewItemType item)
    {
        int position = 0;
        // Linear scan using reference equality; a header never matches, so only the exact row
        // object passed in stops the count.
        for(int i = 0; i < items.size(); i++)
        {
            ExpViewItemType candidate = (ExpViewItemType) items.get(i);
            if(candidate.viewType != viewTypeHeader)
            {
                if(candidate == item)
                    break;
                position++;
            }
        }
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row type plus the position, e.g. a media row at position 3 gets 2 + 3 = 5.
        return getItemViewType(position)+ position;
    }

    @Override
    public ExpandedViewerFragment$ExpandedAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if(viewType == viewTypeHeader)
            return new ExpandedViewerFragment$ExpandedAdapter$ViewHolder(this, inflater.inflate(R.layout.fs_library_header, parent, false));
        else
            return new ExpandedViewerFragment$ExpandedAdapter$ViewHolder(this, inflater.inflate(R.layout.fs_library_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpandedViewerFragment$ExpandedAdapter$ViewHolder holder, int position) {
        ExpViewItemType item = (ExpViewItemType) items.get(position);

        // Headers only get text; the dark grey colour is applied only under a light theme,
        // otherwise the layout's own colour stays.
        if(getItemViewType(position) == viewTypeHeader)
        {
            if(holder.title != null && item.albumName != null)
            {
                if(!ThemeUtils.isDarkTheme())
                    holder.title.setTextColor(ContextCompat.getColor(App.context, R.color.dark_grey));

                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.albumName);
            }
        }
        else
        {
            holder.item = item;
            // The stored position is the adapter position at bind time.
            holder.item.position = holder.getAdapterPosition();

            if(holder.thumbnail != null)
            {
                // Thumbnail and overlay share this params object, so both end up at the fragment's
                // computed item size.
                android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) holder.thumbnail.getLayoutParams();
                // Resized when either dimension differs.
                if(params.height != fragment.itemHeight || params.width != fragment.itemWidth)
                {
                    params.height = fragment.itemHeight;
                    params.width = fragment.itemWidth;
                    holder.thumbnail.setLayoutParams(params);
                    if(holder.overlay != null)
                        holder.overlay.setLayoutParams(params);
                }

                String mimeType = holder.item.media.mimeType;
                boolean isGIF = false;

                // The GIF badge wins over video when the MIME type contains both; anything else
                // hides the badge so recycled holders lose stale ones.
                if(holder.type != null)
                {
                    if (mimeType != null && mimeType.contains("gif")) {
                        holder.type.setImageDrawable(App.gifBadge);
                        holder.type.setVisibility(View.VISIBLE);
                        isGIF = true;
                    } else if (mimeType != null && mimeType.contains("video")) {
                        holder.type.setImageResource(R.drawable.fs_video_badge);
                        holder.type.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.type.setVisibility(View.GONE);
                    }
                }

                // Set on every bind because holders are recycled; visible only when this media is
                // in an active selection.
                if(holder.overlay != null)
                {
                    if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0 && MultiSelector.getInstance().selectionController.isSelected(holder.item.media))
                        holder.overlay.setVisibility(View.VISIBLE);
                    else
                        holder.overlay.setVisibility(View.GONE);
                }

                // These tags are what the holder's click handlers read, so they must be refreshed
                // on every bind.
                if(holder.parentLayout != null) {
                    holder.parentLayout.setTag(R.id.tag_item, holder.item);
                    holder.parentLayout.setTag(R.id.tag_overlay, holder.overlay);
                }

                // Loads a square centre-cropped bitmap at the minimum item size; GIFs cache their
                // source data while others cache the transformed result, and the signature of MIME
                // type, modified date and orientation makes an edited file load afresh.
                Glide.with(holder.thumbnail.getContext())
                        .load(holder.item.media.path)
                        .placeholder(R.drawable.thumbnail_placeholder)
                        .diskCacheStrategy(isGIF ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.RESULT)
                        .transform(new BitmapTransformation[] {new CenterCrop(holder.thumbnail.getContext())})
                        .override(fragment.minItemWidth, fragment.minItemWidth)
                        .signature(new MediaStoreSignature(holder.item.media.mimeType, holder.item.media.dateModified, holder.item.media.orientation))
                        .into(new ThumbnailTarget(holder.thumbnail));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((ExpViewItemType) items.get(position)).viewType;
    }

    @Subscribe
    public void onMediaDeleted(MediaStoreDeleted event)
    {
        if(event.mediaList != null)
        {
            for(int k = 0; k < event.mediaList.size(); k++)
            {
                MediaStoreData deleted = (MediaStoreData) event.mediaList.get(k);

                //Loop through and find item that owns the deleted MediaStoreData, so we can remove it
                for(int i = items.size() - 1; i >= 0; i--)
                {
                    // Iterating from the end keeps indices of unvisited rows valid after
                    // remove(i); every row whose path matches is removed, while headers, with null
                    // media, stay even if their album empties.
                    ExpViewItemType item = (ExpViewItemType) items.get(i);
                    if(item.media != null && item.media.path.equals(deleted.path))
                        items.remove(i);
                }
            }
            // One full refresh after all removals; this also triggers the empty check in
            // getItemCount.
            notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onTagRemoved(TagRemoved event)
    {
        // Tag removal and multi-selection teardown need only a rebind so overlays and rows reflect
        // the new state.
        notifyDataSetChanged();
    }

    @Subscribe
    public void onMultiSelectDestroy(MultiSelectedDestroy selectedDestroy) {
        notifyDataSetChanged();
    }

    @Subscribe
    public void onVaultUpdated(VaultUpdated vaultUpdated) {
    }
}
