package app.ui;

import com.talvovel.apk.SecActivity;

import d.a.b.r;

/**
 * d.a.b.n.a implementation for SecActivity that ignores error responses
 */
public class SecActivityNoOpListener implements d.a.b.n.a {

    /**
     * The activity argument is ignored.
     */
    public SecActivityNoOpListener(SecActivity activity) {
    }

    @Override
    public void a(r error) {
        // No action needed on error
    }
}
