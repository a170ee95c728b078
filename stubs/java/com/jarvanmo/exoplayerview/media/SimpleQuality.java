/*
 * The name is fixed; the uri can be replaced later through setUri.
 */
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

/**
 * Stand-in (stubs/): a quality made from a name and a uri.
 */
public class SimpleQuality implements ExoMediaSource.Quality {
    private final CharSequence name;
    private Uri uri;

    public SimpleQuality(CharSequence name, Uri uri) {
        this.name = name;
        this.uri = uri;
    }

    @Override
    public CharSequence name() {
        return name;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
