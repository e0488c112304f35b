/*
 * Keeps one shared selection state for the app and drives a contextual toolbar from it. attach()
 * must run before any selection change: it stores the activity, toolbar and view, fills the
 * toolbar menu, and registers the controller callback so every change reaches updateToolbar().
 * updateToolbar() shows or hides the toolbar and view as the selected count crosses zero, using
 * circular reveals on Lollipop and above and a vertical slide below. The share, delete, tag and
 * vault actions read the selected items as MediaStoreData, and share and delete end by destroying
 * the selection, which hides the toolbar again.
 */
package com.cynetor.focus.multiselection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.TagSelectorActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaStoreDeleted;
import com.cynetor.focus.fragments.NavigationDrawerFragment;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.VaultUtils;
import com.mikepenz.materialize.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

/**
 * basic multi selection implementation
 */
public class MultiSelector {

    /**
     * Created on the first getInstance() call and reused afterwards, so every caller shares the
     * same controller and references.
     */
    private static MultiSelector instance;
    /**
     * the controller instance
     */
    public MultiSelectionController selectionController = new MultiSelectionController("selection");
    /**
     * Held weakly, so the static instance does not keep these objects reachable, and get() can
     * return null once they are collected.
     */
    public WeakReference activity;
    public WeakReference<Toolbar> toolbar;
    public WeakReference<View> view;

    /**
     * get the multi selector instance
     *
     * @return the multi selector
     */
    public static MultiSelector getInstance() {
        if (instance == null) instance = new MultiSelector();
        return instance;
    }

