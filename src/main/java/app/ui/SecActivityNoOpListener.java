package app.ui;

import com.talvovel.apk.SecActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Response.ErrorListener implementation for SecActivity that ignores error responses
 */
public class SecActivityNoOpListener implements Response.ErrorListener {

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
