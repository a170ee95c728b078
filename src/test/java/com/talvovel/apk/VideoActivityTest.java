/*
 * Plays a link through VideoActivity and follows its player through the activity lifecycle,
 * reading the play state that Robolectric's VideoView shadow records. Back must be consumed and
 * finish the activity.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

public class VideoActivityTest extends AppTest {
    @Test
    public void playsTheLinkFollowsTheLifecycleAndBackCloses() {
        String link = "https://media-host.example/videos/city.mp4";
        ActivityController<VideoActivity> controller =
                Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("link", link)).setup();
        VideoActivity video = controller.get();
        // player is the activity's ExoVideoView, and its videoView is the platform VideoView, so
        // its URI and state can be read back through the shadow.
        ShadowVideoView player = shadowOf(video.player.videoView);
        assertEquals(link, player.getVideoURIString());
        assertEquals("VideoPlaying", video.player.titleView.getText().toString());
        // Six labels, Quality0 to Quality5, show that the activity hands the view six qualities in
        // that order.
        assertEquals(6, video.player.qualityBar.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("Quality" + i, ((TextView) video.player.qualityBar.getChildAt(i)).getText().toString());
        }
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Pausing and stopping must only pause playback, not release it, and starting and resuming
        // again must play once more.
        controller.pause().stop();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        controller.start().resume();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        assertTrue(video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(video.isFinishing());
        // The player reaches STOP only after the activity is destroyed, not when back finishes it.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
    }
}
