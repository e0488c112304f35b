package com.cynetor.focus.activities;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.ImeActionSearch;
import com.cynetor.focus.bus.BillingStarted;
import com.cynetor.focus.bus.ForceReloadTagsImporter;
import com.cynetor.focus.bus.PermissionAllowed;
import com.cynetor.focus.bus.PermissionDenied;
import com.cynetor.focus.bus.RefreshAlbums;
import com.cynetor.focus.bus.RefreshDrawer;
import com.cynetor.focus.bus.RefreshTags;
import com.cynetor.focus.bus.TagsImport;
import com.cynetor.focus.loaders.MediaStoreDataLoader;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.services.TagsImportService;
import com.cynetor.focus.views.HackySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the albums list under a toolbar, with the search bar and the navigation drawer.
 */
public class MainActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Lets other classes reach the current toolbar without keeping a destroyed activity alive.
     */
    private static WeakReference<Toolbar> toolbarRef;

    /**
     * Throws NullPointerException before any MainActivity has run onCreate, because toolbarRef is
     * still null then; getAppBar guards that case. Returns null once the toolbar has been
     * collected.
     */
    public static Toolbar getToolbar()
    {
        return toolbarRef.get();
    }

    /**
     * The bar at the top of the albums list, or null while no albums screen has been created.
     */
    public static Toolbar getAppBar()
    {
        return toolbarRef == null ? null : toolbarRef.get();
    }

    private static WeakReference<MainActivity> instanceRef;

    /**
     * The albums screen last created, or null while there is none.
     */
    public static MainActivity getInstance()
    {
        return instanceRef == null ? null : instanceRef.get();
    }

    @BindView(R.id.fakeStatusBar) View fakeStatusBar;
    @BindView(R.id.drawerLayout) DrawerLayout drawerLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.multi_selection_toolbar) Toolbar multiSelectionToolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout) HackySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_bar) View searchBar;
    @BindView(R.id.search_bar_text) EditText searchBarText;
    @BindView(R.id.search_help_panel) View searchHelpPanel;
    /**
     * Optional binding: a layout without navSlideStub leaves this null instead of failing bind.
     */
    @Nullable @BindView(R.id.navSlideStub) ViewStub navListStub;

    /**
     * Started to pick a picture for another app: a tapped thumbnail is returned to it.
     */
    private boolean pickMode;
    /**
     * The rows' thumbnail adapters, registered on the event bus until this screen is destroyed.
     */
    private ArrayList<ThumbnailAdapter> thumbnailAdapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Replaces any earlier instance. An older screen that is still alive is no longer returned
        // by getInstance.
        instanceRef = new WeakReference<>(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Set on each create, so the static getters follow the newest albums screen.
        toolbarRef = new WeakReference<>(toolbar);
        // The drawer: its stub holds the NavigationDrawerFragment.
        if (navListStub != null)
        {
            navListStub.inflate();
        }

        // ACTION_GET_CONTENT and ACTION_PICK both count as pick requests. Any other action, or
        // none, leaves pickMode false.
        pickMode = Intent.ACTION_GET_CONTENT.equals(getIntent().getAction()) || Intent.ACTION_PICK.equals(getIntent().getAction());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AlbumsAdapter());
        swipeRefreshLayout.setOnRefreshListener(this);

        // Must be registered before the permission request below, because the result comes back to
        // this screen as a PermissionAllowed or PermissionDenied event.
        App.eventBus.register(this);

        if (hasStoragePermission())
        {
            loadAlbums(false);
        }
        else
        {
            // Request code 0 is never checked. onRequestPermissionsResult handles the result per
            // permission.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Another screen may have taken the selection toolbar over while this one was hidden.
        MultiSelector.getInstance().attach(this, multiSelectionToolbar, fakeStatusBar);
    }

    @Override
    protected void onDestroy()
    {
        // Each adapter was registered in onBindViewHolder and holds this activity. Unregistering
        // them keeps the bus from holding either after destroy.
        for (int i = 0; i < thumbnailAdapters.size(); i++)
        {
            App.eventBus.unregister(thumbnailAdapters.get(i));
        }
        App.eventBus.unregister(this);
        super.onDestroy();
    }

    private boolean hasStoragePermission()
    {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without the storage permission this does nothing and the list stays empty. force reloads
     * loader 0 even when it holds albums already.
     */
    void loadAlbums(boolean force)
    {
        if (hasStoragePermission())
        {
            // initLoader reuses loader 0 when it already exists. A non-forced call therefore does
            // not start a second load.
            Loader loader = getSupportLoaderManager().initLoader(0, null, this);
            if (force)
            {
                // Marks the content as changed, so a started loader loads the albums again.
                loader.onContentChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Posts one event per permission, in the order of the request. Other subscribers may act
        // on permissions this screen ignores.
        for (int i = 0; i < permissions.length; i++)
        {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            {
                App.eventBus.post(new PermissionAllowed(permissions[i]));
            }
            else
            {
                App.eventBus.post(new PermissionDenied(permissions[i]));
            }
        }
    }

    @Subscribe
    public void onPermissionAllowed(PermissionAllowed permissionAllowed)
    {
        if (permissionAllowed.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            loadAlbums(false);
        }
    }

    @Subscribe
    public void onPermissionDenied(PermissionDenied permissionDenied)
    {
        if (permissionDenied.permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
        {
            Snackbar.make(swipeRefreshLayout, R.string.storage_permission_denied, Snackbar.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onRefreshAlbums(RefreshAlbums refreshAlbums)
    {
        loadAlbums(true);
    }

    @Subscribe
    public void onRefreshTags(RefreshTags refreshTags)
    {
        loadAlbums(true);
    }

    /**
     * Posted by the import service's thread once the imported tags are stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceReloadTagsImporter(ForceReloadTagsImporter forceReloadTagsImporter)
    {
        loadAlbums(true);
    }

    /**
     * A purchase went through: the drawer's premium badges follow it.
     */
    @Subscribe
    public void onBillingStarted(BillingStarted billingStarted)
    {
        App.eventBus.post(new RefreshDrawer());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args)
    {
        return new MediaStoreDataLoader(this);
    }

    /**
     * The loader has put the albums into Albums already; the list shows the visible ones.
     */
    @Override
    public void onLoadFinished(Loader loader, Object albums)
    {
        // A full refresh, because the visible album list may have changed both size and order.
        recyclerView.getAdapter().notifyDataSetChanged();
        // Stops the spinner whether or not the load was started by a pull.
        swipeRefreshLayout.setRefreshing(false);
        // The drawer lists the tag collections just loaded.
        App.eventBus.post(new RefreshDrawer());
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
    }

    @Override
    public void onRefresh()
    {
        if (hasStoragePermission())
        {
            loadAlbums(true);
        }
        else
        {
            // Nothing can load: the spinner stops at once.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * One row per visible album: its name, which opens the album, over its thumbnails.
     */
    class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder>
    {
        /**
         * The number of default-size thumbnails that fit across the screen, rounded down. For
         * example, 1080 px over 120 px thumbnails gives 9. Computed once, when the adapter is
         * made.
         */
        private int columnCount = App.screenSize.x / App.resources.getDimensionPixelSize(R.dimen.default_thumb_size);

        @Override
        public int getItemCount()
        {
            // Counts only visible albums, the same list onBindViewHolder indexes.
            return Albums.getInstance().getVisibleAlbums().size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_album, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            Album album = Albums.getInstance().getVisibleAlbums().get(position);
            GridLayoutManager layoutManager = (GridLayoutManager) holder.recyclerView.getLayoutManager();

            // Built only for a new row; a recycled row keeps its adapter and just switches album
            // below.
            if (holder.recyclerView.getAdapter() == null)
            {
                // The position given here is replaced by the changeAlbum call each time the row is
                // bound.
                ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(MainActivity.this, position, Glide.with(MainActivity.this));
                thumbnailAdapter.setPickMode(pickMode);
                holder.recyclerView.setAdapter(thumbnailAdapter);
                // No item animator, so the thumbnails swap without animation when a recycled row
                // changes album.
                holder.recyclerView.setItemAnimator(null);
                // Registered once per adapter, not once per bind. onDestroy unregisters every
                // adapter in thumbnailAdapters.
                App.eventBus.register(thumbnailAdapter);
                thumbnailAdapters.add(thumbnailAdapter);
            }

            // one row per full screen width of thumbnails, up to three rows
            if (album.getMediaCount() < columnCount)
            {
                layoutManager.setSpanCount(1);
            }
            else if (album.getMediaCount() < columnCount << 1)
            {
                layoutManager.setSpanCount(2);
            }
            else
            {
                layoutManager.setSpanCount(3);
            }

            ((ThumbnailAdapter) holder.recyclerView.getAdapter()).changeAlbum(position);
            holder.title.setText(album.name);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            TextView title;
            RecyclerView recyclerView;

            ViewHolder(View view)
            {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                // A horizontal grid: the span count set in onBindViewHolder is the number of rows,
                // starting at 1.
                recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
                title.setOnClickListener(this);
            }

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(MainActivity.this, TagViewerActivity.class);
                // Indexes the visible albums list the rows come from. Can be NO_POSITION (-1)
                // while the adapter has pending changes.
                intent.putExtra("albumPosition", getAdapterPosition());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.search_bar_back)
    void onSearchBarBack(View view)
    {
        // Cleared first, so the bar shows empty the next time it opens.
        searchBarText.setText(null);
        searchHelpPanel.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
    }

    /**
     * The toolbar's search button (android:onClick): shows the search bar and its help panel.
     */
    public void onSearchClick(View view)
    {
        searchBar.setVisibility(View.VISIBLE);
        searchHelpPanel.setVisibility(View.VISIBLE);
        searchBarText.requestFocus();
    }

    /**
     * The keyboard's search action in the search bar: the results open in SearchActivity.
     */
    @Subscribe
    public void onImeActionSearch(ImeActionSearch event)
    {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("query", event.query);
        startActivity(intent);
    }

    /**
     * Tags found in the files' metadata by the first-run scan: a notification offers them, and
     * tapping it runs TagsImportService on them. A newer scan replaces the pending one.
     */
    @Subscribe
    public void onTagsImport(TagsImport tagsImport)
    {
        // A null or empty list posts nothing, and any earlier import notification stays as it is.
        ArrayList tagsToBeImported = tagsImport.tags;
        if (tagsToBeImported != null && tagsToBeImported.size() > 0)
        {
            Intent restoreTaggedPathsIntent = new Intent(App.context, TagsImportService.class);
            restoreTaggedPathsIntent.putParcelableArrayListExtra("tags_to_restore", tagsToBeImported);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by the newest tags. FLAG_IMMUTABLE stops the intent being filled in when it
            // is sent.
            PendingIntent processTags = PendingIntent.getService(App.context, 0, restoreTaggedPathsIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(App.context);
            notification.setSmallIcon(R.drawable.ic_status);
            notification.setContentTitle(App.context.getString(R.string.notification_import_tags_title));
            notification.setContentText(App.context.getString(R.string.notification_import_tags_text));
            notification.setStyle(new NotificationCompat.BigTextStyle().bigText(App.context.getString(R.string.notification_import_tags_text)));
            notification.setColor(ContextCompat.getColor(App.context, R.color.accent));
            notification.setContentIntent(processTags);
            // Dismissed when tapped, so this notification can start the import only once.
            notification.setAutoCancel(true);
            // Notification id 0, so a later import notice replaces this one instead of stacking.
            NotificationManagerCompat.from(App.context).notify(0, notification.build());
        }
    }

    @OnClick(R.id.overflow)
    void onOverflowClick(View view)
    {
        // The overflow button opens the navigation drawer from the start edge instead of showing a
        // menu.
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
