/*
 * Full-screen viewer that pages through the pictures of an album, of the vault, or of a single URI
 * sent from another app, with tool buttons for tags, share, edit and an overflow menu. onCreate
 * fills the pictures list from the intent unless saved state already restored it, sets up the
 * pager adapter and starts the tools animation. Showing and hiding the tools, locking, unlocking
 * and tool visibility per media type are handled by event-bus subscribers that this activity and
 * its listeners post to. Overlay tags load on a worker thread and come back to the UI thread, and
 * the exit animation finishes the activity when it ends.
 */
package com.cynetor.focus.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.print.PrintHelper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Property;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.FingerprintAPI;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.Picture;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.activities.passcode.PrivacyLockPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.HideNotUsedTools;
import com.cynetor.focus.bus.HidePictureViewerTools;
import com.cynetor.focus.bus.NewPasscodeCreated;
import com.cynetor.focus.bus.PasscodeLock;
import com.cynetor.focus.bus.PasscodeUnlock;
import com.cynetor.focus.bus.RefreshOverlayTags;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.DimenUtils;
import com.cynetor.focus.utils.PictureUtils;
import com.cynetor.focus.utils.PremiumUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.Utils;
import com.cynetor.focus.utils.ViewUtils;
import com.cynetor.focus.utils.VisibilityUtils;
import com.cynetor.focus.views.CustomViewPager;

import icepick.Icepick;
import icepick.State;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import org.greenrobot.eventbus.Subscribe;

/**
 * 查看图片
 */
public class PictureViewPager extends BaseActivity implements FingerprintAPI.FingerprintEventListener {

