package d.g.a.e;

import android.net.Uri;

/**
 * Stand-in (stubs/): a quality made from a name and a uri.
 */
public class e_2 extends b_2.a {
    public e_2(CharSequence name, Uri uri) {
        super(name, uri);
    }
}
