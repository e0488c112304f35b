/*
 * Binds a grid of media thumbnails for one album and turns taps and long presses into viewing,
 * picking or multi-selection. Each ViewHolder forwards its clicks to onItemClick and
 * onItemLongClick, which read the shared MultiSelector state. With nothing selected, a tap opens
 * the pager and a long press starts a selection. Once a selection is active, a tap toggles the
 * item and posts MediaMultiSelected on the app event bus. The @Subscribe handlers take that event
 * and MultiSelectedDestroy and rebind rows when another album changes the selection or the
 * selection ends. Glide loads each thumbnail at a square size, with a signature built from the
 * media's metadata.
 */
package com.cynetor.focus;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.PictureViewPager;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaMultiSelected;
import com.cynetor.focus.bus.MultiSelectedDestroy;
import com.cynetor.focus.fragments.NavigationDrawerFragment;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.ui.ThumbnailTarget;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.ViewUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

/**
 * Grid adapter for one visible album's thumbnails. Item count and data are always read fresh
 * through getCurrentAlbum(), so changing the album list under it changes what it shows.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ViewHolder> {
    private Parcelable savedState;

    /**
     * Item count of the album as of the last changeAlbum(int) call. Only that method updates it,
     * and because it starts at 0 the first call inserts every row.
     */
    private int previousCount = 0;
    /**
     * Index into Albums' visible album list; the two-argument constructor leaves it at 0.
     */
    private int albumPosition;
    /**
     * When set by changeAlbum(Album), this overrides the lookup by albumPosition in
     * getCurrentAlbum.
     */
    private Album album;
    private WeakReference<LayoutInflater> inflater;
    private RequestManager requestManager;
    /**
     * Used as both the width and the height of each Glide request, so thumbnails come out square
     * after CenterCrop. setThumbnailSize affects only rows bound after the call.
     */
    private int thumbnailSize = App.resources.getDimensionPixelSize(R.dimen.default_thumb_size);
    public WeakReference<Activity> activity;

    /**
     * In pick mode a tap returns the tapped item to the caller and a long press is ignored. It can
     * be set directly or through setPickMode.
     */
    public boolean pickMode;

    public ThumbnailAdapter(Activity activity, int albumPosition, RequestManager requestManager) {
        this.activity = new WeakReference<>(activity);
        this.inflater = new WeakReference<>(LayoutInflater.from(this.activity.get()));
        this.albumPosition = albumPosition;
        this.requestManager = requestManager;
    }

    public ThumbnailAdapter(Activity activity, RequestManager requestManager) {
        this.activity = new WeakReference<>(activity);
        this.inflater = new WeakReference<>(LayoutInflater.from(this.activity.get()));
        this.requestManager = requestManager;
    }

    @Override
    public int getItemCount() {
        Album album = getCurrentAlbum();
        return album.getMediaCount();
    }

    @Override
    public long getItemId(int position) {
        Album album = getCurrentAlbum();

        MediaStoreData mediaStoreData = album.mediaList.get(position);
        // Adds the media id to the row position, so id 100 at position 3 gives 103.
        return mediaStoreData.id + position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, inflater.get().inflate(R.layout.item_thumbnail, parent, false));
    }

    public void setSavedState(Parcelable savedState) {
        this.savedState = savedState;
    }

    public Parcelable getSavedState() {
        return savedState;
    }


    /**
     * A collection row shows its own month group; otherwise this throws if albumPosition is
     * outside the visible album list. Every method here goes through this call, except the viewer
     * position in onItemClick, which is looked up in the visible album itself.
     */
    public Album getCurrentAlbum() {
        return album != null ? album : Albums.getInstance().getVisibleAlbums().get(albumPosition);
    }

    /**
     * Shows one month group of the collection at albumPosition.
     */
    public void changeAlbum(Album album) {
        this.album = album;
        changeAlbum(albumPosition);
    }

    public void setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    public void onItemClick(FrameLayout overlay, View v, int position) {
        final Album album = getCurrentAlbum();
        final MediaStoreData item = album.mediaList.get(position);


        if (!pickMode) {
            // A selection already in progress turns a tap into a toggle of this item instead of
            // opening the viewer.
            if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0) {
                MultiSelector.getInstance().selectionController.toggle(item, true);
                AnimUtils.animateOverlay(overlay, MultiSelector.getInstance().selectionController.isSelected(item));

                // Other adapters receive this event and rebind the same media, while this adapter
                // has already animated its own overlay.
                App.eventBus.post(new MediaMultiSelected(getCurrentAlbum().name, item));
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            } else {
                Intent intent = new Intent(activity.get(), PictureViewPager.class);
                intent.putExtra("albumPosition", albumPosition);
                intent.putExtra("albumName", getCurrentAlbum().name);
                intent.putExtra("position", Albums.getInstance().getVisibleAlbums().get(albumPosition).mediaList.indexOf(item));

                activity.get().startActivity(intent);
                // Zero animation resources turn off the activity transition.
                activity.get().overridePendingTransition(0, 0);
            }
        } else {
            // The picked item's uri goes back as the result data with RESULT_OK, and the activity
            // closes.
            Intent result = new Intent();
            result.setData(item.uri);
            activity.get().setResult(Activity.RESULT_OK, result);

            activity.get().finish();
        }
    }

    public boolean onItemLongClick(FrameLayout overlay, int position) {
        if (!pickMode) {
            if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0) {

                // Returning false lets the view run its click listener on release, so during a
                // selection a long press toggles the item through onItemClick.
                return false;
            }

            Album album = getCurrentAlbum();
            MediaStoreData item = album.mediaList.get(position);

            // A long press with nothing selected starts a selection: the toolbar is shown, the
            // item is toggled on, the drawer is told that multi-select began, and the event is
            // posted.
            ViewUtils.setVisibility(MainActivity.getToolbar(), View.VISIBLE);
            MultiSelector.getInstance().selectionController.toggle(item, true);
            AnimUtils.animateOverlay(overlay, MultiSelector.getInstance().selectionController.isSelected(item));
            NavigationDrawerFragment.onMultiSelectStart();

            App.eventBus.post(new MediaMultiSelected(getCurrentAlbum().name, item));
            return true;
        } else {
            return false;
        }
    }

    public void setPickMode(boolean enabled) {
        pickMode = enabled;
    }

    public void changeAlbum(int position) {
        int oldPreviousCount = previousCount;
        this.albumPosition = position;
        previousCount = getCurrentAlbum().getMediaCount();
        // Notify the rows that differ between the old and the new album, then rebind the rest
        if (oldPreviousCount > previousCount) {
            // Going from 30 items down to 20, this removes positions 20 to 29. Going from 20 up to
            // 30, the other branch inserts 20 to 29. Positions 0 to 19 are then covered by the
            // call that follows.
            notifyItemRangeRemoved(previousCount, oldPreviousCount - previousCount);
        } else {
            // Equal counts take this branch with a zero-length range, so only the rebind of every
            // row remains.
            notifyItemRangeInserted(oldPreviousCount, previousCount - oldPreviousCount);
        }
        notifyItemRangeChanged(0, previousCount);
    }

    @Subscribe
    public void onMediaMultiSelected(MediaMultiSelected event) {
        // Only events posted for a different album name are handled, because the posting adapter
        // has already animated its own overlay. The first row whose media id matches is rebound,
        // so its overlay reflects the new selection state.
        if (event != null && event.media != null && event.path != null && !event.path.equals(getCurrentAlbum().name)) {
            for (int i = 0; i < getCurrentAlbum().getMediaCount(); i++) {
                if (getCurrentAlbum().mediaList.get(i).id == event.media.id) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onMultiSelectDestroy(MultiSelectedDestroy event) {
        // Counts the rows of this album that are in the event's selection.
        int count = 0;
        // The loop stops once every selected item has been found here; selected items from other
        // albums keep it scanning to the end.
        for (int i = 0; i < getCurrentAlbum().getMediaCount() && count < event.getSelected().size(); i++) {
            MediaStoreData item = getCurrentAlbum().mediaList.get(i);
            if (event.getSelected().contains(item)) {
                // Items still selected are toggled off so the selection empties; items already
                // cleared are only rebound.
                if (MultiSelector.getInstance().selectionController.isSelected(item)) {
                    MultiSelector.getInstance().selectionController.toggle(item, true);
                }

                notifyItemChanged(i);
                count++;
            }
        }
        // Runs even when no row of this album matched, including when the selection is empty.
        NavigationDrawerFragment.onMultiSelectEnd();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Album album = getCurrentAlbum();

        MediaStoreData item = album.mediaList.get(position);
        if (item != null) {
            boolean thumbnailIsGif = false;

            // The gif test comes before the video test, so a mime type containing both words gets
            // the gif badge. A null mime type hides the badge.
            if (item.mimeType != null && item.mimeType.contains("gif")) {
                holder.type.setImageDrawable(App.gifBadge);
                ViewUtils.setVisibility(holder.type, View.VISIBLE);

                thumbnailIsGif = true;
            } else if (item.mimeType != null && item.mimeType.contains("video")) {
                holder.type.setImageResource(R.drawable.ic_videocam_white_24dp);
                ViewUtils.setVisibility(holder.type, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(holder.type, View.GONE);
            }

            // Overlay visibility is set on every bind because holders are recycled between items.
            // INVISIBLE keeps its layout space, unlike the GONE used for the badge.
            if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0 && MultiSelector.getInstance().selectionController.isSelected(item)) {
                ViewUtils.setVisibility(holder.overlay, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(holder.overlay, View.INVISIBLE);
            }

            // GIFs keep their source data in the disk cache, while other media cache the resized,
            // cropped result. The signature changes when the mime type, modification date or
            // orientation changes, so an edited or rotated file gets a new cache entry instead of
            // the old thumbnail.
            requestManager
                    .load(item.uri)
                    .placeholder(R.drawable.thumbnail_placeholder)
                    .diskCacheStrategy(thumbnailIsGif ? DiskCacheStrategy.SOURCE : DiskCacheStrategy.RESULT)
                    .transform(new BitmapTransformation[]{new CenterCrop(activity.get())})
                    .override(thumbnailSize, thumbnailSize)
                    .signature(new MediaStoreSignature(item.mimeType, item.dateModified, item.orientation))
                    .into(new ThumbnailTarget(holder.thumbnail));
        }
    }

    /**
     * Static, so it holds the adapter explicitly to forward clicks; ButterKnife fills the
     * annotated views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ThumbnailAdapter adapter;

        @BindView(R.id.parent_layout)
        protected FrameLayout parentLayout;

        @BindView(R.id.thumbnail)
        public ImageView thumbnail;

        @BindView(R.id.type)
        protected ImageView type;

        @BindView(R.id.overlay)
        public FrameLayout overlay;

        @BindView(R.id.checkmark)
        protected ImageView checkmark;

        public ViewHolder(ThumbnailAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;

            // Views must be bound before parentLayout is used below.
            ButterKnife.bind(this, view);

            parentLayout.setOnTouchListener(AnimUtils.touchListener);

            // The state-list animator, ripple foreground and outline clipping use Lollipop APIs,
            // so older versions keep the plain layout.
            if (AndroidUtils.isLollipop()) {
                parentLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(App.context, R.animator.button_pin));
                parentLayout.setForeground(ContextCompat.getDrawable(App.context, R.drawable.ripple_effect));
                parentLayout.setClipToOutline(true);
            }
        }

        @OnClick(R.id.parent_layout)
        protected void onThumbnailClick(View v) {
            // When the adapter position is negative, such as during a layout pass, the index falls
            // back to the layout position.
            int index = getAdapterPosition();
            if (index < 0) index = getLayoutPosition();
            adapter.onItemClick(overlay, v, index);
        }

        @OnLongClick(R.id.parent_layout)
        protected boolean onThumbnailLongClick(View v) {
            // Uses the same position fallback as onThumbnailClick; the result decides whether the
            // long press is consumed.
            int index = getAdapterPosition();
            if (index < 0) index = getLayoutPosition();
            return adapter.onItemLongClick(overlay, index);
        }
    }
}
