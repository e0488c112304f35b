/*
 * Keeps one shared multi-selection mode that drives a contextual toolbar for the current screen.
 * bind stores the activity and toolbar, inflates the selection menu and routes menu taps to
 * delete, share, tag or vault actions over the selected MediaStoreData. Each action either posts
 * an event on App.bus or starts an activity, and most end by clearing the selection. The
 * controller's selection callback calls updateToolbar, which slides the toolbar in or out and sets
 * its title to the count.
 */
package com.cynetor.focus;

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

import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.TagSelector;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.MediaStoreDeleted;
import com.cynetor.focus.tinybus.VaultUpdated;
import com.cynetor.focus.utils.MultiSelectionController;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.VaultUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MultiSelector {

    /**
     * Created lazily by getInstance; all callers share it, and each bind call replaces the bound
     * screen.
     */
    public static MultiSelector instance;

    /**
     * The selection lives here rather than in a screen, so the same selection and callbacks
     * survive rebinding to a new activity.
     */
    public MultiSelectionController selectionController = new MultiSelectionController("selection");

    public static MultiSelector getInstance() {
        if (instance == null)
            instance = new MultiSelector();

        return instance;
    }

    /**
     * Weak references don't keep the activity or toolbar reachable; every later use reads them
     * through get().
     */
    WeakReference<Activity> activityRef;
    WeakReference<Toolbar> toolbarRef;

    /**
     * Must be called before updateToolbar, because that method dereferences toolbarRef; the
     * selection callback is only installed when a toolbar is passed.
     */
    public void bind(Activity activity, Toolbar toolbar) {
        this.activityRef = new WeakReference<Activity>(activity);

        if (toolbar != null) {
            toolbarRef = new WeakReference<Toolbar>(toolbar);
            toolbarRef.get().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionController.clearSelection(true);
                }
            });
            // Clearing first stops a second bind on the same toolbar from adding the selection
            // items twice.
            toolbarRef.get().getMenu().clear();
            toolbarRef.get().inflateMenu(R.menu.menu_selection);
            if (!InAppPayments.isUnlocked())
                toolbarRef.get().getMenu().removeItem(R.id.action_addVault);
            toolbarRef.get().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        // The selection is only posted and cleared if the user confirms; choosing
                        // no leaves it unchanged.
                        case R.id.action_delete_selection:
                            // Display dialog
                            new AlertDialog.Builder(activityRef.get(), ThemeUtils.getDialogTheme())
                                    .setTitle(R.string.delete_warning)
                                    .setMessage(App.context.getString(R.string.delete_warning_message))
                                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A new list is built from the selection, so the event
                                            // still holds the items after clearSelection empties
                                            // the controller on the next line.
                                            App.bus.post(new MediaStoreDeleted(new ArrayList<MediaStoreData>(selectionController.getSelection())));
                                            selectionController.clearSelection(true);
                                        }
                                    })
                                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                            return true;
                        case R.id.action_share_selection:
                            boolean single;
                            int selectedCount = selectionController.getSelectedCount();

                            // With nothing selected, the share item reports the click as unhandled
                            // and starts nothing.
                            switch (selectedCount) {
                                case 0:
                                    return false;
                                case 1:
                                    single = true;
                                    break;
                                default:
                                    single = false;
                                    break;
                            }

                            String singleMime = null;
                            ArrayList<Uri> uris = new ArrayList<Uri>();

                            // singleMime is only set when exactly one item is selected, so that
                            // item's own MIME type is used; with several items it stays null.
                            for (MediaStoreData cursorData : selectionController.getSelection()) {
                                if (single) {
                                    singleMime = cursorData.mimeType;
                                }
                                uris.add(cursorData.uri);
                            }

                            Intent shareIntent = ShareCompat.IntentBuilder.from(activityRef.get()).getIntent();

                            if (!single) {
                                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                shareIntent.setType("image/*");
                            } else {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                                shareIntent.setType(singleMime);
                            }
                            activityRef.get().startActivity(Intent.createChooser(shareIntent, App.context.getString(R.string.share_with_chooser)));
                            // The selection is cleared as soon as the chooser is launched, not
                            // after a target is picked.
                            selectionController.clearSelection(true);
                            return true;
                        case R.id.action_addFavorites_selection:
                            Intent intent = new Intent(activityRef.get(), TagSelector.class);
                            // The selection is copied into the intent as "multi_paths" for
                            // TagSelector, and it is not cleared here.
                            ArrayList<MediaStoreData> paths = new ArrayList<MediaStoreData>(selectionController.getSelection());
                            intent.putParcelableArrayListExtra("multi_paths", paths);
                            activityRef.get().startActivity(intent);
                            return true;
                        case R.id.action_addVault:
                            // Each selected URI is added to the vault with false as the second
                            // argument; VaultUpdated is then posted with a copy of the selection
                            // before it is cleared.
                            for (MediaStoreData data : selectionController.getSelection()) {
                                VaultUtils.getInstance().addToVault(data.uri, false);
                            }
                            App.bus.post(new VaultUpdated(new ArrayList<MediaStoreData>(selectionController.getSelection())));
                            selectionController.clearSelection(true);
                            return true;
                    }
                    return false;
                }
            });

            // The callback passes !empty as the animate flag. Selecting the first item slides the
            // toolbar in with an animation, but emptying the selection hides it with a zero
            // duration.
            selectionController.setCallbacks(new MultiSelectionController.Callbacks() {
                @Override
                public void onSelectionChanged(boolean empty, boolean fromSelectAll) {
                    updateToolbar(!empty);
                }
            });
        }
    }

    /**
     * The toolbar is only moved when its visibility differs from whether any item is selected. The
     * title is refreshed on every call while the selection is non-empty.
     */
    public void updateToolbar(boolean animate) {
        int selectCount = selectionController.getSelectedCount();

        boolean toShow = selectCount > 0;

        // Any visibility other than VISIBLE, including the INVISIBLE set after hiding, counts as
        // not shown.
        boolean isShown = !(toolbarRef.get().getVisibility() != View.VISIBLE);

        if (isShown != toShow) {
            // 0ms when not animating
            int animTime = !animate ? 0 : App.resources.getInteger(
                    android.R.integer.config_shortAnimTime);
            // The toolbar is made visible, placed one toolbar height above its resting spot, and
            // then animated down to a translation of 0.
            if (toShow) {
                toolbarRef.get().setVisibility(View.VISIBLE);
                toolbarRef.get().setTranslationY(-toolbarRef.get().getHeight());

                toolbarRef.get().animate()
                        .translationY(0)
                        .setDuration(animTime)
                        .withEndAction(null);
                ThemeUtils.setStatusBarColor(activityRef.get(), R.color.multi_select);
                ViewCompat.g(MainActivity.getAppBarView(), 1);
            } else {
                // The toolbar is only set INVISIBLE in the end action, after it has slid up out of
                // view.
                toolbarRef.get().animate()
                        .translationY(-toolbarRef.get().getHeight())
                        .setDuration(animTime)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                toolbarRef.get().setVisibility(View.INVISIBLE);
                            }
                        });
                ThemeUtils.setStatusBarColor(activityRef.get(), R.color.primary_dark);
                ViewCompat.g(MainActivity.getAppBarView(), 0);
            }
        }
        // For example, with 4 items selected the toolbar title reads "4".
        if (toShow) {
            toolbarRef.get().setTitle(String.valueOf(selectCount));
        }
    }
}
