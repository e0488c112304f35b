/*
 * Shows a panel of tags for one media item, a file path, or a multi-selection, and lets the user
 * toggle them. onCreate reads the targets from saved state or the intent and defers list setup
 * until the first layout. refreshTags rebuilds the two tag lists from Realm and the default tag
 * arrays, and the adapters read those lists and the target fields directly. The activity listens
 * on the app bus from onCreate to onDestroy. A NewTag event writes the new tag to the targets and
 * then broadcasts refresh events, one of which rebuilds these lists.
 */
package com.cynetor.focus.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.NewTag;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.WriteOneTag;
import com.cynetor.focus.tinybus.RefreshAlbums;
import com.cynetor.focus.tinybus.RefreshDrawer;
import com.cynetor.focus.tinybus.RefreshOverlayTags;
import com.cynetor.focus.tinybus.RefreshTags;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.ComparatorUtils;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RandomUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import icepick.Icepick;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TagSelector extends AppCompatActivity {
    @BindView(R.id.content_view) protected View parentLayout;
    @BindView(R.id.tags) protected RecyclerView recyclerView;
    @BindView(R.id.recent) protected RecyclerView mostUsedRecyclerView;
    @BindView(R.id.tags_circles_layout) protected View tagsCircles;
    @BindView(R.id.sliding_layout) protected SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Restored by Icepick or filled from the intent; the adapters and toggle listeners pick
     * single-item or multi-item handling by which of these are non-null.
     */
    protected String filePath, tagTitle;
    /**
     * recentTags holds up to three most-used tags and tags holds the rest; refreshTags keeps the
     * two lists disjoint.
     */
    List tags, recentTags;
    protected MediaStoreData media;
    protected ArrayList multiPaths;
    private Unbinder unbinder;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for the inflated views
        // to use it.
        setTheme(ThemeUtils.isDarkTheme() ? R.style.AppThemeFocusDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_view);
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events are handled for the activity's
        // whole life.
        App.eventBus.register(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Intent extras are read only on a fresh start; after recreation the restored values are
        // kept.
        if(savedInstanceState == null){
            filePath = getIntent().getStringExtra("file_path");
            media = getIntent().getParcelableExtra("media");
            multiPaths = getIntent().getParcelableArrayListExtra("multi_paths");
            tagTitle = getIntent().getStringExtra("tag_title");
        }

        final int color = ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.darkerMainWindow) : ContextCompat.getColor(App.context, R.color.lightMainWindow);
        tagsCircles.setBackgroundColor(color);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, R.color.windowOverlay)));
        ThemeUtils.setStatusBarColor(this, android.R.color.black);

        // Building the lists and attaching the adapters wait for the first layout pass.
        parentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new TagSelector$1(this));
    }

    @OnClick(R.id.title) protected void onParentClick(View view){
        finish();
    }

    /**
     * Called with null for the first build and with an event from the bus afterwards; only calls
     * with an event notify the adapters.
     */
    @Subscribe public void refreshTags(final RefreshTags refreshTags){
        tags = new ArrayList<>();
        recentTags = new ArrayList<>();
        final RealmResults<TagRealmObject> allTags = App.realm.where(TagRealmObject.class).findAll();

        // DefaultTags names, icons and colors are parallel arrays read at the same index.
        for(int i = 0; i < DefaultTags.names.length; i++){
            Tag tag = new Tag();
            tag.icon = DefaultTags.icons[i];
            tag.name = DefaultTags.names[i];
            tag.color = DefaultTags.colors[i];
            // count is the number of stored rows carrying this tag name across all images.
            tag.count = allTags.where().equalTo("tag", tag.name).findAll().size();
            if(tag.isVisible()) tags.add(tag);
        }
        final RealmResults<NewTagRealmObject> newTags = App.realm.where(NewTagRealmObject.class).findAll();
        for(int i = 0 ; i < newTags.size(); i++){
            final NewTagRealmObject currentRealmTag = newTags.get(i);
            final Tag tag = new Tag();
            tag.name = currentRealmTag.getName();
            // User-created tags take their icon from the name and their colour from the stored
            // row.
            tag.icon = CollectionHelpers.getAlbumIconRes(tag.name);
            tag.color = currentRealmTag.getColor();
            tag.count = allTags.where().equalTo("tag", tag.name).findAll().size();
            if(tag.isVisible()) tags.add(tag);
        }
        // For example, with five visible tags, recentTags keeps the first three in usage order and
        // tags keeps the other two in display order.
        Collections.sort(tags, ComparatorUtils.displayOrder);
        recentTags.addAll(tags);
        Collections.sort(recentTags, ComparatorUtils.usageOrder);
        if(recentTags.size() > 3) {
            // The entries past index 3 are copied into a new list because a subList is a view of
            // recentTags, which removeAll is about to change.
            final List nonFrequentTags = new ArrayList<>(recentTags.subList(3, recentTags.size()));
            recentTags.removeAll(nonFrequentTags);
        }
        // Dropping the recent tags here means no tag appears in both grids.
        tags.removeAll(recentTags);
        // The adapters are null during the first build, and only rebuilds triggered from the bus
        // need a redraw.
        if(refreshTags != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if(refreshTags != null && mostUsedRecyclerView.getAdapter() != null) {
            mostUsedRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe public void onNewTag(final NewTag newTag){
        // All rows for the new tag are written in one transaction, committed below.
        App.realm.beginTransaction();
        // A media item takes precedence, and multiPaths is used only when media is null; with
        // neither, only the refresh events go out.
        if(media != null) {
            final TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
            tagRealmObject.setId(RandomUtils.nextPositiveLong());
            tagRealmObject.setTag(newTag.name);
            // Rows are keyed by the content URI's path, the same key the toggle listener uses when
            // it creates rows.
            tagRealmObject.setImgPath(media.uri.getPath());
            if(media.tags == null) media.tags = new ArrayList<>();
            media.tags.add(newTag.name);
            MetadataUtils.startTagService(WriteOneTag.class, media.path, newTag.name);
            recyclerView.getAdapter().notifyDataSetChanged();
            App.eventBus.post(new RefreshOverlayTags(newTag.name));
        }
        else if(multiPaths != null){
            for(int i = 0; i < multiPaths.size(); i++){
                final MediaStoreData currentMedia = (MediaStoreData) multiPaths.get(i);
                if(currentMedia.tags == null){
                    currentMedia.tags = new ArrayList<>();
                }
                currentMedia.tags.add(newTag.name);
                TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
                tagRealmObject.setId(RandomUtils.nextPositiveLong());
                tagRealmObject.setTag(newTag.name);
                tagRealmObject.setImgPath(currentMedia.uri.getPath());
                MetadataUtils.startTagService(WriteOneTag.class, currentMedia.path, newTag.name);
                App.eventBus.post(new RefreshOverlayTags(newTag.name));
            }
        }
        App.realm.commitTransaction();
        MultiSelector.getInstance().selectionController.setChanged(true);
        App.eventBus.post(new RefreshAlbums(true));
        // RefreshTags also reaches refreshTags on this activity, which rebuilds its lists so the
        // new tag appears.
        App.eventBus.post(new RefreshTags());
        App.eventBus.post(new RefreshDrawer());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override protected void onDestroy() {
        // Unregistering before unbinding means no event handler runs against unbound views.
        App.eventBus.unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
