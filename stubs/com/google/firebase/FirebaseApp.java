// Stand-in for the Firebase app (FirebaseApp): its name and the application context; nothing is ever deleted.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp("[DEFAULT]");

    public Context applicationContext;
    public final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /** The default app; its context is the current application (each Robolectric test has its own). */
    public static FirebaseApp getInstance() {
        DEFAULT.applicationContext = ActivityThread.currentApplication();
        return DEFAULT;
    }

    /** An app is never deleted here, so this always passes. */
    public void checkNotDeleted() {
    }
}
