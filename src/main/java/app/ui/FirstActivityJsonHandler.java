package app.ui;

import android.content.Intent;

import com.talvovel.apk.AppAd;
import com.talvovel.apk.FirstActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for FirstActivity: reads the ad fields from a JSON array and opens AppAd when enabled
 */
public class FirstActivityJsonHandler implements Response.Listener {
    public final FirstActivity activity;

    public FirstActivityJsonHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;

        // Each element overwrites the ad fields, so the last object in the array wins. An
        // empty array leaves earlier values in place.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = null;
            try {
                obj = jsonArray.getJSONObject(i);
                activity.adIcon = obj.getString(activity.iconKey);
                activity.adText = obj.getString(activity.textKey);
                activity.adButton = obj.getString(activity.buttonKey);
                activity.adLink = obj.getString(activity.adLinkKey);
                // If an earlier key throws, this element's remaining fields keep their previous
                // values.
                activity.adState = obj.getString(activity.stateKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // If adState was never set, equals throws and the catch swallows it, so nothing
            // opens.
            if (activity.adState.equals("yes")) {
                Intent i = new Intent(activity, AppAd.class);
                i.putExtra("ICON", activity.adIcon);
                i.putExtra("TEXT", activity.adText);
                i.putExtra("BTN", activity.adButton);
                i.putExtra("LINK", activity.adLink);
                activity.startActivity(i);
            }
        } catch (Exception ignored) {
        }
    }
}
