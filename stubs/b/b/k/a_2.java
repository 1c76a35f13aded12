// Stand-in for androidx's compat action bar (ActionBar); wraps the platform action bar.
package b.b.k;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the action bar. */
    public void d() {
        bar.hide();
    }
}
