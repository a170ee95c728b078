/*
 * Hands each swipe-to-refresh gesture to FirstActivity, calling its loadItems method once per
 * pull; this listener holds no state besides that activity.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvovel.apk.FirstActivity;

/**
 * SwipeRefreshLayout.OnRefreshListener implementation for FirstActivity
 */
public final class FirstActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FirstActivity activity;

    public FirstActivityRefreshListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadItems();
    }
}
