package d.g.a.e;

import android.net.Uri;

import java.util.List;

/**
 * Stand-in (stubs/): the video view's media source. a: the title, b: the uri, c: the qualities.
 */
public class d_2 {
    public String a;
    public final Uri b;
    public List<b_2.a> c;

    public d_2(String url) {
        this.b = Uri.parse(url);
    }
}
