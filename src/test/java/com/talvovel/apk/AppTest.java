/*
 * Shared setup and helpers for the app's Robolectric tests. The content server starts once for
 * each test class. idleUntil polls a condition while advancing the main looper and sleeping the
 * real thread, so results posted back from other threads are delivered. The other helpers drain
 * the record of started activities or check the Glide request attached to a view.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.request.Request;


import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the content server replacement runs, and the main looper is idled
 * while Volley, Glide and the splash timer deliver from their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The list link the tests open FirstActivity with; FirstActivityTest expects three cards from
     * it.
     */
    public static final String FREE_LIST = "https://media-host.example/app/f_vd_list.php";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    public static void idleUntil(BooleanSupplier done) {
        // A real wall-clock deadline of 15 seconds; once it passes, the assertion fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs 20 ms of looper time on each pass, and the sleep below gives other threads 20
            // ms of real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Waits through idleUntil with a clock condition, so the looper keeps running for the
        // whole wait.
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    // Stores "State" the way a user does: the accepted code typed into the code screen.
    public static void passCheck() {
        // Builds the code screen through create, start and resume, so its views are ready to use.
        CheckActivity check = Robolectric.setupActivity(CheckActivity.class);
        ((EditText) check.findViewById(R.id.et)).setText("5555555");
        check.findViewById(R.id.btn).performClick();
        // Finishing shows the code was accepted; GateTest checks the value that gets stored.
        assertTrue(check.isFinishing());
    }

    // The next started activity of that class, passing over the others started before it.
    public static Intent started(Class<?> activity) {
        // Each nextStarted call removes one intent, so intents of other classes skipped here are
        // gone for later calls too.
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        // Returns null when the queue runs out without a match.
        return null;
    }

    // Whether Glide has finished loading into the view.
    public static boolean loaded(View view) {
        // Glide keeps its request in this view tag. A missing tag and an unfinished request both
        // count as not loaded.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
