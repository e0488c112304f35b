/*
 * Drives the app's navigation drawer. It binds the views, fills a RecyclerView with the tagged
 * albums from Albums, and refreshes that list and the premium badges on resume and on
 * RefreshDrawer events. Each entry closes the drawer and then starts its activity. A static weak
 * reference to the latest view-creating instance lets the multi-selection hooks lock and unlock
 * the host DrawerLayout. The fragment registers with the event bus in onCreateView and unregisters
 * in onDestroyView, so events reach it only while its views are bound.
 */
package com.cynetor.focus.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.ManageCollections;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.activities.VaultSecurityActivity;
import com.cynetor.focus.activities.secondary.SettingsActivity;
import com.cynetor.focus.activities.secondary.SupportActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.RefreshDrawer;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.utils.PremiumUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen's drawer: premium, all photos, the collections manager, the vault, settings and
 * support, over the list of tag collections. A multi-selection keeps it closed.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The drawer on screen, for the multi-selection calls; empty before the first one is shown.
     */
    private static WeakReference<NavigationDrawerFragment> instanceRef = new WeakReference<>(null);

    @BindView(R.id.navigationView) NavigationView navigationView;
    @BindView(R.id.navigation_drawer) ScrollView navDrawerScrollView;
    @BindView(R.id.navDrawerList) LinearLayout navDrawerList;
    @BindView(R.id.navDrawerRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.navDrawerPremium) TextView premium;
    @BindView(R.id.accountIcon) ImageView accountIcon;
    @BindView(R.id.noTags) ViewStub noTagsStub;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.navDrawerAllPhotosTitle) TextView allPhotosTitle;
    @BindView(R.id.hide_show_collections) TextView hideShowCollections;
    @BindView(R.id.navDrawerTheVaultTitle) TextView theVault;
    @BindView(R.id.navDrawerSettingsTitle) TextView settings;
    @BindView(R.id.navDrawerSupportTitle) TextView support;
    @BindView(R.id.premiumThevault) ImageView vaultPremium;
    @BindView(R.id.premiumHideShowCollections) ImageView hideShowCollectionsPremium;
    @BindView(R.id.account_switcher_nav_drawer) FrameLayout accountSwitcher;

    private Unbinder unbinder;
    /**
     * This holds the list the adapter reads. refresh replaces the whole reference instead of
     * changing it in place, then notifies the adapter.
     */
    private ArrayList<Album> tags = new ArrayList<>();

    public static void onMultiSelectStart() {
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public static void onMultiSelectEnd() {
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public static void onMultiSelectionHidden() {
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private static void setDrawerLockMode(int lockMode) {
        // The reference may be empty, or its fragment may be detached from an activity. In either
        // case the lock request is dropped.
        NavigationDrawerFragment fragment = instanceRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getDrawerLayout().setDrawerLockMode(lockMode);
        }
    }

    private DrawerLayout getDrawerLayout() {
        // The drawer belongs to the host activity's layout, not to this fragment's view, so the
        // host layout must contain R.id.drawerLayout.
        return (DrawerLayout) getActivity().findViewById(R.id.drawerLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binding must come first, because the recyclerView and the other @BindView fields are
        // null until this call.
        unbinder = ButterKnife.bind(this, view);
        // Each new view replaces the static reference, so the lock-mode calls always reach the
        // latest fragment to create its view.
        instanceRef = new WeakReference<>(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Scrolling is left to the surrounding ScrollView, so the list scrolls together with the
        // other drawer entries.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new TagsAdapter());

        // This pairs with the unregister call in onDestroyView, so onRefreshDrawer runs only while
        // the bound views exist.
        App.eventBus.register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The drawer is read again each time the fragment resumes. This picks up any collection or
        // premium changes made in an activity it opened.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // The fragment unregisters before unbinding, so a late RefreshDrawer cannot reach refresh
        // after the views are nulled.
        App.eventBus.unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe
    public void onRefreshDrawer(RefreshDrawer refreshDrawer) {
        refresh();
    }

    /**
     * Reads the tag collections and the supporter status again.
     */
    private void refresh() {
        tags = Albums.getInstance().getTaggedAlbums();
        // The adapter reads the tags field on every callback, so this notify call makes it pick up
        // the newly assigned list.
        recyclerView.getAdapter().notifyDataSetChanged();
        // The first VISIBLE call inflates the stub. Later calls forward the visibility to the view
        // it inflated, so the empty-state message follows the list being empty.
        noTagsStub.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);

        // A single status check drives all three premium badges. Supporters see none of them, and
        // everyone else sees all three.
        int badgeVisibility = PremiumUtils.ensureSupporterStatus() ? View.GONE : View.VISIBLE;
        premium.setVisibility(badgeVisibility);
        vaultPremium.setVisibility(badgeVisibility);
        hideShowCollectionsPremium.setVisibility(badgeVisibility);
    }

    private void open(Class activity) {
        // The drawer is closed before the activity starts, so it is already shut when the user
        // comes back.
        getDrawerLayout().closeDrawers();
        startActivity(new Intent(getActivity(), activity));
    }

    @OnClick(R.id.navDrawerPremium)
    void onPremiumClick(View view) {
        open(GoPremiumActivity.class);
    }

    /**
     * The main list is the screen under the drawer.
     */
    @OnClick(R.id.navDrawerAllPhotosTitle)
    void onAllPhotosClick(View view) {
        getDrawerLayout().closeDrawers();
    }

    @OnClick(R.id.hide_show_collections)
    void onTagsManagerClick(View view) {
        open(ManageCollections.class);
    }

    /**
     * Hides or shows the tag collections listed in the drawer.
     */
    @OnLongClick(R.id.hide_show_collections)
    boolean onLongTagsManagerClick() {
        // This flips the tag list between VISIBLE and GONE. Returning true consumes the long
        // press, so the short-click handler for the same view does not also run.
        recyclerView.setVisibility(recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        return true;
    }

    @OnClick(R.id.navDrawerTheVaultTitle)
    void onTheVaultClick(View view) {
        open(VaultSecurityActivity.class);
    }

    @OnClick(R.id.navDrawerSettingsTitle)
    void onSettingsClick(View view) {
        open(SettingsActivity.class);
    }

    @OnClick(R.id.navDrawerSupportTitle)
    void onSupportClick(View view) {
        open(SupportActivity.class);
    }

    /**
     * One row per tag collection: its icon in its colour and its name; a tap opens it.
     */
    class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            // The count is read from the outer field, so it changes only after refresh assigns a
            // new list and notifies the adapter.
            return tags.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_drawer_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Album album = tags.get(position);
            holder.icon.setImageResource(album.icon);
            // SRC_IN keeps the icon's shape and fills every opaque pixel with the album's colour.
            holder.icon.setColorFilter(album.color, PorterDuff.Mode.SRC_IN);
            holder.title.setText(album.name);
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView icon;
            TextView title;

            ViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.icon);
                title = (TextView) view.findViewById(R.id.title);
                // The whole row is the click target, not just the icon or the title.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                getDrawerLayout().closeDrawers();
                Intent intent = new Intent(getActivity(), TagViewerActivity.class);
                // The drawer lists only tagged albums, so the adapter position is not an index
                // into Albums. The album is looked up again by name to get the index
                // TagViewerActivity receives as "albumPosition".
                intent.putExtra("albumPosition", Albums.getInstance().indexOfName(tags.get(getAdapterPosition()).name));
                startActivity(intent);
            }
        }
    }
}
