package app.ui;

import com.talvovel.apk.SecActivity;

import com.android.volley.VolleyError;

/**
 * Response.ErrorListener implementation for SecActivity that ignores error responses
 */
public class SecActivityNoOpListener implements com.android.volley.Response.ErrorListener {

    /**
     * The activity argument is ignored.
     */
    public SecActivityNoOpListener(SecActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No action needed on error
    }
}
