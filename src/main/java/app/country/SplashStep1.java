/*
 * Holds the Principale it was built with and, when run, passes it to the static showSplashStep2,
 * the next link in the splash chain.
 */
package app.country;

import com.sollatro.mira.Principale;

/**
 * Splash step posted by step 1: shows step 2.
 */
public final class SplashStep1 implements Runnable {
    public final Principale principale;

    public SplashStep1(Principale principale) {
        this.principale = principale;
    }

    @Override
    public void run() {
        Principale.showSplashStep2(principale);
    }
}
