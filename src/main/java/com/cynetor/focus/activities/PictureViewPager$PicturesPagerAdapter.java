/*
 * Builds one page per entry of the activity's pictures list and picks the view by media type. GIFs
 * get an animated GIF view, WebP files a Fresco drawee, and videos a preview with a play button.
 * Any other type gets a preview ImageView stacked under a SubsamplingScaleImageView. Every page is
 * tagged with its position so the activity can find the current page with findViewWithTag.
 * Removing the current picture goes through removeCurrentPicture and notifyDataSetChanged, which
 * drop the entry, renumber the rest and reload the overlay tags.
 */
package com.cynetor.focus.activities;

import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cynetor.focus.R;
import com.cynetor.focus.Picture;
import com.cynetor.focus.utils.PictureUtils;

import pl.droidsonroids.gif.GifImageView;

class PictureViewPager$PicturesPagerAdapter extends PagerAdapter {

        /**
         * Set only by removeCurrentPicture. While it is non-null, the next notifyDataSetChanged
         * removes the current picture before refreshing, then clears it.
         */
        private Picture pictureToRemove;
        final PictureViewPager pager;

        PictureViewPager$PicturesPagerAdapter(PictureViewPager pager) {
            super();
            this.pager = pager;
        }

        @Override
        public int getItemPosition(final Object object) {
            // POSITION_NONE makes the ViewPager destroy and rebuild every page on each
            // notifyDataSetChanged, so the pages follow the list after a removal or an edit.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            Picture picture = (Picture) pager.pictures.get(position);
            View view;


            if (picture.getType() == PictureUtils.GIF) {
                GifImageView gifImage = new GifImageView(pager);
                view = gifImage;

                gifImage.setImageURI(picture.getMediaStoreData().uri);
                // The position tag lets animateOutTools find this page with
                // findViewWithTag(getCurrentItem()).
                gifImage.setTag(position);
                gifImage.setOnClickListener(pager.toggleToolsListener);
                gifImage.setOnLongClickListener(pager.lockLongClickListener);
                container.addView(gifImage, 0);
                // slideUpView animates only the first page built, because it sets hasStarted.
                pager.slideUpView(gifImage);
            } else if (picture.getType() == PictureUtils.WEBP) {
                SimpleDraweeView image = new SimpleDraweeView(pager);
                view = image;

                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(picture.getMediaStoreData().uri)
                        .setAutoPlayAnimations(true);
                image.setController(controller.build());
                image.setTag(position);
                image.setOnClickListener(pager.toggleToolsListener);
                image.setOnLongClickListener(pager.lockLongClickListener);
                container.addView(image, 0);
                pager.slideUpView(image);
            } else if (picture.getType() == PictureUtils.VIDEO) {
                FrameLayout frameLayout = new FrameLayout(pager);
                view = frameLayout;

                FloatingActionButton videoPlayer = new FloatingActionButton(pager);
                ImageView previewImageView = new ImageView(pager);

                frameLayout.addView(previewImageView);
                frameLayout.addView(videoPlayer);

                // The button already has FrameLayout.LayoutParams, because the addView calls above
                // gave it the frame's default params; the cast relies on that order.
                FrameLayout.LayoutParams videoLayoutParams = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                videoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                videoLayoutParams.gravity = Gravity.CENTER;

                videoPlayer.setLayoutParams(videoLayoutParams);
                videoPlayer.setRippleColor(Color.WHITE);
                videoPlayer.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                videoPlayer.setOnClickListener(pager.videoClickListener);

                pager.glideRequests.load(picture.getMediaStoreData().uri).into(previewImageView);
                // Each video page replaces the activity's playButtonScaleAnimation. The button
                // grows from its centre over 250 ms after a 250 ms delay.
                pager.playButtonScaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pager.playButtonScaleAnimation.setDuration(250);
                pager.playButtonScaleAnimation.setStartOffset(250);
                videoPlayer.startAnimation(pager.playButtonScaleAnimation);

                frameLayout.setTag(position);
                previewImageView.setOnClickListener(pager.toggleToolsListener);
                previewImageView.setOnLongClickListener(pager.lockLongClickListener);

                container.addView(frameLayout, 0);
                pager.slideUpView(frameLayout);
            } else {
                FrameLayout layout = new FrameLayout(pager);
                ImageView imageView = new ImageView(pager);
                SubsamplingScaleImageView image = new SubsamplingScaleImageView(pager);

                layout.addView(imageView);
                layout.addView(image);

                view = layout;
                // Tiles load at 196 dpi and in parallel. A double tap zooms to a 300 dpi scale,
                // centred on the tapped point, in 200 ms.
                image.setMinimumTileDpi(196);
                image.setParallelLoadingEnabled(true);

                // An orientation of -1 is not passed on, so the view keeps its default
                // orientation.
                if (picture.getMediaStoreData().orientation != -1) {
                    image.setOrientation(picture.getMediaStoreData().orientation);
                }

                image.setDoubleTapZoomDpi(300);
                image.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                image.setDoubleTapZoomDuration(200);
                layout.setTag(position);

                container.addView(layout, 0);

                // The signature combines MIME type, modification date and orientation, so Glide's
                // cached preview for the same URI stops matching once any of them changes.
                pager.glideRequests.load(picture.getMediaStoreData().uri)
                        .dontAnimate()
                        .dontTransform()
                        .signature(new MediaStoreSignature(picture.getMediaStoreData().mimeType, picture.getMediaStoreData().dateModified, picture.getMediaStoreData().orientation))
                        .into(new PictureViewPager$PicturesPagerAdapter$1(this, pager.previewSize, pager.previewSize, imageView, image, picture));
                pager.slideUpView(layout);

            }
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            int length = pager.pictures.size();
            // An empty list finishes the activity; this is how deleting or moving the last picture
            // closes the viewer.
            if (length == 0) {
                pager.finish();
            }
            return length;
        }

        @Override
        public void notifyDataSetChanged() {
            if (pictureToRemove != null) {
                // The entry removed is at the current picture's stored position, and the
                // renumbering after it keeps each stored position equal to its index. Removing
                // position 2 of 5 leaves four pictures numbered 0 to 3.
                pager.pictures.remove(pager.getCurrentPicture().getPosition());
                for (int i = 0; i < pager.pictures.size(); i++) {
                    ((Picture) pager.pictures.get(i)).setPosition(i);
                }
            }
            // The base refresh runs between the removal and the tag reload, so the ViewPager
            // rebuilds from the shorter list before getCurrentPicture is read again.
            super.notifyDataSetChanged();

            if (pictureToRemove != null) {
                pictureToRemove = null;
                // Tags are reloaded for the picture that moved into the current slot, unless the
                // list is now empty.
                if (pager.pictures.size() > 0) {
                    pager.loadOverlayTags(pager.getCurrentPicture().getPosition());
                }
            }
        }

        public void removeCurrentPicture() {
            // Recording the picture is what makes the following notifyDataSetChanged remove the
            // current entry.
            pictureToRemove = pager.getCurrentPicture();
            notifyDataSetChanged();
        }
    }
