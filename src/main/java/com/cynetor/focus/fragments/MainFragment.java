/*
 * Drives the main album screen. onCreate asks for storage read permission, and onCreateView binds
 * views, registers on the event bus, builds the tablet tag list and starts the album loader.
 * onLoadFinished then fills the ListView through AlbumsAdapter, whose rows each hold a horizontal
 * thumbnail RecyclerView. The list's and grids' touch and scroll listeners share scrollOffset to
 * decide when pull-to-refresh may be enabled. Bus events and swipe refresh all go through
 * loadAlbums, and the list position survives recreation through Icepick's listViewState.
 */
package com.cynetor.focus.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.PermissionAllowed;
import com.cynetor.focus.bus.PermissionDenied;
import com.cynetor.focus.bus.TagsImport;
import com.cynetor.focus.loaders.MediaStoreDataLoader;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.TagsImportService;
import com.cynetor.focus.tinybus.QueryNavTablet;
import com.cynetor.focus.tinybus.QueryTagAlbum;
import com.cynetor.focus.tinybus.RefreshAlbums;
import com.cynetor.focus.tinybus.ResponseNavTablet;
import com.cynetor.focus.tinybus.ResponseTagAlbum;
import com.cynetor.focus.tinybus.VaultUpdated;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.ComparatorUtils;
import com.cynetor.focus.utils.PermissionsUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.TutorialUtils;

import icepick.Icepick;
import icepick.State;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen fragment: loads albums through a loader into the list, builds the tag list on
 * tablets, and reacts to bus events. It registers with App.eventBus in onCreateView and unregisters in
 * onDestroyView, so bus handlers run only while the view exists.
 */
