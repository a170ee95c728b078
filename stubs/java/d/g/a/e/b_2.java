package d.g.a.e;

import android.net.Uri;

/**
 * Stand-in (stubs/): holds the video view's quality type.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * One quality of a media source: a name to show and the uri played when it is picked.
     */
    public static class a {
        public final CharSequence name;
        public Uri uri;

        public a(CharSequence name, Uri uri) {
            this.name = name;
            this.uri = uri;
        }

        public void b(Uri uri) {
            this.uri = uri;
        }
    }
}
