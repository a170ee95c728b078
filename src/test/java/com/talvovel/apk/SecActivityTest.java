/*
 * Tests the video page a card click opens: title, player source, quality switching, related
 * videos, back handling, download and full screen. openPage builds the page with the four extras
 * FirstActivity sends. Player state is read through Robolectric's VideoView shadow, and downloads
 * through its DownloadManager shadow.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class SecActivityTest extends AppTest {
    private static final String LINK = "https://media-host.example/videos/ocean.mp4";

    // The page as a card click opens it.
    private static SecActivity openPage() {
        // The same extras and values that the Ocean Waves card passes in FirstActivityTest.
        Intent intent = new Intent().putExtra("link", LINK).putExtra("img", "https://media-host.example/images/ocean.png")
                .putExtra("title", "Ocean Waves").putExtra("R_link", "https://catalog.example/list/f_random.php");
        return Robolectric.buildActivity(SecActivity.class, intent).setup().get();
    }

    private static View quality(SecActivity page, String name) {
        // Searches the quality bar's children by label, reading each child as a TextView.
        for (int i = 0; i < page.videoView.qualityBar.getChildCount(); i++) {
            View item = page.videoView.qualityBar.getChildAt(i);
            if (((TextView) item).getText().toString().equals(name)) {
                return item;
            }
        }
        // Fails the test outright rather than returning null when the label is missing.
        throw new AssertionError("no quality " + name);
    }

    @Test
    public void pageShowsTheVideoWithQualitiesAndRelatedVideos() {
        SecActivity page = openPage();
        assertEquals("Ocean Waves", page.titleView.getText().toString());
        assertEquals("Ocean Waves", page.videoView.titleView.getText().toString());
        ShadowVideoView player = shadowOf(page.videoView.videoView);
        assertEquals(LINK, player.getVideoURIString());
        // Only checks that a 1080p choice exists.
        quality(page, "1080p");

        // The handler reads the page's link when a quality is picked.
        page.videoLink = "https://media-host.example/videos/ocean-720.mp4";
        quality(page, "720p").performClick();
        // The player now plays the changed link and has been started.
        assertEquals(page.videoLink, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Related videos load over the network; the page is ready once both cards have views.
        idleUntil(() -> page.adapter != null && page.recyclerView.getChildCount() == 2);
        assertEquals(2, ((GridLayoutManager) page.recyclerView.getLayoutManager()).getSpanCount());
        View related = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("River Rapids", ((TextView) related.findViewById(R.id.title)).getText().toString());
        // Clicking a related card opens a new page with the same related-list link and finishes
        // this one.
        related.performClick();
        Intent next = started(SecActivity.class);
        assertEquals("https://media-host.example/videos/river.mp4", next.getStringExtra("link"));
        assertEquals("https://catalog.example/list/f_random.php", next.getStringExtra("R_link"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyGoesToThePlayerWhichClosesThePage() {
        SecActivity page = openPage();
        // onKeyDown returns true, and the player's back listener finishes the page because it is
        // in portrait.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void toolbarBackArrowClosesThePage() {
        SecActivity page = openPage();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation arrow is an ImageButton child of the toolbar, and every such child
            // gets clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadEnqueuesTheVideoIntoDownloads() {
        SecActivity page = openPage();
        page.downloadButton.performClick();
        // The click asks for the storage write permission.
        assertTrue(Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is enqueued, for the page's own link and title.
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(LINK), request.getUri());
        assertEquals("Ocean Waves", request.getTitle().toString());
        // The file is saved in the Download folder, named after the title plus .mp4.
        assertTrue(request.getDestination().toString().endsWith("/Download/Ocean Waves.mp4"));
        assertEquals("Download started.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenOpensThePlayerAndPausesThePage() {
        SecActivity page = openPage();
        // Full screen starts VideoActivity with the same link and pauses the inline player.
        page.fullScreenButton.performClick();
        Intent full = started(VideoActivity.class);
        assertNotNull(full);
        assertEquals(LINK, full.getStringExtra("link"));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(page.videoView.videoView).getCurrentVideoState());
    }
}
