package app.ui;

import com.talvovel.apk.FirstActivity;

import d.a.b.r;

/**
 * d.a.b.n.a implementation for FirstActivity that ignores error responses
 */
public class FirstActivityNoOpListener implements d.a.b.n.a {

    /**
     * The activity argument is ignored.
     */
    public FirstActivityNoOpListener(FirstActivity activity) {
    }

    @Override
    public void a(r error) {
        // No action needed on error
    }
}
