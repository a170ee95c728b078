package app.ui;

/**
 * One card of the video list: its title, image URL and video link.
 */
public class CardItem {
    /**
     * Fields stay null until set; nothing here fills them.
     */
    public String title;
    public String imageUrl;
    public String link;
}
