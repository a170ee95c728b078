package app.ui;

/**
 * One related video on the video page: its title, image URL and video link.
 */
public class ListItem {
    /**
     * Fields stay null until set; a failed parse can leave some null.
     */
    public String title;
    public String imageUrl;
    public String link;
}
