/*
 * Holds the Principale it was built with and, when run, passes it to the static showSplashStep1,
 * which begins the chain of splash runnables.
 */
package app.country;

import com.sollatro.mira.Principale;

/**
 * Splash step posted by Principale.onCreate: shows step 1.
 */
public final class SplashStart implements Runnable {
    public final Principale principale;

    public SplashStart(Principale principale) {
        this.principale = principale;
    }

    @Override
    public void run() {
        Principale.showSplashStep1(principale);
    }
}
