package d.g.a.c;

/**
 * Stand-in (stubs/): holds the video view's quality navigator type.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Asked when a quality is picked; true means it handled the choice and the view plays nothing.
     */
    public interface a {
        boolean a(d.g.a.e.b_2.a quality);
    }
}
