/*
 * Only holds the navigator interface and cannot be instantiated.
 */
package com.jarvanmo.exoplayerview.extension;

import com.jarvanmo.exoplayerview.media.ExoMediaSource;

/**
 * Stand-in (stubs/): holds the video view's quality navigator type.
 */
public final class MultiQualitySelectorAdapter {
    private MultiQualitySelectorAdapter() {
    }

    /**
     * Asked when a quality is picked; true means it handled the choice and the view plays nothing.
     */
    public interface MultiQualitySelectorNavigator {
        boolean onQualitySelected(ExoMediaSource.Quality quality);
    }
}
