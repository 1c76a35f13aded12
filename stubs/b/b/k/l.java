// Stand-in for androidx's compat activity (AppCompatActivity); a platform activity whose p() hands out
// the window's action bar in the compat wrapper.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class l extends Activity {

    /** The window's action bar, or null when the window has none. */
    public a_2 p() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
