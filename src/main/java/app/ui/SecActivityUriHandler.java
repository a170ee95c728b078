package app.ui;

import android.net.Uri;

import com.talvovel.apk.SecActivity;

/**
 * d.g.a.c.b_2.a implementation that passes SecActivity's video link as a Uri to the request
 */
public class SecActivityUriHandler implements d.g.a.c.b_2.a {
    public final SecActivity activity;

    public SecActivityUriHandler(SecActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(d.g.a.e.b_2.a request) {
        // videoLink is read fresh on each call, so later changes take effect.
        request.b(Uri.parse(activity.videoLink));
        // Always returns false after setting the Uri.
        return false;
    }
}
