/*
 * Shows one album, chosen by its index in the visible album list: the title gets its name,
 * transition name and color, and then the collection fragment is added with the same index in its
 * arguments. The index comes from the launching intent on first creation and from saved state
 * after recreation, and Icepick saves it again. Static weak references publish the fake status bar
 * and the toolbars so other code can reach them once onCreate has run. Back presses clear an
 * active multi-selection before they leave the screen.
 */
package com.cynetor.focus.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.CollectionViewer;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.LifecycleUtils;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;

public class TagViewerActivity extends BaseActivity
{
    /**
     * Each reference is replaced in onCreate, so the getters return the most recently created
     * instance's views without keeping that activity alive, or null once those views are
     * collected.
     */
    private static WeakReference<View> fakeStatusBarRef;
    private static WeakReference<Toolbar> toolbarRef;
    private static WeakReference<Toolbar> multiSelectionToolbarRef;

    public static View getFakeStatusBar()
    {
        return fakeStatusBarRef.get();
    }

    public static Toolbar getMultiSelectionToolbar()
    {
        return multiSelectionToolbarRef.get();
    }

    @Override
    public void onBackPressed()
    {
        // With anything selected, back only ends the selection; the screen closes only when
        // nothing is selected.
        if(MultiSelector.getInstance().selectionController.getSelectedCount() > 0)
        {
            MultiSelector.getInstance().selectionController.destroy();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tagTitle)
    public void onCloseClick()
    {
        onBackPressed();
    }

    /**
     * Index into Albums.getInstance().getVisibleAlbums(); it is also passed to the fragment, so
     * both must refer to the same list order.
     */
    @State protected int albumPosition;
    @BindView(R.id.parentToolbarLayout) protected FrameLayout parentToolbarLayout;
    @BindView(R.id.fakeStatusBar) protected View fakeStatusBar;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.multiSelectionToolbar) protected Toolbar multiSelectionToolbar;
    @BindView(R.id.tagViewerBackground) protected LinearLayout tagViewerBackground;

    @BindView(R.id.tagTitle) protected TextView tagTitle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tag_viewer);
        ButterKnife.bind(this);
        // Restores after binding, so a recreated activity keeps its saved albumPosition instead
        // of the intent's value.
        Icepick.restoreInstanceState(this, savedInstanceState);

        if(savedInstanceState == null)
        {
            // Defaults to 0, the first visible album, when the intent carries no position.
            albumPosition = getIntent().getIntExtra("albumPosition", 0);
        }

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null)
        {
            // Clears the action bar title so the album name appears only in tagTitle.
            getSupportActionBar().setTitle(null);
        }

        fakeStatusBarRef = new WeakReference<>(fakeStatusBar);
        toolbarRef = new WeakReference<>(toolbar);
        multiSelectionToolbarRef = new WeakReference<>(multiSelectionToolbar);

        Album album = Albums.getInstance().getVisibleAlbums().get(albumPosition);
        // Using the album name as the transition name lets a shared-element transition match this
        // view with a view carrying the same name.
        ViewCompat.setTransitionName(tagTitle, album.name);
        tagTitle.setText(album.name);
        // SRC_IN keeps the background drawable's shape but fills it with the album color.
        tagTitle.getBackground().setColorFilter(album.color, PorterDuff.Mode.SRC_IN);

        if(AndroidUtils.isLollipop())
        {
            // Lets the layout extend under the status and navigation bars; the insets listener
            // below then pushes the toolbars back out of the status bar area.
            tagViewerBackground.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            tagViewerBackground.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener()
            {
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets)
                {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                    // Adds the inset to the existing margin, e.g. a top margin of 8 px plus a 24
                    // px status bar inset gives 32 px.
                    layoutParams.topMargin += windowInsets.getSystemWindowInsetTop();
                    layoutParams.rightMargin += windowInsets.getSystemWindowInsetRight();
                    toolbar.setLayoutParams(layoutParams);
                    // Both toolbars get the same params object, so they stay aligned.
                    multiSelectionToolbar.setLayoutParams(layoutParams);
                    // The listener removes itself after the first dispatch, so the margins are not
                    // increased again on later inset passes.
                    tagViewerBackground.setOnApplyWindowInsetsListener(null);
                    // Consuming the insets stops child views from applying the same padding a
                    // second time.
                    return windowInsets.consumeSystemWindowInsets();
                }
            });
        }

        int elevationAndTranslationDelay = 0;
        if(AndroidUtils.isLollipop()) // On newer platforms the collection fragment is added after a delay
        {
            elevationAndTranslationDelay = 500;
        }

        long elevationAndTranslationDelayFinal = elevationAndTranslationDelay;
        // Delay is 500 ms on Lollipop and newer and 0 otherwise; the fragment is only added if the
        // activity is still usable when the runnable fires.
        App.mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Skips the commit when the fragment manager already holds a restored fragment,
                // so it is not replaced. State may have been saved by then (the screen left within
                // the delay), so the commit allows state loss; a recreation adds it again.
                if(!LifecycleUtils.isActivityUnusable(TagViewerActivity.this) && getSupportFragmentManager().findFragmentById(R.id.containerLayout) == null)
                {
                    Fragment fragment = new CollectionViewer().createFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("albumPosition", albumPosition);
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.containerLayout, fragment).commitAllowingStateLoss();
                }

                App.mainHandler.removeCallbacks(this);
            }
        }, elevationAndTranslationDelayFinal);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_tag_viewer, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        tagTitle = null;

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isHandled = true;

        switch(item.getItemId())
        {
            case R.id.action_camera:
                Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                startActivity(cameraIntent);
                break;
            default:
                // Any other item, such as home, is handled by the base class.
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // Runs after super so Icepick adds albumPosition to the bundle the framework has already
        // filled.
        Icepick.saveInstanceState(this, savedInstanceState);
    }
}
