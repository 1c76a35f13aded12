// Stand-in for the Firebase app (FirebaseApp): its name and the application context; nothing is ever deleted.
package c.c.c;

import android.app.ActivityThread;
import android.content.Context;

public class c_2 {
    private static final c_2 DEFAULT = new c_2("[DEFAULT]");

    /** The application context. */
    public Context a;
    /** The app's name. */
    public final String b;

    private c_2(String name) {
        b = name;
    }

    /** The default app; its context is the current application (each Robolectric test has its own). */
    public static c_2 getInstance() {
        DEFAULT.a = ActivityThread.currentApplication();
        return DEFAULT;
    }

    /** The not-deleted check: an app is never deleted here, so it always passes. */
    public void a() {
    }
}
