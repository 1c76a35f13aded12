/*
 * Holds the Principale it was built with and, when run, passes it to the static showSplashStep4,
 * the next link in the splash chain.
 */
package app.country;

import com.sollatro.mira.Principale;

/**
 * Splash step posted by step 3: shows step 4.
 */
public final class SplashStep3 implements Runnable {
    public final Principale principale;

    public SplashStep3(Principale principale) {
        this.principale = principale;
    }

    @Override
    public void run() {
        Principale.showSplashStep4(principale);
    }
}
