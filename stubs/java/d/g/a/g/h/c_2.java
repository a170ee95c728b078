package d.g.a.g.h;

import android.view.View;

/**
 * Stand-in (stubs/): the video view's back listener, told whether the view is in portrait.
 */
public interface c_2 {
    boolean a(View view, boolean portrait);
}
