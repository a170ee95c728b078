/*
 * Answers a quality pick in SecActivity's player by pointing the chosen quality at the activity's
 * current video link.
 */
package app.ui;

import android.net.Uri;

import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;
import com.talvovel.apk.SecActivity;

/**
 * Quality navigator for SecActivity's player: hands the picked quality SecActivity's video link
 */
public class SecActivityUriHandler implements MultiQualitySelectorAdapter.MultiQualitySelectorNavigator {
    public final SecActivity activity;

    public SecActivityUriHandler(SecActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQualitySelected(ExoMediaSource.Quality quality) {
        // Every quality gets the same URI, read from videoLink at selection time, not when the
        // handler was built.
        quality.setUri(Uri.parse(activity.videoLink));
        return false;
    }
}
