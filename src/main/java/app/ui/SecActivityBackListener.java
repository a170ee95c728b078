/*
 * Closes SecActivity when the player's controls report a back click in portrait, acting on the
 * activity reference given at construction; in landscape the click changes nothing here.
 */
package app.ui;

import android.view.View;

import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView;
import com.talvovel.apk.SecActivity;

/**
 * Back listener for SecActivity's player; finishes the activity when the player is in portrait
 */
public final class SecActivityBackListener implements ExoVideoPlaybackControlView.ExoClickListener {

    /**
     * Set once in the constructor; onClick finishes exactly this instance and no other.
     */
    public final SecActivity activity;

    public SecActivityBackListener(SecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onClick(View view, boolean isPortrait) {
        if (isPortrait) {
            activity.finish();
        }
        // Always returns false, in either orientation.
        return false;
    }
}
