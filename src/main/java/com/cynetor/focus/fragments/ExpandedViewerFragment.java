package com.cynetor.focus.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.VaultUpdated;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.DimenUtils;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows every album's media in one grid, each album's items under a header row that spans the full
 * width.
 */
public class ExpandedViewerFragment extends PhotosAbstractFragment
{
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    protected RecyclerFastScroller scroller;
    List albums;
    private Unbinder unbinder;
    private ExpandedViewerFragment$ExpandedAdapter adapter;

    int minItemWidth = App.resources.getDimensionPixelSize(R.dimen.loading_image_min_size);
    int itemWidth;
    int itemHeight;
    private int spanCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView(), so each view creation must be
        // matched by one onDestroyView() call.
        App.eventBus.register(this);

        scroller = (RecyclerFastScroller) view.findViewById(R.id.fastscroller);
        if(scroller != null && recyclerView != null)
            scroller.attachRecyclerView(recyclerView);

        // On Lollipop and later the grid's existing right or bottom padding is extended by the
        // navigation bar (the screen less the app's part of it), depending on orientation.
        if(AndroidUtils.isLollipop())
        {
            int orientation = App.resources.getConfiguration().orientation;

            int right = recyclerView.getPaddingRight() + (orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : DimenUtils.getScreenSize(App.context).x - App.screenSize.x);
            int bottom = recyclerView.getPaddingBottom() + (orientation == Configuration.ORIENTATION_PORTRAIT ? DimenUtils.getScreenSize(App.context).y - App.screenSize.y : 0);

            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), right, bottom);
        }

        // Starts loader 0; the album list arrives in onListLoaded, which builds the adapter.
        getLoaderManager().initLoader(0, null, this);

        return view;
    }

    @Override
    public void onListLoaded(Loader loader, List list) {
        albums = list;
        if(recyclerView != null)
        {
            // With tintBackground the fragment margin is taken off both sides (shift by 1 doubles
            // it).
            int totalWidth = tintBackground ? App.screenSize.x - (App.resources.getDimensionPixelSize(R.dimen.fragment_margin) << 1) : App.screenSize.x;
            // Column count is how many minimum-width items fit, e.g. 1080 / 300 = 3 columns of
            // 360. A total width under minItemWidth gives 0 columns and the next division throws.
            spanCount = totalWidth / minItemWidth;
            itemWidth = totalWidth / spanCount;
            // The bottom row height is taken off once, so with 3 columns of 360 and a 40 px row the
            // height is 360 - 40 = 320.
            itemHeight = itemWidth - (int) App.resources.getDimension(R.dimen.fs_library_bottom_row_height);

            // A later delivery replaces the adapter, so the one it replaces leaves the bus.
            if(adapter != null && App.eventBus.isRegistered(adapter))
                App.eventBus.unregister(adapter);
            adapter = new ExpandedViewerFragment$ExpandedAdapter(this);

            //Set up RecyclerView
            ((GridLayoutManager)recyclerView.getLayoutManager()).setSpanCount(spanCount);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            recyclerView.setHasFixedSize(false);
            recyclerView.setWillNotDraw(true);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

            //Disable RecyclerView change animations
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

            recyclerView.setAdapter(adapter);

            //Headers take the whole row, items a single span
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // View type 1 marks an album header; it takes all columns so each album starts
                    // on a new row.
                    if (recyclerView != null
                            && recyclerView.getAdapter() != null
                            && recyclerView.getLayoutManager() != null
                            && recyclerView.getAdapter().getItemViewType(position) == 1)
                        return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    else
                        return 1;
                }
            });

            //Start listening to any bus events
            if(!App.eventBus.isRegistered(adapter))
                App.eventBus.register(adapter);
        }


        MultiSelector.getInstance().attach(getActivity(), TagViewerActivity.getMultiSelectionToolbar(), TagViewerActivity.getFakeStatusBar());
        MultiSelector.getInstance().updateToolbar(false);
    }

    @Subscribe
    public void onVaultUpdated(VaultUpdated event) {

    }

    @Override
    public void onDestroyView() {
        // The adapter is unregistered first because it also holds a reference to this fragment.
        if(adapter != null && App.eventBus.isRegistered(adapter))
            App.eventBus.unregister(adapter);

        if(App.eventBus.isRegistered(this))
            App.eventBus.unregister(this);

        super.onDestroyView();

        // Runs last; unbinder is set only in onCreateView, so onDestroyView() before that throws a
        // NullPointerException.
        unbinder.unbind();
    }
}