    /**
     * Shared by all instances; slideUpView animates it from 1 to 0, so a page rises by its full
     * height.
     */
    private static Property translationYFraction =
            new PictureViewPager$10(float.class, "translation_y_fraction");
    /**
     * Pixel size of the square Glide preview requested for still pictures.
     */
    int previewSize = App.resources.getDimensionPixelSize(R.dimen.default_thumb_size);
    @BindView(R.id.tools) protected LinearLayout tools;
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.tags_parent) protected View tagsParent;
    @BindView(R.id.lock_overlay) protected ImageView lockOverlay;
    /**
     * Replaced by each video page that the adapter builds; only the latest one is held.
     */
    ScaleAnimation playButtonScaleAnimation;
    @BindView(R.id.tags) protected ImageView tags;
    PictureViewPager$OverlayTagsAdapter overlayTagsAdapter;
    /**
     * Held so onDestroy can cancel the delete dialog if it is still showing.
     */
    AlertDialog deleteDialog;
    @BindView(R.id.share) protected ImageView share;
    @BindView(R.id.edit) protected ImageView edit;
    @BindView(R.id.overflow) protected ImageView overflow;
    @BindView(R.id.view_pager) protected CustomViewPager viewPager;
    PictureViewPager$PicturesPagerAdapter picturesAdapter;
    RequestManager glideRequests;
    /**
     * These listeners are created once per activity and shared by every page the adapter builds.
     */
    View.OnClickListener videoClickListener = new PictureViewPager$6(this);
    View.OnClickListener toggleToolsListener = new PictureViewPager$7(this);
    View.OnLongClickListener lockLongClickListener = new PictureViewPager$8(this);
    @State protected int albumPosition;
    @State protected int position;
    @State protected int toolsVisibility;
    @State protected String mimeType;
    @State protected Uri singlePictureViewerUri;
    /**
     * hasStarted limits slideUpView to the first page built; after a restore it is already true,
     * so no page slides.
     */
    @State protected boolean hasStarted;
    /**
     * Raw list of Picture objects in which each Picture's stored position equals its index; the
     * adapter's removal depends on that.
     */
    @State protected ArrayList pictures;
    /**
     * Set once a loaded image turns out to have alpha, and passed to the editor as "is_alpha".
     */
    @State protected boolean isAlpha;
    @State protected boolean isVault;
    private AnimatorSet showToolsAnimator;
    private AnimatorSet hideToolsAnimator;
    private ColorDrawable background;
    /**
     * Created only when isRotationEnabled holds in onCreate, and null otherwise.
     */
    private OrientationEventListener rotationListener;

    /**
     * From KitKat on, hands the picture to the system crop-and-set activity; earlier versions
     * write the stream straight to the wallpaper. An IllegalArgumentException from either path
     * falls back to the generic set-as chooser.
     */
    void setAsWallpaper(Uri picture) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(PictureViewPager.this);

            if (AndroidUtils.isKitKatOrLater()) {
                Intent intent = manager.getCropAndSetWallpaperIntent(picture);
                startActivity(intent);
            } else {
                InputStream stream = null;
                try {
                    stream = App.contentResolver.openInputStream(picture);
                    manager.setStream(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Read errors are only logged, and the stream is closed in finally.
                    Utils.closeQuietly(stream);
                }
            }
        } catch (IllegalArgumentException e) {
            showSetAsChooser(picture);
        }
    }


    /**
     * Runs a 300 ms slide-up from one full height below on the first page built, then sets
     * hasStarted, so pages built later while paging appear without it.
     */
    void slideUpView(View v) {
        if (!hasStarted) {
            final ObjectAnimator objAnimator = ObjectAnimator.ofFloat(v, translationYFraction,
                    1f,
                    0f);
            objAnimator.setDuration(300);
            objAnimator.setInterpolator(AnimUtils.getInterpolator());
            objAnimator.start();
            hasStarted = true;
        }
    }


    /**
     * Runs the panorama metadata check on AsyncTask's default executor; any badge is added later
     * on the UI thread.
     */
    void checkPanorama(final Picture picture, final ImageView view) {
        AsyncTask.execute(new PictureViewPager$4(this, picture, view));
    }


    /**
     * Builds an ACTION_ATTACH_DATA intent typed with the current picture's MIME type and lets the
     * user choose the app that receives it.
     */
    void showSetAsChooser(final Uri picture) {
        Intent setAs = ShareCompat.IntentBuilder.from(this).getIntent();
        setAs.setAction(Intent.ACTION_ATTACH_DATA);
        setAs.addCategory(Intent.CATEGORY_DEFAULT);
        setAs.setDataAndType(picture, getCurrentPicture().getMimeType(getCurrentPicture().getType()));
        setAs.putExtra("mimeType", getCurrentPicture().getMimeType(getCurrentPicture().getType()));
        startActivity(Intent.createChooser(setAs, "Set as:"));
    }

    /**
     * Returns the index in DefaultTags' parallel name, colour and icon arrays for a matching name,
     * or -1 when none matches.
     */
    static int findDefaultTagIndex(String tag) {
        for (int i = 1; i < DefaultTags.names.length; i++) {
            if (tag.equals(DefaultTags.names[i])) return i;
        }
        return -1;
    }

    /**
     * True only when the app preference "picture_rotation" is on (it defaults to on) and the
     * system auto-rotate setting is off, so the viewer rotates by sensor itself only when the
     * system would not.
     */
    private boolean isRotationEnabled() {
        return App.defaultPreferences.getBoolean("picture_rotation", true) && Settings.System.getInt(App.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }

    /**
     * The ViewPager's current index maps straight into pictures, so the list and the adapter must
     * agree in size.
     */
    final Picture getCurrentPicture() {
        return (Picture) pictures.get(viewPager.getCurrentItem());
    }

    /**
     * Picks one step of the lock flow. Users without premium go to GoPremiumActivity, and premium
     * users without a passcode create one. An unlocked viewer is locked through a PasscodeLock
     * event, and a locked one opens PrivacyLockPasscodeActivity.
     */
    final void openPremiumOrPasscode() {
        if (!PremiumUtils.isPremium()) {
            startActivity(new Intent(PictureViewPager.this, GoPremiumActivity.class));
        } else {
            if (!PasscodeImpl.getInstance().hasPasscode()) {
                startActivity(new Intent(PictureViewPager.this, NewPasscodeActivity.class));
            } else if (!PasscodeImpl.getInstance().isLocked()) {
                App.eventBus.post(new PasscodeLock());
            } else {
                startActivity(new Intent(this, PrivacyLockPasscodeActivity.class));
            }
        }

    }

    /**
     * Decodes the whole current picture into one bitmap and prints it scaled to fit the page. If
     * the URI cannot be opened, nothing is printed.
     */
    final void printCurrentPicture() {
        Uri picture = getCurrentPicture().getMediaStoreData().uri;
        InputStream stream;

        try {
            stream = getContentResolver().openInputStream(picture);
        } catch (FileNotFoundException e) {
            return;
        }

        PrintHelper printHelper = new PrintHelper(this);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        Utils.closeQuietly(stream);
        printHelper.printBitmap(App.context.getString(R.string.print_job_name), bitmap);
    }

    /**
     * A fingerprint match unlocks the viewer, as the passcode does, and listening stops.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        App.eventBus.post(new PasscodeUnlock());
        if (AndroidUtils.isMarshmallowOrLater()) FingerprintAPI.getInstance().stopListening();
    }

    /**
     * Failures, errors and help prompts leave the viewer locked and show nothing.
     */
    @Override
    public void onAuthenticationFailed() {/*ignore*/}

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {/*ignore*/}

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {/*ignore*/}

    @Override
    public void onFingerprintOperation(String operation) {/*ignore*/}

    /**
     * Each call starts a new thread, so quick page changes can run several loads at once, and the
     * last one to post decides the tag list.
     */
    public void loadOverlayTags(int position) {
        new Thread(new PictureViewPager$9(this, position)).start();
    }

    /**
     * Passing 0, 0 right after finish turns off the exit transition for every way the viewer
     * closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Receives PasscodeLock: marks the passcode as locked, stops swiping between pictures, shows
     * the lock overlay and, on Marshmallow and later, starts listening for a fingerprint.
     */
    @Subscribe
    public void lockViewer(PasscodeLock lock) {
        PasscodeImpl.getInstance().lock();
        if (viewPager != null) {
            viewPager.setSwiping(false);
        }
        lockOverlay.setVisibility(View.VISIBLE);
        if (AndroidUtils.isMarshmallowOrLater()) FingerprintAPI.getInstance().startListening(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 16677 is the request code onEditClick uses for the editor, and 16678 is the one
        // onTagsClick uses for the tag selector. Any result other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16677) {
                // After an edit the whole adapter is refreshed; with POSITION_NONE every page is
                // rebuilt, so the edited file is loaded again.
                picturesAdapter.notifyDataSetChanged();
            } else if (requestCode == 16678) {

                // The tag selector returns the new tag strings as "updated_tags"; they replace the
                // picture's tags before the overlay is reloaded.
                getCurrentPicture().getMediaStoreData().setTags((ArrayList<String>) data.getSerializableExtra("updated_tags"));
                loadOverlayTags(getCurrentPicture().getPosition());
            }
        }
    }

    /**
     * Back never calls the default handler. An unlocked viewer plays the exit animation, which
     * finishes the activity when it ends, and a locked one ignores back.
     */
    @Override
    public void onBackPressed() {
        if (!PasscodeImpl.getInstance().isLocked()) {
            animateOutTools();
        } // else if sherlock active, don't hide tools
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        ButterKnife.bind(this);
        // Saved state is restored right after binding, so the @State fields are already set when
        // the branches below test savedInstanceState.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Registering this early lets the HideNotUsedTools event posted later in onCreate reach
        // this activity.
        App.eventBus.register(this);

        // The window is transparent, and the decor view gets its own black ColorDrawable; the show
        // and hide animations fade that drawable's alpha between 0 and 255.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ThemeUtils.setStatusBarColor(this, R.color.viewer_status_bar);
        ThemeUtils.setNavigationBarColor(this, android.R.color.transparent);
        glideRequests = Glide.with(this);
        background = new ColorDrawable(Color.BLACK);
        getWindow().getDecorView().setBackground(background);
        recyclerView.setHasFixedSize(true);

        // Each tool scales to 1.5 and back to 1. Start delays of 100 to 400 ms make them pop one
        // after another: tags, share, edit, then overflow.
        ObjectAnimator animatorShowOverflow1 = ObjectAnimator.ofFloat(overflow, "scaleX", 1.5f);
        ObjectAnimator animatorShowOverflow2 = ObjectAnimator.ofFloat(overflow, "scaleY", 1.5f);
        ObjectAnimator animatorShowEdit1 = ObjectAnimator.ofFloat(edit, "scaleX", 1.5f);
        ObjectAnimator animatorShowEdit2 = ObjectAnimator.ofFloat(edit, "scaleY", 1.5f);
        ObjectAnimator animatorShowShare1 = ObjectAnimator.ofFloat(share, "scaleX", 1.5f);
        ObjectAnimator animatorShowShare2 = ObjectAnimator.ofFloat(share, "scaleY", 1.5f);
        ObjectAnimator animatorShowTags1 = ObjectAnimator.ofFloat(tagsParent, "scaleX", 1.5f);
        ObjectAnimator animatorShowTags2 = ObjectAnimator.ofFloat(tagsParent, "scaleY", 1.5f);

        ObjectAnimator animatorShowOverflow3 = ObjectAnimator.ofFloat(overflow, "scaleX", 1.0f);
        ObjectAnimator animatorShowOverflow4 = ObjectAnimator.ofFloat(overflow, "scaleY", 1.0f);
        ObjectAnimator animatorShowEdit3 = ObjectAnimator.ofFloat(edit, "scaleX", 1.0f);
        ObjectAnimator animatorShowEdit4 = ObjectAnimator.ofFloat(edit, "scaleY", 1.0f);
        ObjectAnimator animatorShowShare3 = ObjectAnimator.ofFloat(share, "scaleX", 1.0f);
        ObjectAnimator animatorShowShare4 = ObjectAnimator.ofFloat(share, "scaleY", 1.0f);
        ObjectAnimator animatorShowTags3 = ObjectAnimator.ofFloat(tagsParent, "scaleX", 1.0f);
        ObjectAnimator animatorShowTags4 = ObjectAnimator.ofFloat(tagsParent, "scaleY", 1.0f);

        animatorShowTags1.setStartDelay(100);
        animatorShowTags2.setStartDelay(100);
        animatorShowShare1.setStartDelay(200);
        animatorShowShare2.setStartDelay(200);
        animatorShowEdit1.setStartDelay(300);
        animatorShowEdit2.setStartDelay(300);
        animatorShowOverflow1.setStartDelay(400);
        animatorShowOverflow2.setStartDelay(400);

        showToolsAnimator = new AnimatorSet();
        showToolsAnimator.setDuration(250);
        showToolsAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showToolsAnimator.playTogether(ObjectAnimator.ofInt(background, "alpha", 0, 255));
        // playSequentially chains each pair inside the set, and the set's 250 ms duration applies
        // to every child animator.
        showToolsAnimator.playSequentially(animatorShowOverflow1, animatorShowOverflow3);
        showToolsAnimator.playSequentially(animatorShowOverflow2, animatorShowOverflow4);
        showToolsAnimator.playSequentially(animatorShowEdit1, animatorShowEdit3);
        showToolsAnimator.playSequentially(animatorShowEdit2, animatorShowEdit4);
        showToolsAnimator.playSequentially(animatorShowShare1, animatorShowShare3);
        showToolsAnimator.playSequentially(animatorShowShare2, animatorShowShare4);
        showToolsAnimator.playSequentially(animatorShowTags1, animatorShowTags3);
        showToolsAnimator.playSequentially(animatorShowTags2, animatorShowTags4);

        // The popup menu is built once and stored in the overflow button's tag, where
        // onOverflowClick and onHideNotUsedTools read it.
        final PopupMenu menu = new PopupMenu(overflow.getContext(), overflow);
        menu.getMenuInflater().inflate(R.menu.menu_picture_viewer, menu.getMenu());
        overflow.setTag(menu);

        // Only a fresh start reads the intent; after recreation the restored fields are used
        // instead.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                if (getIntent().getBooleanExtra("vault", false)) {
                    isVault = true;
                    tags.setVisibility(View.GONE);
                } else {
                    // Outside the vault, a single picture comes from the intent data, or from
                    // EXTRA_STREAM when there is no data, as view and share intents send it.
                    if (getIntent().getData() != null)
                        singlePictureViewerUri = getIntent().getData();
                    mimeType = getIntent().getType();
                    if (singlePictureViewerUri == null)
                        singlePictureViewerUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                }
            }

            // In the vault, albumPosition -1 means no visible album backs the list, so
            // updateAlbumPosition leaves it alone. The album itself arrives as the "album"
            // parcelable extra.
            if (isVault) {
                albumPosition = -1;
                position = getIntent().getIntExtra("position", 0);
                toolsVisibility = View.VISIBLE;
                hasStarted = false;
                Album album = getIntent().getParcelableExtra("album");
                pictures = new ArrayList<>(album.getMediaCount());
                // Each picture records its index as its position; removal and tag loading rely on
                // the two being equal.
                for (int j = 0; j < album.getMediaCount(); j++) {
                    MediaStoreData data = album.mediaList.get(j);
                    Picture picture = new Picture();
                    picture.setPosition(j);
                    picture.setAlbumName(album.name);
                    picture.setMediaStoreData(data);
                    picture.setMimeType(data.mimeType);
                    pictures.add(picture);
                }
            } else {
                // With no single URI, the album index is taken from the intent and must be valid
                // in the visible albums, as the senders count it.
                if (singlePictureViewerUri == null) {
                    // Here albumPosition indexes the visible albums, and position selects the
                    // starting page within that album.
                    albumPosition = getIntent().getIntExtra("albumPosition", 0);
                    position = getIntent().getIntExtra("position", 0);
                    toolsVisibility = View.VISIBLE;
                    hasStarted = false;
                    Album album = Albums.getInstance().getVisibleAlbums().get(albumPosition);
                    pictures = new ArrayList<>(album.getMediaCount());
                    for (int j = 0; j < album.getMediaCount(); j++) {
                        MediaStoreData data = album.mediaList.get(j);
                        Picture picture = new Picture();
                        picture.setPosition(j);
                        picture.setAlbumName(album.name);
                        picture.setMediaStoreData(data);
                        picture.setMimeType(data.mimeType);
                        pictures.add(picture);
                    }
                } else {
                    // A single opened URI becomes a one-item list. Its media record is built from
                    // the URI, the URI's path and the intent's MIME type, with the current time
                    // passed twice.
                    pictures = new ArrayList<>(1);
                    Picture picture = new Picture();
                    picture.setPosition(position);
                    picture.setAlbumName(App.context.getString(R.string.opened_picture));
                    picture.setMediaStoreData(new MediaStoreData(0,
                            singlePictureViewerUri, singlePictureViewerUri.getPath(), mimeType,
                            System.currentTimeMillis(), System.currentTimeMillis(),
                            picture.getAlbumName(), 0, 0, null));
                    picture.setMimeType(mimeType);

                    pictures.add(picture);
                }
            }
            showToolsAnimator.playTogether(ObjectAnimator.ofInt(background, "alpha", 0, 255));
        }

        // The tools animation starts on every create, including after rotation.
        showToolsAnimator.start();

        // The lock overlay shows a fingerprint icon when the fingerprint API is available on
        // Marshmallow and later, and a lock icon otherwise.
        MaterialDrawableBuilder.MaterialDrawable d = MaterialDrawableBuilder.with(this)
                .setIcon(AndroidUtils.isMarshmallowOrLater() && FingerprintAPI.getInstance().isAvailable() ? MaterialDrawableBuilder.IconValue.FINGERPRINT : MaterialDrawableBuilder.IconValue.LOCK)
                .setColor(ContextCompat.getColor(App.context, R.color.lock_icon))
                .setToActionbarSize().build();
        lockOverlay.setImageDrawable(d);

        // Optional preference that forces full brightness for this window only.
        if (App.defaultPreferences.getBoolean("pic_viewer_max_brightness", false)) {
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.screenBrightness = 1f;
            getWindow().setAttributes(layout);
        }

        if (viewPager != null) {
            picturesAdapter = new PictureViewPager$PicturesPagerAdapter(this);
            viewPager.setAdapter(picturesAdapter);
            viewPager.addOnPageChangeListener(new PictureViewPager$1(this));
            // The page listener is added before setCurrentItem, so it also hears the initial
            // selection of a non-zero position.
            viewPager.setCurrentItem(position);
            viewPager.setOffscreenPageLimit(1);
        }
        // ViewPager reports an initial selection only when the index moves away from 0. For
        // position 0 the listener stays silent, so the tag load and the tool check start here
        // instead.
        if (position == 0) {
            loadOverlayTags(position);
            App.eventBus.post(new HideNotUsedTools());
        }
        tags.getViewTreeObserver().addOnGlobalLayoutListener(new PictureViewPager$2(this));

        // On KitKat and later, in portrait or on tablets, the tools get a bottom margin equal to
        // the navigation bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((App.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) || App.resources.getBoolean(R.bool.isTablet)) {
                Point size = DimenUtils.getNavigationBarSize(App.context);
                if (size != null) {
                    FrameLayout.LayoutParams toolsParamsCompat = (FrameLayout.LayoutParams) tools.getLayoutParams();
                    toolsParamsCompat.bottomMargin = size.y;
                    tools.setLayoutParams(toolsParamsCompat);
                }
            }
        }

        // The listener is created only if rotation is allowed now; onResume checks again before
        // enabling it.
        if (isRotationEnabled()) {
            rotationListener = new PictureViewPager$3(this, this, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    protected void onDestroy() {
        // A showing delete dialog is cancelled before the activity goes away.
        if (deleteDialog != null && deleteDialog.isShowing()) deleteDialog.cancel();
        if (App.eventBus.isRegistered(this)) App.eventBus.unregister(this);
        ViewUtils.cleanUp(viewPager);
        super.onDestroy();
    }

    /**
     * Locked viewers ignore edit. The editor gets the current Picture and the isAlpha flag, and
     * its RESULT_OK return rebuilds all pages through onActivityResult.
     */
    @OnClick(R.id.edit)
    protected void onEditClick(View v) {
        if (!PasscodeImpl.getInstance().isLocked()) {
            Intent i = new Intent(PictureViewPager.this,
                    PictureEditActivity.class);
            i.putExtra("picture", getCurrentPicture());
            i.putExtra("is_alpha", isAlpha);
            PictureViewPager.this.startActivityForResult(i, 16677);
        }
    }

    /**
     * Video pages hide the edit button and the set-wallpaper, set-as and print menu entries. Every
     * other type shows them again, so the tools follow each page change.
     */
    @Subscribe
    public void onHideNotUsedTools(HideNotUsedTools event) {
        // With no pictures list yet, nothing is changed.
        if (pictures != null) {
            boolean shouldHideEditAction = getCurrentPicture().getType() == PictureUtils.VIDEO;
            Menu pictureMenu = null;

            if (overflow != null) {
                PopupMenu p = (PopupMenu) overflow.getTag();
                pictureMenu = p.getMenu();
            }

            if (shouldHideEditAction) {
                ViewUtils.setVisibility(edit, View.GONE);
                if (pictureMenu != null) {
                    pictureMenu.findItem(R.id.set_wallpaper).setVisible(false);
                    pictureMenu.findItem(R.id.setas).setVisible(false);
                    pictureMenu.findItem(R.id.print).setVisible(false);
                }
            } else {
                ViewUtils.setVisibility(edit, View.VISIBLE);
                if (pictureMenu != null) {
                    pictureMenu.findItem(R.id.set_wallpaper).setVisible(true);
                    pictureMenu.findItem(R.id.setas).setVisible(true);
                    pictureMenu.findItem(R.id.print).setVisible(true);
                }
            }
        }
    }

    /**
     * When event.hide is set, visible tools and the tag list are hidden, while hidden tools are
     * shown and the tags reloaded for the current page. The result is stored in toolsVisibility so
     * it is saved.
     */
    @Subscribe
    public void onHidePictureViewerTools(HidePictureViewerTools event) {
        VisibilityUtils.setImmersive(getWindow().peekDecorView(), (getWindow().peekDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
        if (event.hide && tools != null) {
            if (tools.getVisibility() == View.VISIBLE) {
                tools.setVisibility(View.GONE);
                if (recyclerView != null)
                    recyclerView.setVisibility(View.GONE);
            } else {
                tools.setVisibility(View.VISIBLE);
                loadOverlayTags(viewPager.getCurrentItem());
            }
            toolsVisibility = tools.getVisibility();
        }
    }

    @OnClick(R.id.lock_overlay)
    protected void onLockOverLayClick(ImageView view) {
        openPremiumOrPasscode();
    }

    /**
     * A newly created passcode locks the viewer at once.
     */
    @Subscribe
    public void onNewPasscodeCreated(NewPasscodeCreated event) {
        App.eventBus.post(new PasscodeLock());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            // Home finishes the viewer directly, without the exit animation.
            case android.R.id.home:
                finish();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @OnClick(R.id.overflow)
    protected void onOverflowClick(View v) {
        // Locked viewers ignore the menu. In the vault, the unveil_item entry is retitled with
        // remove_from_vault, and the click listener is set again on every show.
        if (!PasscodeImpl.getInstance().isLocked()) {
            PopupMenu popup = (PopupMenu) overflow.getTag();

            if (isVault) {
                popup.getMenu().findItem(R.id.unveil_item).setTitle(R.string.remove_from_vault);
            }

            popup.show();
            popup.setOnMenuItemClickListener(new PictureViewPager$5(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fingerprint listening stops while the viewer is not in front; onStart resumes it if the
        // viewer is still locked.
        if (AndroidUtils.isMarshmallowOrLater()) FingerprintAPI.getInstance().stopListening();
        // Disabled whenever it exists, since the system setting may have changed while it ran.
        if (rotationListener != null) rotationListener.disable();
    }

    /**
     * Runs after creation and restore: it turns on immersive mode, hides tools that were saved as
     * hidden by posting the toggle event, and re-locks the viewer through PasscodeLock when the
     * passcode is locked.
     */
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate has usually registered already, and the bus rejects a second registration of
        // the same subscriber, hence the check.
        if (!App.eventBus.isRegistered(this)) App.eventBus.register(this);
        VisibilityUtils.setImmersive(getWindow().peekDecorView(), true);
        if (toolsVisibility == View.GONE) {
            App.eventBus.post(new HidePictureViewerTools(true));
        }
        if (PasscodeImpl.getInstance().isLocked()) {
            App.eventBus.post(new PasscodeLock());
        }
    }

    @Subscribe
    public void onRefreshOverlayTags(RefreshOverlayTags event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The album index is looked up again by name from the current picture. The rotation
        // listener is enabled only if it exists and rotation is still allowed.
        updateAlbumPosition();
        if (isRotationEnabled() && rotationListener != null) rotationListener.enable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @OnClick(R.id.share)
    protected void onShareClick(View v) {
        // Locked viewers ignore share. Otherwise an ACTION_SEND chooser carries the current
        // picture's URI as EXTRA_STREAM, typed with its MIME type.
        if (!PasscodeImpl.getInstance().isLocked()) {
            Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                    .getIntent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType(getCurrentPicture().getMimeType(getCurrentPicture().getType()));
            shareIntent.putExtra(Intent.EXTRA_STREAM, getCurrentPicture().getMediaStoreData().uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening resumes on return only while the viewer is locked, pairing with the stop in
        // onPause.
        if (PasscodeImpl.getInstance().isLocked()) {
            if (AndroidUtils.isMarshmallowOrLater()) FingerprintAPI.getInstance().startListening(this);
        }
    }

    @OnClick(R.id.tags)
    protected void onTagsClick(View v) {
        // The tag selector reports "updated_tags" back to onActivityResult under request code
        // 16678.
        if (!PasscodeImpl.getInstance().isLocked()) {
            Intent taggerIntent = new Intent(PictureViewPager.this,
                    TagSelectorActivity.class);
            taggerIntent.putExtra("media", getCurrentPicture().getMediaStoreData());
            startActivityForResult(taggerIntent, 16678);
        }
    }

    /**
     * Receives PasscodeUnlock, which onAuthenticationSucceeded posts. It clears the lock,
     * re-enables swiping and hides the overlay.
     */
    @Subscribe
    public void unlockViewer(PasscodeUnlock unlock) {
        PasscodeImpl.getInstance().unlock();
        if (viewPager != null) {
            viewPager.setSwiping(true);
        }
        lockOverlay.setVisibility(View.GONE);
    }


    /**
     * Exit animation: it slides the current page down by its own height, fades the black
     * background out and shrinks each tool with staggered delays. When the set ends,
     * PictureViewPager$11 finishes the activity. A new run starts only when no hide animation is
     * running, so repeated back presses do not stack.
     */
    void animateOutTools() {
        if (hideToolsAnimator == null || (hideToolsAnimator != null && !hideToolsAnimator.isRunning())) {

            // Hidden tools are shown first, so they can shrink along with the rest.
            if (toolsVisibility == View.GONE) {
                //make sure we toggle them too
                onHidePictureViewerTools(new HidePictureViewerTools(true));
            }

            // The tools' background and the status bar are cleared to transparent before the fade.
            tools.setBackgroundColor(Color.TRANSPARENT);
            ThemeUtils.setStatusBarColor(PictureViewPager.this, android.R.color.transparent);

            // The current page is found by the position tag that the adapter set on it.
            final View v = viewPager.findViewWithTag(viewPager.getCurrentItem());
            ObjectAnimator hideEdit1 = ObjectAnimator.ofFloat(edit, "scaleX", 0f);
            // Delays of 75, 150 and 225 ms make edit, share and tags shrink after overflow, which
            // starts at once.
            hideEdit1.setStartDelay(75);

            ObjectAnimator hideEdit2 = ObjectAnimator.ofFloat(edit, "scaleY", 0f);
            hideEdit2.setStartDelay(75);

            ObjectAnimator hideShare1 = ObjectAnimator.ofFloat(share, "scaleX", 0f);
            hideShare1.setStartDelay(150);

            ObjectAnimator hideShare2 = ObjectAnimator.ofFloat(share, "scaleY", 0f);
            hideShare2.setStartDelay(150);

            ObjectAnimator hideTags1 = ObjectAnimator.ofFloat(tagsParent, "scaleX", 0f);
            hideTags1.setStartDelay(225);

            ObjectAnimator hideTags2 = ObjectAnimator.ofFloat(tagsParent, "scaleY", 0f);
            hideTags2.setStartDelay(225);

            hideToolsAnimator = new AnimatorSet();
            hideToolsAnimator.setDuration(250);

            hideToolsAnimator.playTogether(ObjectAnimator.ofFloat(v, "translationY", v.getHeight()),
                    ObjectAnimator.ofInt(background, "alpha", 255, 0),
                    ObjectAnimator.ofFloat(overflow, "scaleX", 0f),
                    ObjectAnimator.ofFloat(overflow, "scaleY", 0f),
                    hideEdit1,
                    hideEdit2,
                    hideShare1,
                    hideShare2,
                    hideTags1,
                    hideTags2);

            // Visible tag icons shrink with the tags button, after the same 225 ms delay.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);

                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f);
                scaleX.setStartDelay(225);
                scaleY.setStartDelay(225);

                hideToolsAnimator.play(scaleX);
                hideToolsAnimator.play(scaleY);
            }

            hideToolsAnimator.start();
            // The end listener is added right after start on the same thread, so it is in place
            // before the set can end.
            hideToolsAnimator.addListener(new PictureViewPager$11(this));
        }
    }

    /**
     * Outside the vault, albumPosition is set again to the index of the current picture's album
     * name; the vault's -1 is kept.
     */
    private void updateAlbumPosition() {
        if (albumPosition != -1)
            albumPosition = Albums.getInstance().indexOfName(getCurrentPicture().getAlbumName());
    }
}
