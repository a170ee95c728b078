/*
 * Starts SecActivity with one list item's link, image, title and chosen link as extras, then
 * finishes the current activity so the new page replaces it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvovel.apk.SecActivity;

/**
 * OnClickListener for list items. Carries per-bind state (title/image/link).
 */
public class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final String title;
    public final String link;
    public final String imageUrl;
    public final String rLink;

    public ItemClickListener(ItemAdapter adapter, String link, String imageUrl, String title, String rLink) {
        this.adapter = adapter;
        this.link = link;
        this.imageUrl = imageUrl;
        this.title = title;
        this.rLink = rLink;
    }

    @Override
    public void onClick(View view) {
        // The context must be an Activity: after starting the new screen it is cast and finished,
        // and any other context type throws ClassCastException.
        Intent intent = new Intent(adapter.context, SecActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("img", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("R_link",rLink);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).finish();
    }
}
