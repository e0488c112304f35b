/*
 * Drives a selection toolbar from one lazily created shared instance, whose controller holds the
 * selected media records. setup stores weak references to the activity and toolbar, loads the
 * menu, and registers a selection callback that calls updateToolbar on every change. updateToolbar
 * reads the toolbar reference, so setup must have run with a non-null toolbar first. Menu actions
 * read the current selection to tag, share, delete or move items to the vault. Share, vault and a
 * confirmed delete then clear the selection; tag leaves it as it is.
 */
package com.cynetor.focus.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.TagSelector;
import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.NavigationDrawerFragment;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.MediaStoreDeleted;
import com.cynetor.focus.tinybus.VaultUpdated;
import com.cynetor.focus.utils.MultiSelectionController;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.VaultUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An abstraction of a multi selection component.
 */
public class MultiSelector {

    /**
     * Created on the first getInstance call, so every caller of getInstance shares this object and
     * its selection.
     */
    public static MultiSelector instance;

    public MultiSelectionController selection;
    /**
     * Weak references keep this long-lived shared object from holding the toolbar or activity in
     * memory, so get() can return null once either is collected.
     */
    public WeakReference<Toolbar> toolbar;
    public WeakReference<Activity> activity;

    public MultiSelector() {
        selection = new MultiSelectionController("selection");
    }

    /**
     * Lazy creation: the first call builds the instance, and later calls return the same object.
     */
    public static MultiSelector getInstance() {
        if (instance == null) {
            instance = new MultiSelector();
        }
        return instance;
    }

