/*
 * Checks that the older video player plays the uri from its "video_uri" extra and that, after the
 * activity is recreated, it plays the same uri again from the same position.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.file;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older video player, started with a video's uri.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheUriAndResumesWhereItWasAfterRecreation() throws Exception {
        // Three bytes are enough, because only the uri the view is given is checked.
        Uri clip = Uri.fromFile(file("Movies/clips/clip.mp4", new byte[] {1, 2, 3}));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("video_uri", clip)).setup();
        VideoView video = (VideoView) controller.get().player.getChildAt(0);
        assertEquals(clip.toString(), shadowOf(video).getVideoURIString());
        // The player is prepared by hand, and the activity's prepared listener is what starts
        // playback.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        // 4200 ms is the position that must survive recreation.
        video.seekTo(4200);

        controller.recreate();

        VideoView again = (VideoView) controller.get().player.getChildAt(0);
        assertEquals(clip.toString(), shadowOf(again).getVideoURIString());
        // The new view starts again at 4200 ms, not at zero.
        assertEquals(4200, again.getCurrentPosition());
        assertTrue(again.isPlaying());
    }
}
