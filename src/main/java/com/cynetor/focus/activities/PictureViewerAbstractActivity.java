/*
 * Shows pictures either from an album paged in a view pager or as a single image URI. The tag,
 * share, edit and overflow actions resolve the current picture the same way: the album entry at
 * the pager's current item, else imageUri. The lock state of the PasscodeImpl singleton gates
 * those actions. applyLockState, called directly or delivered through the event bus, switches
 * pager swiping, the lock overlay and fingerprint listening, and a fingerprint success posts an
 * unlock event back through the bus. Icepick saves and restores the picture state fields, and
 * views and clicks come from ButterKnife bindings.
 */
package com.cynetor.focus.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.print.PrintHelper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynetor.focus.FingerprintAPI;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaStoreDeleted;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.tinybus.SinglePictureDeleted;
import com.cynetor.focus.tinybus.SwipePwdCreated;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.DimenUtils;
import com.cynetor.focus.utils.FileUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.TutorialUtils;
import com.cynetor.focus.utils.Utils;
import com.cynetor.focus.utils.VaultUtils;
import com.cynetor.focus.views.CustomViewPager;

import icepick.Icepick;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself to FingerprintAPI as the listener. Only a successful authentication
 * acts; the other callbacks are empty.
 */
public class PictureViewerAbstractActivity extends AppCompatActivity
        implements FingerprintAPI.FingerprintEventListener{

    /**
     * When album is non-null, album.mediaList holds MediaStoreData entries indexed by pager
     * position, and each action casts the element at viewPager.getCurrentItem(). When album is
     * null, imageUri is the only picture.
     */
    protected Album album;
    protected Uri imageUri;
    protected ArrayList data;
    protected int position;
    protected int toolsVisibility;
    protected String mimeType;
    /**
     * The fields from album down to here are saved and restored by the Icepick injector under
     * their own names, so renaming one means changing its keys there as well.
     */
    protected boolean isDeleteDialogOpen;

    /**
     * currentUri is not part of the saved state. The vault menu item reads it.
     */
    Uri currentUri;

    @BindView(R.id.lockOverlay) protected ImageView lockOverlay;
    @BindView(R.id.tagsParent) protected View tagsParent;
    @BindView(R.id.tags) protected ImageView tags;
    @BindView(R.id.share) protected ImageView share;
    @BindView(R.id.edit) protected ImageView edit;
    @BindView(R.id.overflow) protected ImageView overflow;
    @BindView(R.id.pictureViewerParentLayout) protected View parentLayout;
    @BindView(R.id.image_viewpager) protected CustomViewPager viewPager;

    /**
     * confirmDialog is kept in a field so that onDestroy can cancel it if it is still showing.
     */
    public AlertDialog confirmDialog;


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if(!App.eventBus.isRegistered(this)) App.eventBus.register(this);


        lockOverlay.setOnTouchListener(AnimUtils.touchListener);
        tags.setOnTouchListener(AnimUtils.touchListener);
        share.setOnTouchListener(AnimUtils.touchListener);
        edit.setOnTouchListener(AnimUtils.touchListener);
        overflow.setOnTouchListener(AnimUtils.touchListener);

        // The popup is built once and stored in the overflow view's tag, so that onOverflowClick
        // can fetch and reuse it on every tap.
        PopupMenu overFlowMenu = new PopupMenu(overflow.getContext(), overflow);
        overFlowMenu.getMenuInflater()
                .inflate(R.menu.overflow_picture_viewer, overFlowMenu.getMenu());
        overflow.setTag(overFlowMenu);

        // A lock already active is reapplied so the overlay and pager swiping match it. Without
        // premium, this path opens GoPremiumActivity instead of locking.
        if (PasscodeImpl.getInstance().isLocked()) {
            applyLockState(new SwipePwdCreated(true));
        }

        if(!TutorialUtils.isTagsTutorialShown()) {
            /* Waits for the layout pass so the views are measured. */
            getWindow().peekDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {

                    /* Remove listener. */
                    getWindow().peekDecorView().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                    final int[] toolsLoc = new int[2];
                    final int[] layLoc = new int[2];
                    tags.getLocationInWindow(toolsLoc);
                    parentLayout.getLocationInWindow(layLoc);

                    /* Gets the location of the tags button in the window and subtracts the
                    * location of the parent view from it, which gives the position of the
                    * tags icon relative to the parent layout. Takes the center of the tags
                    * icon and moves it 25 dp up.*/
                    final int relX = toolsLoc[0] - layLoc[0];
                    final int relY = toolsLoc[1] - layLoc[1];
                    // The shift halves the size. For example, take the icon at window (300, 1800),
                    // the parent at (0, 100), a 48x48 px icon and 25 dp as 75 px: rel is (300,
                    // 1700) and the center is (324, 1724 - 75 = 1649). The cast truncates any
                    // fraction.
                    final int centerX = relX + (tags.getMeasuredWidth() >> 1);
                    final int centerY = (int) (relY + (tags.getMeasuredHeight() >> 1)
                            - DimenUtils.dpToPx(25.0F));
                    final Intent tutorial = new Intent(
                            PictureViewerAbstractActivity.this, TagsTutorialActivity.class);
                    tutorial.putExtra("x", centerX);
                    tutorial.putExtra("y", centerY);
                    startActivity(tutorial);
                    }
                });
            }

        // currentUri is captured here and again on each overflow open, so the vault entry acts on
        // the page shown then.
        if(album != null){
            // getCurrentItem() indexes mediaList directly, so pager pages and list entries must
            // stay in the same order.
            currentUri = ((MediaStoreData) album.mediaList.get(viewPager.getCurrentItem())).uri;
        }else{
            currentUri = imageUri;
        }

    }

    @OnClick(R.id.lockOverlay)
    protected void onLockOverLayClick(ImageView lockOverlay) {
        // The overlay becomes visible only when applyLockState locks, so this tap happens only
        // while locked.
        startActivity(new Intent(this, PasscodeActivity.class));
    }

    @OnClick(R.id.tags)
    protected void onTagsClick(View v) {
        // Every toolbar action here is a no-op while PasscodeImpl reports a lock.
        if (!PasscodeImpl.getInstance().isLocked()) {
            try {
                final Intent tagIntent = new Intent(this, TagSelector.class);
                // In single-picture mode the path comes from imageUri and the "media" extra is
                // null. In album mode both extras come from the same current entry.
                tagIntent.putExtra("file_path",
                        ((album != null) && (viewPager != null)) ?
                                ((MediaStoreData)album.mediaList
                                        .get(viewPager.getCurrentItem())).uri.getPath() :
                                imageUri.getPath());
                tagIntent.putExtra("media",
                        ((album != null) && (viewPager != null)) ?
                                ((MediaStoreData)album.mediaList
                                        .get(viewPager.getCurrentItem())) : null);
                startActivity(tagIntent);
            } catch (NullPointerException npe) {
                // A null imageUri or a null entry uri throws inside the try, and the user gets
                // this toast instead of a crash.
                Toast.makeText(this,
                        "Something really weird happened, were not" +
                                " able to tag this",Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @OnClick(R.id.share)
    protected void onShareClick(View v) {
        if (!PasscodeImpl.getInstance().isLocked()) {
            // The builder only supplies the base intent. The action, the wildcard image type and
            // the stream are set afterwards, and the chooser lets the user pick the target app.
            final Intent shareIntent = ShareCompat.IntentBuilder.from(this).getIntent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM,(album != null) ?
                    ((MediaStoreData)album.mediaList
                            .get(viewPager.getCurrentItem())).uri : imageUri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    @OnClick(R.id.edit)
    protected void onEditClick(View v) {
        if (!PasscodeImpl.getInstance().isLocked()) {
            final Uri uri = (album != null) ?
                    ((MediaStoreData) album.mediaList
                            .get(viewPager.getCurrentItem())).uri : imageUri;
            final Intent editIntent = new Intent(this, PictureEditActivity.class);
            editIntent.putExtra("picture_uri", uri);
            startActivity(editIntent);
        }
    }


    @OnClick(R.id.overflow)
    protected void onOverflowClick(View v) {
        if(!PasscodeImpl.getInstance().isLocked()){
            currentUri = (album != null) ?
                    ((MediaStoreData) album.mediaList.get(viewPager.getCurrentItem())).uri : imageUri;

            // The vault state and the title are read and set on every open because the menu is
            // reused.
            final boolean fileInVault = VaultUtils.getInstance().isInVault(FileUtils.getPath(currentUri));
            // The tag holds the PopupMenu created in onPostCreate.
            final PopupMenu popup = (PopupMenu)overflow.getTag();

            if(fileInVault) popup.getMenu().findItem(R.id.vault)
                    .setTitle(R.string.remove_from_vault);
            else popup.getMenu().findItem(R.id.vault).setTitle(R.string.move_to_vault);
            popup.show();
            // The listener is replaced on each open. It reads album and viewPager when an item is
            // picked, so details, print and set_as act on the page shown at that moment, while
            // vault uses currentUri from the open.
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.details:
                            final Intent detailsIntent = new Intent(PictureViewerAbstractActivity.this,
                                    DetailsActivity.class);
                            detailsIntent.putExtra("uri", (album != null) ?
                                    ((MediaStoreData) album.mediaList
                                            .get(viewPager.getCurrentItem())).uri : imageUri);
                            PictureViewerAbstractActivity.this.startActivity(detailsIntent);
                            break;
                        case R.id.deletePicture:
                            // The lock is checked again at selection, so a lock applied after the
                            // menu opened suppresses the dialog.
                            if (!PasscodeImpl.getInstance().isLocked()) {
                                // The flag is set before the dialog appears and is saved with the
                                // other state.
                                isDeleteDialogOpen = true;
                                confirmDialog = new AlertDialog.Builder(PictureViewerAbstractActivity.this,
                                        ThemeUtils.getDialogTheme())
                                        .setTitle(R.string.delete_this_title)
                                        .setMessage(App.context.getString(R.string.delete_this_message))
                                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The album path needs the pager to still be at the
                                                // position the activity was opened with. For
                                                // example, opened at 3 and swiped to 5, the else
                                                // branch runs and deletes imageUri.
                                                if ((viewPager != null) &&
                                                        (viewPager.getCurrentItem() == position)) {
                                                    if (album != null) {
                                                        final MediaStoreData mediaStoreData =
                                                                (MediaStoreData) album.mediaList
                                                                        .get(viewPager.getCurrentItem());
                                                        // Album entries are not deleted here. A
                                                        // MediaStoreDeleted event carrying the entry is
                                                        // posted on the bus instead.
                                                        App.eventBus.post(new MediaStoreDeleted(mediaStoreData));
                                                    } else {
                                                        /* Without an album we only have this
                                                         * picture, so we just delete it. */
                                                        FileUtils.delete(imageUri);
                                                    }
                                                    // The adapter is refreshed so the pager redraws
                                                    // after the deletion.
                                                    viewPager.getAdapter().notifyDataSetChanged();
                                                    isDeleteDialogOpen = false;
                                                } else {
                                                    /* The pager is missing or no longer
                                                     * on this position, thus we just
                                                     * single delete it.
                                                     */
                                                    FileUtils.delete(imageUri);
                                                    // After the direct delete, SinglePictureDeleted is
                                                    // posted so that bus subscribers can react.
                                                    App.eventBus.post(new SinglePictureDeleted());
                                                }
                                            }
                                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismissing the dialog with "no" clears the flag.
                                        isDeleteDialogOpen = false;
                                    }
                                }).show();

                            }
                            break;
                        case R.id.lock:
                            // With no passcode set, PasscodeActivity opens. Otherwise the lock is
                            // applied at once by a direct call, not through the bus.
                            if (!PasscodeImpl.getInstance().hasPasscode()) {
                                final Intent intent = new Intent(
                                        PictureViewerAbstractActivity.this,
                                        PasscodeActivity.class);
                                startActivity(intent);
                            }else{
                                applyLockState(new SwipePwdCreated(true));
                            }
                            break;
                        case R.id.vault:
                            /* If we don't have premium launch the premium activity. */
                            if(!PremiumUtils.isPremium()) {
                                startActivity(new Intent(PictureViewerAbstractActivity.this,
                                        GoPremiumActivity.class));
                            }else{
                                // The vault toggle acts on currentUri, captured when the menu was
                                // opened.
                                VaultUtils.getInstance().toggleVault(currentUri);
                            }
                            break;
                        case R.id.print:
                            print();
                            break;
                        case R.id.set_as:
                            // set_as is the last case, so it needs no break.
                            setAs((album != null) ?
                                    ((MediaStoreData) album.mediaList
                                            .get(viewPager.getCurrentItem())).uri : imageUri);
                    }
                    // Every item, including any id not handled above, is reported as consumed.
                    return true;
                }
            });
        }
    }

    final void print() {
        // Get the uri of the current image that
        // is shown in the activity.
        final Uri uri = (album != null) ?
                ((MediaStoreData) album.mediaList
                        .get(viewPager.getCurrentItem())).uri : imageUri;

        // Try to make a InputStream from the current
        // stream via the URI.
        InputStream imgStream;
        try{
            // The stream is closed after printing.
            imgStream = getContentResolver().openInputStream(uri);
        }
        catch(FileNotFoundException exception){
            // If it fails the file isn't found and we return.
            return;
        }

        // Get a reference to the print helper.
        final PrintHelper ph = new PrintHelper(this);
        // SCALE_MODE_FIT scales the whole image onto the page without cropping.
        ph.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The bitmap is fully decoded from the stream before printBitmap receives it.
        ph.printBitmap("Print picture", BitmapFactory.decodeStream(imgStream));
        Utils.closeQuietly(imgStream);
    }

    private void setAs(Uri uri) {
        // ACTION_ATTACH_DATA with a chooser lets the user pick an app that takes the image for its
        // own use.
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        startActivity(Intent.createChooser(intent, "Set as:"));
    }


    /**
     * This runs on the main thread when a SwipePwdCreated event arrives, and it is also called
     * directly. event.created true means lock and false means unlock. The premium check comes
     * first, so without premium neither branch runs and GoPremiumActivity opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyLockState(SwipePwdCreated event){
        final boolean lockIt = event.created;

        if(!PremiumUtils.isPremium()){
            startActivity(new Intent(this, GoPremiumActivity.class));
        }else if(lockIt){
            PasscodeImpl.getInstance().lock();
            if(viewPager != null) viewPager.setSwiping(false);
            lockOverlay.setVisibility(View.VISIBLE);
            // Fingerprint listening is started only when AndroidUtils.isMarshmallowOrLater is
            // true; the same check guards every call into FingerprintAPI here.
            if (AndroidUtils.isMarshmallowOrLater()) {
                FingerprintAPI.getInstance().startListening(this);
            }
        }else{
            PasscodeImpl.getInstance().unlock();
            if(viewPager != null) viewPager.setSwiping(true);
            lockOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Icepick injector writes the annotated state fields into outState.
        Icepick.saveInstanceState(this,outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening resumes on start only while locked, and onStop stops it, so fingerprint input
        // is watched only while the activity is visible.
        if ( (PasscodeImpl.getInstance().isLocked()) && (AndroidUtils.isMarshmallowOrLater()) ) {
            FingerprintAPI.getInstance().startListening(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AndroidUtils.isMarshmallowOrLater()) {
            FingerprintAPI.getInstance().stopListening();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling a dialog that is still showing before the activity goes avoids Android's
        // leaked-window error.
        if((confirmDialog!= null) && confirmDialog.isShowing()){
            confirmDialog.cancel();
        }
        // Unregistering mirrors the registration in onPostCreate, so the bus keeps no reference to
        // a destroyed activity.
        if(App.eventBus.isRegistered(this)) App.eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Errors, help messages and failed attempts are ignored, and the lock stays in place.
     */
    @Override public void onAuthenticationError(int code, CharSequence helpString) {}

    @Override
    public void onAuthenticationHelp(int code, CharSequence helpString) {}

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The unlock event reaches this activity's own applyLockState through its subscription,
        // along with any other subscriber. Listening then stops because the lock is gone.
        App.eventBus.post(new SwipePwdCreated(false));
        if (AndroidUtils.isMarshmallowOrLater()) {
            FingerprintAPI.getInstance().stopListening();
        }
    }

    @Override public void onAuthenticationFailed() {}

    @Override
    public void onFingerprintOperation(String s) {}
}
