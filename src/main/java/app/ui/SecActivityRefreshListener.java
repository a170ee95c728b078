package app.ui;

import android.view.View;

import com.talvovel.apk.SecActivity;

/**
 * d.g.a.g.h.c_2 implementation for SecActivity; finishes the activity when the flag is set
 */
public final class SecActivityRefreshListener implements d.g.a.g.h.c_2 {

    public final SecActivity activity;

    public SecActivityRefreshListener(SecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a(View view, boolean shouldFinish) {
        // getClass() throws if activity is null, so it works as a null check.
        activity.getClass();
        if (shouldFinish) {
            activity.finish();
        }
        // Always returns false, whatever the flag.
        return false;
    }
}
