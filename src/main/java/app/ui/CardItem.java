package app.ui;

/**
 * Minimal CardItem implementation required by CardAdapter
 */
public class CardItem {
    /**
     * Fields stay null until set; nothing here fills them.
     */
    public String title;
    public String imageUrl;
    public String link;
}
