/*
 * Shows a bottom sheet of tag cells over a dimmed window and lets the user add or remove tags on
 * either one media item or a multi-selection. onCreate reads the item (`media`) or the selection
 * (`multi_paths`) from the intent or saved state into static fields. After the sheet's first
 * layout, populateAlbums builds the two static album lists and attaches the adapters. Because the
 * nested adapter classes are static, they reach this state only through those static fields and
 * the weak references set in onCreate, so onCreate must run before any cell binds. A tap writes
 * TagRealmObject rows inside a Realm transaction, mirrors the change in the item's tag list and
 * the Albums singleton, starts a metadata service for JPEGs and posts refresh events.
 */
package com.cynetor.focus.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewTag;
import com.cynetor.focus.bus.NewTagCreated;
import com.cynetor.focus.bus.RefreshAlbums;
import com.cynetor.focus.bus.RefreshDrawer;
import com.cynetor.focus.bus.RefreshOverlayTags;
import com.cynetor.focus.bus.RefreshTags;
import com.cynetor.focus.bus.TagRemoved;
import com.cynetor.focus.fragments.tags.NewTagFragment;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.RemoveOneTag;
import com.cynetor.focus.services.metadata.WriteOneTag;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.ComparatorUtils;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.RandomUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.mikepenz.materialize.util.UIUtils;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

public class TagSelectorActivity extends BaseActivity {

    /**
     * Full tag grid, rebuilt by populateAlbums and extended by onNewTagCreated; null until the
     * first layout pass runs populateAlbums.
     */
    static ArrayList<Album> tagAlbums;
    /**
     * Top grid: at most the first three albums from getTaggedAlbums, none of which are repeated in
     * tagAlbums.
     */
    static ArrayList<Album> mostUsedAlbums;

    /**
     * A non-null value marks multi-selection mode; when it is null the screen works on mediaData
     * alone.
     */
    static ArrayList<MediaStoreData> selectedMedia;

    /**
     * Weak so these static fields do not keep a destroyed activity alive; adapters and the static
     * helpers dereference them without a null check.
     */
    static WeakReference<Activity> activityRef;
    static WeakReference<LayoutInflater> inflaterRef;

    /**
     * The single item being tagged; finish returns its tags to the caller.
     */
    private static MediaStoreData mediaData;

