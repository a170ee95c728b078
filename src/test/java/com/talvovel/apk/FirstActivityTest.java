/*
 * Drives FirstActivity against the test content server. The tests cover the card list, search,
 * pull to refresh, a failed load, the house ad that opens AppAd, sharing, and opening a card. Each
 * test builds the activity with a link extra and idles the looper until network and image work has
 * come back. The last test also passes the code check, showing that the list and the related link
 * it sends on both change once State is stored.
 */
package com.talvovel.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.CardItem;
import app.ui.FirstActivityJsonHandler;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FirstActivityTest extends AppTest {
    /**
     * Builds the list with the given link and waits until every adapter item has a child view, so
     * tests can click or read cards straight away.
     */
    private FirstActivity openList(String link) {
        FirstActivity list = Robolectric.buildActivity(FirstActivity.class, new Intent().putExtra("link", link)).setup().get();
        // Checking the child count as well as the adapter ensures the views are laid out, not just
        // the data.
        idleUntil(() -> list.adapter != null && list.recyclerView.getChildCount() == list.adapter.getItemCount());
        return list;
    }

    private static String titles(FirstActivity list) {
        StringBuilder titles = new StringBuilder();
        // Reads the adapter's own list, which search narrows, so the result matches what is on
        // screen.
        for (CardItem item : list.adapter.list) {
            titles.append(item.title).append(';');
        }
        return titles.toString();
    }

    @Test
    public void showsTheListAsCardsInTwoColumnsAndClosesTheDialog() {
        FirstActivity list = openList(FREE_LIST);
        // The server's three entries, in the order the server sends them.
        assertEquals("Mountain Sunrise;Ocean Waves;City Lights at Night;", titles(list));
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertFalse(list.loadingDialog.isShowing());
        assertFalse(list.swipeLayout.isRefreshing());
        // Passes only when Glide has completed a load into every card's image.
        idleUntil(() -> {
            for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
                if (!loaded(list.recyclerView.getChildAt(i).findViewById(R.id.img))) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void searchKeepsMatchingTitlesIgnoringCaseAndClearingRestoresAll() {
        FirstActivity list = openList(FREE_LIST);
        // Setting the text filters at once, and the mixed-case query still matches.
        list.searchBox.setText("oCEAN");
        assertEquals("Ocean Waves;", titles(list));
        assertEquals(1, list.adapter.getItemCount());
        // Empty text brings all three items back.
        list.searchBox.setText("");
        assertEquals(3, list.adapter.getItemCount());
    }

    @Test
    public void pullToRefreshReloadsAndReplacesTheList() throws Exception {
        FirstActivity list = openList(FREE_LIST);
        // Kept so a reload can be recognised by the adapter being replaced.
        app.ui.CardAdapter first = list.adapter;
        long now = SystemClock.uptimeMillis();
        // The drag moves downward in growing steps, far enough that release starts a refresh, as
        // the assertion after it shows.
        float[] ys = {100, 140, 400, 900, 1400};
        // All events share one timestamp and an x of 200; only y changes.
        list.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        for (float y : ys) {
            list.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        list.swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, ys[4], 0));
        // The spinner shows at once, but the reload itself waits for its animation to end.
        assertTrue(list.swipeLayout.isRefreshing());
        // The spinner's animation, whose end asks for the refresh, runs as its frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        // drawChild is protected in ViewGroup, so reflection is used to draw the layout's children
        // by hand.
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        idleUntil(() -> {
            for (int i = 0; i < list.swipeLayout.getChildCount(); i++) {
                try {
                    // The draw time is the current uptime, so each pass moves the animation
                    // forward.
                    drawChild.invoke(list.swipeLayout, canvas, list.swipeLayout.getChildAt(i), SystemClock.uptimeMillis());
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            // Done when a new adapter has arrived and the spinner has stopped.
            return list.adapter != first && !list.swipeLayout.isRefreshing();
        });
        Set<String> distinct = new HashSet<>();
        for (CardItem item : list.items) {
            distinct.add(item.title);
        }
        // The reload replaces the list rather than appending to it: there are still three items,
        // each title appearing once.
        assertEquals(3, list.items.size());
        assertEquals(3, distinct.size());
    }

    @Test
    public void failedListLoadClosesTheDialogStopsTheSpinnerAndLeavesSearchUsable() {
        // A link the server has no list for, so the load fails.
        FirstActivity list = Robolectric.buildActivity(FirstActivity.class, new Intent().putExtra("link", "https://media-host.example/app/none.php")).setup().get();
        // The dialog must close even though no list arrived.
        idleUntil(() -> !list.loadingDialog.isShowing());
        // Searching while no adapter has been set must not throw.
        list.searchBox.setText("ocean");
        list.swipeLayout.setRefreshing(true);
        // Calls the loader directly with the spinner on, to check that the failure path stops it.
        list.loadItems();
        idleUntil(() -> !list.swipeLayout.isRefreshing());
        // No adapter was ever created, since both loads failed.
        assertNull(list.adapter);
    }

    @Test
    public void houseAdOpensAppAdWhoseButtonOpensTheLinkAndBackCloses() {
        FirstActivity list = openList(FREE_LIST);
        Intent[] ad = new Intent[1];
        // The ad starts by itself after the list loads; the one-element array lets the lambda hand
        // the intent out.
        idleUntil(() -> (ad[0] = started(AppAd.class)) != null);
        assertEquals("https://media-host.example/images/ad_icon.png", ad[0].getStringExtra("ICON"));
        assertEquals("https://media-host.example/images/ad_text.png", ad[0].getStringExtra("TEXT"));
        assertEquals("https://media-host.example/images/ad_btn.png", ad[0].getStringExtra("BTN"));
        assertEquals("https://media-host.example/app/get", ad[0].getStringExtra("LINK"));

        // Builds the ad screen from the exact intent the list sent.
        AppAd appAd = Robolectric.buildActivity(AppAd.class, ad[0]).setup().get();
        // All four images must finish loading before anything is clicked.
        idleUntil(() -> loaded(appAd.iconView) && loaded(appAd.textImageView) && loaded(appAd.buttonView) && loaded(appAd.backView));
        appAd.buttonView.performClick();
        // The ad button starts a view intent for the ad's link.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://media-host.example/app/get"), view.getData());
        // The back image finishes the ad screen.
        appAd.backView.performClick();
        assertTrue(appAd.isFinishing());
    }

    @Test
    public void adButtonWithNoAppForTheLinkOffersAChooserInstead() {
        AppAd appAd = Robolectric.buildActivity(AppAd.class, new Intent().putExtra("LINK", "https://media-host.example/app/get")).setup().get();
        // The device has its system chooser and no app that views the link.
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(appAd.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(appAd.getPackageManager()).addIntentFilterForActivity(chooser, chooses);
        // With checking on, starting an intent that no activity handles fails, so the plain view
        // intent cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        appAd.buttonView.performClick();
        Intent offered = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, offered.getAction());
        // The chooser wraps the original view intent, link unchanged.
        assertEquals(Uri.parse("https://media-host.example/app/get"), ((Intent) offered.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void houseAdFollowsTheLastElementAndOnlyStateYes() throws Exception {
        FirstActivity list = openList(FREE_LIST);
        // Waits until the list's own ad request has set adState, then clears the intents it
        // started so that only the calls below count.
        idleUntil(() -> list.adState != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A template for one ad object, with link and state filled in for each element.
        String ad = "{\"icon\":\"i\",\"text\":\"t\",\"btn\":\"b\",\"link\":\"%s\",\"state\":\"%s\"}";
        // Calls the handler directly with two ads, the first with state yes and the last off.
        // Nothing starts, so only the last element decides.
        new FirstActivityJsonHandler(list).onResponse(new JSONArray(
                "[" + String.format(ad, "first", "yes") + "," + String.format(ad, "last", "off") + "]"));
        assertNull(nextStarted());
        // With the states swapped so the last is yes, the ad that starts carries the last
        // element's link.
        new FirstActivityJsonHandler(list).onResponse(new JSONArray(
                "[" + String.format(ad, "first", "no") + "," + String.format(ad, "last", "yes") + "]"));
        assertEquals("last", started(AppAd.class).getStringExtra("LINK"));
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        FirstActivity list = openList(FREE_LIST);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Clicks the menu item through the activity's shadow, which calls the activity's item
        // handler.
        shadowOf(list).clickMenuItem(R.id.share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only requires that the shared text contain the store link, so the wording around it is
        // free to change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.talvovel.apk"));
    }

    @Test
    public void cardClickOpensTheVideoPageWithTheRelatedListForTheState() {
        FirstActivity list = openList(FREE_LIST);
        // Position 1 is the second card, Ocean Waves.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = started(SecActivity.class);
        assertEquals("https://media-host.example/videos/ocean.mp4", page.getStringExtra("link"));
        assertEquals("https://media-host.example/images/ocean.png", page.getStringExtra("img"));
        assertEquals("Ocean Waves", page.getStringExtra("title"));
        // With no State stored, the page receives this related-list link.
        assertEquals("https://catalog.example/list/f_random.php", page.getStringExtra("R_link"));

        // After State is stored, the fuller list shows four items and its card passes a different
        // related-list link.
        passCheck();
        FirstActivity full = openList("https://media-host.example/app/vd_list.php");
        assertEquals(4, full.adapter.getItemCount());
        full.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://catalog.example/list/random.php", started(SecActivity.class).getStringExtra("R_link"));
    }
}
