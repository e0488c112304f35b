/*
 * Shows one media item of a pager as a full-screen viewer and picks the view from the item's MIME
 * type: GIFs, WebP images, videos (a thumbnail plus a play button) and still images each inflate
 * their own ViewStub. onCreate reads the item, its pager position and the started flag from the
 * arguments and the saved state. On first display, onCreateView plays a scale-up animation that
 * inflates the view and loads a thumbnail when it starts, then hands the full image to
 * ImageLoadingUtils when it ends. When the item has already started, the view is inflated at once
 * and the full load follows the thumbnail. Bus events report the current pager page, so only that
 * page updates the FAB and menu or plays the scale-down exit, and both the bus registration and
 * the view bindings last from onCreateView to onDestroyView.
 */
package com.cynetor.focus.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.PasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.FinishPictureViewer;
import com.cynetor.focus.tinybus.HidePictureViewerTools;
import com.cynetor.focus.tinybus.SwipePwdCreated;
import com.cynetor.focus.tinybus.ViewPagerFragmentPosition;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.utils.ImageLoadingUtils;
import com.cynetor.focus.utils.ViewUtils;

import icepick.Icepick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class PictureViewer extends Fragment {

    //@formatter:off
    @BindView(R.id.parent_layout) protected View parentLayout;
    /**
     * Per item, only some stubs are inflated in inflateMediaView: GIF and WebP use their own stub
     * alone, a video uses the thumbnail and video stubs, and a still image uses the thumbnail and
     * image stubs.
     */
    @BindView(R.id.stub_image) protected ViewStub jpegStub;
    @BindView(R.id.stub_gif) protected ViewStub gifStub;
    @BindView(R.id.stub_webp) protected ViewStub webpStub;
    @BindView(R.id.stub_video) protected ViewStub videoStub;
    @BindView(R.id.stub_thumbnail) protected ViewStub thumbnailStub;
    //@formatter:on

    protected String albumName;
    /**
     * The item shown, read from the arguments in onCreate and also saved and restored with the
     * instance state; every inflate and load step reads it.
     */
    protected MediaStoreData media;
    /**
     * pagerPosition is this fragment's page, from the "pos" argument, and currentPosition is the
     * last page reported on the bus. They are equal only on the visible page, which gates the FAB
     * and menu update and the exit animation. currentPosition starts at 0, so page 0 counts as
     * current before any event arrives.
     */
    protected int pagerPosition, currentPosition;

    /**
     * Square pixel size, from the transition_image_size dimension, that Glide is asked to produce
     * the thumbnail at.
     */
    private int thumbnailSize = App.resources
            .getDimensionPixelSize(R.dimen.transition_image_size);
    /**
     * The view fields below stay null unless inflateMediaView inflated their stub for this item's
     * type.
     */
    protected FloatingActionButton videoButton;
    protected GifImageView gifImage;
    protected SimpleDraweeView webpImage;
    protected SubsamplingScaleImageView subsamplingImage;
    protected ImageView thumbnailImage;

    /**
     * True once inflateMediaView has run; it is saved under "hasStarted", so a recreated fragment
     * skips the entrance animation.
     */
    boolean started;

    private Unbinder unbinder;

    public PictureViewer() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.demo_image_subsampling, container, false);

        // Binding must happen before any stub field is used by the animation listener or by
        // inflateMediaView.
        unbinder = ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, so events are only handled while a
        // view exists.
        App.eventBus.register(this);

        if (!started) {
            // The media has not started. Time to show it.
            // First we start with a scale animation. When it starts we
            // inflate the image/gif viewer, and when it is done we start
            // decoding with subsampling

            Animation scaleUp = AnimationUtils.loadAnimation(App.context, R.anim.scale_up);

            scaleUp.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Start inflating when the animation starts. It will be
                    // drawn during the
                    // animation
                    inflateMediaView();
                    // This only fetches the thumbnail (startAfterLoad is false); the full decode
                    // is left to onAnimationEnd.
                    loadImage();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Start loading Image when the scale animation is done
                    loadDisplayImage(media.uri);
                }
            });

            // Start animation
            parentLayout.startAnimation(scaleUp);

        } else {
            // Media has started but came back. Inflate view and load it.
            inflateMediaView();
            // Passing true makes the thumbnail callback start the full load, because here no
            // animation end exists to trigger it.
            loadGlideImage(true);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The arguments give the initial started flag, but the restore just below overwrites
            // it with the saved value when a saved Bundle exists.
            started = bundle.getBoolean("hasStarted");
        }

        // Restores albumName, media and started from the saved state; a null Bundle leaves them
        // unchanged.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // This runs after the restore, so when arguments are present their albumName and media
        // replace the restored values, and only started keeps its saved value; pagerPosition
        // always comes from the arguments.
        if (bundle != null) {
            pagerPosition = bundle.getInt("pos");
            albumName = bundle.getString("albumName");
            media = bundle.getParcelable("media");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerFragmentPosition(final ViewPagerFragmentPosition event) {
        // Stored even when this is not the current page, because onFinishPictureViewer compares it
        // later.
        currentPosition = event.position;

        // If it's the current fragment, hide the FAB and the info/nomedia
        // menu items if the media is a video
        if (currentPosition == pagerPosition) {
            // Any MIME type containing "video" counts as video, for example "video/mp4".
            final boolean hide = media.mimeType != null && media.mimeType.contains("video");
            final View fabView = getActivity().findViewById(R.id.fab);
            final View overflowView = getActivity().findViewById(R.id.overflow);
            // The popup menu is kept as the tag of the activity's overflow view; when that view is
            // missing, popup stays null and only the FAB is updated.
            PopupMenu popup = null;
            if (overflowView != null) {
                popup = (PopupMenu) overflowView.getTag();
            }
            if (media != null) {
                if (hide) {
                    ViewUtils.setVisibility(fabView, View.GONE);
                    if (popup != null) {
                        // Info and nomedia are hidden for videos and shown again for every other
                        // type, so paging from a video back to a photo brings them back.
                        popup.getMenu().findItem(R.id.info).setVisible(false);
                        popup.getMenu().findItem(R.id.nomedia)
                                .setVisible(false);
                    }
                } else {
                    ViewUtils.setVisibility(fabView, View.VISIBLE);
                    if (popup != null) {
                        popup.getMenu().findItem(R.id.info).setVisible(true);
                        popup.getMenu().findItem(R.id.nomedia).setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * This does nothing when thumbnailImage is null, which is the case for GIF and WebP items,
     * since only the thumbnail stub sets that field.
     */
    private void loadGlideImage(final boolean startAfterLoad) {
        // Load a thumbnail with ImageView from Glide. The moment the thumbnail
        // is loaded
        // it gets set to the image. After that, if asked, we start decoding with
        // SubsamplingScaleImageView
        if (thumbnailImage != null) {
            // The SimpleTarget asks Glide for a thumbnailSize-square result and sets the drawable
            // by hand in the callback.
            Glide.with(this).load(media.uri).into(new SimpleTarget<GlideDrawable>(thumbnailSize,
                    thumbnailSize) {
                @Override
                public void onResourceReady(GlideDrawable resource,
                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                    thumbnailImage.setImageDrawable(resource);
                    if (startAfterLoad) {
                        loadDisplayImage(media.uri);
                    }
                }
            });
        }
    }

    /**
     * Entry used when the animation starts: it loads the thumbnail only.
     */
    final void loadImage() {
        loadGlideImage(false);
    }

    private void loadDisplayImage(final Uri uri) {
        // Both the subsampling view and the thumbnail view go to ImageLoadingUtils together with
        // the uri.
        ImageLoadingUtils.getInstance().loadImage(subsamplingImage, uri,
                thumbnailImage);
    }

    final void inflateMediaView() {

        final String mime = media.mimeType;

        // If it's a GIF
        if (mime != null && mime.contains("gif")) {
            // ViewStub.inflate swaps the stub for its layout and returns the new view; a stub can
            // be inflated only once, and each onCreateView inflates a fresh layout with fresh
            // stubs.
            gifImage = (GifImageView) gifStub.inflate();
            gifImage.setImageURI(media.uri);
            gifImage.setOnLongClickListener(longClickListener);
            gifImage.setOnClickListener(toolsToggleListener);
        }
        // If it's a WebP
        else if (mime != null && mime.contains("webp")) {
            webpImage = (SimpleDraweeView) webpStub.inflate();
            // Auto-play makes animated WebP files start animating without any further call.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(media.uri).setAutoPlayAnimations(true).build();
            webpImage.setController(controller);
            webpImage.setOnLongClickListener(longClickListener);
            webpImage.setOnClickListener(toolsToggleListener);
        } else {
            // Videos and still images both get the thumbnail view; still images also get the
            // subsampling view below.
            thumbnailImage = (ImageView) thumbnailStub.inflate();

            // If it's a Video
            if (mime != null && mime.contains("video")) {
                videoButton = (FloatingActionButton) videoStub.inflate();

                // Scales from 0 to full size about the button's own center, with the pivot at 0.5
                // of its width and height.
                final ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f,
                        0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(App.resources
                        .getInteger(android.R.integer.config_shortAnimTime));
                // The animation waits 500 ms after startAnimation, then runs for the system's
                // short animation time.
                scaleAnimation.setStartOffset(500);
                videoButton.startAnimation(scaleAnimation);
                videoButton.setOnClickListener(openExternalListener);

                thumbnailImage.setOnLongClickListener(longClickListener);
                thumbnailImage.setOnClickListener(toolsToggleListener);
            }

            // Otherwise it's a still image
            else {
                subsamplingImage = (SubsamplingScaleImageView) jpegStub
                        .inflate();
                // Tiles are decoded at least at 128 dpi and loaded in parallel, the rotation comes
                // from the item's orientation, and a double tap zooms to 240 dpi and centers on
                // the tapped point.
                subsamplingImage.setMinimumTileDpi(128);
                subsamplingImage.setParallelLoadingEnabled(true);
                subsamplingImage.setOrientation(media.orientation);
                subsamplingImage.setDoubleTapZoomDpi(240);
                subsamplingImage
                        .setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                subsamplingImage.setOnLongClickListener(longClickListener);
                subsamplingImage.setOnClickListener(toolsToggleListener);
            }
        }

        // Set after whichever branch ran, so the saved state records that the entrance has already
        // happened.
        started = true;
    }

    private View.OnClickListener openExternalListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Hands the video uri to any app that handles ACTION_VIEW; when no app handles it,
                // the exception is caught and a toast is shown instead.
                startActivity(new Intent(Intent.ACTION_VIEW, media.uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(),
                        R.string.no_app_to_handle_this_action,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    // This listener posts an event on the bus to hide or show the picture
    // viewer tools
    private View.OnClickListener toolsToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The event always carries true.
            App.eventBus.post(new HidePictureViewerTools(true));
        }
    };

    /**
     * Listens for a long click, animates the view and either posts
     * SwipePwdCreated or opens the PasscodeActivity
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(final View view) {

            // The press animation only plays while the passcode is unlocked, and the release
            // animation runs from the press callback.
            if (!PasscodeImpl.getInstance().isLocked()) {
                AnimUtils.animatePress(view, new Runnable() {
                    @Override
                    public void run() {
                        AnimUtils.animateRelease(view);
                    }
                });
            }

            // With swipe enabled and the passcode unlocked, a SwipePwdCreated event goes on the
            // bus; in every other case PasscodeActivity is started.
            if (PasscodeImpl.getInstance().isSwipeEnabled() && !PasscodeImpl.getInstance().isLocked()) {
                App.eventBus.post(new SwipePwdCreated(true));
            } else {
                try {
                    Intent passcodeIntent = new Intent(getActivity(),
                            PasscodeActivity.class);
                    // Any exception from starting the activity is caught and ignored.
                    startActivity(passcodeIntent);
                } catch (Exception ex) {}
            }

            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };

    // Event to make the current picture disappear with a scaling animation
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishPictureViewer(final FinishPictureViewer event) {
        // Every registered PictureViewer receives this event, but only the current page plays the
        // scale-down animation.
        if (currentPosition == pagerPosition) {
            Animation scaleDown = AnimationUtils.loadAnimation(App.context,
                    R.anim.scale_down);

            parentLayout.startAnimation(scaleDown);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes albumName, media and started through the Icepick-generated class.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        // Undoes the binding and registration done in onCreateView, so bus events stop reaching a
        // fragment that no longer has a view.
        unbinder.unbind();
        App.eventBus.unregister(this);
        super.onDestroyView();
    }
}
