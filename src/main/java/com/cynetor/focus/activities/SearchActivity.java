package com.cynetor.focus.activities;

import android.content.res.Configuration;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.DimenUtils;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import icepick.Icepick;
import icepick.State;

import io.realm.Case;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class SearchActivity extends BaseActivity {
    /**
     * Size bands in bytes. Under 1,048,576 is small, from there up to 5,242,880 is normal, and
     * 5,242,880 or more is big.
     */
    private static final long SMALL_FILE = 1024 * 1024;
    private static final long BIG_FILE = 5 * 1024 * 1024;

    private static int padding = App.resources.getDimensionPixelSize(R.dimen.bottommargin_long);

    @BindView(R.id.searchbar)
    protected View searchBar;

    @BindView(R.id.searchbar_text)
    protected EditText searchBarText;

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.fastscroller)
    protected RecyclerFastScroller fastScroller;

    @State
    protected String query;

    @State
    protected ArrayList items;

    /**
     * True only when the whole string parses as dd-MM-yyyy. Any parse exception gives false.
     */
    private boolean isValidDate(String date) {
        boolean res;

        try {
            DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(date);
            res = true;
        } catch (Exception ignore) {
            res = false;
        }

        return res;
    }

    /**
     * Start of the given day in the default time zone, in epoch millis. Call only after
     * isValidDate, because malformed input throws.
     */
    private long dayStart(String date) {
        return DateTimeFormat.forPattern("dd-MM-yyyy").parseMillis(date);
    }

    /**
     * Adds, once each, the items of the loaded albums taken in [from, to) whose file size is in
     * [minSize, maxSize).
     */
    private void select(long from, long to, long minSize, long maxSize) {
        for (Album album : Albums.getInstance().getAlbums()) {
            for (int i = 0; i < album.getMediaCount(); i++) {
                MediaStoreData media = album.mediaList.get(i);
                // File.length() is 0 for a missing file, so such items fall in the small band.
                long size = media.file.length();

                if (media.dateTaken >= from && media.dateTaken < to && size >= minSize && size < maxSize
                        && !items.contains(media)) {
                    items.add(media);
                }
            }
        }
    }

    /**
     * Finishing after the transition lets any shared element transition play in reverse.
     */
    private void goBack() {
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // State is restored before the intent is read. A query in the intent therefore replaces
        // the saved one, while saved items are kept.
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            query = getIntent().getStringExtra("query");
            if (query != null) {
                query = query.trim();
            }
        }

        // Items restored from state are non-empty, so the search below is skipped for them.
        if (items == null) {
            items = new ArrayList();
        }

        // The first matching rule alone selects: tag match, then "since", exact date, "before",
        // then the keywords.
        if (!TextUtils.isEmpty(query) && items.isEmpty()) {
            RealmResults<TagRealmObject> categories =
                    App.realm.where(TagRealmObject.class).equalTo(
                            "tag", query, Case.INSENSITIVE).findAll();
            // Midnight today in the default time zone, used by "today" and "yesterday".
            long today = new LocalDate().toDateTimeAtStartOfDay().getMillis();

            if (categories.size() > 0) {
                for (int i = 0; i < Albums.getInstance().getAlbums().size(); i++) {
                    Album album = Albums.getInstance().getAlbums().get(i);

                    for (int j = 0; j < album.getMediaCount(); j++) {
                        MediaStoreData media = album.mediaList.get(j);

                        // An item matches when a tag row matching the query has its path. One
                        // query runs per media item.
                        if (categories.where().equalTo("imgPath", media.uri.getPath()).count() > 0
                                && !items.contains(media)) {
                            items.add(media);
                        }
                    }
                }
            } else if (StringUtils.startsWithIgnoreCase(query, "since")) {
                // "since" takes that whole day and everything after it.
                String date = query.substring("since".length()).trim();

                if (isValidDate(date)) {
                    select(dayStart(date), Long.MAX_VALUE, 0, Long.MAX_VALUE);
                }
            } else if (isValidDate(query)) {
                // Exact date covers that midnight plus 86,400,000 ms.
                select(dayStart(query), dayStart(query) + TimeUnit.DAYS.toMillis(1), 0, Long.MAX_VALUE);
            } else if (StringUtils.startsWithIgnoreCase(query, "before")) {
                String date = query.substring("before".length()).trim();

                if (isValidDate(date)) {
                    // "before" stops at that day's midnight, so the day itself is excluded.
                    select(Long.MIN_VALUE, dayStart(date), 0, Long.MAX_VALUE);
                }
            } else if (StringUtils.startsWith("small files", query)) {
                select(Long.MIN_VALUE, Long.MAX_VALUE, 0, SMALL_FILE);
            } else if (StringUtils.startsWith("normal files", query)) {
                select(Long.MIN_VALUE, Long.MAX_VALUE, SMALL_FILE, BIG_FILE);
            } else if (StringUtils.startsWith("big files", query)) {
                select(Long.MIN_VALUE, Long.MAX_VALUE, BIG_FILE, Long.MAX_VALUE);
            } else if (StringUtils.startsWith("today", query)) {
                // "today" covers [today, today + 1 day), and "yesterday" covers the 24 hours
                // before today's midnight.
                select(today, today + TimeUnit.DAYS.toMillis(1), 0, Long.MAX_VALUE);
            } else if (StringUtils.startsWith("yesterday", query)) {
                select(today - TimeUnit.DAYS.toMillis(1), today, 0, Long.MAX_VALUE);
            }
        }

        final Album results = new Album();
        results.name = query;
        // The results album shares the items list, so the adapter shows exactly what was selected.
        results.mediaList = items;

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new ThumbnailAdapter(this, Glide.with(this)) {
            @Override
            public Album getCurrentAlbum() {
                return results;
            }

            /**
             * Opens the item in the viewer within the first visible album that holds it.
             */
            @Override
            public void onItemClick(FrameLayout overlay, View v, int position) {
                ArrayList<Album> albums = Albums.getInstance().getVisibleAlbums();

                for (int i = 0; i < albums.size(); i++) {
                    // The item is found by equality in the visible albums. If none holds it, the
                    // click does nothing.
                    int index = albums.get(i).mediaList.indexOf(items.get(position));

                    if (index != -1) {
                        Intent intent = new Intent(SearchActivity.this, PictureViewPager.class);
                        intent.putExtra("albumPosition", i);
                        intent.putExtra("albumName", albums.get(i).name);
                        intent.putExtra("position", index);
                        startActivity(intent);
                        // 0, 0 turns off the activity transition animation.
                        overridePendingTransition(0, 0);
                        break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(FrameLayout overlay, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();

        searchBarText.setText(query);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (fastScroller != null && recyclerView != null) {
            fastScroller.attachRecyclerView(recyclerView);
        }

        // With a navigation bar, padding grows by the bar's size: at the right in landscape, at
        // the bottom in portrait. For example, a full height of 1920 with App.screenSize.y of 1794
        // adds 126 px at the bottom.
        if (AndroidUtils.hasNavigationBar()) {
            int orientation = App.resources.getConfiguration().orientation;

            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight() + (orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : DimenUtils.getScreenSize(App.context).x - App.screenSize.x),
                    recyclerView.getPaddingBottom() + (orientation == Configuration.ORIENTATION_PORTRAIT ? DimenUtils.getScreenSize(App.context).y - App.screenSize.y : 0));
        }
    }

    @Override
    protected void onDestroy() {
        // The results album goes with the screen, so it leaves the event bus.
        ((ThumbnailAdapter) recyclerView.getAdapter()).getCurrentAlbum().unregister();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.searchbar_back)
    public void onSearchBarBack(View view) {
        goBack();
    }
}
