/*
 * Holds the Principale it was built with and, when run, passes it to the static showSplashStep3,
 * the next link in the splash chain.
 */
package app.country;

import com.sollatro.mira.Principale;

/**
 * Splash step posted by step 2: shows step 3.
 */
public final class SplashStep2 implements Runnable {
    public final Principale principale;

    public SplashStep2(Principale principale) {
        this.principale = principale;
    }

    @Override
    public void run() {
        Principale.showSplashStep3(principale);
    }
}
