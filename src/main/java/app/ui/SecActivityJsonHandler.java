/*
 * Rebuilds SecActivity's related-item list from a JSON array response, installs a fresh
 * ItemAdapter over it and then shows a StartApp ad.
 */
package app.ui;

import com.talvovel.apk.SecActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for SecActivity: fills the item list from a JSON array and shows an ad
 */
public class SecActivityJsonHandler implements Response.Listener {
    public final SecActivity activity;

    public SecActivityJsonHandler(SecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        // Clearing first makes each response replace the rows; an empty array still installs an
        // adapter and shows the ad.
        activity.items.clear();
        // parsing json object response
        for (int i = 0; i < jsonArray.length(); i++) {
            activity.currentItem = new ListItem();
            JSONObject obj = null;
            try {
                obj = jsonArray.getJSONObject(i);
                activity.currentItem.link = obj.getString(activity.linkKey);
                activity.currentItem.title = obj.getString(activity.titleKey);
                activity.currentItem.imageUrl = obj.getString(activity.imageKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even when parsing failed, so a missing key leaves that item's later fields
            // null; e.g. no title key keeps the link but leaves title and imageUrl null.
            activity.items.add(activity.currentItem);
        }

        activity.adapter = new ItemAdapter(activity.items, activity);
        activity.recyclerView.setAdapter(activity.adapter);
        StartAppAd.showAd(activity);
    }
}
