// Stand-in for androidx's AppCompatActivity; a platform activity whose getSupportActionBar() hands out
// the window's action bar in the compat wrapper.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** The window's action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
