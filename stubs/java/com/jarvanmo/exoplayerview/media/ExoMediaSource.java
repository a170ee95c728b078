/*
 * Read by ExoVideoView.play for the title, the URI and the quality labels.
 */
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

import java.util.List;

/**
 * Stand-in (stubs/): the video view's media source: a title, a uri and the qualities to offer.
 */
public interface ExoMediaSource {
    Uri uri();

    String name();

    List<Quality> qualities();

    /**
     * One quality of a media source: a name to show and the uri played when it is picked.
     */
    interface Quality {
        CharSequence name();

        Uri getUri();

        void setUri(Uri uri);
    }
}
