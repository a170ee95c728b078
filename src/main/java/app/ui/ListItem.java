package app.ui;

/**
 * Minimal ListItem implementation required by adapters
 */
public class ListItem {
    /**
     * Fields stay null until set; a failed parse can leave some null.
     */
    public String title;
    public String imageUrl;
    public String link;
}