    /**
     * Each call replaces the activity and view references. The toolbar reference is replaced only
     * when a toolbar is given, and only then are the listeners and the selection callback
     * installed.
     */
    public void attach(Activity activity, Toolbar toolbar, View view) {
        this.activity = new WeakReference(activity);
        this.view = new WeakReference(view);
        if (toolbar != null) {
            this.toolbar = new WeakReference(toolbar);

            // Tapping navigation destroys the selection: the controller posts the items, clears
            // the set and notifies, and the zero count then hides the toolbar.
            this.toolbar.get().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectionController.destroy();
                }
            });

            // Clearing before inflating stops the menu items from piling up when attach() runs
            // more than once on the same toolbar.
            this.toolbar.get().getMenu().clear();
            this.toolbar.get().inflateMenu(R.menu.multitoolbar);
            // The hide-to-vault item stays only when supporter status is confirmed.
            if (!PremiumUtils.ensureSupporterStatus()) {
                this.toolbar.get().getMenu().removeItem(R.id.multiitem_hide);
            }
            this.toolbar.get().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returns true only for the four handled items, and false for any other id so
                    // the click is not consumed.
                    switch (item.getItemId()) {
                        case R.id.multiitem_share:
                            share();
                            return true;
                        case R.id.multiitem_delete:
                            showDeleteConfirmation();
                            return true;
                        case R.id.multiitem_hide:
                            VaultUtils.getInstance().moveSelectedToVault();
                            return true;
                        case R.id.multiitem_tag:
                            openTagSelector();
                            return true;
                    }
                    return false;
                }
            });

            // The controller code shown here always passes clearRecursive as false, so these
            // changes reach updateToolbar with animate true.
            selectionController.setCallbacks(new MultiSelectionController.Callbacks() {
                @Override
                public void onSelectionChanged(boolean clearRecursive, boolean animate) {
                    // clearRecursive, negated, is updateToolbar's animate; a false value makes the
                    // pre-Lollipop slide run with zero duration.
                    updateToolbar(!clearRecursive);
                }
            });
        }
    }

    /**
     * shows or hides the selection toolbar depending on the selection count
     */
    public void updateToolbar(boolean animate) {
        final int selectedCount = selectionController.getSelectedCount();
        // One or more selected items means the toolbar should show, and zero means it should hide.
        final boolean isVisible = (selectedCount > 0);

        // Stops here if either referent has been collected, since every step below dereferences
        // both.
        if (toolbar.get() == null || view.get() == null) return;

        final boolean currentlyVisible = toolbar.get().getVisibility() == View.VISIBLE;
        // Animation runs only on a change of state. Further calls while the toolbar is already
        // visible only refresh the title.
        if (currentlyVisible != isVisible) {
            // Used only by the pre-Lollipop slides; a zero here makes the slide finish at once.
            final int animTime = animate
                    ? App.resources.getInteger(android.R.integer.config_shortAnimTime)
                    : 0;

            if (isVisible) {
                if (AndroidUtils.isLollipopOrAbove()) {
                    // The reveal grows from the middle of the view's bottom edge, with a radius
                    // running from 0 to the view's width. For a view 1080 px wide the centre is x
                    // = 540 and the radius ends at 1080.
                    final Animator animator = ViewAnimationUtils.createCircularReveal(
                            view.get(),
                            view.get().getWidth() >> 1,
                            view.get().getHeight(),
                            0,
                            view.get().getWidth());
                    // The reveal uses a fixed 1000 ms, not animTime, so animate has no effect
                    // on this path.
                    animator.setDuration(1000);
                    animator.setInterpolator(AnimUtils.getInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Visibility is set when the reveal starts, so the view is not drawn
                            // before the clip begins at radius 0.
                            view.get().setVisibility(View.VISIBLE);
                        }
                    });
                    // The toolbar's reveal starts from the middle of its top edge instead.
                    final Animator toolbarAnimator = ViewAnimationUtils.createCircularReveal(
                            toolbar.get(),
                            toolbar.get().getWidth() >> 1,
                            0,
                            0,
                            toolbar.get().getWidth());
                    toolbarAnimator.setDuration(1000);
                    toolbarAnimator.setInterpolator(AnimUtils.getInterpolator());
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            toolbar.get().setVisibility(View.VISIBLE);
                            // The 4 dp elevation is added while shown and set back to 0 dp when
                            // the hide animation ends.
                            ViewCompat.setElevation(toolbar.get(), UIUtils.convertDpToPixel(4, App.context));
                            ViewCompat.setElevation(view.get(), UIUtils.convertDpToPixel(4, App.context));
                        }
                    });
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Both reveals start together and run side by side.
                    animatorSet.playTogether(animator, toolbarAnimator);
                    animatorSet.start();
                } else {
                    toolbar.get().setVisibility(View.VISIBLE);
                    // The toolbar starts shifted up by its own height and slides down to its
                    // laid-out position.
                    toolbar.get().setTranslationY(-(toolbar.get().getHeight()));
                    toolbar.get().animate()
                            .translationY(0)
                            .setDuration(animTime)
                            .withEndAction(null);
                }
            } else {
                if (AndroidUtils.isLollipopOrAbove()) {
                    // This is the reverse of the show reveal: the radius shrinks from the view's
                    // width to 0 over 750 ms.
                    final Animator animator = ViewAnimationUtils.createCircularReveal(
                            view.get(),
                            view.get().getWidth() >> 1,
                            view.get().getHeight(),
                            view.get().getWidth(),
                            0);
                    animator.setDuration(750);
                    animator.setInterpolator(AnimUtils.getInterpolator());
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // INVISIBLE, unlike GONE, keeps the view's layout size, so getWidth()
                            // still gives a non-zero radius for the next reveal.
                            view.get().setVisibility(View.INVISIBLE);
                        }
                    });
                    final Animator toolbarAnimator = ViewAnimationUtils.createCircularReveal(
                            toolbar.get(),
                            toolbar.get().getWidth() >> 1,
                            0,
                            toolbar.get().getWidth(),
                            0);
                    toolbarAnimator.setDuration(750);
                    toolbarAnimator.setInterpolator(AnimUtils.getInterpolator());
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            toolbar.get().setVisibility(View.INVISIBLE);
                            ViewCompat.setElevation(toolbar.get(), UIUtils.convertDpToPixel(0, App.context));
                            ViewCompat.setElevation(view.get(), UIUtils.convertDpToPixel(0, App.context));
                        }
                    });
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animator, toolbarAnimator);
                    animatorSet.start();
                } else {
                    // Slides the toolbar up by its own height, and makes it invisible only after
                    // the slide ends.
                    toolbar.get().animate()
                            .translationY(-(toolbar.get().getHeight()))
                            .setDuration(animTime)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    toolbar.get().setVisibility(View.INVISIBLE);
                                }
                            });
                }
                // The drawer is told on every hide, on both paths, as the animation starts rather
                // than when it ends.
                NavigationDrawerFragment.onMultiSelectionHidden();
            }
        }

        if (isVisible) {
            // The title is the plain count, so three selected items show "3".
            toolbar.get().setTitle(String.valueOf(selectedCount));
        }
    }

    public void showDeleteConfirmation() {
        // The activity is used as the dialog's Context.
        new AlertDialog.Builder((Context) activity.get(), ThemeUtils.getDialogTheme())
                .setTitle(R.string.delete_title)
                .setMessage(App.context.getString(R.string.deletewarning))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every selected item must be a MediaStoreData. The cast is unchecked, and
                        // any other type would fail while iterating here.
                        ArrayList<MediaStoreData> items = new ArrayList(selectionController.getSelectedCount());
                        for (MediaStoreData mediaStoreData : (Set<MediaStoreData>) selectionController.getSelectedItems()) {
                            items.add(mediaStoreData);
                        }
                        // The event gets its own list, so clearing the selection in destroy()
                        // right after does not empty what subscribers receive.
                        App.eventBus.post(new MediaStoreDeleted(items));
                        selectionController.destroy();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancelling leaves the selection and the toolbar as they were.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * opens the default share intent to share the files
     */
    public void share() {
        boolean multi = false;

        // With zero items the method does nothing, with one it sends a single stream, and with two
        // or more it sends a list.
        switch (selectionController.getSelectedCount()) {
            case 0:
                return;
            case 1:
                multi = false;
                break;
            default:
                multi = true;
                break;
        }

        ArrayList<Uri> sharableFiles = new ArrayList();
        String singleFileType = null;
        for (MediaStoreData mediaStoreData : (Set<MediaStoreData>) selectionController.getSelectedItems()) {
            // The MIME type is kept only in single mode, where the loop runs once.
            if (!multi) singleFileType = mediaStoreData.mimeType;
            sharableFiles.add(mediaStoreData.uri);
        }

        // The builder's intent uses ACTION_SEND by default. Multi mode switches it to
        // ACTION_SEND_MULTIPLE.
        final Intent shareIntent = ShareCompat.IntentBuilder.from(((Activity) activity.get())).getIntent();
        if (multi) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, sharableFiles);
            shareIntent.setType("image/*");
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, sharableFiles.get(0));
            shareIntent.setType(singleFileType);
        }

        ((Activity) activity.get()).startActivity(Intent.createChooser(shareIntent, App.context.getString(R.string.send_to)));
        // The selection is destroyed once the chooser starts, not after the share completes.
        selectionController.destroy();
    }

    public void openTagSelector() {
        Intent tagSelectorIntent = new Intent((Context) activity.get(), TagSelectorActivity.class);
        // The selected items go to the tag screen as a Parcelable list under "multi_paths". The
        // selection is not cleared here.
        tagSelectorIntent.putParcelableArrayListExtra("multi_paths", new ArrayList<Parcelable>(selectionController.getSelectedItems()));
        ((Activity) activity.get()).startActivity(tagSelectorIntent);
    }

    /**
     * Only the setter and getter below touch this flag. updateToolbar() does not read it.
     */
    private boolean selecting;

    /**
     * The older albums list selects whole albums; it names the activity whose toolbar shows the
     * selection.
     */
    public void init(Activity activity, MainActivity main) {
        // Only the activity reference changes here; the toolbar, the view and the callbacks stay
        // as they were.
        this.activity = new WeakReference(activity);
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
    }

    public boolean isSelecting() {
        return selecting;
    }

    /**
     * Adds the items of the album to the selection.
     */
    public void select(Activity activity, ActionBar actionBar, Album album) {
        // setSelected toggles only items not already selected, and each toggle fires the callback.
        // Three new items therefore give three updateToolbar calls: the first reveals the toolbar,
        // and the title ends at "3".
        for (MediaStoreData item : album.mediaList) {
            selectionController.setSelected(item, true);
        }
    }
}
