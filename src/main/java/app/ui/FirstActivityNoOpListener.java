package app.ui;

import com.talvovel.apk.FirstActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Response.ErrorListener implementation for FirstActivity that ignores error responses
 */
public class FirstActivityNoOpListener implements Response.ErrorListener {

    /**
     * The activity argument is ignored.
     */
    public FirstActivityNoOpListener(FirstActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No action needed on error
    }
}
