/*
 * Full-screen viewer for one picture or video received through an intent. onCreate finds the
 * source URI and MIME type, then inflates a GIF view, a WebP drawee or the zoomable view from
 * their stubs; for video it also inflates a floating button that hands the URI to another app.
 * Tapping the zoomable view posts HidePictureViewerTools, which toggleTools handles on the main
 * thread to show or hide the controls. A SinglePictureDeleted event closes the activity. The bus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.HidePictureViewerTools;
import com.cynetor.focus.tinybus.SinglePictureDeleted;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.DimenUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.VisibilityUtils;

import icepick.Icepick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class SinglePictureViewer extends PictureViewerAbstractActivity {

    /**
     * Controls bar whose visibility toggleTools flips; onCreate may push its bottom margin above
     * the navigation bar.
     */
    @BindView(R.id.controls)
    protected LinearLayout tools;

    /**
     * Zoomable image view
     */
    protected SubsamplingScaleImageView imageView;

    @BindView(R.id.imageview)
    protected ViewStub jpegStub;

    /**
     * Gif image view
     */
    protected GifImageView gifView;

    @BindView(R.id.gifview)
    protected ViewStub gifStub;

    /**
     * WebP image view
     */
    protected SimpleDraweeView webpView;

    @BindView(R.id.webpview)
    protected ViewStub webpStub;

    /**
     * Button shown for videos, opens them in an external app
     */
    protected FloatingActionButton videoButton;

    @BindView(R.id.videoview)
    protected ViewStub videoStub;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // picks it up.
        setTheme(ThemeUtils.isDarkTheme() ? R.style.AppTheme_Black : R.style.AppTheme_Black_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_picture_viewer);
        unbinder = ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);

        App.eventBus.register(this);

        // The intent's data and type are read only on a fresh start with no URI yet. After
        // recreation, mimeType is not re-read from the intent.
        if (savedInstanceState == null && imageUri == null) {
            imageUri = getIntent().getData();
            mimeType = getIntent().getType();
        }

        // This is the fallback for share intents that carry the URI in EXTRA_STREAM rather than in
        // the data field.
        if (imageUri == null) {
            imageUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // contains() matches any type holding the word, e.g. "image/gif". A null type falls
        // through to the zoomable view.
        if (mimeType != null && mimeType.contains("gif")) {
            gifView = (GifImageView) gifStub.inflate();
            gifView.setImageURI(imageUri);
        } else if (mimeType != null && mimeType.contains("webp")) {
            webpView = (SimpleDraweeView) webpStub.inflate();
            AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUri)
                    .setAutoPlayAnimations(true)
                    .build();
            webpView.setController(ctrl);
        } else {
            imageView = (SubsamplingScaleImageView) jpegStub.inflate();
            if (mimeType != null && mimeType.contains("video")) {
                videoButton = (FloatingActionButton) videoStub.inflate();
                // The button scales from 0 to full size around its centre over the system short
                // animation time, starting 500 ms after creation.
                ScaleAnimation va = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                va.setDuration(App.resources.getInteger(android.R.integer.config_shortAnimTime));
                va.setStartOffset(500);
                videoButton.startAnimation(va);
                // externalViewListener is a field initializer, so it already exists when onCreate
                // runs.
                videoButton.setOnClickListener(externalViewListener);
            } else {
                // Tiles load at no less than 125 dpi, EXIF orientation is honoured, and a double
                // tap zooms to the 240 dpi scale.
                imageView.setMinimumTileDpi(125);
                imageView.setParallelLoadingEnabled(true);
                imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                imageView.setDoubleTapZoomDpi(240);
                imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                imageView.setOnClickListener(new SinglePictureViewer$1(this));
                // For video no image is loaded into imageView; only the play button is shown.
                setAs(imageUri);
            }
        }

        // In portrait, or on any tablet, the controls are raised by the navigation bar height. For
        // example, a size of (0, 144) sets the bottom margin to 144 px. A null size leaves the
        // layout unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (App.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || App.resources.getBoolean(R.bool.isTablet)) {
                Point p = DimenUtils.getNavigationBarSize(App.context);
                if (p != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tools.getLayoutParams();
                    layoutParams.bottomMargin = p.y;
                    tools.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Alpha 0x99 of 0xFF makes the navigation bar black at about 60% opacity.
        if (AndroidUtils.isLollipop()) getWindow().setNavigationBarColor(Color.parseColor("#99000000"));
    }

    public void setAs(Uri src) {
        showImage(src);
    }

    /**
     * A null URI is ignored, leaving the view empty.
     */
    public void showImage(Uri uri) {
        if (uri != null) {
            imageView.setImage(ImageSource.uri(uri));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleTools(HidePictureViewerTools event) {
        // The immersive flag passed is whether LOW_PROFILE is currently set on the decor view. The
        // event's own value is not read, and each event flips the tools.
        VisibilityUtils.setImmersive(getWindow().getDecorView(), (getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
        if (tools.getVisibility() == View.VISIBLE) {
            tools.setVisibility(View.GONE);
        } else {
            tools.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onPictureDeleted(SinglePictureDeleted deleted) {
        // Any deletion event closes the viewer, regardless of which picture it refers to.
        finish();
    }

    private View.OnClickListener externalViewListener = new SinglePictureViewer$2(this);

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied on every resume, since it can be lost while the activity is
        // in the background.
        VisibilityUtils.setImmersive(getWindow().getDecorView(), true);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from reaching views that are about to be unbound.
        App.eventBus.unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

}
