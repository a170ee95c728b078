package app.ui;

import android.view.View;

import com.talvovel.apk.VideoActivity;

/**
 * d.g.a.g.h.c_2 implementation for VideoActivity; finishes the activity when the flag is set
 */
public final class VideoActivityRefreshListener implements d.g.a.g.h.c_2 {

    public final VideoActivity activity;

    public VideoActivityRefreshListener(VideoActivity activity) {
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
