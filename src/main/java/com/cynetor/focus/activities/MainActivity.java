package com.cynetor.focus.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.views.HackySwipeRefreshLayout;

import java.lang.ref.WeakReference;

/**
 * The launcher: the albums list under a toolbar, with the search bar and the navigation drawer.
 */
public class MainActivity extends BaseActivity
{
    /**
     * Lets other classes reach the current toolbar without keeping a destroyed activity alive.
     */
    private static WeakReference<Toolbar> toolbarRef;

    public static Toolbar getToolbar()
    {
        return toolbarRef.get();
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
    @Nullable @BindView(R.id.navSlideStub) ViewStub navListStub;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbarRef = new WeakReference<>(toolbar);
    }

    @OnClick(R.id.search_bar_back)
    void onSearchBarBack(View view)
    {
        searchBarText.setText(null);
        searchHelpPanel.setVisibility(View.GONE);
        searchBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.overflow)
    void onOverflowClick(View view)
    {
    }
}
