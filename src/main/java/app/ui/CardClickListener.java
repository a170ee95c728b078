/*
 * Opens SecActivity for one card, passing the values captured at bind time as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talvovel.apk.SecActivity;

/**
 * OnClickListener for card items. Carries per-bind state (title/image/link).
 */
public class CardClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final String title;
    public final String link;
    public final String imageUrl;
    public final String rLink;

    /**
     * Parameters come as link, imageUrl, title, rLink, unlike the field order, so callers must
     * pass them in this order; all are strings, so a swap still compiles.
     */
    public CardClickListener(CardAdapter adapter, String link, String imageUrl, String title, String rLink) {
        this.adapter = adapter;
        this.link = link;
        this.imageUrl = imageUrl;
        this.title = title;
        this.rLink = rLink;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SecActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("img", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("R_link", rLink);
        adapter.context.startActivity(intent);
    }
}
