/*
 * Only holds the back-key listener interface and is never instantiated.
 */
package com.jarvanmo.exoplayerview.ui;

import android.view.View;

/**
 * Stand-in (stubs/): holds the video view's back listener type.
 */
public final class ExoVideoPlaybackControlView {
    private ExoVideoPlaybackControlView() {
    }

    /**
     * Told of the back key, and whether the view is in portrait.
     */
    public interface ExoClickListener {
        boolean onClick(View view, boolean isPortrait);
    }
}