    /**
     * Binds the selection toolbar and its menu to the given activity.
     */
    public void setup(Activity activity, Toolbar toolbar) {

        // The activity is stored even when the toolbar is null, but then no menu, listener or
        // callback is set up.
        this.activity = new WeakReference<>(activity);

        // the toolbar may be null, in which case nothing is bound
        if (toolbar != null) {
            this.toolbar = new WeakReference<>(toolbar);

            this.toolbar.get().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation button discards the whole selection without running any
                    // action.
                    selection.clear(true);
                }
            });

            // clear the menu, inflate it and drop the vault item for non-premium users
            this.toolbar.get().getMenu().clear();
            this.toolbar.get().a(2131820545);
            // Because the item is removed here, the action_vault case below can only be reached by
            // premium users.
            if (!PremiumUtils.isPremium()) this.toolbar.get().getMenu().removeItem(R.id.action_vault);

            this.toolbar.get().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returns true for a handled item; unknown ids, and share with nothing
                    // selected, return false.
                    switch (item.getItemId()) {

                        /**
                         * {@link com.cynetor.focus.activities.TagSelector}
                         * Choose how to tag the selected item(s).
                         */
                        case R.id.action_tag:
                            Intent tag = new Intent(MultiSelector.this.activity.get(), TagSelector.class);
                            // A copy of the selection is passed, so later changes to the
                            // controller do not affect the extra; the selection is not cleared
                            // after tagging.
                            tag.putParcelableArrayListExtra("multi_paths", new ArrayList<>(selection.getSelected()));
                            MultiSelector.this.activity.get().startActivity(tag);
                            break;

                        /**
                         * Share the selected item(s) through a chooser.
                         */
                        case R.id.action_share:
                            boolean singleItem;

                            switch (selection.getCount()) {
                                case 0:
                                    return false;

                                case 1:
                                    singleItem = true;
                                    break;

                                default:
                                    singleItem = false;

                            }

                            String mimeType = null;
                            ArrayList<Uri> uris = new ArrayList<>();
                            for (MediaStoreData store : selection.getSelected()) {
                                // mimeType is set only in the single case, where the loop runs
                                // exactly once.
                                if (singleItem) mimeType = store.mimeType;
                                uris.add(store.uri);
                            }

                            // Base intent built from the activity; the multi branch below replaces
                            // its action.
                            Intent share = ShareCompat.IntentBuilder.from(MultiSelector.this.activity.get()).a();
                            if (!singleItem) {
                                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                share.setType("image/*");
                            } else {
                                share.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                                share.setType(mimeType);
                            }
                            MultiSelector.this.activity.get().startActivity(Intent.createChooser(share, App.context.getString(2131296456)));

                            // The selection is cleared as soon as the chooser starts, not after
                            // the user finishes sharing.
                            selection.clear(true);
                            break;

                        /**
                         * Ask for confirmation, then delete the selected item(s).
                         */
                        case R.id.action_delete:
                            // Nothing is posted or cleared until the user confirms with the first
                            // button.
                            new AlertDialog.Builder(MultiSelector.this.activity.get(), ThemeUtils.getDialogTheme())
                                    .a(2131296330)
                                    .b(App.context.getString(2131296331))
                                    .a(2131296328, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A copy is posted before clear runs, so subscribers
                                            // still get every item after the controller empties.
                                            App.bus.post(new MediaStoreDeleted(new ArrayList(selection.getSelected())));
                                            selection.clear(true);
                                        }
                                    })
                                    .b(2131296319, new DialogInterface.OnClickListener() {
                                        // The second button does nothing beyond the dialog's
                                        // default dismissal, and the selection is kept.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .c();
                            break;

                        /**
                         * Move the selected item(s) to the vault, post the update and close multi selection.
                         */
                        case R.id.action_vault:
                            // Each uri is added one at a time; then a single VaultUpdated event
                            // carries a copy of the whole selection.
                            for (MediaStoreData data : selection.getSelected()) {
                                VaultUtils.getInstance().add(data.uri, false);
                            }
                            App.bus.post(new VaultUpdated(new ArrayList(selection.getSelected())));
                            selection.clear(true);
                            break;

                        default:
                            return false;
                    }
                    return true;
                }
            });

            // update the toolbar whenever the selection changes
            selection.setCallbacks(new MultiSelectionController.Callbacks() {
                @Override
                public void onSelectionChanged(boolean multi, boolean done) {
                    // Passes !multi as the animate flag, so the change is animated only when multi
                    // is false; the done flag is ignored.
                    MultiSelector.this.updateToolbar(!multi);
                }
            });
        }
    }

    /**
     * Shows or hides the selection toolbar depending on the number of selected items.
     */
    public void updateToolbar(boolean animate) {
        int mCount = selection.getCount();
        // The toolbar should be visible exactly when at least one item is selected.
        boolean newMode = mCount > 0;
        // Returns early if the toolbar has been collected, so nothing below touches a missing
        // view.
        if (toolbar.get() == null) return;
        boolean mShowing = toolbar.get().getVisibility() == View.VISIBLE;
        // Only a change in visibility runs the animation; going from 2 to 3 items keeps it shown
        // and just updates the title.
        if (mShowing != newMode) {
            // With animate false the duration is 0, so the toolbar jumps straight to its final
            // position.
            int animTime = (animate) ? App.resources.getInteger(android.R.integer.config_shortAnimTime) : 0;
            if (newMode) {
                toolbar.get().setVisibility(View.VISIBLE);
                // Starting one toolbar height above its place makes it slide down to translation
                // 0.
                toolbar.get().setTranslationY(-toolbar.get().getHeight());
                toolbar.get().animate().translationY(0).setDuration(animTime).withEndAction(null);

                // Shown and hidden states each set the status bar to a different color resource.
                ThemeUtils.setStatusBarColor(activity.get(), 2131623946);
                // The overlay view may be absent; when present it gets 1.0f here and 0.0f on hide.
                if (MainActivity.getOverlayView() != null) {
                    ViewCompat.g(MainActivity.getOverlayView(), 1.0f);
                }
            } else {
                // Slides up by its own height and only turns INVISIBLE once the slide ends, so it
                // keeps its layout space and stays visible during the animation.
                toolbar.get().animate().translationY(-toolbar.get().getHeight()).setDuration(animTime).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        toolbar.get().setVisibility(View.INVISIBLE);
                    }
                });
                ThemeUtils.setStatusBarColor(activity.get(), 2131624613);

                if (MainActivity.getOverlayView() != null) {
                    ViewCompat.g(MainActivity.getOverlayView(), 0.0f);
                }
                // The drawer fragment is told only on a shown-to-hidden change, not on every
                // update with an empty selection.
                NavigationDrawerFragment.onSelectionClosed();
            }
        }

        // show the selected count
        if (newMode) toolbar.get().setTitle(String.valueOf(mCount));
    }
}