    @BindView(R.id.sheet)
    protected View sheet;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.most_used_recycler_view)
    protected RecyclerView mostUsedRecyclerView;

    @BindView(R.id.divider)
    protected View divider;

    @BindView(R.id.tags_circles)
    protected View tagsCircles;

    BottomSheetBehavior sheetBehavior;

    static MediaStoreData getMediaData() {
        return mediaData;
    }

    /**
     * Binds tagAlbums through getAlbum and getItemCount. A subclass only swaps those two, so
     * binding and click handling are shared by both grids.
     */
    public static class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return tagAlbums.size();
        }

        @Override
        public TagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagsAdapter.ViewHolder(inflaterRef.get().inflate(R.layout.dialog_item_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Album album = getAlbum(position);

            // A cell starts in the done state when the item, or every selected item, already
            // carries this album's name.
            boolean hasTagAlready = false;

            // Single mode: exact string match of the album name against mediaData's tags, stopping
            // at the first hit.
            if (selectedMedia == null) {
                for (int i = 0; i < getMediaData().tags.size(); i++) {
                    if (getMediaData().tags.get(i).equals(album.name)) {
                        hasTagAlready = true;
                        break;
                    }
                }
            } else {
                int timesUsed = 0;

                // Counts items that carry the name, at most once per item because of the break.
                // For example, with three selected items of which two have the tag, timesUsed is
                // 2, which is below 3, so the cell starts unchecked.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    MediaStoreData data = selectedMedia.get(i);
                    if (data.tags != null) {
                        for (int j = 0; j < data.tags.size(); j++) {
                            if (data.tags.get(j).equals(album.name)) {
                                timesUsed++;
                                break;
                            }
                        }
                    }
                }

                // checked only when every selected item already has the tag
                if (timesUsed >= selectedMedia.size()) {
                    hasTagAlready = true;
                }
            }

            // Layer 0 is the album icon and layer 1 the done mark. Cross-fade lets the first image
            // fade out instead of staying under the second.
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                    ContextCompat.getDrawable(App.context, album.icon),
                    ContextCompat.getDrawable(App.context, R.drawable.done_tween)});
            transitionDrawable.setCrossFadeEnabled(true);

            if (hasTagAlready) {
                // A zero duration jumps straight to the done layer, so a bound cell shows its
                // state without animating.
                transitionDrawable.startTransition(0);
            }

            holder.title.setText(album.name);
            holder.icon.setImageDrawable(transitionDrawable);
            holder.icon.getBackground().setColorFilter(album.color, PorterDuff.Mode.SRC_IN);
            // This Boolean is the cell's checked state: onTagClick reads it in multi mode and
            // updateIcon flips it.
            holder.icon.setTag(R.id.shadow_tintable, hasTagAlready);
        }

        /**
         * Overridden by RecentTagsAdapter; onTagClick goes through it to find the tapped album in
         * either grid.
         */
        public Album getAlbum(int position) {
            return tagAlbums.get(position);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.icon)
            protected ImageView icon;

            @BindView(R.id.title)
            protected TextView title;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * The argument is the state before the tap: true animates back to the icon over 300 ms
             * and stores false, false animates to the done mark and stores true.
             */
            private void updateIcon(boolean isDone) {
                if (isDone) {
                    ((TransitionDrawable) icon.getDrawable()).reverseTransition(300);
                    icon.setTag(R.id.shadow_tintable, false);
                } else {
                    ((TransitionDrawable) icon.getDrawable()).startTransition(300);
                    icon.setTag(R.id.shadow_tintable, true);
                }
            }

            /**
             * Ends selection mode and tells other screens to reload. Callers run it after
             * committing, so listeners see the new rows.
             */
            private void refreshAll() {
                MultiSelector.getInstance().selectionController.destroy();
                App.eventBus.post(new RefreshTags());
                App.eventBus.post(new RefreshOverlayTags());
                App.eventBus.post(new RefreshAlbums());
                App.eventBus.post(new RefreshDrawer());
            }

            @OnClick(R.id.clickable)
            protected void onTagClick(View view) {
                String name = title.getText().toString();

                // The new-tag cell is recognised by its displayed title matching the new_tag
                // string resource.
                if (name.equals(App.context.getString(R.string.new_tag))) {

                    // Without supporter status this screen finishes and opens GoPremiumActivity.
                    // The weak reference still resolves because finish does not destroy the
                    // activity at once.
                    if (!PremiumUtils.ensureSupporterStatus()) {
                        activityRef.get().finish();
                        activityRef.get().startActivity(new Intent(activityRef.get(), GoPremiumActivity.class));
                    } else {
                        ((TagSelectorActivity) activityRef.get()).getSupportFragmentManager().
                                beginTransaction().
                                replace(android.R.id.content, new NewTagFragment()).
                                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
                                addToBackStack(null).
                                commit();
                    }
                } else {
                    // The tapped album, from whichever grid holds this cell.
                    Album album = ((TagsAdapter) ((RecyclerView) itemView.getParent()).getAdapter()).getAlbum(getAdapterPosition());

                    // Multi-selection is a bulk add or remove: a tag shown as applied to all is
                    // removed from the items that have it, otherwise the rest gain it.
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        // Read before updateIcon flips it; this decides whether the whole batch is
                        // removed or added.
                        boolean appliedToAll = (Boolean) icon.getTag(R.id.shadow_tintable);
                        updateIcon(appliedToAll);

                        // All tag rows are loaded once, then filtered per item by path and tag
                        // name.
                        RealmResults<TagRealmObject> results = App.realm.where(TagRealmObject.class).findAll();
                        // One transaction wraps the whole batch and is committed after the loop,
                        // before refreshAll.
                        App.realm.beginTransaction();

                        for (int i = 0; i < selectedMedia.size(); i++) {

                            TagRealmObject entry = results.where().
                                    beginGroup().
                                    equalTo("imgPath", selectedMedia.get(i).uri.getPath()).
                                    equalTo("tag", name).
                                    endGroup().findFirst();

                            // Items that already have the tag while adding, or lack it while
                            // removing, are left as they are.
                            if (entry != null && appliedToAll) {
                                removeTagFromMedia(entry, name, selectedMedia.get(i));
                            } else if (entry == null && !appliedToAll) {
                                // The album argument is used only when no visible album by this
                                // name exists yet.
                                addTagToMedia(album, name, selectedMedia.get(i));
                            }
                        }

                        App.realm.commitTransaction();
                        refreshAll();

                    } else {
                        // In single mode the stored Realm row, not the cell's Boolean, decides
                        // whether this tap removes or adds.
                        TagRealmObject entry = App.realm.where(TagRealmObject.class).
                                equalTo("imgPath", getMediaData().uri.getPath()).
                                equalTo("tag", name).
                                findFirst();

                        boolean taggedAlready = entry != null;

                        // Updating the icon first means the animation runs even if the write below
                        // throws.
                        updateIcon(taggedAlready);

                        App.realm.beginTransaction();
                        if (taggedAlready) {
                            removeTagFromMedia(entry, name, getMediaData());
                        } else {
                            addTagToMedia(album, name, getMediaData());
                        }
                        App.realm.commitTransaction();
                        refreshAll();
                    }
                }
            }
        }
    }

    /**
     * Same binding and clicks as TagsAdapter, backed by mostUsedAlbums instead.
     */
    public static class RecentTagsAdapter extends TagsAdapter {
        @Override
        public int getItemCount() {
            return mostUsedAlbums.size();
        }

        @Override
        public Album getAlbum(int position) {
            return mostUsedAlbums.get(position);
        }
    }

    /**
     * Must run inside an open Realm transaction because it creates an object. It stores a row with
     * a random positive id keyed by the item's URI path, then updates the in-memory tag list and
     * album membership.
     */
    private static void addTagToMedia(Album album, String name, MediaStoreData data) {
        TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
        tagRealmObject.setId(RandomUtils.nextPositiveLong());
        tagRealmObject.setTag(name);
        tagRealmObject.setImgPath(data.uri.getPath());

        // A substring check, so a MIME type such as image/jpeg qualifies. Only those files get the
        // tag written by the WriteOneTag service, which receives the file path rather than the URI
        // path.
        if (data.mimeType.contains("jpg") || data.mimeType.contains("jpeg")) {
            Intent writeIntent = new Intent(activityRef.get(), WriteOneTag.class);
            writeIntent.putExtra(MetadataUtils.EXTRA_PATH_KEY, data.path);
            writeIntent.putExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY, name);
            activityRef.get().startService(writeIntent);
        }
        data.getTags().add(name);

        // An existing album with this name just gains the item; otherwise the tapped album is
        // given the item, added to Albums, and the list is re-sorted with the tag comparator.
        int index = Albums.getInstance().indexOfName(name);

        if (index != -1) {
            Albums.getInstance().getVisibleAlbums().get(index).mediaList.add(data);

        } else {
            album.mediaList.add(data);
            Albums.getInstance().addAlbum(album);
            Collections.sort(Albums.getInstance().getAlbums(), ComparatorUtils.SPECIAL_TAG_COMPARATOR);
        }
    }

    /**
     * Undoes addTagToMedia in the same order: database row, in-memory tag list, a TagRemoved
     * event, the JPEG metadata service, then album membership.
     */
    private static void removeTagFromMedia(TagRealmObject entry, String name, MediaStoreData data) {
        // The entry may already be deleted or invalid; the rest of the cleanup runs regardless.
        if (entry != null && entry.isValid()) {
            entry.deleteFromRealm();
        }

        // Only the first matching name is removed from the item's tags.
        for (int i = 0; i < data.getTags().size(); i++) {
            if (data.getTags().get(i).equals(name)) {
                data.getTags().remove(i);
                break;
            }
        }

        App.eventBus.post(new TagRemoved(data));

        if (data.mimeType.contains("jpg") || data.mimeType.contains("jpeg")) {
            Intent writeIntent = new Intent(activityRef.get(), RemoveOneTag.class);
            writeIntent.putExtra(MetadataUtils.EXTRA_PATH_KEY, data.path);
            writeIntent.putExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY, name);
            activityRef.get().startService(writeIntent);
        }

        int position = Albums.getInstance().indexOfName(name);

        // If no album carries this name, there is no membership to update.
        if (position == -1) {
            return;
        }

        int size = Albums.getInstance().getVisibleAlbums().get(position).getMediaCount();
        ArrayList<MediaStoreData> items = Albums.getInstance().getVisibleAlbums().get(position).mediaList;

        ArrayList<Integer> indexesToRemove = new ArrayList<>();

        if (position != -1) {
            for (int j = 0; j < size; j++) {

                MediaStoreData item = items.get(j);

                // Matches by id, so every copy of the item is collected. For example, ids [7, 4,
                // 7] with data.id 7 give indexes [0, 2], which are removed as 2 then 0.
                if (item.id == (data.id)) {
                    indexesToRemove.add(j);
                }
            }
        }

        // Removed from the last index down, so the earlier indexes stay valid.
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            Albums.getInstance().getVisibleAlbums().get(position).mediaList.remove(indexesToRemove.get(i).intValue());

            // When the album empties it is dropped from the album list, the list is re-sorted and
            // the loop stops.
            if (Albums.getInstance().getVisibleAlbums().get(position).getMediaCount() == 0) {
                Albums.getInstance().getAlbums().remove(Albums.getInstance().getVisibleAlbums().get(position));
                Collections.sort(Albums.getInstance().getAlbums(), ComparatorUtils.SPECIAL_TAG_COMPARATOR);
                break;
            }
        }
    }

    /**
     * Runs once per creation from the layout listener, replacing both static lists before any
     * adapter exists.
     */
    public void populateAlbums() {

        tagAlbums = new ArrayList<>();
        mostUsedAlbums = Albums.getInstance().getTaggedAlbums();

        if (mostUsedAlbums.size() > 0) {
            // Copies the first three entries so the list no longer depends on the singleton's
            // list; five tagged albums give three, two give two.
            mostUsedAlbums = new ArrayList<>(mostUsedAlbums.subList(0, Math.min(mostUsedAlbums.size(), 3)));
        }

        // A fresh album built from DefaultTags entry 0 leads the full grid until the name sort.
        Album newTagAlbum = new Album();
        newTagAlbum.name = DefaultTags.names[0];
        newTagAlbum.icon = DefaultTags.icons[0];
        newTagAlbum.color = DefaultTags.colors[0];
        tagAlbums.add(newTagAlbum);

        // Default albums are the shared instances from Albums, and only the visible ones are
        // shown.
        for (int i = 0; i < Albums.getInstance().getDefaultAlbums().size(); i++) {
            Album album = Albums.getInstance().getDefaultAlbums().get(i);
            if (album.isVisible()) {
                tagAlbums.add(album);
            }
        }

        // User-created tags are stored as NewTagRealmObject rows. Each one gets a new Album here,
        // and invisible ones are unregistered at once since they will not be shown.
        RealmResults<NewTagRealmObject> newTags = App.realm.where(NewTagRealmObject.class).findAll();

        for (int i = 0; i < newTags.size(); i++) {
            NewTagRealmObject tag = newTags.get(i);
            Album album = new Album();
            album.name = tag.getName();
            album.icon = CollectionHelpers.getAlbumIconRes(album.name);
            album.color = tag.getColor();
            album.hasTag = true;
            album.hasNewTag = true;
            if (album.isVisible()) {
                tagAlbums.add(album);
            } else {
                album.unregister();
            }
        }

        // tags shown in the most used list are not repeated in the full list
        for (int i = 0; i < mostUsedAlbums.size(); i++) {
            for (int j = 0; j < tagAlbums.size(); j++) {
                if (tagAlbums.get(j).name.equals(mostUsedAlbums.get(i).name)) {
                    // A tag album built here is dropped; a default one stays shared.
                    if (tagAlbums.get(j).hasNewTag) tagAlbums.get(j).unregister();
                    tagAlbums.remove(j);
                    break;
                }
            }
        }

        // Only the full grid is sorted by name; the most used grid keeps the order of
        // getTaggedAlbums.
        Collections.sort(tagAlbums, ComparatorUtils.NAME_COMPARATOR);

        // With no tagged albums the top grid and its divider are hidden instead of showing an
        // empty row.
        if (mostUsedAlbums.size() > 0) {
            mostUsedRecyclerView.setAdapter(new RecentTagsAdapter());
        } else {
            mostUsedRecyclerView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(new TagsAdapter());
    }

    @Override
    public void finish() {

        // Passes the single item's current tags back to the caller however the screen closes;
        // multi-selection returns no result.
        if (getMediaData() != null) {
            // The caller reads the list under the updated_tags key.
            Intent intent = new Intent();
            intent.putExtra("updated_tags", mediaData.getTags());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_selector);
        ButterKnife.bind(this);
        // Registration delivers NewTag and NewTagCreated; onDestroy unregisters.
        App.eventBus.register(this);
        // Set before the layout listener can call populateAlbums and the adapters start inflating
        // cells.
        activityRef = new WeakReference<>(this);
        inflaterRef = new WeakReference<>((LayoutInflater.from(this)));

        // A fresh launch reads the intent, and a recreated screen reads the same keys written by
        // onSaveInstanceState, so the mode survives rotation.
        if (savedInstanceState == null) {
            //Get the intent
            selectedMedia = getIntent().getParcelableArrayListExtra("multi_paths");
            mediaData = getIntent().getParcelableExtra("media");
        } else {
            selectedMedia = savedInstanceState.getParcelableArrayList("multi_paths");
            mediaData = savedInstanceState.getParcelable("media");
        }

        int color;

        // The circle backdrop uses a half-transparent white on dark themes and a half-transparent
        // black otherwise.
        if (ThemeUtils.isDarkTheme()) {
            color = ContextCompat.getColor(App.context, R.color.whiteAlpha50);
        } else {
            color = ContextCompat.getColor(App.context, R.color.blackAlpha50);
        }

        tagsCircles.setBackgroundColor(color);

        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, R.color.blackAlpha75)));
        ThemeUtils.setWindowColor(this, android.R.color.black);

        ((GridLayoutManager) mostUsedRecyclerView.getLayoutManager()).setOrientation(GridLayoutManager.VERTICAL);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setOrientation(GridLayoutManager.VERTICAL);

        mostUsedRecyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);

        // Album loading waits until the sheet is laid out. The listener removes itself first, so
        // populateAlbums runs once per creation.
        sheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                populateAlbums();
            }
        });

        sheetBehavior = BottomSheetBehavior.from(sheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                // Dragging the sheet fully down closes the screen, which also hands back the
                // result in finish.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setPeekHeight(0);
                    finish();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        // The sheet opens collapsed, showing 118 dp.
        sheetBehavior.setPeekHeight((int) UIUtils.convertDpToPixel(118, App.context));
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onDestroy() {
        App.eventBus.unregister(this);
        // The tag albums built here leave the event bus with the screen, unless the album list
        // took them.
        if (tagAlbums != null) {
            for (Album album : tagAlbums) {
                if (!Albums.getInstance().getAlbums().contains(album)
                        && !Albums.getInstance().getDefaultAlbums().contains(album)) album.unregister();
            }
        }
        super.onDestroy();
    }

    /**
     * A tap on the title closes the screen like hiding the sheet.
     */
    @OnClick(R.id.title)
    protected void onParentClick(View view) {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both fields are saved even when null; onCreate reads them back to restore single or
        // multi mode.
        outState.putParcelableArrayList("multi_paths", selectedMedia);
        outState.putParcelable("media", mediaData);
        super.onSaveInstanceState(outState);
    }

    /**
     * Applies a tag named in the new-tag flow inside one transaction: in single mode to mediaData,
     * rebinding the full grid, or to every selected item otherwise. It then ends selection mode
     * and posts refreshes.
     */
    @Subscribe
    public void onNewTagSelect(NewTag newTag) {

        App.realm.beginTransaction();

        if (getMediaData() != null) {
            TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
            tagRealmObject.setId(RandomUtils.nextPositiveLong());
            tagRealmObject.setTag(newTag.name);
            tagRealmObject.setImgPath(getMediaData().uri.getPath());
            getMediaData().tags.add(newTag.name);
            recyclerView.getAdapter().notifyDataSetChanged();

            App.eventBus.post(new RefreshOverlayTags());
        } else if (selectedMedia != null) {

            for (int i = 0; i < selectedMedia.size(); i++) {

                // Selected items may arrive with no tag list, so one is created before adding the
                // name.
                if (selectedMedia.get(i).tags == null) {
                    selectedMedia.get(i).tags = new ArrayList<>();
                }
                selectedMedia.get(i).tags.add(newTag.name);

                TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
                tagRealmObject.setId(RandomUtils.nextPositiveLong());
                tagRealmObject.setTag(newTag.name);
                tagRealmObject.setImgPath(selectedMedia.get(i).uri.getPath());

                App.eventBus.post(new RefreshOverlayTags());
            }
        }

        App.realm.commitTransaction();

        MultiSelector.getInstance().selectionController.destroy();

        App.eventBus.post(new RefreshAlbums());
        App.eventBus.post(new RefreshTags());
        App.eventBus.post(new RefreshDrawer());
    }

    @Subscribe
    public void refreshTags(RefreshTags refreshTags) {
    }

    /**
     * Builds an album for a just-created tag the same way populateAlbums wraps stored tags,
     * registers it with Albums, and adds it to the full grid in name order.
     */
    @Subscribe
    public void onNewTagCreated(NewTagCreated newTagCreated) {
        Album album = new Album();
        album.name = newTagCreated.getName();
        album.icon = CollectionHelpers.getAlbumIconRes(album.name);
        album.color = newTagCreated.getColor();
        album.hasTag = true;
        album.hasNewTag = true;

        Albums.getInstance().addAlbum(album);

        tagAlbums.add(album);
        Collections.sort(tagAlbums, ComparatorUtils.NAME_COMPARATOR);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