public class MainFragment extends Fragment implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.windowBg) protected FrameLayout windowBackground;
    @BindView(R.id.nav_list_stub) protected ViewStub navListStub;
    private Unbinder unbinder;
    /**
     * Looked up in the activity's view rather than this fragment's, and used by the scroll
     * listener attached in onActivityCreated.
     */
    protected ListView listView;
    /**
     * Copy of the last loader result. It is null until the first load finishes, and the bus
     * queries match nothing until then.
     */
    private ArrayList<Album> albums;
    /**
     * Built by buildTags only on tablets; TabletNavListAdapter reads it by position.
     */
    private List<Tag> tags;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Saved list scroll state. It is written in onSaveInstanceState, restored by Icepick in
     * onCreate, applied after every load, and cleared by onRefresh.
     */
    @State protected Parcelable listViewState;
    boolean isTablet;
    /**
     * Each thumbnail adapter that getView registered on the bus, kept so onDestroyView can
     * unregister them.
     */
    ArrayList<ThumbnailAdapter> thumbnailAdapters;
    /**
     * Pixels from the ListView's top padding to its first visible row's top, written by the
     * ListView scroll listener. It goes negative once that row slides up under the padding.
     */
    int scrollOffset;

    /**
     * Window-relative centre of the first card's cluster button. A value of -1 for both means it
     * has not been measured yet, which lets getView attach the tutorial layout listener.
     */
    int clusterX = -1, clusterY = -1;

    public MainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Binding must come before the uses of windowBackground and navListStub below.
        unbinder = ButterKnife.bind(this, view);

        // Registered here rather than in onCreate so that it pairs with the unregister in
        // onDestroyView.
        App.eventBus.register(this);

        isTablet = App.resources.getBoolean(R.bool.isTablet);

        // Both the refresh layout and the album list are taken from the activity's view, so the
        // activity layout must already be set when this runs.
        refreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.refresh_layout);

        listView = (ListView) getActivity().findViewById(R.id.album_list_view);

        // Reset on every new view, so the position is measured again and the tutorial can start
        // while it is not done.
        clusterX = clusterY = -1;

        if (isTablet) {
            int color = ContextCompat.getColor(App.context, R.color.background_dark_tablet);

            if (ThemeUtils.isDarkTheme()) {
                MainActivity.getAppBar().setBackgroundColor(color);
                if (windowBackground != null) {
                    windowBackground.setBackgroundColor(color);
                }
            }

            // On tablets the toolbar gets fixed content insets from dimension resources.
            MainActivity.getToolbar().setContentInsetsAbsolute((int) App.resources.getDimension(R.dimen.content_insets_start),
                    (int) App.resources.getDimension(R.dimen.content_insets_end));

            // The view is inflated anew each time, restored or not, so its stub is inflated and
            // the tags built each time.
            if (navListStub != null) {
                ListView navListView = (ListView) navListStub.inflate();
                buildTags();
                TabletNavListAdapter adapter = new TabletNavListAdapter(getActivity(), R.layout.item_nav_list_view_item, tags);
                navListView.setAdapter(adapter);
            }
        }

        // Non-forced load. It reuses the loader if one exists and does nothing without storage
        // permission; onPermissionAllowed retries once access is granted.
        loadAlbums(false);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything reads listViewState; a null Bundle leaves the field null.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Created here rather than in onCreateView, so the list outlives view recreation.
        // onDestroyView unregisters its adapters but does not empty it.
        thumbnailAdapters = new ArrayList<>();

        if (!PermissionsUtils.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The handlers below react to PermissionAllowed and PermissionDenied events for this
            // same permission.
            PermissionsUtils.getInstance().requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Attached here because listView is found in onCreateView, which runs before
        // onActivityCreated.
        listView.setOnScrollListener(new MainFragment$1(this));
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The id is not checked; loadAlbums only ever uses id 0.
        return new MediaStoreDataLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Albums keep the loader's order.
        albums = new ArrayList<>((ArrayList<Album>) data);

        // The first result creates the adapter. Later results replace its list through setAlbums,
        // so the existing rows and listeners are kept.
        if (listView.getAdapter() == null) {
            listView.setAdapter(new AlbumsAdapter(getActivity(), R.layout.item_recycler_view_item, albums));
        } else {
            ((AlbumsAdapter) listView.getAdapter()).setAlbums(albums);
        }

        // Applied after the data is in place, so the saved position has rows to land on.
        if (listViewState != null) {
            listView.onRestoreInstanceState(listViewState);
        }

        // Stops the swipe spinner. The refresh listener is attached only here, so a swipe before
        // the first load calls no listener.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(this);

        // Selection mode is switched off on every load.
        MultiSelector.getInstance().init(getActivity(), MainActivity.getInstance());
        MultiSelector.getInstance().setSelecting(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {}

    /**
     * Counts the stored tag rows per distinct name, then builds one Tag per name, sorted by
     * displayOrder. Default tag names take their name, colour and icon from DefaultTags at the
     * same index. Any other name must have a NewTagRealmObject with a matching name, or getName()
     * fails on null.
     */
    private void buildTags() {
        HashMap<String, Integer> tagCounts = new HashMap<>();
        tags = new ArrayList<>();

        RealmQuery<TagRealmObject> query = App.realm.where(TagRealmObject.class);
        RealmResults<TagRealmObject> tagRealmObjects = query.findAll();

        // Walks every row sorted by tag and counts each name once, the first time it is met.
        // Example: rows tagged A, A, B give A=2 and B=1.
        for (TagRealmObject tagRealmObject : tagRealmObjects.where().findAllSorted("tag")) {
            String tagName = tagRealmObject.getTag();

            if (!tagCounts.containsKey(tagName)) {
                RealmResults<TagRealmObject> taggedObjects = tagRealmObjects.where().equalTo("tag", tagName).findAll();
                tagCounts.put(tagName, taggedObjects.size());
            }
        }

        for (Map.Entry<String, Integer> entry : tagCounts.entrySet()) {
            String tagName = entry.getKey();
            int count = entry.getValue();

            boolean isDefaultTag = false;
            int i;
            // Linear search. After a break, i holds the matching index; when nothing matches, i
            // equals names.length, which the isDefaultTag flag guards against.
            for (i = 0; i < DefaultTags.names.length; i++) {
                if (DefaultTags.names[i].equals(tagName)) {
                    isDefaultTag = true;

                    break;
                }
            }

            Tag tag = new Tag();
            tag.count = count;

            if (isDefaultTag) {
                tag.name = DefaultTags.names[i];
                tag.color = DefaultTags.colors[i];
                tag.icon = DefaultTags.icons[i];
            } else {
                RealmQuery<NewTagRealmObject> tagQuery = App.realm.where(NewTagRealmObject.class).equalTo("name", tagName);
                NewTagRealmObject newTagRealmObject = tagQuery.findFirst();

                tag.name = newTagRealmObject.getName();
                tag.color = newTagRealmObject.getColor();
                tag.icon = CollectionHelpers.getAlbumIconRes(tag.name);
            }

            tags.add(tag);
        }

        // HashMap iteration order is arbitrary, so this sort sets the displayed order.
        Collections.sort(tags, ComparatorUtils.displayOrder);
    }

    private void loadAlbums(boolean force) {
        // Without storage permission nothing happens, whatever force is.
        if (PermissionsUtils.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (!force) {
                // initLoader reuses a loader with id 0 and hands its last data to onLoadFinished
                // again, or starts a new one.
                getLoaderManager().initLoader(0, null, this);
            } else {
                // The loader hands over the albums it holds at once; a content change makes it
                // read the media store again.
                getLoaderManager().restartLoader(0, null, this).onContentChanged();
            }
        }
    }

    /*
    Bus Events
     */

    @Subscribe public void onQueryTagAlbum(QueryTagAlbum tagAlbum) {
        // Finds the first loaded album whose name equals the query's, makes it current, and
        // answers with ResponseTagAlbum carrying the query's album, not the loaded one. If there
        // is no match or no albums yet, nothing is posted.
        if (albums != null) {
            for (int i = 0; i < albums.size(); i++) {
                Album album = albums.get(i);

                if (album.name.equals(tagAlbum.album.name)) {
                    Albums.getInstance().setCurrentAlbum(album);
                    App.eventBus.post(new ResponseTagAlbum(tagAlbum.album));

                    break;
                }
            }
        }
    }

    /**
     * Same name lookup as onQueryTagAlbum, but the answer is a ResponseNavTablet, which
     * onResponseNavTablet turns into opening TagViewerActivity.
     */
    @Subscribe public void onQueryNavTablet(QueryNavTablet navTablet) {
        if (albums == null) {
            return;
        }

        for (int i = 0; i < albums.size(); i++) {
            Album album = albums.get(i);

            if (album.name.equals(navTablet.album.name)) {
                Albums.getInstance().setCurrentAlbum(album);
                App.eventBus.post(new ResponseNavTablet(navTablet.album));

                break;
            }
        }
    }

    @Subscribe public void onResponseNavTablet(final ResponseNavTablet responseNavTablet) {
        // Opening TagViewerActivity waits 250 ms on the main handler, and the task keeps this
        // fragment to call startActivity.
        App.mainHandler.postDelayed(new MainFragment$4(this, responseNavTablet), 250L);
    }

    @Subscribe public void onRefreshAlbums(RefreshAlbums refreshAlbums) {
        // force chooses between reusing the loader's data and a fresh media store read.
        loadAlbums(refreshAlbums.force);
    }

    @Subscribe public void onTagsImport(TagsImport tagsImport) {
        // The list is passed into the intent extra unchanged, so its elements must be Parcelable.
        ArrayList tagsToBeImported = tagsImport.tags;

        // A null or empty list shows no notification.
        if (tagsToBeImported != null && tagsToBeImported.size() > 0) {
            Intent restoreTaggedPathsIntent = new Intent(getActivity(), TagsImportService.class);
            restoreTaggedPathsIntent.putParcelableArrayListExtra("tags_to_restore", tagsToBeImported);
            restoreTaggedPathsIntent.setAction("RestoreTagsIntentService");

            // Request code 0 with FLAG_UPDATE_CURRENT means a later import updates the extras of
            // an existing pending intent instead of creating another.
            PendingIntent processTags = PendingIntent.getService(App.context, 0, restoreTaggedPathsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(getActivity());
            notification.setSmallIcon(R.drawable.ic_status);
            notification.setContentTitle(App.context.getString(R.string.notification_import_tags_title));
            notification.setContentText(App.context.getString(R.string.notification_import_tags_text));
            notification.setLargeIcon(BitmapFactory.decodeResource(App.resources, R.mipmap.ic_launcher));
            notification.setPriority(Notification.PRIORITY_HIGH).setVibrate(new long[0]);
            notification.setColor(ContextCompat.getColor(App.context, R.color.accent));
            notification.setContentIntent(processTags);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(App.context.getString(R.string.notification_import_tags_text));
            notification.setStyle(bigTextStyle);

            // Tapping the notification starts TagsImportService with the tags and dismisses the
            // notice.
            notification.setAutoCancel(true);

            // Notification id 0, so a new import notice replaces the one already shown.
            NotificationManagerCompat.from(getActivity()).notify(0, notification.build());
        }
    }

    @Subscribe public void onPermissionAllowed(PermissionAllowed permissionAllowed) {
        if (permissionAllowed.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadAlbums(false);
        }
    }

    @Subscribe public void onPermissionDenied(PermissionDenied permissionDenied) {
        if (permissionDenied.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The denial message is attached to the refresh layout.
            PermissionsUtils.getInstance().showPermissionDenied(getActivity(), refreshLayout, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Subscribe public void onVaultUpdated(VaultUpdated vaultUpdated) {
        // Forced, so the media store is read again rather than reusing the loader's data.
        loadAlbums(true);
    }

    /*
    Adapters
     */

    public class AlbumsAdapter extends ArrayAdapter<Album> {
        /**
         * Always MainFragment.this; the tutorial layout listener uses it to reach clusterX,
         * clusterY and getActivity.
         */
        MainFragment fragment;

        /**
         * The list that getCount and getView read; setAlbums swaps it out.
         */
        ArrayList<Album> albums;

        LayoutInflater layoutInflater;

        private int spacing;
        private int gutter;
        private int singleRowHeight;
        private int doubleRowHeight;
        int accentColor;

        public AlbumsAdapter(Context context, @LayoutRes int resource, ArrayList<Album> objects) {
            super(context, resource, objects);

            fragment = MainFragment.this;

            albums = objects;

            layoutInflater = LayoutInflater.from(getContext());

            this.spacing = ((int)App.resources.getDimension(R.dimen.thumbnail_spacing));
            this.gutter = ((int)App.resources.getDimension(R.dimen.thumbnail_gutter));
            // Grid heights: a single row is one thumbnail plus the gutter plus 2 spacings, and a
            // double row is two thumbnails plus the gutter plus 4 spacings. Example: a 100 px
            // thumbnail, 8 px gutter and 4 px spacing give 116 and 224.
            this.singleRowHeight = ((int)App.resources.getDimension(R.dimen.clusters_thumbnail_size));
            this.singleRowHeight += this.gutter;
            this.singleRowHeight += (this.spacing << 1);
            this.doubleRowHeight = ((int)App.resources.getDimension(R.dimen.clusters_thumbnail_size) << 1);
            this.doubleRowHeight += this.gutter;
            this.doubleRowHeight += (this.spacing << 2);
            this.accentColor = ContextCompat.getColor(App.context, com.cynetor.focus.R.color.accent_color_dark);

            // Posted to the creating thread's looper, so the preference defaults are written after
            // construction, one pass per new adapter.
            new Handler().post(new MainFragment$AlbumsAdapter$1(this, MainFragment.this));
        }

        /**
         * The stored list is replaced but the ArrayAdapter's own list is not; getCount and getView
         * read this one.
         */
        public void setAlbums(ArrayList<Album> albums) {
            this.albums = albums;

            notifyDataSetChanged();
        }

        public int getCount() {
            return this.albums.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Album album = albums.get(position);
            // albums with fewer than five items fit in a single thumbnail row
            boolean isSingleRow = album.mediaList.size() < 5;
            GridLayoutManager layoutManager;

            // A new row gets its own ThumbnailAdapter, listeners and bus registration. A recycled
            // row keeps those and is only rebound below.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_recycler_view_item, parent, false);

                viewHolder = new ViewHolder(convertView);
                ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(getActivity(), Glide.with(fragment));
                layoutManager = (GridLayoutManager) viewHolder.recyclerView.getLayoutManager();
                viewHolder.recyclerView.setOnTouchListener(touchListener);
                viewHolder.recyclerView.addOnScrollListener(scrollListener);
                viewHolder.recyclerView.setAdapter(thumbnailAdapter);
                layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                viewHolder.recyclerView.setItemAnimator(null);
                // An adapter is recorded only when it is registered here, so onDestroyView sees
                // exactly those.
                if (!App.eventBus.isRegistered(thumbnailAdapter)) {
                    App.eventBus.register(thumbnailAdapter);
                    thumbnailAdapters.add(thumbnailAdapter);
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                layoutManager = (GridLayoutManager) viewHolder.recyclerView.getLayoutManager();
            }

            // Example: an album with 4 items gets the single-row height and span 1; with 5 items
            // it gets the double-row height and span 2.
            int newLayoutHeight = isSingleRow ? this.singleRowHeight : this.doubleRowHeight;
            int spanCount = isSingleRow ? 1 : 2;

            ViewCompat.setTransitionName(viewHolder.title, album.name);
            ViewGroup.LayoutParams params = viewHolder.recyclerView.getLayoutParams();
            // Layout params and span count are written only when they change, so a recycled row of
            // the same kind requests no new layout.
            if (params.height != newLayoutHeight) {
                params.height = newLayoutHeight;
                viewHolder.recyclerView.setLayoutParams(params);
            }
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
            }
            viewHolder.parentOpenCluster.setTag(album);
            ((ThumbnailAdapter) viewHolder.recyclerView.getAdapter()).changeAlbum(album);

            viewHolder.setAlbum(album);

            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(App.context, album.icon), null, null, null);
            viewHolder.title.getBackground().setColorFilter(album.color, PorterDuff.Mode.SRC_IN);
            // Only the first row measures its cluster button for the tutorial, and only while both
            // coordinates are unset. The listener fills them in, so later binds skip this step.
            if ((!TutorialUtils.isTutorialDone()) && (position == 0) && (clusterX == -1) && (clusterY == -1)) {
                viewHolder.openCluster.getViewTreeObserver().addOnGlobalLayoutListener(new MainFragment$AlbumsAdapter$2(this, viewHolder));
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.main_fragment_card) View parentLayout;
            @BindView(R.id.open_cluster_parent) View parentOpenCluster;
            @BindView(R.id.home_card_view_title) TextView title;
            @BindView(R.id.open_cluster_fab) ImageView openCluster;
            @BindView(R.id.resizable_thumbnail_grid) RecyclerView recyclerView;

            Album album;

            View view;

            public ViewHolder(View v) {
                view = v;

                ButterKnife.bind(this, v);
                // Light-theme tablets paint the card with the dark accent colour.
                if ((isTablet) && (!ThemeUtils.isDarkTheme())) {
                    this.parentLayout.setBackgroundColor(accentColor);
                }
            }

            /**
             * A null album leaves the title, the card colours and the button tag unchanged.
             */
            public void setAlbum(Album album) {
                this.album = album;

                if (album != null) {
                    title.setText(album.name);

                    refreshCardView(album, view);

                    openCluster.setTag(R.id.album_tag_key, album);
                }
            }

            /**
             * Selected cards show the primary dark colour at 0.6 alpha: as the background below
             * API 23, and as the foreground from API 23, where View.setForeground exists.
             * Unselected cards are restored and set back to full alpha.
             */
            private void refreshCardView(Album album, View view) {
                int primaryDarkColor = ContextCompat.getColor(App.context, ThemeUtils.getPrimaryDarkColor(getActivity(), true));

                if (album.isSelected) {
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                        view.setBackgroundColor(primaryDarkColor);
                    } else {
                        view.setForeground(new ColorDrawable(primaryDarkColor));
                    }

                    view.setAlpha(0.6f);
                } else {
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
                        view.setBackgroundColor(ContextCompat.getColor(App.context, ThemeUtils.getBackgroundColor(getActivity())));
                    } else {
                        view.setForeground(new ColorDrawable(ContextCompat.getColor(App.context, android.R.color.transparent)));
                    }

                    view.setAlpha(1.0f);
                }
            }

            /**
             * Does nothing while a multi-selection is active. Menu items are identified by
             * comparing their title text with the same string resources used to add them.
             */
            @OnClick(R.id.open_cluster_fab) public void onClusterOpenClick(final View v) {
                if (!MultiSelector.getInstance().isSelecting()) {
                    PopupMenu popupMenu = new PopupMenu(getActivity(), ((ViewGroup)v.getParent()).findViewById(R.id.open_cluster_fab));
                    popupMenu.getMenu().add(R.string.cluster_submenu_open_album);
                    popupMenu.getMenu().add(R.string.cluster_submenu_slideshow);
                    popupMenu.getMenu().add(R.string.cluster_submenu_select);

                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            String menuItemString = menuItem.getTitle().toString();

                            if (menuItemString.equals(App.context.getString(R.string.cluster_submenu_open_album))) {
                                // The album comes from the tag that setAlbum put on the button.
                                Album album = (Album) v.getTag(R.id.album_tag_key);

                                Albums.getInstance().setCurrentAlbum(album);
                                // onResponseNavTablet picks up this post and opens
                                // TagViewerActivity after 250 ms.
                                App.eventBus.post(new ResponseNavTablet(album));
                            } else if (menuItemString.equals(App.context.getString(R.string.cluster_submenu_slideshow))) {
                            } else if (menuItemString.equals(App.context.getString(R.string.cluster_submenu_select))) {
                                // Starts selection mode if needed, then marks this album selected
                                // and redraws its card.
                                if (MultiSelector.getInstance().isSelecting() == false) {
                                    MultiSelector.getInstance().init(getActivity(), MainActivity.getInstance());
                                    MultiSelector.getInstance().setSelecting(true);
                                }

                                Album album = (Album) v.getTag(R.id.album_tag_key);
                                album.isSelected = true;
                                MultiSelector.getInstance().select((Activity) v.getContext(), MainActivity.getInstance().getSupportActionBar(), album);

                                refreshCardView(album, view);
                            }

                            return true;
                        }
                    });

                    popupMenu.show();
                }
            }

            /**
             * Outside selection mode, it measures the button on the next layout pass to start the
             * cluster tutorial, and returns true to consume the long click. During a selection it
             * returns false.
             */
            @OnLongClick(R.id.open_cluster_fab) public boolean onClusterOpenLongClick(View v) {
                if (!MultiSelector.getInstance().isSelecting()) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(new MainFragment$AlbumsAdapter$2(AlbumsAdapter.this, this));

                    return true;
                }

                return false;
            }

            public boolean onTitleLongClick() {
                if (!MultiSelector.getInstance().isSelecting()) {
                    if (MultiSelector.getInstance().isSelecting() == false) {
                        MultiSelector.getInstance().init(getActivity(), MainActivity.getInstance());
                        MultiSelector.getInstance().setSelecting(true);
                    }

                    // Relies on setAlbum having stored a non-null album for this row.
                    album.isSelected = true;
                    MultiSelector.getInstance().select((Activity) view.getContext(), MainActivity.getInstance().getSupportActionBar(), album);

                    refreshCardView(album, view);

                    return true;
                }

                return false;
            }
        }
    }

    /*
    Refresh Layout
     */

    @Override
    public void onRefresh() {
        // Cleared so the reload does not jump back to an old scroll position.
        listViewState = null;

        loadAlbums(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current list position is captured before Icepick writes the field into the Bundle.
        listViewState = listView.onSaveInstanceState();
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * One instance is shared by all thumbnail grids, and it reads and writes the fragment's
     * fields.
     */
    View.OnTouchListener touchListener = new MainFragment$2(this);

    RecyclerView.OnScrollListener scrollListener = new MainFragment$3(this);

    /**
     * Shows each tag's name and icon, with the badge tinted in the tag's colour. getView reads the
     * fragment's tags field by position, which is the same list handed to super in onCreateView.
     */
    protected class TabletNavListAdapter extends ArrayAdapter<Tag> {
        LayoutInflater layoutInflater;

        public TabletNavListAdapter(Context context, @LayoutRes int resource, List<Tag> objects) {
            super(context, resource, objects);

            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_nav_list_view_item, parent, false);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setTag(tags.get(position));
            Tag tag = tags.get(position);
            viewHolder.tagName = tag.name;
            viewHolder.tinyTag.setImageResource(tag.icon);
            viewHolder.tinyTag.getBackground().setColorFilter(tag.color, PorterDuff.Mode.SRC_IN);
            viewHolder.tinyTag.setTag(tag);

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tag_name) TextView name;
            @BindView(R.id.tiny_tag) FloatingActionButton tinyTag;
            String tagName;

            View view;

            public ViewHolder(View view) {
                this.view = view;

                if (view != null) {
                    ButterKnife.bind(this, view);
                }
            }

            public void setTag(final Tag tag) {
                name.setText(tag.name);
            }

            @OnClick({R.id.tiny_tag})
            protected void onTagClick(View view) {
                // The Tag that getView stored on tinyTag for this row.
                Tag tag = (Tag) this.tinyTag.getTag();
                Album queryObject = new Album();
                queryObject.name = tag.name;
                queryObject.color = tag.color;
                queryObject.icon = tag.icon;
                queryObject.hasTag = true;
                // onQueryNavTablet answers only if a loaded album carries this tag's name.
                App.eventBus.post(new QueryNavTablet(queryObject));
                // The query album only carries the tag, so it leaves the event bus once posted.
                queryObject.unregister();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters each recorded thumbnail adapter. The list is not emptied, so adapters from
        // earlier views are checked again on later destroys.
        for (int i = 0; i < thumbnailAdapters.size(); i++) {
            ThumbnailAdapter thumbnailAdapter = thumbnailAdapters.get(i);
            if (App.eventBus.isRegistered(thumbnailAdapter)) {
                App.eventBus.unregister(thumbnailAdapter);
            }
        }

        // Pairs with the register in onCreateView; after this, bus events no longer reach this
        // fragment.
        App.eventBus.unregister(this);

        // Releases the ButterKnife bindings before the view is torn down by super.
        unbinder.unbind();

        super.onDestroyView();
    }
}
