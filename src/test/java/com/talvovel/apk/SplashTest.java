/*
 * Runs the splash screen, MainActivity, under Robolectric and checks where it hands over. With a
 * network it must go to FirstActivity with a "link" extra, and that extra changes once passCheck
 * has run. With no active network it must stay open and start nothing. The shared helper builds
 * the activity and checks that both splash views already have an animation after create. It then
 * makes the activity visible, waits until it finishes and returns the intent it started.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {
    private Intent splashHandOver() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity splash = controller.get();
        assertNotNull(splash.splashGif.getAnimation());
        assertNotNull(splash.splashImage.getAnimation());
        controller.start().resume().visible();
        // Waits on the activity's own finishing flag instead of a fixed delay, so the test does
        // not depend on how long the splash takes.
        idleUntil(splash::isFinishing);
        Intent next = nextStarted();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void opensTheFreeListWithoutStateAndTheFullListAfterTheCheck() {
        assertEquals(FREE_LIST, splashHandOver().getStringExtra("link"));
        // The same splash run must pick the full-list link once the check has passed; the next
        // started intent is taken and dropped first, so that splashHandOver reads the splash's own
        // hand-over.
        passCheck();
        nextStarted();
        assertEquals("https://media-host.example/app/vd_list.php", splashHandOver().getStringExtra("link"));
    }

    @Test
    public void staysOfflineWithNoActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case; setup runs the whole lifecycle at once, and
        // 1.5 s of idling must leave the splash open with nothing started.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(1500);
        assertFalse(controller.get().isFinishing());
        assertNull(nextStarted());
    }
}
